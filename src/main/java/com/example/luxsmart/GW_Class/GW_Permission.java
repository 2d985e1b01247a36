/*
 * Wraps Android runtime permission checks in one static helper per permission group, each called
 * from an Activity. Every helper tests one permission from its group with
 * ActivityCompat.checkSelfPermission. If that permission is granted, it returns true and asks for
 * nothing; otherwise it requests the whole group and returns false. The request is asynchronous,
 * so false means "not yet", and the user's answer reaches the calling Activity's
 * onRequestPermissionsResult tagged with that group's request code. The seven codes run from 1 to
 * 7 and differ, so that callback can tell the groups apart.
 */
package com.example.luxsmart.GW_Class;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

//ویژگی های برنامه را در این کتابخانه قرار میدهیم تا بتوانیم درخواست مجوز ها را مدیریت کنیم
public class GW_Permission {

    //فضای ذخیره سازی
    public final static int GW_REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION = 1;
    /**
     * Read, write and manage storage are requested together in one dialog, but only
     * WRITE_EXTERNAL_STORAGE decides whether the request is made.
     */
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
    };
    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted; otherwise it shows the request
     * for the storage group and returns false at once, before the user answers.
     */
    public static boolean GW_Storage_Permissions(Activity context) {
        boolean Response = false;
        // فضای ذخیره‌سازی
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, PERMISSIONS_STORAGE, GW_REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION);
        } else { Response = true;  }
        return Response;
    }
    //فضای ذخیره سازی
    //وای فای
    public final static int GW_REQUEST_CODE_WIFI_PERMISSION = 2;
    /**
     * These five WiFi and settings permissions are requested as one group whenever
     * ACCESS_WIFI_STATE is missing.
     */
    private static final String[] PERMISSIONS_WiFi = {
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_MULTICAST_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.WRITE_SETTINGS
    };
    public static boolean GW_WiFi_Permissions(Activity context) {
        boolean Response = false;
        // Only ACCESS_WIFI_STATE is tested, so this returns true once that one is held, whatever
        // the state of the other entries in the group.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, PERMISSIONS_WiFi, GW_REQUEST_CODE_WIFI_PERMISSION);
        } else { Response = true;  }
        return Response;
    }
    //وای فای

    //موقعیت مکانی
    public static final int GW_REQUEST_CODE_LOCATION_PERMISSION = 3;
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    public static boolean GW_Location_Permissions(Activity context) {
        boolean Response = false;
        // Fine location is the gate; coarse location is requested alongside it in the same dialog.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, PERMISSIONS_LOCATION, GW_REQUEST_CODE_LOCATION_PERMISSION);
        } else { Response = true;  }
        return Response;
    }
    //موقعیت مکانی

    //پیام کوتاه
    public static final int GW_REQUEST_CODE_SMS_PERMISSION = 4;
    private static final String[] GW_PERMISSIONS_SMS = {
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS
    };
    public static boolean GW_SMS_Permissions(Activity context) {
        boolean Response = false;
        // SEND_SMS alone decides; READ_SMS and RECEIVE_SMS are requested with it under code 4.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, GW_PERMISSIONS_SMS, GW_REQUEST_CODE_SMS_PERMISSION);
        } else { Response = true;  }
        return Response;
    }
    //پیام کوتاه

    //وضعیت تلفن
    public static final int GW_REQUEST_CODE_PHONE_STATE_PERMISSION = 5;
    private static final String[] PERMISSIONS_PHONE_STATE = {
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * The single-permission groups (phone state, call, fingerprint) behave the same way: true if
     * the permission is held, otherwise a request with code 5, 6 or 7 and false.
     */
    public static boolean GW_Phone_State_Permissions(Activity context) {
        boolean Response = false;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, PERMISSIONS_PHONE_STATE, GW_REQUEST_CODE_PHONE_STATE_PERMISSION);
        } else { Response = true;  }
        return Response;
    }
    //وضعیت تلفن

    //تماس تلفنی
    public final static int GW_REQUEST_CODE_CALL_PERMISSION = 6;
    private static final String[] PERMISSIONS_CALL = {
            Manifest.permission.CALL_PHONE
    };
    public static boolean GW_Call_Permissions(Activity context) {
        boolean Response = false;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, PERMISSIONS_CALL, GW_REQUEST_CODE_CALL_PERMISSION);
        } else { Response = true;  }
        return Response;
    }
    //تماس تلفنی

    public static final int GW_REQUEST_CODE_FINGERPRINT_PERMISSION = 7;
    private static final String[] PERMISSIONS_FINGERPRINT = {
            Manifest.permission.USE_FINGERPRINT
    };
    public static boolean GW_Fingerprint_Permission(Activity context) {
        boolean Response = false;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, PERMISSIONS_FINGERPRINT, GW_REQUEST_CODE_FINGERPRINT_PERMISSION);
        } else { Response = true;  }
        return Response;
    }

}
