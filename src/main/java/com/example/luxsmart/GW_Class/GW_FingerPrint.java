/*
 * Runs fingerprint authentication through FingerprintManager and relays each outcome by posting
 * the success or failure Runnable to the activity's UI thread. A rejected finger reports failure
 * and, 500 ms later, starts a fresh session with the same arguments. An error reports failure and
 * starts nothing.
 */
package com.example.luxsmart.GW_Class;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

public class GW_FingerPrint extends FingerprintManager.AuthenticationCallback {

    private final FingerprintManager fingerprintManager;
    private FingerprintManager.CryptoObject cryptoObject;
    private final Activity activity;
    private final Runnable onSuccessRunnable;
    private final Runnable onFailRunnable;
    // Shared with the sessions that a failed read restarts, so one cancel stops them all.
    private CancellationSignal cancellationSignal = new CancellationSignal();

    public GW_FingerPrint(
            Activity activity,
            FingerprintManager fingerprintManager,
            FingerprintManager.CryptoObject cryptoObject,
            Runnable onSuccessRunnable,
            Runnable onFailRunnable
    ) {
        this.activity = activity;
        this.fingerprintManager = fingerprintManager;
        this.cryptoObject = cryptoObject;
        this.onSuccessRunnable = onSuccessRunnable;
        this.onFailRunnable = onFailRunnable;
    }

    public void startAuth() {
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    public void cancelAuth() {
        cancellationSignal.cancel();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        if (onSuccessRunnable != null) {
            activity.runOnUiThread(onSuccessRunnable);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        if (onFailRunnable != null) {
            activity.runOnUiThread(onFailRunnable);
        }
        restartAuthWithDelay();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors run the failure Runnable, but unlike a rejected read they do not schedule a
        // restart.
        super.onAuthenticationError(errorCode, errString);
        if (onFailRunnable != null) {
            activity.runOnUiThread(onFailRunnable);
        }
    }

    private void restartAuthWithDelay() {
        // new Handler() binds to the Looper of the calling thread, which is the thread delivering
        // this callback.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
                    // Each retry builds a fresh callback object with the same Runnables, so
                    // success and failure handling stay the same across retries.
                    GW_FingerPrint newGW_FingerPrint = new GW_FingerPrint(activity, fingerprintManager, cryptoObject, onSuccessRunnable, onFailRunnable);
                    newGW_FingerPrint.cancellationSignal = cancellationSignal;
                    newGW_FingerPrint.startAuth();
                }
                , 500
        );
    }
}
