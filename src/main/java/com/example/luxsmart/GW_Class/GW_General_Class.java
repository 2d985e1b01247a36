/*
 * Static helpers shared across the app. GW_LOG and GW_LOG_Error write each message to logcat and
 * append it to App_Log.txt through GW_Memory, capped at 200000 characters, with a
 * SharedPreferences flag marking that the file exists. Other helpers build time stamps (including
 * a solar-calendar one used in every log line), convert phone prefixes, check connectivity and
 * location, hide the keyboard, and run timed view effects. The image blink and the countdown keep
 * their state in static fields and static Handlers, so only one of each runs at a time and they
 * must be driven from a thread with a Looper.
 */
package com.example.luxsmart.GW_Class;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.ibm.icu.util.PersianCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.net.SocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class GW_General_Class extends AppCompatActivity {
    /**
     * Needs an Activity context, because the first call shows a toast through GW_Create_Toast,
     * which casts the context. Exceptions from GW_Memory are not caught here and reach the caller.
     */
    public static void GW_LOG(Context NVS_Context, String String_Log) {
        String String_Log_Log = "@@@@@@@@@@@@@@@@ ( Event Log )" + GW_Get_Time_Now_Shamsi() + " @@@@@@@@@@@@@@@@  ----> " + String_Log + " <----";
        Log.d(NVS_Context.getClass().getSimpleName(), String_Log_Log);
        // An empty flag means no log file has been written yet, so the file is created from this
        // one line instead of being read first.
        if (GW_Memory.GW_Get_String_SharedPreferences(NVS_Context, "GW_NVS_Log", "GW_NVS_Log_for_FirstTime").equals("")) {
            GW_Create_Toast(NVS_Context, "فایل لاگ اپلیکیشن ایجاد شد");
            GW_Memory.GW_Write_to_Memory(NVS_Context, true, null, "App_Log.txt", String_Log_Log + "\n");
            GW_Memory.GW_Set_String_SharedPreferences(NVS_Context, "GW_NVS_Log", "GW_NVS_Log_for_FirstTime", "OK");
        } else {
            // Each later call reads the whole file, appends one line and rewrites it, so the cost
            // grows with the file size up to the cap.
            String String_Exist_Data_Log = GW_Memory.GW_Read_by_Memory(NVS_Context, true, null, "App_Log.txt");
            String_Exist_Data_Log = String_Exist_Data_Log + String_Log_Log + "\n";
            // Keeps only the newest 200000 characters by cutting from the front. For example,
            // 200050 characters lose their first 50.
            if (String_Exist_Data_Log.length() > 200000) {
                int maxLength = 200000;
                String_Exist_Data_Log = String_Exist_Data_Log.substring(String_Exist_Data_Log.length() - maxLength);
            }
            GW_Memory.GW_Write_to_Memory(NVS_Context, true, null, "App_Log.txt", String_Exist_Data_Log);
        }
    }
    /**
     * Same file handling as GW_LOG but with no toast, and any failure is only printed, so logging
     * an error never throws to the caller.
     */
    public static void GW_LOG_Error(Context NVS_Context, String String_Log) {
        try {
            String String_Log_Log = "@@@@@@@@@@@@@@@@ ( Error Log )" + GW_Get_Time_Now_Shamsi() + " @@@@@@@@@@@@@@@@  ----> " + String_Log + " <----";
            Log.e(NVS_Context.getClass().getSimpleName(), String_Log_Log);
            if (GW_Memory.GW_Get_String_SharedPreferences(NVS_Context, "GW_NVS_Log", "GW_NVS_Log_for_FirstTime").equals("")) {
                GW_Memory.GW_Write_to_Memory(NVS_Context, true, null, "App_Log.txt", String_Log_Log + "\n");
                GW_Memory.GW_Set_String_SharedPreferences(NVS_Context, "GW_NVS_Log", "GW_NVS_Log_for_FirstTime", "OK");
            } else {
                String String_Exist_Data_Log = GW_Memory.GW_Read_by_Memory(NVS_Context, true, null, "App_Log.txt");
                String_Exist_Data_Log = String_Exist_Data_Log + String_Log_Log + "\n";
                if (String_Exist_Data_Log.length() > 200000) {
                    int maxLength = 200000;
                    String_Exist_Data_Log = String_Exist_Data_Log.substring(String_Exist_Data_Log.length() - maxLength);
                }
                GW_Memory.GW_Write_to_Memory(NVS_Context, true, null, "App_Log.txt", String_Exist_Data_Log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The context must be an Activity, or the cast throws. Posting through runOnUiThread lets
     * background threads call this.
     */
    public static void GW_Create_Toast(Context ContextPar, String Text_Toast){
        ((Activity)ContextPar).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ContextPar, Text_Toast, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Builds a 16-character ID: the 12-digit yyyyMMddHHmm time plus a random number in 1000..9999
     * (nextInt(9000) gives 0..8999, then 1000 is added). The ID is logged and returned but not
     * saved here.
     */
    public static String GW_Generate_App_ID(Context NVS_Context) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        String date = dateFormat.format(new Date());
        Random random = new Random();
        int App_RND = 1000 + random.nextInt(9000);
        String App_ID = date + Integer.toString(App_RND);
        GW_LOG(NVS_Context, "App ID : " + App_ID);
        return App_ID;
    }
    /**
     * Reads the ID stored under GW_NVS_APP_ID_Number. An empty or missing value gives the literal
     * text "Null" rather than a null reference.
     */
    public static String GW_Get_App_ID(Context NVS_Context) {
        SharedPreferences sharedPreferences = NVS_Context.getSharedPreferences("GW_NVS_APP", MODE_PRIVATE);
        String App_ID;
        if (!sharedPreferences.getString("GW_NVS_APP_ID_Number", "").equals("")) {
            App_ID = GW_ChangePersianNumbersToEnglish(sharedPreferences.getString("GW_NVS_APP_ID_Number", ""));
        } else {
            App_ID = "Null";
        }
        return App_ID;
    }
    /**
     * The result is passed through digit normalisation, because formatting can produce non-ASCII
     * digits in some locales.
     */
    public static String GW_Get_Time_Now(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd,HH:mm");
        return GW_ChangePersianNumbersToEnglish(dateFormat.format(new Date()));
    }
    public static String GW_Get_Time_Now_Custom(String format){
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return GW_ChangePersianNumbersToEnglish(dateFormat.format(new Date()));
    }
    /**
     * Turns today's Gregorian date into a solar-calendar date and appends the current time, giving
     * a "(year-month-day)(h:m:s)" text used in log lines.
     */
    public static String GW_Get_Time_Now_Shamsi() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd,HH:mm:ss");
        String TimeNow = simpleDateFormat.format(new Date());
        // The substrings follow the fixed "yyyy/MM/dd,HH:mm:ss" layout: year at 0-4, month at 5-7,
        // day at 8-10, and later hour, minute and second at 11-13, 14-16 and 17-19.
        long year = Integer.parseInt(TimeNow.substring(0, 4));
        long month = Integer.parseInt(TimeNow.substring(5, 7));
        long day = Integer.parseInt(TimeNow.substring(8, 10));
        // The three division terms on the next line count Gregorian leap days. Adding one to the
        // year after February makes the current year's leap day count only once it has passed.
        long epyear = year + ((month > 2) ? 1 : 0);
        long I_GG = 365 * year + 355666 + ((epyear + 3) / 4) - ((epyear + 99) / 100) + ((epyear + 399) / 400);
        // Days before each Gregorian month in a non-leap year: index 0 is January with 0, and
        // index 2 is March with 59.
        int[] ayyam = new int[] { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304,
                334 };
        long I_G = I_GG + ayyam[(int) (month - 1)] + day;
        // The day count is split in stages: each block of 12053 days adds 33 years, each remaining
        // block of 1461 adds 4 years, and the rest is split into 365-day years.
        long year2 = I_G / 12053;
        I_G %= 12053;
        year = 33 * (int) year2 - 1595;
        year2 = I_G / 1461;
        I_G %= 1461;
        year += 4 * (int) year2;
        if (I_G > 365) {
            year += (int) ((I_G - 1) / 365);
            I_G = (I_G - 1) % 365;
        }
        // The first six months have 31 days and the rest 30. For example, I_G = 200 gives month 7
        // + 14/30 = 7 and a zero-based day of 14, which is printed as 15.
        if (I_G < 186) {
            month = 1 + (int) ((I_G) / 31);
            day = (I_G) % 31;
        }
        else {
            month = 7 + (int) ((I_G - 186) / 30);
            day = (I_G - 186) % 30;
        }
        // Integer.parseInt drops leading zeros, so an hour of 09 prints as 9 and the parts have no
        // fixed width.
        String date = "(" + year + "-" + month + "-" + (day + 1) + ")" + "(" + Integer.parseInt(TimeNow.substring(11, 13)) + ":" + Integer.parseInt(TimeNow.substring(14, 16)) + ":" + Integer.parseInt(TimeNow.substring(17, 19)) + ")";
        return GW_ChangePersianNumbersToEnglish(date);
    }
    /**
     * Needs at least 11 characters. It drops the first one and keeps the next ten behind "98", so
     * "0" plus ten digits becomes 12 characters, and anything past the eleventh character is
     * dropped.
     */
    public static String GW_Convert_091xxxxx_to_989xxxxx(String Number) {
        Number = "98" + Number.substring(1, 11);
        return GW_ChangePersianNumbersToEnglish(Number);
    }
    /**
     * The reverse of the method above: it needs at least 12 characters, drops the first two and
     * puts "0" before the next ten.
     */
    public static String GW_Convert_989xxxxx_to_091xxxxx(String Number) {
        Number = "0" + Number.substring(2, 12);
        return GW_ChangePersianNumbersToEnglish(Number);
    }
    public static boolean GW_Check_InternetConnected(Context NVS_Context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) NVS_Context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }
    /**
     * True only when the active network is connected and of mobile type. A connected Wi-Fi network
     * gives false even if cellular is also up.
     */
    public static boolean GW_Check_InternetConnected_MobileData(Context NVS_Context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) NVS_Context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return false;
    }
    /**
     * Unlike GW_Check_Location_On_or_OFF, this does not catch exceptions from the provider checks.
     */
    public static boolean GW_Check_On_Location(Context NVS_Context) {
        LocationManager locationManager = (LocationManager) NVS_Context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
    /**
     * Returns false and logs the exception when hiding fails. The EditText variant below does the
     * same for a plain EditText.
     */
    public static boolean GW_Exit_Keyboard(Context NVS_Context, TextInputEditText Text_EditText) {
        boolean GW_No_Exception = true;
        try {
            InputMethodManager GW_Input_Method_Manager = (InputMethodManager) NVS_Context.getSystemService(Context.INPUT_METHOD_SERVICE);
            GW_Input_Method_Manager.hideSoftInputFromWindow(Text_EditText.getWindowToken(), 0);
        } catch (Exception exception) {
            GW_No_Exception = false;
            GW_LOG_Error(NVS_Context, exception.toString());
        }
        return GW_No_Exception;
    }
    public static boolean GW_Exit_Keyboard_NormalEditText(Context NVS_Context, EditText Text_EditText) {
        boolean GW_No_Exception = true;
        try {
            InputMethodManager GW_Input_Method_Manager = (InputMethodManager) NVS_Context.getSystemService(Context.INPUT_METHOD_SERVICE);
            GW_Input_Method_Manager.hideSoftInputFromWindow(Text_EditText.getWindowToken(), 0);
        } catch (Exception exception) {
            GW_No_Exception = false;
            GW_LOG_Error(NVS_Context, exception.toString());
        }
        return GW_No_Exception;
    }
    /**
     * Replaces each character in the array with its index as an ASCII digit. Other text is left
     * unchanged.
     */
    public static String GW_ChangePersianNumbersToEnglish(String GW_Text) {
        String[] persian = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        for (int digit = 0; digit < 10; digit++) {
            GW_Text = GW_Text.replace(persian[digit], String.valueOf(digit));
        }
        return GW_Text;
    }
    /**
     * Returns the socket factory of the first network that has cellular transport and internet
     * capability. This is only tried when the active network is mobile; otherwise, or if none
     * matches, the result is null and that is logged.
     */
    public static SocketFactory GW_Get_MobileData_SocketFactory(Context NVS_Context) {
        SocketFactory mobileDataSocketFactory = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) NVS_Context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            GW_LOG(NVS_Context, "activeNetworkInfo.getType() : " + (activeNetworkInfo != null ? activeNetworkInfo.getType() : "null"));
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        GW_LOG(NVS_Context, "Socket Factory Mobile Data : " + network.getSocketFactory());
                        mobileDataSocketFactory = network.getSocketFactory();
                        break;
                    }
                }
            }
        }
        if (mobileDataSocketFactory == null) {
            GW_LOG(NVS_Context, "Socket Factory Mobile Data : null ");
        }
        return mobileDataSocketFactory;
    }
    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one. The delay is in milliseconds.
     */
    public static  void GW_Delay(int Delay, Runnable Process){
        Handler handler = new Handler();
        handler.postDelayed(Process, Delay);
    }
    /**
     * Only JSON object text passes. A top-level JSON array fails to parse as a JSONObject and
     * gives false.
     */
    public static boolean GW_Is_It_JSON(String Text) {
        try {
            JSONObject JSONObject = new JSONObject(Text);
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }

    /**
     * Shared state for the image blink. The Handler is created when the class loads, on that
     * thread's Looper.
     */
    static Handler GW_Handler_Effect_ImageView = new Handler();
    static Runnable GW_Runnable_Effect_ImageView;
    static int GW_ImageView_ID_For_Effect_ImageView_1;
    static int GW_ImageView_ID_For_Effect_ImageView_2;
    static ImageView GW_ImageView_For_Effect_ImageView;
    /**
     * true means the next tick shows the second image. Stopping resets it so a restart again
     * begins with the second image.
     */
    static boolean GW_Toggle_Effect_ImageView = true;
    static boolean GW_FirstTime_Start_Effect_ImageView = true;
    /**
     * Status true starts flipping the view between two drawables every Period_ms; false stops it
     * and shows the first drawable.
     */
    public static void GW_Effect_ImageView(
            Context GW_Context,
            int Period_ms,
            boolean Status,
            ImageView NVS_ImageView,
            int GW_ImageView_ID_1,
            int GW_ImageView_ID_2){

        // The IDs and view are stored statically so the one shared runnable always uses the latest
        // call's values.
        GW_ImageView_ID_For_Effect_ImageView_1 = GW_ImageView_ID_1;
        GW_ImageView_ID_For_Effect_ImageView_2 = GW_ImageView_ID_2;
        GW_ImageView_For_Effect_ImageView = NVS_ImageView;

        // The runnable is built only on the first call, so it keeps that call's Context and
        // Period_ms for every later re-post, even when later calls pass other values.
        if(GW_FirstTime_Start_Effect_ImageView){
            GW_FirstTime_Start_Effect_ImageView = false;
            GW_Runnable_Effect_ImageView = new Runnable() {
                @Override
                public void run() {
                    if(GW_Toggle_Effect_ImageView) {
                        GW_ImageView_For_Effect_ImageView.setImageDrawable(ContextCompat.getDrawable(GW_Context, GW_ImageView_ID_For_Effect_ImageView_2));
                        GW_LOG(GW_Context, "Effect ImageView is Run by ImageView ID (2) : (" + GW_ImageView_ID_For_Effect_ImageView_2 +")");
                        GW_Toggle_Effect_ImageView = false;
                    } else {
                        GW_ImageView_For_Effect_ImageView.setImageDrawable(ContextCompat.getDrawable(GW_Context, GW_ImageView_ID_For_Effect_ImageView_1));
                        GW_LOG(GW_Context, "Effect ImageView is Run by ImageView ID (1) : (" + GW_ImageView_ID_For_Effect_ImageView_1 +")");
                        GW_Toggle_Effect_ImageView = true;
                    }
                    GW_LOG(GW_Context, "Effect ImageView is Run by ImageView");
                    GW_Handler_Effect_ImageView.postDelayed(GW_Runnable_Effect_ImageView, Period_ms);
                }
            };
        }


        if(Status){
            // Each start call posts the runnable again. removeCallbacks in the stop branch removes
            // every pending post of it.
            GW_Handler_Effect_ImageView.postDelayed(GW_Runnable_Effect_ImageView, Period_ms);
            GW_LOG(GW_Context, "Effect ImageView is Start");
        } else {
            try {
                GW_Toggle_Effect_ImageView = true;
                GW_ImageView_For_Effect_ImageView.setImageDrawable(ContextCompat.getDrawable(GW_Context, GW_ImageView_ID_1));
                GW_Handler_Effect_ImageView.removeCallbacks(GW_Runnable_Effect_ImageView);
                GW_LOG(GW_Context, "Effect ImageView is Stop");
            } catch (Exception Error) {
                GW_LOG_Error(GW_Context, Error.toString());
            }
        }
    }

    /**
     * Counts each non-null, non-empty string and returns the one with the highest count. For
     * example, {"a","b","a"} gives "a". Returns null when no string counts.
     */
    public static String GW_FindMostRepeatedString(String[] GW_Input_String_List) {
        HashMap<String, Integer> stringCountMap = new HashMap<>();

        for (String str : GW_Input_String_List) {
            if (str != null && !str.isEmpty()) {
                if (stringCountMap.containsKey(str)) {
                    stringCountMap.put(str, stringCountMap.get(str) + 1);
                } else {
                    stringCountMap.put(str, 1);
                }
            }
        }

        int maxCount = 0;
        String mostRepeatedString = null;

        for (Map.Entry<String, Integer> entry : stringCountMap.entrySet()) {
            String key = entry.getKey();
            int value = entry.getValue();
            // The strict comparison keeps the first entry reached on a tie, and HashMap iteration
            // order decides which entry that is.
            if (value > maxCount) {
                maxCount = value;
                mostRepeatedString = key;
            }
        }

        return mostRepeatedString;
    }
    /**
     * Null entries never match. A null array throws inside the try and leaves the count at 0.
     */
    public static int GW_CountRepeated(String[] GW_Input_String_List, String GW_Target_String) {
        int count = 0;
        try {
            for (String str : GW_Input_String_List) {
                if (str != null && str.equals(GW_Target_String)) {
                    count++;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }
    /**
     * One static counter and runnable, so a second countdown started before the first ends shares
     * the same count.
     */
    static Handler GW_Handler_Timer_TextView = new Handler();
    static Runnable GW_Runnable_Timer_TextView;
    static int GW_Timer_TextView = 0;
    /**
     * The first tick runs at once and decreases the counter before showing it. For example, a
     * start of 3 with 1000 ms shows 2, then 1 a second later, then sets 0 and hides the view
     * another second later.
     */
    public static void GW_Timer_TextView(TextView textView, int GW_Start_Number, int TimeStamp_ms){
        textView.setVisibility(View.VISIBLE);
        GW_Timer_TextView = GW_Start_Number;
        GW_Runnable_Timer_TextView = new Runnable() {
            @Override
            public void run() {
                GW_Timer_TextView--;
                textView.setText(String.valueOf(GW_Timer_TextView));
                if(GW_Timer_TextView>0){
                    GW_Handler_Timer_TextView.postDelayed(GW_Runnable_Timer_TextView, TimeStamp_ms);
                }else{
                    textView.setVisibility(View.GONE);
                }
            }
        };
        GW_Handler_Timer_TextView.post(GW_Runnable_Timer_TextView);
    }

    /**
     * Each provider is checked in its own try, so one failing check counts as off without hiding
     * the other.
     */
    public static boolean GW_Check_Location_On_or_OFF(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gpsEnabled || networkEnabled;
    }
    /**
     * The input must match "yyyy-MM-dd'T'HH:mm:ss", or parsing fails and null is returned.
     */
    public static String convertToPersianDate(String dateStr) {
        try {

            com.ibm.icu.text.SimpleDateFormat inputFormat = new com.ibm.icu.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = inputFormat.parse(dateStr);
            PersianCalendar persianCalendar = new PersianCalendar();
            persianCalendar.setTime(date);
            // PersianCalendar months are zero-based, hence the +1. The result is zero-padded as
            // year/month/day with a four-digit year.
            return String.format("%04d/%02d/%02d", persianCalendar.get(PersianCalendar.YEAR), persianCalendar.get(PersianCalendar.MONTH) + 1, persianCalendar.get(PersianCalendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
