/*
 * Builds the app's custom pop-up dialogs: an Ok/No alert, plain and counter progress dialogs, a
 * four-step SMS progress dialog, warning and fingerprint notices, and a delete-or-edit choice.
 * Each one inflates a layout into an AlertDialog with no title, a transparent window background
 * and centered gravity. The alert and the progress-style dialogs are kept in shared static fields
 * of GW_Global_Variable, so other code can reach or dismiss them. The counter and SMS dialogs are
 * built by a first call with Count or Step 0, and later calls to the same method update the views
 * this class keeps in static fields. Button callbacks are posted to a Handler rather than run
 * inside the click, so they run after dismiss() has been called.
 */
package com.example.luxsmart.GW_Class;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.luxsmart.R;

/**
 * All members are static and each method takes the Activity whose context and layout inflater
 * build the dialog. No instance state is used, even though the class extends AppCompatActivity.
 */
public class GW_General_Dialog extends AppCompatActivity {

    // Global Dialogue (Alert, Progress, Warning and more).


    // ********************************************** Variables **********************************************

    // Dialog -------------------------------------------------------------------------------------

    public static ProgressBar GW_ProgressBar;
    /**
     * The four step icons of the dialog from the last GW_ProgressDialog_SMS call with Step 0.
     * Calls with Steps 1 to 4 change these views, so they always point at the most recently built
     * SMS dialog.
     */
    public static ImageView GW_ImageView_Step_1;
    public static ImageView GW_ImageView_Step_2;
    public static ImageView GW_ImageView_Step_3;
    public static ImageView GW_ImageView_Step_4;
    /**
     * The percentage label of the last counter dialog built with Count 0. The Count > 0 branches
     * write to it, together with GW_ProgressBar.
     */
    public static TextView GW_TextView_Counter;

    /**
     * Set when an alert is built and cleared by its Ok or No click. Only GW_AlertDialog reads it,
     * together with the checks on the stored dialog.
     */
    public static boolean GW_AlertDialog_is_Busy = false;
    /**
     * Shared by both counter dialogs: set when one is built and cleared by that dialog's dismiss
     * listener. While it is set, a Count 0 call from either method builds nothing.
     */
    public static boolean GW_ProgressDialog_is_Busy = false;


    // ********************************************** General Dialog **********************************************

    // Alert Dialog
    public static void GW_AlertDialog(Activity ACT, boolean GW_Cancelable, String title, String text, Runnable GW_Runnable_Ok,
            Runnable GW_Runnable_No) {

        // Only one alert at a time; a call made while one is showing is dropped and neither
        // runnable is called.
        // A flag left set by an alert whose window was removed with its Activity no longer blocks.
        if(!GW_AlertDialog_is_Busy || GW_Global_Variable.GW_Global_AlertDialog == null
                || GW_Global_Variable.GW_Global_AlertDialog.getWindow().getDecorView().getParent() == null) {

            // Set before building, so a second call made while this alert is up is dropped by the
            // guard above.
            GW_AlertDialog_is_Busy = true;

            AlertDialog.Builder GW_Builder = new AlertDialog.Builder(ACT);
            LayoutInflater GW_LayoutInflater_Layout = ACT.getLayoutInflater();
            View GW_Inflater_Layout = GW_LayoutInflater_Layout.inflate(R.layout.gw_dialog_general_info, null);

            FrameLayout GW_FrameLayout_Button_No = GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralInfo_FrameLayoutButton_No);
            FrameLayout GW_FrameLayout_Button_Ok = GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralInfo_FrameLayoutButton_Ok);

