/*
 * Hosts the main screen: the bottom navigation bar swaps one fragment at a time into a frame
 * container, starting with the home fragment. The header add icon opens a dialog whose rows start
 * the add-device, add-space or add-scenario screens. The header logo icon opens a brand picker
 * that writes the chosen brand string to shared preferences at once and updates the logo when the
 * dialog closes. Both dialogs share one boolean flag, so only one of them can be open at a time.
 * The brand dialog is also published in a global static field, which is cleared on dismiss, or on
 * destroy if it still points at this activity's dialog.
 */
package com.example.luxsmart.GW_FragmentManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.luxsmart.GW_AddComponents.GW_AddDevice_Step_1_Activity;
import com.example.luxsmart.GW_AddComponents.GW_Add_Senario_Activity;
import com.example.luxsmart.GW_AddComponents.GW_Add_Space_Activity;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_Memory;
import com.example.luxsmart.R;
import com.example.luxsmart.databinding.ActivityGwFragmentManagerBinding;

import java.util.Objects;

public class GW_FragmentManager_Activity extends AppCompatActivity {
    /**
     * View binding for the activity layout, created in onCreate before any other method reads it.
     */
    ActivityGwFragmentManagerBinding binding;
//    ImageView
        ImageView GW_ImageView_BrandCompany;
        ImageView GW_ImageView_Add;
    /**
     * Shared by both dialogs: set to true when either dialog is built and reset only by that
     * dialog's dismiss listener, so a tap on either icon while a dialog is open does nothing.
     */
    boolean SD_isDialogShowing = false;
    /**
     * Holds the last brand dialog this activity built. onDestroy compares it with the global
     * field, so the activity clears the global reference only when it still owns it.
     */
    AlertDialog GW_AlertDialog_Brand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityGwFragmentManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Puts the home fragment in place before any navigation listener exists.
        replaceFragment(new GW_Home_Fragment());
        // Marks home as selected. The item listener is attached later in init, so this call does
        // not trigger a second replaceFragment.
        binding.bottomNavigationView.setSelectedItemId(R.id.home);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_navigation_bar));

        // Must follow setContentView, because bindViews looks up the header icons in the layout
        // that setContentView installs.
        init();

    }

    /**
     * Wires the whole screen: binds the header icons, hooks up the navigation bar, builds the add
     * dialog, restores the saved logo and builds the brand dialog.
     */
    private void init() {

        // Bind controls
        bindViews();

        // Set listeners
        binding.bottomNavigationView.setOnItemSelectedListener(item -> {
            // Each selection builds a new fragment instance, so returning to a tab recreates it.
            // An id that matches no branch leaves the current fragment in place.
            if (item.getItemId() == R.id.space){ replaceFragment(new GW_Space_Fragment());
            } else if (item.getItemId() == R.id.scenario){ replaceFragment(new GW_Senario_Fragment());
            } else if (item.getItemId() == R.id.home){ replaceFragment(new GW_Home_Fragment());
            } else if (item.getItemId() == R.id.activity){ replaceFragment(new GW_Activity_Fragment());
            } else if (item.getItemId() == R.id.setting){ replaceFragment(new GW_Setting_Fragment());
            }
            // Returning true tells the bar to show the tapped item as selected.
            return true;
        });

        // Builds a new dialog view on every tap, so the row listeners below always belong to the
        // dialog that is currently shown.
        GW_ImageView_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the dialog is already showing
                if (SD_isDialogShowing) {
                    return; // Do nothing if the dialog is already showing
                }
                // Set the flag to true indicating the dialog is showing
                SD_isDialogShowing = true;

                // Create an AlertDialog builder
                AlertDialog.Builder builder = new AlertDialog.Builder(GW_FragmentManager_Activity.this);

                // Inflate the dialog layout
                final View view = getLayoutInflater().inflate(R.layout.gw_dialog_choose_method_add_device, null);
                // Rows of the chooser layout. Each row that starts a screen also dismisses the
                // dialog, and that dismissal resets the shared flag.
                LinearLayout GW_LinearLayout_AddDevice = view.findViewById(R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddDevice);
                LinearLayout GW_LinearLayout_AddSpace = view.findViewById(R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddSpace);
                LinearLayout GW_LinearLayout_AddHome = view.findViewById(R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddHome);
                LinearLayout GW_LinearLayout_AddSenario = view.findViewById(R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddScenario);

                // Set the view to the builder
                builder.setView(view);
                // Create the dialog
                AlertDialog dialog = builder.create();
                // The animation style is set on the window before show, so it applies to the first
                // appearance.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; // add animation to top of dialog
                // Show the dialog
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // The background is made fully transparent before this line, so only the inflated
                // layout's own shape is drawn.
                dialog.getWindow().setGravity(Gravity.CENTER);
                // The listeners are attached after show. They still catch every tap and dismissal,
                // because those events arrive on the main thread after this handler returns.
                dialog.show();


// Set a listener to reset the flag when the dialog is dismissed
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs for every kind of close, including back press, an outside tap or
                        // the dismiss calls below, so the flag cannot stay set.
                        SD_isDialogShowing = false;
                    }
                });

                GW_LinearLayout_AddDevice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target screen starts first and the dialog is closed afterwards. The
                        // dismissal runs the listener above and frees the flag.
                        startActivity(new Intent(GW_FragmentManager_Activity.this, GW_AddDevice_Step_1_Activity.class));

                        dialog.dismiss();
                    }
                });

                GW_LinearLayout_AddSpace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same start-then-dismiss order as the device row.
                        startActivity(new Intent(GW_FragmentManager_Activity.this, GW_Add_Space_Activity.class));
                        dialog.dismiss();
                    }
                });

                GW_LinearLayout_AddHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                GW_LinearLayout_AddSenario.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same start-then-dismiss order as the device row.
                        startActivity(new Intent(GW_FragmentManager_Activity.this, GW_Add_Senario_Activity.class));

                        dialog.dismiss();

                    }
                });

            }
        });

        // Show the saved brand logo, falling back to LuxSmart and saving it when none is set
        String GW_Brand_Company = GW_Memory.GW_Get_String_SharedPreferences(GW_FragmentManager_Activity.this, "GW_BrandCompany_ImageView_ID", "GW_BrandCompany_ImageView_ID_Key");
        // Objects.equals accepts a null argument, so a null read falls through to the else branch
        // instead of throwing.
        if (Objects.equals(GW_Brand_Company, "Goldware_Company")) GW_ImageView_BrandCompany.setImageResource(R.drawable.gw_logo_goldware);
        else if (Objects.equals(GW_Brand_Company, "LuxSmart_Company")) GW_ImageView_BrandCompany.setImageResource(R.drawable.gw_logo_luxsmart);
        else if (Objects.equals(GW_Brand_Company, "ASA_Company")) GW_ImageView_BrandCompany.setImageResource(R.drawable.gw_logo_asa);
        else {
            // Any unknown or missing stored value shows the default logo.
            GW_ImageView_BrandCompany.setImageResource(R.drawable.gw_logo_luxsmart);
                    // Writes the default value back, so on the next start one of the matching
                    // branches above is taken.
                    GW_Memory.GW_Set_String_SharedPreferences(GW_FragmentManager_Activity.this, "GW_BrandCompany_ImageView_ID", "GW_BrandCompany_ImageView_ID_Key", "LuxSmart_Company");
        }

        // Builds a new brand dialog on every tap and shares the busy flag with the add dialog.
        GW_ImageView_BrandCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the dialog is already showing
                if (SD_isDialogShowing) {
                    return; // Do nothing if the dialog is already showing
                }
                // Set the flag to true indicating the dialog is showing
                SD_isDialogShowing = true;

                // Create an AlertDialog.Builder instance
                AlertDialog.Builder builder = new AlertDialog.Builder(GW_FragmentManager_Activity.this);

                // Inflate the dialog layout
                final View view = getLayoutInflater().inflate(R.layout.gw_dialog_choose_brand_company, null);
                LinearLayout GW_LinearLayout_Goldware = view.findViewById(R.id.GW_ID_Dialog_ChooseBrand_LinearLayout_Goldware);
                LinearLayout GW_LinearLayout_LuxSmart = view.findViewById(R.id.GW_ID_Dialog_ChooseBrand_LinearLayout_LuxSmart);
                LinearLayout GW_LinearLayout_ASA = view.findViewById(R.id.GW_ID_Dialog_ChooseBrand_LinearLayout_ASA);
                // Radio buttons that mirror the stored choice. Every handler below sets all three
                // explicitly, so exactly one stays checked.
                RadioButton GW_RadioButton_Goldware = view.findViewById(R.id.GW_ID_Dialog_ChooseBrand_RadioButton_Goldware);
                RadioButton GW_RadioButton_LuxSmart = view.findViewById(R.id.GW_ID_Dialog_ChooseBrand_RadioButton_LuxSmart);
                RadioButton GW_RadioButton_ASA = view.findViewById(R.id.GW_ID_Dialog_ChooseBrand_RadioButton_ASA);


                // Set current status of radiobutton for dialog_radioButton
                String GW_RadioButton_Clicked = GW_Memory.GW_Get_String_SharedPreferences(GW_FragmentManager_Activity.this, "GW_BrandCompany_ImageView_ID", "GW_BrandCompany_ImageView_ID_Key");
                // Preselects the button that matches the stored value. Any other value, including
                // a missing one, checks the first button in the else branch.
                if (Objects.equals(GW_RadioButton_Clicked, "Goldware_Company")){
                    GW_RadioButton_Goldware.setChecked(true);
                    GW_RadioButton_LuxSmart.setChecked(false);
                    GW_RadioButton_ASA.setChecked(false);
                }
                else if (Objects.equals(GW_RadioButton_Clicked, "LuxSmart_Company")){
                    GW_RadioButton_Goldware.setChecked(false);
                    GW_RadioButton_LuxSmart.setChecked(true);
                    GW_RadioButton_ASA.setChecked(false);
                }
                else if (Objects.equals(GW_RadioButton_Clicked, "ASA_Company")){
                    GW_RadioButton_Goldware.setChecked(false);
                    GW_RadioButton_LuxSmart.setChecked(false);
                    GW_RadioButton_ASA.setChecked(true);
                }
                else {
                    GW_RadioButton_Goldware.setChecked(true);
                    GW_RadioButton_LuxSmart.setChecked(false);
                    GW_RadioButton_ASA.setChecked(false);
                }


                // Listener for LinearLayout_Goldware click
                GW_LinearLayout_Goldware.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row tap checks its own button, clears the other two and saves the
                        // choice at once. The header logo changes only when the dialog is
                        // dismissed.
                        GW_RadioButton_Goldware.setChecked(true);
                        GW_RadioButton_LuxSmart.setChecked(false);
                        GW_RadioButton_ASA.setChecked(false);

                        // Handle click
                        GW_Memory.GW_Set_String_SharedPreferences(GW_FragmentManager_Activity.this, "GW_BrandCompany_ImageView_ID", "GW_BrandCompany_ImageView_ID_Key", "Goldware_Company");
                    }
                });

                // Listener for LinearLayout_LuxSmart click
                GW_LinearLayout_LuxSmart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GW_RadioButton_Goldware.setChecked(false);
                        GW_RadioButton_LuxSmart.setChecked(true);
                        GW_RadioButton_ASA.setChecked(false);

                        // Handle click
                        GW_Memory.GW_Set_String_SharedPreferences(GW_FragmentManager_Activity.this, "GW_BrandCompany_ImageView_ID", "GW_BrandCompany_ImageView_ID_Key", "LuxSmart_Company");
                    }
                });

                // Listener for LinearLayout_ASA click
                GW_LinearLayout_ASA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GW_RadioButton_Goldware.setChecked(false);
                        GW_RadioButton_LuxSmart.setChecked(false);
                        GW_RadioButton_ASA.setChecked(true);

                        // Handle click
                        GW_Memory.GW_Set_String_SharedPreferences(GW_FragmentManager_Activity.this, "GW_BrandCompany_ImageView_ID", "GW_BrandCompany_ImageView_ID_Key", "ASA_Company");
                    }
                });




                // A tap that lands on a radio button is handled by the button, not by its row, so
                // each button repeats its row's logic.
                GW_RadioButton_Goldware.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GW_RadioButton_Goldware.setChecked(true);
                        GW_RadioButton_LuxSmart.setChecked(false);
                        GW_RadioButton_ASA.setChecked(false);

                        // Handle click
                        GW_Memory.GW_Set_String_SharedPreferences(GW_FragmentManager_Activity.this, "GW_BrandCompany_ImageView_ID", "GW_BrandCompany_ImageView_ID_Key", "Goldware_Company");
                    }
                });

                GW_RadioButton_LuxSmart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GW_RadioButton_Goldware.setChecked(false);
                        GW_RadioButton_LuxSmart.setChecked(true);
                        GW_RadioButton_ASA.setChecked(false);

                        // Handle click
                        GW_Memory.GW_Set_String_SharedPreferences(GW_FragmentManager_Activity.this, "GW_BrandCompany_ImageView_ID", "GW_BrandCompany_ImageView_ID_Key", "LuxSmart_Company");
                    }
                });

                GW_RadioButton_ASA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GW_RadioButton_Goldware.setChecked(false);
                        GW_RadioButton_LuxSmart.setChecked(false);
                        GW_RadioButton_ASA.setChecked(true);

                        // Handle click
                        GW_Memory.GW_Set_String_SharedPreferences(GW_FragmentManager_Activity.this, "GW_BrandCompany_ImageView_ID", "GW_BrandCompany_ImageView_ID_Key", "ASA_Company");
                    }
                });


                // Set the view to the dialog
                builder.setView(view);

                // Create and show the dialog
                GW_AlertDialog_Brand = builder.create();
                // Publishes the dialog through a static field, so code outside this activity can
                // reach the open brand dialog.
                GW_Global_Variable.GW_Global_AlertDialog = GW_AlertDialog_Brand;
                // requestWindowFeature must run before the dialog shows its content, which is why
                // it comes before show.
                GW_Global_Variable.GW_Global_AlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and outside taps can close the dialog, and those closes also run
                // the dismiss listener below.
                GW_Global_Variable.GW_Global_AlertDialog.setCancelable(true);
                GW_Global_Variable.GW_Global_AlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                GW_Global_Variable.GW_Global_AlertDialog.getWindow().setGravity(Gravity.CENTER);
                // The dismiss listener is attached after show. It still catches the close, because
                // dismissal events come later on the main thread.
                GW_Global_Variable.GW_Global_AlertDialog.show();


                // Set a listener to reset the flag when the dialog is dismissed
                GW_Global_Variable.GW_Global_AlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Reset the flag when the dialog is dismissed
                        SD_isDialogShowing = false;
                        // Clears the global field only if it still points at this dialog, so a
                        // newer dialog stored there is kept.
                        if (GW_Global_Variable.GW_Global_AlertDialog == dialog) GW_Global_Variable.GW_Global_AlertDialog = null;

                        // Show the logo of the brand selected in the dialog
                        if (GW_RadioButton_Goldware.isChecked()){
                            GW_ImageView_BrandCompany.setImageResource(R.drawable.gw_logo_goldware);
                        }
                        else if (GW_RadioButton_LuxSmart.isChecked()){
                            GW_ImageView_BrandCompany.setImageResource(R.drawable.gw_logo_luxsmart);
                        }
                        else if (GW_RadioButton_ASA.isChecked()){
                            GW_ImageView_BrandCompany.setImageResource(R.drawable.gw_logo_asa);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // On destroy the static field is cleared, but only if it still refers to this activity's
        // dialog. This keeps the field from holding a dialog of a destroyed activity.
        if (GW_AlertDialog_Brand != null && GW_Global_Variable.GW_Global_AlertDialog == GW_AlertDialog_Brand) GW_Global_Variable.GW_Global_AlertDialog = null;
        super.onDestroy();
    }

    private void bindViews() {
        // Uses findViewById on the activity instead of the binding. This works only because
        // setContentView has already installed the binding's root.
        GW_ImageView_BrandCompany = (ImageView) findViewById(R.id.GW_ID_Manager_Fragment_ImageView_BrandCompany);
        GW_ImageView_Add = (ImageView) findViewById(R.id.GW_ID_Manager_Fragment_ImageView_Add);
    }

    /**
     * Swaps the fragment in the single frame container.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in the container before adding the new one. Nothing
        // is added to the back stack, so Back does not step through earlier tabs.
        fragmentTransaction.replace(R.id.GW_ID_FragmentManager_Activity_FrameLayout, fragment);
        // commit is asynchronous, so the new fragment is attached on a later pass of the main
        // loop.
        fragmentTransaction.commit();
    }
}
