/*
 * Checks the splash screen's version label and its hand-over to login, the Persian-to-ASCII digit
 * conversion, and the warning dialog, each under Robolectric.
 */
package com.example.luxsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Start_Time.GW_Login_Activity;
import com.example.luxsmart.GW_Start_Time.GW_Splash_Screen_Activity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GW_Start_Test {

    @Test
    public void splashShowsVersionThenLogin() {
        Activity splash = Robolectric.buildActivity(GW_Splash_Screen_Activity.class).setup().get();
        TextView version = splash.findViewById(R.id.GW_ID_SplashScreen_Activity_TextView_version);
        assertEquals("1.1.0", version.getText().toString());
        // After 1.9 seconds of main-looper time, the splash must not have started any activity
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // GW_Launch must then end on the login screen with its login button shown.
        Activity next = GW_App_Run.GW_Launch();
        assertTrue(next instanceof GW_Login_Activity);
        assertTrue(next.findViewById(R.id.GW_ID_Login_Activity_Button_Login).isShown());
    }

    @Test
    public void persianDigitsBecomeAscii() {
        // Each Persian digit maps to its ASCII digit, and the leading zero of the mobile number is
        // kept.
        assertEquals("09121234567", GW_General_Class.GW_ChangePersianNumbersToEnglish("۰۹۱۲۱۲۳۴۵۶۷"));
    }

    @Test
    public void warningDialogShowsTitleAndText() {
        Activity activity = Robolectric.buildActivity(GW_Login_Activity.class).setup().get();
        GW_General_Dialog.GW_WarningDialog(activity, "هشدار!", "متن آزمایشی");
        // The dialog's texts are read only after the main looper has idled, so the dialog is
        // showing by then.
        GW_App_Run.GW_Idle(200);
        assertTrue(GW_App_Run.GW_Dialog_Texts().contains("هشدار!"));
        assertTrue(GW_App_Run.GW_Dialog_Texts().contains("متن آزمایشی"));
    }
}