            TextView GW_TextView_Title = GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralInfo_TextView_Title);
            TextView GW_TextView_Text = GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralInfo_TextView_Text);
            ImageView GW_ImageView_Icon = GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralInfo_ImageView_Icon);

            GW_Builder.setView(GW_Inflater_Layout);
            // Stored globally so the next call's guard can check whether this alert's window is
            // still attached.
            GW_Global_Variable.GW_Global_AlertDialog = GW_Builder.create();

            // hide default title
            GW_Global_Variable.GW_Global_AlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back press and outside taps do not close the alert, so the flag above is only
            // cleared through one of the two buttons.
            GW_Global_Variable.GW_Global_AlertDialog.setCancelable(false);
            GW_Global_Variable.GW_Global_AlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            GW_Global_Variable.GW_Global_AlertDialog.getWindow().setGravity(Gravity.CENTER);

            GW_TextView_Title.setText(title);
            GW_TextView_Text.setText(text);

            // Shown before the buttons are looked up through the dialog, because the dialog only
            // finds views once its content view has been installed.
            GW_Global_Variable.GW_Global_AlertDialog.show();

            // Button Ok
            FrameLayout GW_FrameLayout_Button_Ok_Temp =
                    GW_Global_Variable.GW_Global_AlertDialog.findViewById(R.id.GW_ID_Dialog_GeneralInfo_FrameLayoutButton_Ok);
            // Ok clears the busy flag first, so the posted runnable can open a new alert of its
            // own. It then posts the runnable to this thread's looper and dismisses, so the
            // runnable runs after the dialog has closed.
            GW_FrameLayout_Button_Ok_Temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View V) {
                    GW_AlertDialog_is_Busy = false;
                    new Handler().post(GW_Runnable_Ok);
                    GW_Global_Variable.GW_Global_AlertDialog.dismiss();
                }
            });

            // Button No
            FrameLayout GW_FrameLayout_Button_No_Temp =
                    GW_Global_Variable.GW_Global_AlertDialog.findViewById(R.id.GW_ID_Dialog_GeneralInfo_FrameLayoutButton_No);

            // No works like Ok but posts GW_Runnable_No. Either button ends the busy state.
            GW_FrameLayout_Button_No_Temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View V) {
                    GW_AlertDialog_is_Busy = false;
                    new Handler().post(GW_Runnable_No);
                    GW_Global_Variable.GW_Global_AlertDialog.dismiss();
                }
            });

            GW_Global_Variable.GW_Global_AlertDialog.show();
        }
    }

    // Progress Dialog
    public static void GW_ProgressDialog(Activity ACT, String title, String text) {

        // Only the reference is replaced. An earlier progress dialog that is still showing stays
        // on screen unless it was dismissed through this field first.
        GW_Global_Variable.GW_Global_ProgressDialog = null;

        AlertDialog.Builder GW_Builder = new AlertDialog.Builder(ACT);
        LayoutInflater GW_LayoutInflater_Layout = ACT.getLayoutInflater();
        // Inflate Our CustomDialog Layout
        View GW_Inflater_Layout = GW_LayoutInflater_Layout.inflate(R.layout.gw_dialog_general_progress, null);

        TextView GW_TextView_Title =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralProgress_TextView_Title);
        TextView GW_TextView_Text =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralProgress_TextView_Text);

        GW_Builder.setView(GW_Inflater_Layout);
        // Kept in the shared field, because this method returns nothing and callers close the
        // dialog through GW_Global_Variable.GW_Global_ProgressDialog.
        GW_Global_Variable.GW_Global_ProgressDialog = GW_Builder.create();
        // hide default title
        GW_Global_Variable.GW_Global_ProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // if press out not close
        GW_Global_Variable.GW_Global_ProgressDialog.setCancelable(false);

        GW_Global_Variable.GW_Global_ProgressDialog.getWindow().
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GW_Global_Variable.GW_Global_ProgressDialog.getWindow().setGravity(Gravity.CENTER);

        GW_TextView_Title.setText(title);

        // A null text hides the text view with GONE, so the layout shows only the title and leaves
        // no empty line.
        if (text == null) {
            GW_TextView_Text.setVisibility(View.GONE);
        } else {
            GW_TextView_Text.setText(text);
        }
        GW_Global_Variable.GW_Global_ProgressDialog.show();
    }

    // Progress Pro Dialog
    public static void GW_ProgressDialog_Pro(Activity ACT, Dialog Diag, String title, String text) {

        // Cleared here; the dialog built below is stored in the shared field.
        GW_Global_Variable.GW_Global_ProgressDialog = null;

        AlertDialog.Builder GW_Builder = new AlertDialog.Builder(ACT);
        LayoutInflater GW_LayoutInflater_Layout = ACT.getLayoutInflater();
        View GW_Inflater_Layout = GW_LayoutInflater_Layout.inflate(R.layout.gw_dialog_general_progress, null);

        TextView GW_TextView_Title =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralProgress_TextView_Title);
        TextView GW_TextView_Text =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralProgress_TextView_Text);

        GW_Builder.setView(GW_Inflater_Layout);
        // Assigning Diag changes only this parameter. The caller's reference stays as it was, so
        // the dialog shown here is held in GW_Global_ProgressDialog for dismissal.
        GW_Global_Variable.GW_Global_ProgressDialog = GW_Builder.create();
        Diag = GW_Global_Variable.GW_Global_ProgressDialog;
        Diag.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Diag.setCancelable(false);
        Diag.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Diag.getWindow().setGravity(Gravity.CENTER);

        GW_TextView_Title.setText(title);
        // Unlike GW_ProgressDialog, a null text is not hidden. The view is simply given null,
        // which TextView shows as empty text.
        GW_TextView_Text.setText(text);

        Diag.show();
    }

    // ********************************************** Progress Dialog by Counter **********************************************

    public static void GW_ProgressDialog_by_Counter(
            Activity ACT,
            String Title,
            String Desc,
            int maxCount,
            int Count
    ) {

        // Count 0 builds and shows the dialog, and any other Count only updates it. The update
        // branch reads GW_TextView_Counter and GW_ProgressBar, so a Count 0 call must come first.
        if(Count == 0) {
            // While a counter dialog is busy, another Count 0 call leaves the current dialog and
            // its views as they are.
            if (!GW_ProgressDialog_is_Busy) {

                GW_ProgressDialog_is_Busy = true;

                // The stored views and the dialog reference are cleared before new ones are
                // inflated, so the update branch always works on the newest dialog.
                GW_ProgressBar = null;
                GW_Global_Variable.GW_Global_ProgressDialog = null;
                GW_TextView_Counter = null;

                AlertDialog.Builder GW_Builder = new AlertDialog.Builder(ACT);
                LayoutInflater GW_LayoutInflater = ACT.getLayoutInflater();
                View GW_Inflater_Layout =
                        GW_LayoutInflater.inflate(R.layout.gw_dialog_progress_counter, null);

                TextView GW_TextView_Title =
                        GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_CounterProgress_TextView_Title);
                TextView GW_TextView_Desc =
                        GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_CounterProgress_TextView_Text);
                GW_ProgressBar =
                        GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_CounterProgress_ProgressBar);
                GW_TextView_Counter =
                        GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_CounterProgress_TextView_Text_ProgressCounter);

                GW_Builder.setView(GW_Inflater_Layout);
                GW_Global_Variable.GW_Global_ProgressDialog = GW_Builder.create();
                GW_Global_Variable.GW_Global_ProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                GW_Global_Variable.GW_Global_ProgressDialog.setCancelable(false);
                GW_Global_Variable.GW_Global_ProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                GW_Global_Variable.GW_Global_ProgressDialog.getWindow().setGravity(Gravity.CENTER);

                GW_TextView_Title.setText(Title);
                // Progress is reset to 0 and the counter shows 0% whatever maxCount is. The max is
                // then set from maxCount.
                GW_ProgressBar.setProgress(0);
                GW_ProgressBar.setMax(maxCount);
                GW_TextView_Counter.setText("0%");

                if (Desc == null) {
                    GW_TextView_Desc.setVisibility(View.GONE);
                } else {
                    GW_TextView_Desc.setText(Desc);
                }

                // Dismissing the dialog, from any caller through the shared field, clears the busy
                // flag, which lets the next Count 0 call build a new dialog.
                GW_Global_Variable.GW_Global_ProgressDialog.setOnDismissListener(di -> GW_ProgressDialog_is_Busy = false);

                GW_Global_Variable.GW_Global_ProgressDialog.show();
            }
        }
        else
        {
            // The percentage uses integer division and rounds down. For example, Count 37 of
            // maxCount 120 gives 3700/120 = 30, shown as "30%". maxCount must be non-zero here, or
            // the division throws ArithmeticException.
            int per = (Count*100)/maxCount;
            // Any result of 100 or more is shown as 100%. For example, Count 150 of maxCount 120
            // gives 125, and "100%" is shown.
            if(per > 99) {
                GW_TextView_Counter.setText("100%");
            }
            else {
                GW_TextView_Counter.setText(per + "%");
            }

            // The max is set again on every update, so a caller may change maxCount between calls.
            // ProgressBar limits progress to its max, so the bar shows full when Count is larger.
            GW_ProgressBar.setMax(maxCount);
            GW_ProgressBar.setProgress(Count);
        }
    }

    // ********************************************** Progress Dialog by Counter And Button **********************************************

    public static void GW_ProgressDialog_by_Counter_And_Button(
            Activity ACT,
            String Title,
            String Desc,
            int maxCount,
            int Count,
            Runnable Cancel_Runnable
    ) {

        // Same build-then-update protocol as GW_ProgressDialog_by_Counter, with a cancel button
        // added. The two methods share GW_ProgressDialog_is_Busy and the stored views.
        if(Count == 0) {

            if (!GW_ProgressDialog_is_Busy) {

                GW_ProgressDialog_is_Busy = true;

                GW_ProgressBar = null;
                GW_Global_Variable.GW_Global_ProgressDialog = null;
                GW_TextView_Counter = null;

                AlertDialog.Builder GW_Builder = new AlertDialog.Builder(ACT);
                LayoutInflater GW_LayoutInflater = ACT.getLayoutInflater();
                View GW_Inflater_Layout =
                        GW_LayoutInflater.inflate(R.layout.gw_dialog_progress_counter_and_button, null);

                TextView GW_TextView_Title =
                        GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_CounterProgress_TextView_Title);
                TextView GW_TextView_Desc =
                        GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_CounterProgress_TextView_Text);
                GW_ProgressBar =
                        GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_CounterProgress_ProgressBar);
                GW_TextView_Counter =
                        GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_CounterProgress_TextView_Text_ProgressCounter);
                // Despite the local name, this is the layout's cancel button, and it runs
                // Cancel_Runnable.
                Button GW_Button_Ok =
                        GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_CounterProgress_Button_Cancel);

                GW_Builder.setView(GW_Inflater_Layout);
                GW_Global_Variable.GW_Global_ProgressDialog = GW_Builder.create();
                GW_Global_Variable.GW_Global_ProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                GW_Global_Variable.GW_Global_ProgressDialog.setCancelable(false);
                GW_Global_Variable.GW_Global_ProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                GW_Global_Variable.GW_Global_ProgressDialog.getWindow().setGravity(Gravity.CENTER);

                GW_TextView_Title.setText(Title);
                GW_ProgressBar.setProgress(0);
                GW_ProgressBar.setMax(maxCount);
                GW_TextView_Counter.setText("0%");

                if (Desc == null) {
                    GW_TextView_Desc.setVisibility(View.GONE);
                } else {
                    GW_TextView_Desc.setText(Desc);
                }

                GW_Global_Variable.GW_Global_ProgressDialog.show();

                // The listener is attached after show(). It still clears the busy flag whenever
                // the dialog is later dismissed, including by the cancel button below.
                GW_Global_Variable.GW_Global_ProgressDialog.setOnDismissListener(di -> GW_ProgressDialog_is_Busy = false);

                // The cancel click does not clear the busy flag itself. dismiss() fires the
                // listener above, and Cancel_Runnable runs on this thread's looper once the click
                // handler returns.
                GW_Button_Ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View V) {
                        new Handler().post(Cancel_Runnable);
                        GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                    }
                });
            }
        }
        else
        {
            // Same percentage rule as the other counter dialog. For example, Count 5 of maxCount 8
            // gives 500/8 = 62, shown as "62%", and maxCount 0 throws.
            int per = (Count*100)/maxCount;
            if(per > 99) {
                GW_TextView_Counter.setText("100%");
            }
            else {
                GW_TextView_Counter.setText(per + "%");
            }

            GW_ProgressBar.setMax(maxCount);
            GW_ProgressBar.setProgress(Count);
        }
    }

    // ********************************************** Warning Dialog **********************************************

    public static void GW_WarningDialog(Activity ACT, String title, String text) {

        // A one-off notice: the dialog is kept only in a local variable, so callers cannot dismiss
        // it through the shared fields.
        AlertDialog.Builder GW_Builder = new AlertDialog.Builder(ACT);
        LayoutInflater GW_LayoutInflater_Layout = ACT.getLayoutInflater();
        View GW_Inflater_Layout =
                GW_LayoutInflater_Layout.inflate(R.layout.gw_dialog_general_error, null);

        TextView GW_TextView_Title = GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralError_TextView_Title);

        TextView GW_TextView_Text =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralError_TextView_Text);
        ImageView GW_ImageView_Icon =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_GeneralError_ImageView_Icon);

        GW_Builder.setView(GW_Inflater_Layout);
        AlertDialog alertDialog = GW_Builder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so back or an outside tap is the only way to close it, since it has no
        // button wired here.
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        // Shown before the texts and icon are set. This still works, because the views are taken
        // straight from the inflated layout.
        alertDialog.show();

        GW_TextView_Title.setText(title);
        GW_TextView_Text.setText(text);
        GW_ImageView_Icon.setImageResource(R.drawable.gw_icon_warning);
    }

    /**
     * A blocking warning: it is not cancelable, and only its Ok button closes it.
     */
    public static void GW_WarningDialog_by_Button(Activity ACT, String title, String text,
            Runnable GW_Runnable_OK) {

        AlertDialog.Builder GW_Builder = new AlertDialog.Builder(ACT);
        LayoutInflater GW_LayoutInflater_Layout = ACT.getLayoutInflater();
        View GW_Inflater_Layout =
                GW_LayoutInflater_Layout.inflate(R.layout.gw_dialog_general_warning, null);

        TextView GW_TextView_Title = GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_warning_TextView_Title);

        TextView GW_TextView_Text =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_warning_TextView_Text);

        ImageView GW_ImageView_Icon =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_warning_ImageView_Icon);

        FrameLayout FrameButton_Button_Ok =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_warning_FrameLayoutButton_Ok);

        GW_Builder.setView(GW_Inflater_Layout);
        AlertDialog alertDialog = GW_Builder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();

        GW_TextView_Title.setText(title);
        GW_TextView_Text.setText(text);
        GW_ImageView_Icon.setImageResource(R.drawable.gw_icon_warning);

        // The Ok click posts GW_Runnable_OK to this thread's looper and dismisses, so the runnable
        // runs once the dialog has been dismissed.
        FrameButton_Button_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                new Handler().post(GW_Runnable_OK);
                alertDialog.dismiss();
            }
        });
    }

    // ********************************************** Progress SMS Dialog **********************************************

    public static void GW_ProgressDialog_SMS(Activity ACT, int Step) {

        // Step 0 builds the dialog and stores its four icons. Steps 1 to 4 redraw them: each
        // earlier step gets the green ok icon, the current step the in-progress icon and later
        // steps the not-to-do icon. Any other Step value changes nothing.
        if (Step == 0) {

            // The shared field now holds this SMS dialog, which callers dismiss when the steps
            // end. Step 4 still shows step 4 as in progress.
            GW_Global_Variable.GW_Global_ProgressDialog = null;

            AlertDialog.Builder GW_Builder = new AlertDialog.Builder(ACT);
            LayoutInflater GW_LayoutInflater = ACT.getLayoutInflater();
            View GW_Inflater_Layout =
                    GW_LayoutInflater.inflate(R.layout.gw_dialog_progress_sms, null);

            GW_ImageView_Step_1 =
                    GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_ProgressSMS_ImageView_Step_1);
            GW_ImageView_Step_2 =
                    GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_ProgressSMS_ImageView_Step_2);
            GW_ImageView_Step_3 =
                    GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_ProgressSMS_ImageView_Step_3);
            GW_ImageView_Step_4 =
                    GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_ProgressSMS_ImageView_Step_4);

            GW_Builder.setView(GW_Inflater_Layout);
            GW_Global_Variable.GW_Global_ProgressDialog = GW_Builder.create();
            GW_Global_Variable.GW_Global_ProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            GW_Global_Variable.GW_Global_ProgressDialog.setCancelable(false);

            GW_Global_Variable.GW_Global_ProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            GW_Global_Variable.GW_Global_ProgressDialog.getWindow().setGravity(Gravity.CENTER);
            // The icons are set after show(), which works because they are references into the
            // inflated layout.
            GW_Global_Variable.GW_Global_ProgressDialog.show();

            // Set Icons
            GW_ImageView_Step_1.setImageResource(R.drawable.gw_icon_not_todo);
            GW_ImageView_Step_2.setImageResource(R.drawable.gw_icon_not_todo);
            GW_ImageView_Step_3.setImageResource(R.drawable.gw_icon_not_todo);
            GW_ImageView_Step_4.setImageResource(R.drawable.gw_icon_not_todo);

        } else if (Step == 1) {

            // Each update is wrapped in a try block, so an error is logged through
            // GW_General_Class.GW_LOG_Error instead of thrown. An example is a Step above 0 with
            // no Step 0 dialog built yet, where the stored icon fields are still null.
            try {
                // Set Icons
                GW_ImageView_Step_1.setImageResource(R.drawable.gw_icon_in_progress);
                GW_ImageView_Step_2.setImageResource(R.drawable.gw_icon_not_todo);
                GW_ImageView_Step_3.setImageResource(R.drawable.gw_icon_not_todo);
                GW_ImageView_Step_4.setImageResource(R.drawable.gw_icon_not_todo);

            } catch (Exception exception) {
                GW_General_Class.GW_LOG_Error(ACT, exception.toString());
            }
        } else if (Step == 2) {

            try {
                // Set Icons
                GW_ImageView_Step_1.setImageResource(R.drawable.gw_icon_ok_green);
                GW_ImageView_Step_2.setImageResource(R.drawable.gw_icon_in_progress);
                GW_ImageView_Step_3.setImageResource(R.drawable.gw_icon_not_todo);
                GW_ImageView_Step_4.setImageResource(R.drawable.gw_icon_not_todo);

            } catch (Exception exception) {
                GW_General_Class.GW_LOG_Error(ACT, exception.toString());
            }
        } else if (Step == 3) {

            try {
                // Set Icons
                GW_ImageView_Step_1.setImageResource(R.drawable.gw_icon_ok_green);
                GW_ImageView_Step_2.setImageResource(R.drawable.gw_icon_ok_green);
                GW_ImageView_Step_3.setImageResource(R.drawable.gw_icon_in_progress);
                GW_ImageView_Step_4.setImageResource(R.drawable.gw_icon_not_todo);

            } catch (Exception exception) {
                GW_General_Class.GW_LOG_Error(ACT, exception.toString());
            }
        } else if (Step == 4) {

            try {
                // Set Icons
                GW_ImageView_Step_1.setImageResource(R.drawable.gw_icon_ok_green);
                GW_ImageView_Step_2.setImageResource(R.drawable.gw_icon_ok_green);
                GW_ImageView_Step_3.setImageResource(R.drawable.gw_icon_ok_green);
                GW_ImageView_Step_4.setImageResource(R.drawable.gw_icon_in_progress);

            } catch (Exception exception) {
                GW_General_Class.GW_LOG_Error(ACT, exception.toString());
            }
        }
    }

    // ********************************************** FingerPrint Dialog **********************************************

    public static void GW_FingerPrint_Dialog(Activity ACT, String title, String text) {

        // Same shape as GW_WarningDialog, with the fingerprint icon. It is cancelable, kept only
        // locally and has no buttons wired.
        AlertDialog.Builder GW_Builder = new AlertDialog.Builder(ACT);
        LayoutInflater GW_LayoutInflater_Layout = ACT.getLayoutInflater();
        View GW_Inflater_Layout =
                GW_LayoutInflater_Layout.inflate(R.layout.gw_dialog_general_finger_print, null);

        TextView GW_TextView_Title =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_FingerPrint_TextView_Title);

        TextView GW_TextView_Text =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_FingerPrint_TextView_Text);

        ImageView GW_ImageView_Icon =
                GW_Inflater_Layout.findViewById(R.id.GW_ID_Dialog_FingerPrint_ImageView_Icon);

        GW_Builder.setView(GW_Inflater_Layout);
        AlertDialog alertDialog = GW_Builder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();

        GW_TextView_Title.setText(title);
        GW_TextView_Text.setText(text);
        GW_ImageView_Icon.setImageResource(R.drawable.gw_icon_fingerprint);
    }

    // ********************************************** Delete Or Edit Dialog **********************************************

    public static void GW_DeleteOrEditDialog(Activity activity, Runnable deleteRunnable, Runnable editRunnable) {
        // A cancelable two-choice dialog. Tapping either option runs that option's runnable and
        // closes the dialog, while back or an outside tap closes it and runs neither.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.gw_dialog_general_delete_or_edit, null);

        LinearLayout deleteButton = dialogView.findViewById(R.id.GW_ID_Dialog_DeleteOrEdit_Icon_Delete);
        LinearLayout editButton = dialogView.findViewById(R.id.GW_ID_Dialog_DeleteOrEdit_Icon_Edit);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        // Remove window title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Allow dialog to be cancelled
        dialog.setCancelable(true);

        // Make dialog background transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Show the dialog
        dialog.show();

        // The runnable is posted to the main looper whatever the caller's thread, and a null
        // runnable is skipped while the dialog is still dismissed.
        deleteButton.setOnClickListener(v -> {
            if (deleteRunnable != null) new Handler(Looper.getMainLooper()).post(deleteRunnable);
            dialog.dismiss();
        });

        // Mirrors the delete option: editRunnable is posted to the main looper if it is non-null,
        // and the dialog is always dismissed.
        editButton.setOnClickListener(v -> {
            if (editRunnable != null) new Handler(Looper.getMainLooper()).post(editRunnable);
            dialog.dismiss();
        });
    }


}
