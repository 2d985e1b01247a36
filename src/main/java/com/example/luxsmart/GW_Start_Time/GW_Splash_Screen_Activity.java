/*
 * Shows the app version from GW_Global_Variable on a splash layout, then opens GW_Login_Activity
 * after two seconds and finishes itself.
 */
package com.example.luxsmart.GW_Start_Time;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.R;

public class GW_Splash_Screen_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_splash_screen);

        TextView TextView_version = findViewById(R.id.GW_ID_SplashScreen_Activity_TextView_version);

        TextView_version.setText(GW_Global_Variable.GW_APP_Version);

        // The delay is in milliseconds, as postDelayed expects, so 2000 is two seconds.
        int DelayTime =  2000;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(GW_Splash_Screen_Activity.this, GW_Login_Activity.class);
                startActivity(intent);
                // The splash is finished so that Back from the login screen does not return to it.
                finish();
            }
        }, DelayTime);

    }
}
