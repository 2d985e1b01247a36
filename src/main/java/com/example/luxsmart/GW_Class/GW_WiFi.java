/*
 * Connects the device to a chosen Wi-Fi network through a ConnectivityManager network request,
 * then polls once a second until that request yields a network, fails or times out. It also scans
 * nearby SSIDs, checks the current SSID and forgets saved networks. GW_WiFi_Connection_Full_Cycle
 * clears the shared GW_Network and GW_WiFi_Status, calls GW_WiFi_Connect to register a callback,
 * and runs a Handler loop that reads the statics the callback writes. Only one request callback is
 * kept, and each new connect unregisters the previous one first. Scanning registers a one-shot
 * receiver before starting the scan.
 */
package com.example.luxsmart.GW_Class;

import static com.example.luxsmart.GW_Class.GW_Global_Variable.*;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * All shown methods are static and take a Context, but several cast it to Activity, so callers
 * must pass an Activity or the cast throws.
 */
public class GW_WiFi extends AppCompatActivity {
    Handler GW_Handler_Check_Connection_WiFi = new Handler();
    Runnable GW_Run_Check_Connection_WiFi;
    int GW_Counter_Reconnect = 0;
    /**
     * Cleared at the start of each full cycle and set true by the progress dialog's button
     * runnable; the polling loop checks it before scheduling its next tick.
     */
    static boolean  GW_Reject_Handler;
    static boolean  GW_Data_for_Return;
    /**
     * Holds the requested SSID while the request callback reports the network available, and is
     * reset to "" on unavailable, lost or losing.
     */
    public static String GW_SSID_is_Connect="";
    /**
     * Static so a later connect call can unregister the earlier request before making a new one.
     */
    private static ConnectivityManager.NetworkCallback GW_Network_Callback;

