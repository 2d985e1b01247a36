/*
 * Runs the login screen, which signs in either by phone number or by a previously saved token. On
 * creation, a non-empty token saved in shared preferences is copied into GW_Global_Variable and
 * sent to /api/Setting/Info. A successful result opens GW_FragmentManager_Activity; otherwise
 * fingerprint authentication starts, and a matched finger calls recreate(), which repeats the same
 * token request. The login button checks the phone number, posts it to /api/Auth/Login and opens
 * the SMS wait screen on success. All request callbacks read the reply from the shared
 * GW_Global_Variable.GW_HTTP_Response rather than from an argument.
 */
package com.example.luxsmart.GW_Start_Time;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.luxsmart.GW_Class.GW_FingerPrint;
import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.GW_Class.GW_Memory;
import com.example.luxsmart.GW_FragmentManager.GW_FragmentManager_Activity;
import com.example.luxsmart.GW_Models.HomeWithMembers;
import com.example.luxsmart.GW_Models.Shared.Result;
import com.example.luxsmart.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GW_Login_Activity extends AppCompatActivity {

    /**
     * Becomes true once a fingerprint session has been started, after which GW_Start_FingerPrint
     * only shows a toast. Because recreate() builds a new instance, the flag starts out false
     * again after a successful match.
     */
    boolean GW_FingerPrint_Is_Enable = false;
    /**
     * Null until GW_Start_FingerPrint creates a session; it is kept in a field so that onDestroy
     * can reach it.
     */
    GW_FingerPrint gw_FingerPrint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_login);


        TextView GW_TextView_Register = findViewById(R.id.GW_ID_Login_Activity_TextView_Register);
        Button GW_Button_Login = findViewById(R.id.GW_ID_Login_Activity_Button_Login);
        EditText GW_EditText_PhoneNumber = findViewById(R.id.GW_ID_Login_Activity_EditText_PhoneNumber);
        ImageView GW_ImageView_FingerPrint = findViewById(R.id.GW_ID_Login_Activity_ImageView_FingerPrint);
        TextView GW_TextView_FingerPrint = findViewById(R.id.GW_ID_Login_Activity_TextView_FingerPrint);


        {
            // The test-build warning appears only when the debug flag is exactly 1, and its text
            // includes the app version.
            if (GW_Global_Variable.GW_Debug_Mode_is_ON == 1) {
                String Message = "این اپلیکیشن نسخه نهایی نمی باشد و صرفا جهت تست می باشد." + "(V" + GW_Global_Variable.GW_APP_Version + ")";
                GW_General_Dialog.GW_WarningDialog(GW_Login_Activity.this, "هشدار!", Message);
            }
        }


        // کلیک روی ثبت‌نام
        GW_TextView_Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                Intent intent = new Intent(GW_Login_Activity.this, GW_RegisterAccount_Activity.class);
                startActivity(intent);
            }
        });

        // دکمه ورود
        GW_Button_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() removes only leading and trailing spaces, so inner spaces still count
                // toward the length. For example, "0912 345 6789" is 13 characters long and is
                // rejected.
                String GW_PhoneNumber = GW_EditText_PhoneNumber.getText().toString().trim();
                // The digit conversion runs before the length check, so the check applies to the
                // converted text.
                GW_PhoneNumber = GW_General_Class.GW_ChangePersianNumbersToEnglish(GW_PhoneNumber);
                // Any length other than 11 shows a toast and returns before anything is stored or
                // sent.
                if (GW_PhoneNumber.length() != 11) {
                    GW_General_Class.GW_Create_Toast(GW_Login_Activity.this, "شماره تلفن باید 11 رقم باشد");
                    return;
                }

                // Stored in the shared global before the request is sent; this screen never reads
                // it back.
                GW_Global_Variable.GW_PhoneNumber_For_Login = GW_PhoneNumber;

                // ارسال به سرور
                JSONObject credentials = new JSONObject();
                try {
                    credentials.put("mobile", GW_PhoneNumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply is handled by the first Runnable; the second Runnable, run on request
                // failure, does nothing here, so no message appears on this screen.
                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET(GW_Login_Activity.this, 30,
                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Auth/Login", credentials,
                        new Runnable() {
                            @Override
                            public void run() {
                                String response = GW_Global_Variable.GW_HTTP_Response;
                                GW_General_Class.GW_LOG(GW_Login_Activity.this, response);
                                try {
                                    JSONObject jsonData = new JSONObject(response);
                                    // getBoolean throws if "success" is missing or not a boolean,
                                    // which leads to the catch and its generic invalid-response
                                    // dialog. A null "message" becomes an empty string rather than
                                    // the text "null".
                                    boolean success = jsonData.getBoolean("success");
                                    String message = jsonData.isNull("message") ? "" : jsonData.getString("message");

                                    if (success == true) {
                                        Intent intent = new Intent(GW_Login_Activity.this, GW_WaitForValidSMS_Activity.class);
                                        startActivity(intent);
                                        // The login screen is finished so that Back from the SMS
                                        // screen does not return to it.
                                        finish();
                                    } else {
                                        GW_General_Dialog.GW_WarningDialog(GW_Login_Activity.this, "خطا", message);
                                    }
                                } catch (JSONException e) {
                                    GW_General_Class.GW_LOG_Error(GW_Login_Activity.this, e.toString());
                                    GW_General_Dialog.GW_WarningDialog(GW_Login_Activity.this, "خطای سرور", "پاسخ غیر معتبر از سرور دریافت شد.");
                                }
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
            }
        });

        GW_ImageView_FingerPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GW_Start_FingerPrint();
            }
        });

        // چک کردن توکن ذخیره شده ی قبلی

        String GW_Global_Token = GW_Memory.GW_Get_String_SharedPreferences(GW_Login_Activity.this, "GW_Global_Token", "GW_Global_Token");
        // Without a saved token the whole check is skipped, and the fingerprint views keep
        // whatever visibility the layout gives them.
        if (!TextUtils.isEmpty(GW_Global_Token)) {
            GW_Global_Variable.GW_Global_Token = GW_Global_Token;
            // This request uses the global millisecond timeout plus 5000 and sends no body; the
            // token is passed both here and through the global set just above.
            GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_Login_Activity.this,
                    true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 5000,
                    GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Setting/Info",
                    null, GW_Global_Token, new Runnable() {
                        @Override
                        public void run() {
                            String GW_HTTP_Response = GW_Global_Variable.GW_HTTP_Response;
                            GW_General_Class.GW_LOG(GW_Login_Activity.this, GW_HTTP_Response);

                            // Both fingerprint views are hidden before the reply is examined; only
                            // the unsuccessful-result branch shows them again. An empty reply
                            // therefore leaves them hidden and leaves the screen as it is.
                            GW_ImageView_FingerPrint.setVisibility(View.GONE);
                            GW_TextView_FingerPrint.setVisibility(View.GONE);

                            if (!TextUtils.isEmpty(GW_HTTP_Response)) {
                                try {
                                    Gson gson = new Gson();
                                    // The TypeToken subclass keeps the generic type
                                    // Result<HomeWithMembers> at runtime so Gson can build the
                                    // nested model. A plain Result.class would lose the type
                                    // argument.
                                    Type responseType = new TypeToken<Result<HomeWithMembers>>() {
                                    }.getType();
                                    Result<HomeWithMembers> result = gson.fromJson(GW_Global_Variable.GW_HTTP_Response, responseType);

                                    // If the reply is the JSON literal null, Gson returns null and
                                    // this call throws. Like any parse error, that lands in the
                                    // catch below.
                                    if (result.isSuccess()) {
                                        Intent intent = new Intent(GW_Login_Activity.this, GW_FragmentManager_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // Authentication starts immediately, and the icon is made
                                        // visible so that tapping it can call GW_Start_FingerPrint
                                        // again.
                                        GW_Start_FingerPrint();

                                        GW_ImageView_FingerPrint.setVisibility(View.VISIBLE);
                                        GW_TextView_FingerPrint.setVisibility(View.VISIBLE);

                                    }

                                } catch (Exception e) {
                                    GW_General_Dialog.GW_WarningDialog(GW_Login_Activity.this, "خطای سرور", "پاسخ غیر معتبر از سرور دریافت شد.");
                                }
                            }
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            // Runs when the token request itself fails, as opposed to the server
                            // answering with success false.
                            GW_General_Dialog.GW_WarningDialog(GW_Login_Activity.this, "خطا", "ارتباط با سرور برقرار نشد.");

                        }
                    });

        }
    }

    @Override
    protected void onDestroy() {
        // The sensor stops listening once the screen is gone.
        if (gw_FingerPrint != null) {
            // gw_FingerPrint is only non-null after a session was started, so screens that never
            // reached the fingerprint step skip this call.
            gw_FingerPrint.cancelAuth();
        }
        super.onDestroy();
    }

    private void GW_Start_FingerPrint() {
        if (GW_FingerPrint_Is_Enable == false) {
            // The prompt dialog is shown before the permission and hardware checks, so it appears
            // even when the steps below start nothing.
            GW_General_Dialog.GW_FingerPrint_Dialog(GW_Login_Activity.this, "ورود با اثرانگشت", "لطفا اثر انگشت خود را وارد کنید");

            FingerprintManager fingerPrintManagerInstance = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                // روی دستگاه های بدون حسگر اثر انگشت سرویس null است
                if (fingerPrintManagerInstance != null && fingerPrintManagerInstance.isHardwareDetected()) {
                    // With no enrolled fingerprints nothing is created and the flag stays false,
                    // so a later tap runs the same checks again.
                    if (fingerPrintManagerInstance.hasEnrolledFingerprints()) {
                        gw_FingerPrint = new GW_FingerPrint(
                                GW_Login_Activity.this, fingerPrintManagerInstance, null,
                                () -> {
                                    // The fingerprint only asks the server again: recreating the
                                    // screen re-sends the saved token, and the server's answer
                                    // decides whether the main screen opens.
                                    recreate();

                                },
                                () -> {
                                    GW_General_Class.GW_Create_Toast(GW_Login_Activity.this, "اثر انگشت اشتباه");
                                }
                        );
                        // The flag is set before startAuth, so a repeated tap after this point
                        // only shows the "already active" toast.
                        GW_FingerPrint_Is_Enable = true;
                        gw_FingerPrint.startAuth();
                    }
                }
            }
        } else {
            GW_General_Class.GW_Create_Toast(GW_Login_Activity.this, "ورود با اثر انگشت فعال است");

        }
    }
}
