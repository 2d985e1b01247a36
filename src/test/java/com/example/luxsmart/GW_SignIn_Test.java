package com.example.luxsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.luxsmart.GW_Class.GW_Memory;
import com.example.luxsmart.GW_FragmentManager.GW_FragmentManager_Activity;
import com.example.luxsmart.GW_Start_Time.GW_Login_Activity;
import com.example.luxsmart.GW_Start_Time.GW_RegisterAccount_Activity;
import com.example.luxsmart.GW_Start_Time.GW_WaitForValidSMS_Activity;
import com.example.luxsmart.stubs.GW_Backend_Stub;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowInstrumentation;

/** Sign-in jobs: login, SMS code, register, auto-login and fingerprint, from the launcher against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GW_SignIn_Test {

    /**
     * A number the register tests add. The rules test expects no token for it after its rejected
     * attempts.
     */
    private static final String GW_New_Mobile = "09121234567";

    private GW_Backend_Stub backend;

    @Before
    public void setUp() {
        backend = GW_App_Run.GW_Start_Backend();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void loginWithPersianDigitsOpensSmsScreen() {
        // The code is then looked up under GW_Seed_Mobile, so the login must turn these Persian
        // digits into the seeded number.
        Activity sms = loginTo("۰۹۱۲۰۰۰۰۰۰۰");
        assertTrue(sms instanceof GW_WaitForValidSMS_Activity);
        assertNotNull(backend.smsCode(GW_App_Run.GW_Seed_Mobile));
    }

    @Test
    public void loginWithShortNumberShowsToast() {
        Activity login = GW_App_Run.GW_Launch();
        // Ten digits, one short of the required 11.
        type(login, R.id.GW_ID_Login_Activity_EditText_PhoneNumber, "0912000000");
        click(login, R.id.GW_ID_Login_Activity_Button_Login);
        GW_App_Run.GW_Idle(300);
        assertEquals("شماره تلفن باید 11 رقم باشد", GW_App_Run.GW_Toast());
        // No next activity was started, so the check stopped the login locally.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void loginWithUnknownNumberShowsServerMessage() {
        Activity login = GW_App_Run.GW_Launch();
        type(login, R.id.GW_ID_Login_Activity_EditText_PhoneNumber, "09129999999");
        click(login, R.id.GW_ID_Login_Activity_Button_Login);
        assertTrue(GW_App_Run.GW_Idle_Until(
                () -> GW_App_Run.GW_Dialog_Texts().contains("کاربری با این شماره ثبت نشده است")));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void smsCodeSavesTokenAndOpensHost() {
        Activity sms = loginTo(GW_App_Run.GW_Seed_Mobile);
        type(sms, R.id.GW_ID_WaitForValidSMS_Activity_EditText_OTP_Code, backend.smsCode(GW_App_Run.GW_Seed_Mobile));
        click(sms, R.id.GW_ID_WaitForValidSMS_Activity_Button_Valid);
        Activity host = next(sms);
        assertTrue(host instanceof GW_FragmentManager_Activity);
        assertNull(backend.smsCode(GW_App_Run.GW_Seed_Mobile)); // the code was used up
        // A fresh launch skips login and goes straight to the host, which proves the token from
        // the verification was saved.
        assertTrue(next(GW_App_Run.GW_Launch()) instanceof GW_FragmentManager_Activity); // the saved token signs in
    }

    @Test
    public void wrongSmsCodeShowsServerMessage() {
        Activity sms = loginTo(GW_App_Run.GW_Seed_Mobile);
        String code = backend.smsCode(GW_App_Run.GW_Seed_Mobile);
        // Picks whichever of two codes differs from the real one, so the entry is always wrong.
        type(sms, R.id.GW_ID_WaitForValidSMS_Activity_EditText_OTP_Code, code.equals("12345") ? "54321" : "12345");
        click(sms, R.id.GW_ID_WaitForValidSMS_Activity_Button_Valid);
        assertTrue(GW_App_Run.GW_Idle_Until(
                () -> GW_App_Run.GW_Dialog_Texts().contains("کد وارد شده اشتباه است")));
        assertNull(shadowOf(sms).peekNextStartedActivity());
        // A wrong attempt leaves the issued code valid.
        assertEquals(code, backend.smsCode(GW_App_Run.GW_Seed_Mobile));
    }

    @Test
    public void resendAfterCountdownAsksForNewCode() {
        Activity sms = loginTo(GW_App_Run.GW_Seed_Mobile);
        View resend = sms.findViewById(R.id.GW_ID_WaitForValidSMS_Activity_Button_RetrySendSMS);
        View timer = sms.findViewById(R.id.GW_ID_WaitForValidSMS_Activity_TextView_TimerForGetSMS);
        assertFalse(resend.isShown());
        // Advancing the main looper by 111 seconds runs the countdown to its end, which swaps the
        // timer for the resend button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(111));
        assertTrue(resend.isShown());
        assertFalse(timer.isShown());
        resend.performClick();
        // Resending hides the button and shows the timer again.
        assertTrue(GW_App_Run.GW_Idle_Until(() -> timer.isShown() && !resend.isShown()));
        type(sms, R.id.GW_ID_WaitForValidSMS_Activity_EditText_OTP_Code, backend.smsCode(GW_App_Run.GW_Seed_Mobile));
        click(sms, R.id.GW_ID_WaitForValidSMS_Activity_Button_Valid);
        assertTrue(next(sms) instanceof GW_FragmentManager_Activity);
    }

    @Test
    public void registerAddsUserAndShowsServerAnswer() {
        Activity login = GW_App_Run.GW_Launch();
        click(login, R.id.GW_ID_Login_Activity_TextView_Register);
        Activity register = GW_App_Run.GW_Next(login);
        assertTrue(register instanceof GW_RegisterAccount_Activity);
        type(register, R.id.GW_ID_RegisterAccount_Activity_EditText_PhoneNumber, GW_New_Mobile);
        type(register, R.id.GW_ID_RegisterAccount_Activity_EditText_Email, "new@example.com");
        ((CheckBox) register.findViewById(R.id.GW_ID_RegisterAccount_Activity_CheckBox_AcceptRule)).setChecked(true);
        click(register, R.id.GW_ID_RegisterAccount_Activity_Button_Save);
        assertTrue(GW_App_Run.GW_Idle_Until(() -> GW_App_Run.GW_Dialog_Texts().contains("ثبت نام موفق بود")));
        assertNotNull(backend.tokenFor(GW_New_Mobile)); // the stand-in now knows the number

        // A second save with the same number must be rejected by the server as already registered.
        click(register, R.id.GW_ID_RegisterAccount_Activity_Button_Save); // the same number again
        assertTrue(GW_App_Run.GW_Idle_Until(
                () -> GW_App_Run.GW_Dialog_Texts().contains("این شماره قبلا ثبت شده است")));
    }

    @Test
    public void registerChecksRulesThenNumber() {
        Activity login = GW_App_Run.GW_Launch();
        click(login, R.id.GW_ID_Login_Activity_TextView_Register);
        Activity register = GW_App_Run.GW_Next(login);
        type(register, R.id.GW_ID_RegisterAccount_Activity_EditText_PhoneNumber, GW_New_Mobile);
        click(register, R.id.GW_ID_RegisterAccount_Activity_Button_Save);
        GW_App_Run.GW_Idle(200);
        // With the rules unaccepted, a valid number still gets the rules toast, so the rules are
        // checked first.
        assertEquals("لطفا قوانین را تایید کنید", GW_App_Run.GW_Toast());

        ((CheckBox) register.findViewById(R.id.GW_ID_RegisterAccount_Activity_CheckBox_AcceptRule)).setChecked(true);
        // A 7-digit number gets the length toast once the rules are accepted.
        type(register, R.id.GW_ID_RegisterAccount_Activity_EditText_PhoneNumber, "0912123");
        click(register, R.id.GW_ID_RegisterAccount_Activity_Button_Save);
        GW_App_Run.GW_Idle(200);
        assertEquals("شماره تلفن باید 11 رقم باشد", GW_App_Run.GW_Toast());
        assertNull(backend.tokenFor(GW_New_Mobile));
    }

    @Test
    public void savedTokenOpensHostWithoutCode() {
        Activity host = GW_App_Run.GW_Launch_Signed_In(backend);
        assertTrue(host instanceof GW_FragmentManager_Activity);
        // No SMS code was requested, so signing in used only the token.
        assertNull(backend.smsCode(GW_App_Run.GW_Seed_Mobile));
    }

    @Test
    public void refusedTokenOffersFingerprint() {
        // A refused token leads to the login screen showing the fingerprint icon and a dialog
        // offering fingerprint sign-in.
        Activity login = launchWithRefusedToken();
        assertTrue(login.findViewById(R.id.GW_ID_Login_Activity_ImageView_FingerPrint).isShown());
        assertTrue(GW_App_Run.GW_Dialog_Texts().contains("ورود با اثرانگشت"));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void fingerprintDoesNotOpenHostForARefusedToken() {
        ShadowFingerprintManager finger = enrolledFinger();
        Activity login = launchWithRefusedToken();
        // Even a matching finger must not get past a token the server refused.
        finger.authenticationSucceeds();
        GW_App_Run.GW_Idle(300);
        assertTrue(login.isDestroyed());
        GW_App_Run.GW_Quiet();
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void wrongFingerShowsToastAndLeavingStopsTheSensor() {
        ShadowFingerprintManager finger = enrolledFinger();
        Activity login = launchWithRefusedToken();
        // A non-matching finger leads to a toast, and no screen is opened.
        finger.authenticationFails();
        GW_App_Run.GW_Idle(300);
        assertEquals("اثر انگشت اشتباه", GW_App_Run.GW_Toast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        // Destroying the login screen must cancel the authentication it started. Signalling
        // success afterwards then throws, because nothing is waiting for the sensor.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(login);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertThrows(IllegalStateException.class, finger::authenticationSucceeds);
    }

    //------------------------------------------------------------------------------------ helpers

    /** Launcher -> login screen -> types the number and taps login: the screen it opens. */
    private Activity loginTo(String mobile) {
        Activity login = GW_App_Run.GW_Launch();
        type(login, R.id.GW_ID_Login_Activity_EditText_PhoneNumber, mobile);
        click(login, R.id.GW_ID_Login_Activity_Button_Login);
        return next(login);
    }

    /** Launches with a saved token the stand-in does not know and waits for the fingerprint offer. */
    private Activity launchWithRefusedToken() {
        GW_Memory.GW_Set_String_SharedPreferences(RuntimeEnvironment.getApplication(),
                "GW_Global_Token", "GW_Global_Token", "refused-token");
        Activity login = GW_App_Run.GW_Launch();
        assertTrue(login instanceof GW_Login_Activity);
        // Waits for the fingerprint icon, which appears only after the server has refused the
        // token.
        assertTrue(GW_App_Run.GW_Idle_Until(
                () -> login.findViewById(R.id.GW_ID_Login_Activity_ImageView_FingerPrint).isShown()));
        return login;
    }

    private ShadowFingerprintManager enrolledFinger() {
        // The permission, the detected hardware and one enrolled fingerprint must all be in place
        // before launch, so the login screen sees a usable sensor.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager finger = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        return finger;
    }

    private static Activity next(Activity from) {
        // Waits until the activity has started another one, then lets GW_App_Run.GW_Next hand back
        // the started activity.
        assertTrue(GW_App_Run.GW_Idle_Until(() -> shadowOf(from).peekNextStartedActivity() != null));
        return GW_App_Run.GW_Next(from);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // Clicks through performClick, so the view's click listener runs on the calling thread.
        activity.findViewById(id).performClick();
    }
}