    /**
     * Builds a WPA2 WifiNetworkSpecifier, wraps it in a NetworkRequest for a trusted, unrestricted
     * Wi-Fi transport, and asks the system for it. Results arrive asynchronously on the callback,
     * which writes the shared statics. Exceptions are only logged, so a caller learns of failure
     * through GW_WiFi_Status or a timeout.
     */
    public static void GW_WiFi_Connect(@NonNull final Context context, String ssid, String password, boolean GW_isHidden) {
        try {
            WifiNetworkSpecifier.Builder builder = null;
            builder = new WifiNetworkSpecifier.Builder();
            builder.setSsid(ssid);
            builder.setWpa2Passphrase(password);
            builder.setIsHiddenSsid(GW_isHidden);
            final WifiNetworkSpecifier wifiNetworkSpecifier = builder.build();
            NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
            networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            networkRequestBuilder.setNetworkSpecifier(wifiNetworkSpecifier);
            NetworkRequest networkRequest = networkRequestBuilder.build();
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Drops the previous request so two callbacks never write the shared state at
                // once; unregister errors are swallowed so the new request still goes out.
                if (GW_Network_Callback != null) {
                    try {
                        connectivityManager.unregisterNetworkCallback(GW_Network_Callback);
                    } catch (Exception ignored) {
                    }
                    GW_Network_Callback = null;
                }
                GW_Network_Callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // GW_Network becoming non-null here is the signal the polling loop in
                        // GW_WiFi_Connection_Full_Cycle waits for.
                        GW_SSID_is_Connect=ssid;
                        super.onAvailable(network);
                        GW_Network = network;
                        GW_WiFi_Status=GW_WiFi_Status_Is_Connect;
                        ConnectivityManager GW_connection_manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        // Network info is read only to log its type and connected state.
                        NetworkInfo GW_connection_manager_networkInfo = GW_connection_manager.getNetworkInfo(network);
                        GW_General_Class.GW_LOG(context, "Network Type: " + GW_connection_manager_networkInfo.getTypeName() + ", Connected: " + GW_connection_manager_networkInfo.isConnected());
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                        GW_SSID_is_Connect="";
                        GW_General_Class.GW_LOG(context, " WiFi is Unavailable");
                        GW_WiFi_Status=GW_WiFi_Status_Is_Unavailable;
                        GW_General_Class.GW_Create_Toast(context,"شبکه WiFi در دسترس نیست");
                    }

                    @Override
                    public void onLost(@NonNull Network network) {
                        super.onLost(network);
                        GW_SSID_is_Connect="";
                        GW_General_Class.GW_LOG(context, " WiFi is onLost");
                        GW_WiFi_Status=GW_WiFi_Status_Is_Lost;
                        GW_General_Class.GW_Create_Toast(context,"onLost");
                    }

                    @Override
                    public void onLosing(Network network, int maxMsToLive) {
                        super.onLosing(network, maxMsToLive);
                        GW_SSID_is_Connect="";
                        GW_General_Class.GW_LOG(context, " WiFi is onLosing");
                    }
                };
                // The request stays active until its callback is unregistered, which happens on
                // the next call to this method.
                connectivityManager.requestNetwork(networkRequest, GW_Network_Callback);
            }
        } catch (Exception e) {
            GW_General_Class.GW_LOG_Error(context, e.toString());
        }
    }

    /**
     * Reads isWifiEnabled through the application context, so the answer does not depend on the
     * passed Context's lifetime.
     */
    public static boolean GW_Check_WiFi_On_or_OFF(@NonNull final Context context) {
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs a whole attempt: reset state, request the network, show a counting progress dialog,
     * then poll every second until GW_Network is set (success), the request is unavailable or the
     * timer passes its limit (failure), or the dialog button stops polling (no callback).
     * Callbacks are posted to a new Handler, so they run on the calling thread's looper after the
     * current message.
     */
    public static void GW_WiFi_Connection_Full_Cycle(@NonNull final Context context, String ssid, String password, boolean GW_isHidden, final Runnable On_Connection_OK, final Runnable On_Connection_Fail) {
        GW_Reject_Handler=false;
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
        if (GW_Check_WiFi_On_or_OFF(context)) {
            //WiFi is ON**************************************************************************
            GW_General_Class.GW_LOG(context, "Connect to WiFi (SSID = " + ssid + " )( Pass = " + "****" + " )( Hide = " + GW_isHidden + " )");
            // Drops the current Wi-Fi link before asking for the new network.
            wifiManager.disconnect();
            final Handler GW_Handler_Check_Connection_WiFi = new Handler();
            // Clears results of an earlier attempt so the first poll cannot see a stale network or
            // status.
            GW_Network = null;
            GW_WiFi_Status=0;
            // The permission request is made and the connect follows at once, without waiting for
            // the user's answer.
            GW_Permission.GW_WiFi_Permissions((Activity) context);
            GW_WiFi_Connect(context, ssid, password, GW_isHidden);
            // The dialog is shown with the timer's value before it is reset to zero on the next
            // step.
            GW_General_Dialog.GW_ProgressDialog_by_Counter_And_Button((Activity) context, "در حال اتصال", "در حال اتصال به دستگاه هستیم.لطفا منتظر بمانید.", GW_WiFi_Connection_Timer, 0, new Runnable() {
                @Override
                public void run() {
                    GW_Reject_Handler=true;
                }
            });
            GW_WiFi_Connection_Timer = 0;
            // The first tick runs as soon as the looper is free; later ticks are posted 1000 ms
            // apart. If the limit were 30, the timer is checked at 0 through 30, each passing and
            // incrementing, and the tick at about 31 s sees 31 > 30 and fails.
            GW_Handler_Check_Connection_WiFi.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Success is judged only by GW_Network being non-null, not by
                        // GW_WiFi_Status.
                        if (GW_Network != null) {
                            //Network is UP**************************************************
                            GW_Global_ProgressDialog.dismiss();
                            Handler mHandler = new Handler();
                            mHandler.post(On_Connection_OK);
                        } else {
                            //Network is DOWN************************************************
                            if (GW_WiFi_Status == GW_WiFi_Status_Is_Unavailable || GW_WiFi_Connection_Timer > GW_WiFi_Limit_Connection_Timer_s) {
                                //Unavailable or timed out => run fail callback
                                GW_WiFi_Connection_Timer = 0;
                                // Failure path: the timer is zeroed, the user is told by toast,
                                // the dialog is closed and the fail callback is posted.
                                GW_General_Class.GW_Create_Toast(context, "متاسفانه به شبکه متصل نشدیم. دوباره تلاش کنید...");
                                GW_Global_ProgressDialog.dismiss();
                                Handler mHandler = new Handler();
                                mHandler.post(On_Connection_Fail);
                            } else {
                                // Counts this second and redraws the dialog with the new count
                                // against the limit.
                                GW_WiFi_Connection_Timer++;
                                GW_General_Dialog.GW_ProgressDialog_by_Counter_And_Button((Activity) context, "در حال جستجو", "در حال پیداکردن ردگارد هستیم.لطفا منتظر بمانید.", GW_WiFi_Limit_Connection_Timer_s, GW_WiFi_Connection_Timer, new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_Reject_Handler=true;
                                    }
                                });
                                GW_General_Class.GW_LOG(context, "Check Connection WiFi is Run || Timer : " + GW_WiFi_Connection_Timer + "/" + GW_WiFi_Limit_Connection_Timer_s);
                                // Once the dialog button has set the flag, no further tick is
                                // scheduled and neither callback runs, though the network request
                                // stays registered.
                                if(!GW_Reject_Handler) {
                                    GW_Handler_Check_Connection_WiFi.postDelayed(this, 1000);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception ends the loop, since the reschedule is skipped, and neither
                        // callback runs.
                        GW_General_Class.GW_LOG_Error(context, e.toString());
                    }
                }
            });
            //End Wifi is ON*************************************************************************************************************
        } else {
            // With Wi-Fi off, no request is made and neither callback runs; the user is sent to
            // the system Wi-Fi settings instead.
            GW_General_Class.GW_Create_Toast(context, "وایفای را روشن نمایید");
            context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    /**
     * Returns true only when the supplicant has finished associating and the current SSID, with
     * quotes removed, equals ssid exactly. For example, getSSID returning "\"Home\"" becomes Home
     * and matches "Home" but not "home".
     */
    public static boolean GW_isConnectedToWifi(Context context, @NonNull String ssid) {
        GW_General_Class.GW_LOG(context, "SSID : " + ssid);
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                String currentSSID = wifiInfo.getSSID();
                // The system wraps UTF-8 SSIDs in double quotes, which must go before comparing
                // with a plain name.
                currentSSID = currentSSID.replace("\"", "");
                GW_General_Class.GW_LOG(context, "wifiInfo.getSSID() : " + wifiInfo.getSSID());
                GW_General_Class.GW_LOG(context, "currentSSID : " + currentSSID);
                return currentSSID.equals(ssid);
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Scan callback for GW_WiFi_Scan_Networks. It is a Consumer, so the SSID list passed to
     * accept goes to onScanSuccess.
     */
    public interface OnWiFiScanListener extends Consumer<List<String>> {
        void onScanSuccess(List<String> ssidList);

        @Override
        default void accept(List<String> ssidList) {
            onScanSuccess(ssidList);
        }
    }

    /**
     * Starts a Wi-Fi scan and delivers the SSIDs of the results to onSuccess once, or runs
     * onFailure when the manager is missing, the scan cannot start or the results were not
     * refreshed.
     */
    public static void GW_WiFi_Scan_Networks(@NonNull final Context context, final Consumer<List<String>> onSuccess,@Nullable final Runnable onFailure) {

        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Without location permission the method returns at once and neither callback runs.
        if(!GW_Permission.GW_Location_Permissions((Activity)context)){
            return;
        }
        if (wifiManager == null) {
            GW_General_Class.GW_LOG_Error(context, "WifiManager is NULL!");
            if (onFailure != null) onFailure.run();
            return;
        }
        GW_General_Class.GW_LOG(context, "WifiManager initialized");

        if (!wifiManager.isWifiEnabled()) {
            GW_General_Class.GW_LOG_Error(context, "WiFi is OFF → Turning ON...");
            // The result of setWifiEnabled is not checked; the scan is attempted either way.
            wifiManager.setWifiEnabled(true);
        } else {
            GW_General_Class.GW_LOG(context, "WiFi already ON");
        }
        BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                GW_General_Class.GW_LOG(context, "BroadcastReceiver triggered");
                // False means the system delivered results from an earlier scan rather than a
                // fresh one, and this path treats that as failure.
                boolean success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                GW_General_Class.GW_LOG(context, "Scan result updated = " + success);

                if (success) {
                    // If fine location is not granted when the broadcast arrives, the method
                    // returns before either callback.
                    if (ActivityCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
                        return;
                    }
                    List<android.net.wifi.ScanResult> results = wifiManager.getScanResults();
                    GW_General_Class.GW_LOG(context, "Scan results size = " + (results != null ? results.size() : 0));

                    List<String> ssidList = new ArrayList<>();
                    for (android.net.wifi.ScanResult result : results) {
                        // Hidden networks report an empty SSID and are skipped; names are not
                        // deduplicated, so two access points broadcasting "Office" add it twice.
                        if (result.SSID != null && !result.SSID.isEmpty()) {
                            ssidList.add(result.SSID);
                            GW_General_Class.GW_LOG(context, "Found SSID: " + result.SSID);
                        }
                    }
                    if (onSuccess != null) {
                        GW_General_Class.GW_LOG(context, "Calling onSuccess with " + ssidList.size() + " SSIDs");
                        onSuccess.accept(ssidList);
                    }
                } else {
                    GW_General_Class.GW_LOG_Error(context, "Scan failed (EXTRA_RESULTS_UPDATED=false)");
                    if (onFailure != null) onFailure.run();
                }

                try {
                    // One-shot: the receiver removes itself after the first broadcast, whatever
                    // its outcome.
                    context.unregisterReceiver(this);
                    GW_General_Class.GW_LOG(context, "Receiver unregistered");
                } catch (Exception e) {
                    GW_General_Class.GW_LOG_Error(context, "Error while unregistering receiver: " + e.getMessage());
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // Registered before startScan so the results broadcast cannot arrive before anyone listens
        // for it.
        context.registerReceiver(wifiScanReceiver, intentFilter);
        GW_General_Class.GW_LOG(context, "Receiver registered → starting scan...");

        // startScan can return false, for example when the system throttles scan requests.
        boolean started = wifiManager.startScan();
        GW_General_Class.GW_LOG(context, "startScan() returned = " + started);

        // When startScan returns false, the receiver is unregistered and onFailure runs.
        if (!started) {
            GW_General_Class.GW_LOG_Error(context, "startScan FAILED immediately!");
            try {
                context.unregisterReceiver(wifiScanReceiver);
            } catch (Exception e) {
                GW_General_Class.GW_LOG_Error(context, "Error while unregistering receiver: " + e.getMessage());
            }
            if (onFailure != null) onFailure.run();
        }


    }

    /**
     * Disconnects, then removes every saved network configuration the manager returns and saves
     * the change. Removal runs only with fine location granted; without it the device is only
     * disconnected. Exceptions are logged and not rethrown.
     */
    public static void GW_Disconnect_All_WiFi(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
            if (wifiManager != null) {
                wifiManager.disconnect();
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                    if (configuredNetworks != null) {
                        for (final WifiConfiguration config : configuredNetworks) {
                            // Each configuration is removed by its network id; the return value of
                            // removeNetwork is not checked.
                            wifiManager.removeNetwork(config.networkId);
                        }
                        wifiManager.saveConfiguration();
                    }
                    GW_General_Class.GW_LOG(context, "Discard All Wifi Network");
                }
            }
        } catch (Exception e) {
            GW_General_Class.GW_LOG_Error(context, e.toString());
        }
    }
}
