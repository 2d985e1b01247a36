/*
 * Runs the one-time-code step of login. The user types the code that was sent by SMS, and it is
 * posted with the stored mobile number to the token endpoint. On success the returned token is
 * kept in GW_Global_Variable and persisted, and then this screen hands over to
 * GW_FragmentManager_Activity. A countdown starts at creation and hides the resend button until it
 * ends; a resend posts the mobile number to the login endpoint and restarts the countdown if the
 * server reports success. The success path, startSMSTimer and onDestroy all cancel the single
 * shared timer field.
 */
package com.example.luxsmart.GW_Start_Time;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.GW_Class.GW_Memory;
import com.example.luxsmart.GW_FragmentManager.GW_FragmentManager_Activity;
import com.example.luxsmart.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GW_WaitForValidSMS_Activity extends AppCompatActivity {

    Button GW_Button_CheckValid;
    EditText GW_EditText_OTP;

    // TextView برای نمایش تایمر
    TextView GW_TextView_TimerGetSMS;

    // تایمر ارسال پیامک مجدد
    private CountDownTimer timer;
    /**
     * Countdown length in milliseconds, used for the first run in onCreate and for every restart
     * after a successful resend.
     */
    private long totalTime = 110 * 1000; // 1 دقیقه و 50 ثانیه


    Button GW_Button_ResendSMS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_wait_for_valid_sms);




        GW_Button_CheckValid = findViewById(R.id.GW_ID_WaitForValidSMS_Activity_Button_Valid);
        GW_EditText_OTP = findViewById(R.id.GW_ID_WaitForValidSMS_Activity_EditText_OTP_Code);


// TextView برای نمایش تایمر
        GW_TextView_TimerGetSMS = findViewById(R.id.GW_ID_WaitForValidSMS_Activity_TextView_TimerForGetSMS);


