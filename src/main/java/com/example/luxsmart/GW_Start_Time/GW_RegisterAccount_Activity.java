/*
 * Runs the account registration screen. A country spinner is filled from the country_names
 * resource, with "ایران" preselected when it appears in the list. Each selection shows a toast
 * with the matching entry from country_codes. A text link opens the privacy policy in the browser.
 * The save button checks that the rules box is ticked and that the phone number is 11 characters
 * long, then posts country, mobile, email and uniqId to /api/Auth/Register. It shows a dialog
 * whose button closes the screen on success, or the server's message on failure.
 */
package com.example.luxsmart.GW_Start_Time;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GW_RegisterAccount_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_register_account);


        Spinner GW_Spinner_Country = findViewById(R.id.GW_ID_RegisterAccount_Activity_Spinner_Country);
        TextView GW_TextView_Register = findViewById(R.id.GW_ID_RegisterAccount_Activity_TextView_Register);
        EditText GW_EditText_PhoneNumber = findViewById(R.id.GW_ID_RegisterAccount_Activity_EditText_PhoneNumber);
        EditText GW_EditText_Email = findViewById(R.id.GW_ID_RegisterAccount_Activity_EditText_Email);
        CheckBox GW_CheckBox_AcceptRule = findViewById(R.id.GW_ID_RegisterAccount_Activity_CheckBox_AcceptRule);
        Button GW_Button_Save = findViewById(R.id.GW_ID_RegisterAccount_Activity_Button_Save);

        // The spinner rows use the custom spinner_item_1 layout, while the entries come from the
        // same country_names array that is searched below.
        ArrayAdapter<CharSequence> GW_adapter = ArrayAdapter.createFromResource(this,
                R.array.country_names, R.layout.spinner_item_1); // سفارشی
        GW_Spinner_Country.setAdapter(GW_adapter);


        String[] countries = getResources().getStringArray(R.array.country_names);
        int defaultIndex = -1; // اگر ایران پیدا نشه، هیچی انتخاب نمی‌شه
        // This is an exact string match on the first entry equal to "ایران". If no entry matches,
        // defaultIndex stays -1 and the spinner keeps its own default selection.
        for (int i = 0; i < countries.length; i++) {
            if (countries[i].equals("ایران")) {
                defaultIndex = i;
                break;
            }
        }
// اگر ایران توی لیست بود، انتخابش کن
        if (defaultIndex != -1) {
            GW_Spinner_Country.setSelection(defaultIndex);
        }


        // آرایه نام کشورها
        String[] countryNames = getResources().getStringArray(R.array.country_names);
        // آرایه کدها
        String[] countryCodes = getResources().getStringArray(R.array.country_codes);


        GW_Spinner_Country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedCountry = countryNames[position];
                String selectedCode = countryCodes[position];

                // The toast only reports the selection; nothing here stores the chosen code for
                // the request.
                GW_General_Class.GW_Create_Toast(GW_RegisterAccount_Activity.this,"Selected: " + selectedCountry
                        + " code: " + selectedCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });



        // باز کردن صفحه سیاست حریم خصوصی
        GW_TextView_Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                // Opens the privacy policy in whatever app handles ACTION_VIEW for the URI,
                // started from the tapped view's context.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/%d8%b3%db%8c%d8%a7%d8%b3%d8%aa-%d8%ad%d8%b1%db%8c%d9%85-%d8%ae%d8%b5%d9%88%d8%b5%db%8c/"));
                View.getContext().startActivity(browserIntent);
            }
        });

        // دکمه ثبت نام
        GW_Button_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String GW_PhoneNumber = GW_EditText_PhoneNumber.getText().toString().trim();
                GW_PhoneNumber = GW_General_Class.GW_ChangePersianNumbersToEnglish(GW_PhoneNumber);
                String GW_Email = GW_EditText_Email.getText().toString().trim();
                // The value sent as "country" is the zero-based spinner position, not an entry
                // from country_codes. For example, selecting the third country sends 2.
                int GW_Country_Code = GW_Spinner_Country.getSelectedItemPosition();

                // The rules check comes first, so when both the box and the phone number are
                // wrong, only the rules toast is shown.
                if (GW_CheckBox_AcceptRule.isChecked() == false) {
                    GW_General_Class.GW_Create_Toast(GW_RegisterAccount_Activity.this, "لطفا قوانین را تایید کنید");
                    return;
                }
                // The length is measured after trimming and digit conversion; the email is sent as
                // trimmed, with no check of its own.
                if (GW_PhoneNumber.length() != 11) {
                    GW_General_Class.GW_Create_Toast(GW_RegisterAccount_Activity.this, "شماره تلفن باید 11 رقم باشد");
                    return;
                }

                // ارسال به سرور
                JSONObject credentials = new JSONObject();
                try {
                    credentials.put("country", GW_Country_Code);
                    credentials.put("mobile", GW_PhoneNumber);
                    credentials.put("email", GW_Email);
                    credentials.put("uniqId", "");
                } catch (JSONException e) {
                    GW_General_Class.GW_LOG_Error(GW_RegisterAccount_Activity.this, e.toString());
                }
                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET(GW_RegisterAccount_Activity.this, 30,
                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Auth/Register", credentials,
                        new Runnable() {
                            @Override
                            public void run() {
                                String response = GW_Global_Variable.GW_HTTP_Response;
                                GW_General_Class.GW_LOG(GW_RegisterAccount_Activity.this, response);
                                GW_General_Class.GW_Create_Toast(GW_RegisterAccount_Activity.this, response);
                                try {
                                    // Parsing follows the same pattern as the login reply: a
                                    // missing "success" field throws, and a null "message" becomes
                                    // an empty string.
                                    JSONObject jsonData = new JSONObject(response);
                                    boolean success = jsonData.getBoolean("success");
                                    String message = jsonData.isNull("message") ? "" : jsonData.getString("message");

                                    if (success == true) {
                                        // finish() runs only when the dialog's button is pressed,
                                        // which returns the user to the screen below, the login
                                        // screen that started this one.
                                        GW_General_Dialog.GW_WarningDialog_by_Button(GW_RegisterAccount_Activity.this, "وضعیت ثبت نام", "ثبت نام موفق بود", new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        });
                                    } else {
                                        GW_General_Dialog.GW_WarningDialog(GW_RegisterAccount_Activity.this, "خطا", message);
                                    }
                                } catch (JSONException e) {
                                    // A reply that cannot be parsed is only logged, so the user
                                    // sees just the raw-response toast shown earlier.
                                    GW_General_Class.GW_LOG_Error(GW_RegisterAccount_Activity.this, e.toString());
                                }
                            }
                        },
                        new Runnable() {
                            // The failure callback is empty, so a failed request leaves the form
                            // unchanged and shows no message.
                            @Override
                            public void run() {
                            }
                        });
            }
        });
    }
}
