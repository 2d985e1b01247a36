/*
 * Opening step of adding a device, which gates the move to the WiFi scan screen behind a fixed
 * chain of checks. On creation it shows a warning dialog if fine location access is not granted,
 * then calls GW_WiFi.GW_Disconnect_All_WiFi. Pressing Next checks, in order, WiFi permission,
 * location permission, WiFi on, location on and internet connected. The first failing check shows
 * its own toast and stops. Only when all five pass does it open
 * GW_AddDevice_Step_WifiScan_Activity.
 */
package com.example.luxsmart.GW_AddComponents;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Permission;
import com.example.luxsmart.GW_Class.GW_WiFi;
import com.example.luxsmart.R;

public class GW_AddDevice_Step_1_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_add_device_step1);

        Button GW_Next_Button = findViewById(R.id.GW_ID_AddDevice_1_Activity_Button_Next);

        // The dialog only informs and blocks nothing; location permission is checked again when
        // Next is pressed.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            GW_General_Dialog.GW_WarningDialog(this, "توضیحات", "لطفا جهت احراز هویت گوگل ، مجوز موقعیت مکانی را صادر نمایید.");
        }
        // Runs on every creation of this screen, whatever the permission result above.
        GW_WiFi.GW_Disconnect_All_WiFi(this);

        GW_Next_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission checks run first and return early, so a missing WiFi permission is
                // reported before a missing location permission.
                if(!GW_Permission.GW_WiFi_Permissions(GW_AddDevice_Step_1_Activity.this)){
                    GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_1_Activity.this, "لطفا مجوز وایفای را صادر کنید");
                    return;
                }
                if(!GW_Permission.GW_Location_Permissions(GW_AddDevice_Step_1_Activity.this)){
                    GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_1_Activity.this, "لطفا مجوز موقعیت مکانی را صادر کنید");
                    return;
                }
                // Nested checks: each else branch reports the condition at its own level, so the
                // user sees only the first switched-off service, WiFi before location before
                // internet.
                if(GW_WiFi.GW_Check_WiFi_On_or_OFF(GW_AddDevice_Step_1_Activity.this)){
                    if(GW_General_Class.GW_Check_Location_On_or_OFF(GW_AddDevice_Step_1_Activity.this)){
                        if(GW_General_Class.GW_Check_InternetConnected(GW_AddDevice_Step_1_Activity.this)){
                            Intent intent = new Intent(GW_AddDevice_Step_1_Activity.this, GW_AddDevice_Step_WifiScan_Activity.class);
                            startActivity(intent);
                            // Finishing removes this step from the back stack, so Back from the
                            // scan screen does not return here.
                            finish();
                        }
                        else{
                            GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_1_Activity.this, "لطفا اینترنت را روشن نمایید");
                        }
                    }
                    else {
                        GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_1_Activity.this, "لطفا لوکیشن را روشن نمایید");
                    }
                }
                else{
                    GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_1_Activity.this, "لطفا وایفای را روشن کنید");
                }


            }
        });
    }
}