// دکمه ارسال مجدد پیامک
        GW_Button_ResendSMS = findViewById(R.id.GW_ID_WaitForValidSMS_Activity_Button_RetrySendSMS);



        GW_Button_CheckValid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // کد تایید باید 5 رقم باشد
                if (GW_EditText_OTP.getText().toString().trim().length() != 5) {

                    GW_General_Class.GW_Create_Toast(GW_WaitForValidSMS_Activity.this, "کد باید 5 رقم باشد");

                    return;
                }


                JSONObject GW_JSON_Send = new JSONObject();


                try {
                    // شماره موبایل برای ورود به برنامه
                    GW_JSON_Send.put("mobile", GW_Global_Variable.GW_PhoneNumber_For_Login);
                    // The code is trimmed again and passed through
                    // GW_ChangePersianNumbersToEnglish before it goes into the request body.
                    GW_JSON_Send.put("otp", GW_General_Class.GW_ChangePersianNumbersToEnglish(GW_EditText_OTP.getText().toString().trim()));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The first Runnable reads the reply from the shared
                // GW_Global_Variable.GW_HTTP_Response, so it relies on the helper having filled
                // that field before running it; the second Runnable simply closes this screen.
                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET(GW_WaitForValidSMS_Activity.this, 100, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Auth/Token", GW_JSON_Send, new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // اگر توکن برگرداند کاربر لاگین شده است

                            JSONObject GW_JSON_Response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);

                            // getBoolean throws JSONException when success is missing or not a
                            // boolean, which lands in the catch below and shows the
                            // processing-error dialog.
                            boolean GW_Success = GW_JSON_Response.getBoolean("success");


                            if (GW_Success == false) {
                                //     دریافت پیام سرور
                                String GW_Message = "خطا در ورود";
                                // isNull is true both when message is absent and when it is JSON
                                // null, so in either case the default text is kept.
                                if (!GW_JSON_Response.isNull("message"))
                                    GW_Message = GW_JSON_Response.getString("message");

                                GW_General_Dialog.GW_WarningDialog(GW_WaitForValidSMS_Activity.this, "خطا", GW_Message);
                                return;

                            }


                            // When data is absent or null, the token held in memory and in
                            // preferences is left as it was, and the flow still goes on to the
                            // next screen.
                            if (!GW_JSON_Response.isNull("data")) {
                                // توکن را از پاسخ سرور بر میدارد
                                GW_Global_Variable.GW_Global_Token = GW_JSON_Response.getString("data");

                                // ذخیره توکن
                                GW_Memory.GW_Set_String_SharedPreferences(GW_WaitForValidSMS_Activity.this, "GW_Global_Token", "GW_Global_Token", GW_Global_Variable.GW_Global_Token);

                            }




                            // تایمر ارسال پیامک مجدد را پایان می دهد
                            if (timer != null) {
                                // Cancelled here as well as in onDestroy, so the ticks stop as
                                // soon as login succeeds.
                                timer.cancel();
                            }



                            //   ارجاع به فعالیت فرگمنت منیجر
                            Intent intentA = new Intent(GW_WaitForValidSMS_Activity.this, GW_FragmentManager_Activity.class);
                            // The next activity is started before finish, so this screen leaves
                            // the back stack and Back does not return to code entry.
                            startActivity(intentA);

                            // این اکتیویتی را می بندد
                            finish();



                        } catch (JSONException e) {
                            e.printStackTrace();

                            // Reached for a malformed body or a missing success field; the screen
                            // stays open so the user can enter the code again.
                            GW_General_Dialog.GW_WarningDialog(GW_WaitForValidSMS_Activity.this,"خطا","خطا در پردازش پاسخ سرور");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {

                        finish();

                    }
                });




            }
        });


        //  دکمه تلاش مجدد ارسال کد

        GW_Button_ResendSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GW_Request_Resend_ValidSMS();
            }
        });

        // شمارش معکوس برای ارسال پیامک

        startSMSTimer();





    }


    // شمارش معکوس برای ارسال پیامک
    private void startSMSTimer() {
        // Cancelling first keeps only one timer alive; otherwise a restart after a resend would
        // leave two timers writing to the same TextView, and the older one would show the resend
        // button too soon.
        if (timer != null) {
            timer.cancel(); // لغو تایمر قبلی اگر وجود داشته باشد
        }

        GW_TextView_TimerGetSMS.setVisibility(View.VISIBLE);
        GW_Button_ResendSMS.setVisibility(View.GONE);

        // Ticks once per second; for example, at 65000 ms remaining secondsRemaining is 65, which
        // gives minutes 1 and seconds 5, shown as 1:05.
        timer = new CountDownTimer(totalTime, 1000) {
            public void onTick(long millisUntilFinished) {
                int secondsRemaining = (int) (millisUntilFinished / 1000);
                int minutes = secondsRemaining / 60;
                int seconds = secondsRemaining % 60;
                // %02d pads the seconds to two digits, so 9 seconds shows as 0:09 rather than 0:9.
                String timeString = String.format("%d:%02d", minutes, seconds);
                GW_TextView_TimerGetSMS.setText("دریافت کد : " + timeString);
            }

            // The resend button takes the place of the timer text here; startSMSTimer reverses
            // this swap on each restart.
            public void onFinish() {
                GW_Button_ResendSMS.setVisibility(View.VISIBLE);
                GW_TextView_TimerGetSMS.setVisibility(View.GONE);
            }
        }.start();
    }




    private void GW_Request_Resend_ValidSMS() {

        JSONObject GW_JSON_Send = new JSONObject();

        try {
            GW_JSON_Send.put("mobile", GW_Global_Variable.GW_PhoneNumber_For_Login);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Send Request to server
        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET(this, 50, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Auth/Login", GW_JSON_Send, new Runnable() {
            @Override
            public void run() {

                // The raw reply is logged before parsing, so it can be seen even when parsing
                // fails.
                GW_General_Class.GW_LOG(GW_WaitForValidSMS_Activity.this, GW_Global_Variable.GW_HTTP_Response);

                try {
                    JSONObject GW_JSON_Response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);

                    boolean GW_Success = GW_JSON_Response.getBoolean("success");

                    String GW_Message = "";
                    // message
                    if (!GW_JSON_Response.isNull("message"))
                        GW_Message = GW_JSON_Response.getString("message");

                    // Only a successful resend restarts the countdown; on failure the resend
                    // button stays visible and the server message, or an empty string if there is
                    // none, is shown.
                    if (GW_Success == true) {
                        // شمارش معکوس را مجدد آغاز می کند
                        startSMSTimer();
                        return;
                    }


                    GW_General_Dialog.GW_WarningDialog(GW_WaitForValidSMS_Activity.this, "خطا", GW_Message);

                } catch (JSONException e) {
                    // A parse failure here is only logged, with no dialog, unlike in the token
                    // request.
                    GW_General_Class.GW_LOG_Error(GW_WaitForValidSMS_Activity.this, e.toString());
                }
            }
        }, new Runnable() {
            // This second Runnable does nothing, so whatever case the helper runs it for leaves
            // the screen unchanged.
            @Override
            public void run() {

            }
        });

    }


    @Override
    protected void onDestroy() {
        // تایمر را هنگام بسته شدن صفحه متوقف می کند
        if (timer != null) {
            // Stops ticks and onFinish from touching views after the activity is destroyed, for
            // example when the user leaves before the countdown ends.
            timer.cancel();
        }
        super.onDestroy();
    }














}
