package com.example.luxsmart.GW_Class;

import android.app.Application;
import android.app.Dialog;
import android.net.Network;
import android.os.Handler;

//موارد مربوط به اطلاعاتی که در کل برنامه استفاده خواهند شد

public class GW_Global_Variable extends Application {
    /**
     * Fixed IPv4 address as a literal string. It is a final instance field, so it is read through
     * the Application object, not statically.
     */
    public final String GW_RedGuard_IP = "192.168.100.125";
    public final String GW_Null_String = "";
    public final int GW_Null_Int = 0;

    /**
     * Static and not final, so any code can reassign it at runtime and every reader sees the new
     * value.
     */
    public static String GW_APP_Version = "1.1.0";

    // آدرس سرور بک اند
    public static String GW_BackEnd_Server_IP = "http://server.example";

    // آدرس وب سوکت ماژول وای فای دستگاه جدید (روی اکسس پوینت خود دستگاه)
    public static String GW_Device_WebSocket_IP = "ws://192.168.4.1:81";

    // SIM
    public final int GW_SIMCard_1 = 0;
    /**
     * SIM slots are zero-based: the first SIM is 0 and the second is 1.
     */
    public final int GW_SIMCard_2 = 1;

    /**
     * In milliseconds: 10000 ms is 10 s. It is static and mutable, unlike the final timeouts
     * below.
     */
    public static int GW_TimeOut_HTTP_Request_ms = 10000; //10 ثانیه منتظر میماند
    /**
     * Units differ between these timeouts. Fields without a suffix are in milliseconds (7 * 1000 =
     * 7000 ms = 7 s), and fields ending in _S are in seconds. Mixing them makes a wait 1000 times
     * too long or too short.
     */
    public final int GW_TimeOut_Response = 7 * 1000; //تایم اوت برای دیالوگ ها 7 ثانیه
    /**
     * In seconds: multiply by 1000 before passing it to a millisecond API such as
     * Handler.postDelayed (15 becomes 15000).
     */
    public final int GW_TimeOut_Response_S = 15; //با توجه به درخواستی که به سمت سرور ارسال شده بین چند ثانیه صبر کند تا پاسخ مناسبی دریافت کند.
    public final int GW_TimeOut_Response_FileUpload_S = 20; //با توجه به درخواستی که به سمت سرور ارسال شده بین چند ثانیه صبر کند تا پاسخ مناسبی دریافت کند.
    public final int GW_TimeOut_SplashScreen = 4 * 1000; // تایم اوت اسپلش پس از چهار ثانیه
    public final int GW_TimeOut_RealTime_Handle = 5 * 1000; // تایم اوت مربوط به ایونت های رئل تایم
    public final int GW_TimeOut_Send_Log = 3 * 1000; // فاصله زمانی ارسال لاگ سه ثانیه است

    /**
     * Password length range is 2 to 10 characters. GW_Minimum_Character_Password below is a
     * separate constant with the value 6; the two are not linked.
     */
    public final int GW_Minimum_character_for_Password = 2;
    public final int GW_Maximum_character_for_Password = 10;
    /**
     * In seconds: 120 is two minutes.
     */
    public final int GW_Maximum_Limit_Timer_VerificationCode = 120; // حداکثر زمان انتظار برای کد تایید (ثانیه)
    public final int GW_Maximum_UserAccount = 5; // حداکثر 5 کاربر میتوانند یک پنل را کنترل کنند

    /**
     * Static counter that starts at 0. Its paired limit below is in seconds (30).
     */
    public static int GW_WiFi_Connection_Timer = 0;
    public static int GW_WiFi_Limit_Connection_Timer_s = 30;

    public final int GW_Minimum_Character_UserName = 3;
    public final int GW_Minimum_Character_Password = 6;
    /**
     * These transport codes reuse the values 0 and 1, the same as the SIM slot codes, so the
     * number alone does not tell them apart.
     */
    public final int GW_SMS_Method = 0;
    public final int GW_WiFi_Method = 1;
    public static int GW_Timer_Request = 0;
    /**
     * Response states are 0 for empty, 2 for OK and 3 for error; 1 is used by
     * GW_Waiting_For_Response. These are plain ints compared by value, so they must stay distinct.
     */
    public static int GW_Response_Is_Null = 0; // مقدار خالی بودن پاسخ
    public static int GW_Response_Is_OK = 2; // مقدار صحت درست بودن پاسخ
    public static int GW_Response_Is_Error = 3; // مقدار اشتباه بودن پاسخ
    public static int GW_Debug_Mode_is_ON = 0; // حالت لاگ گیری و دیباگ به صورت پیش فرض خاموش است

    public final int GW_Limit_TimeWait_For_Response_SMS = 60; // حداثثر منتظر میمانیم تا پاسخ اس ام اس از سمت مقصد بنشیند - در این حالت آنتن دهی ندارد و مجبور به ارسال از طریق اس ام اس شده است
    public final String GW_Code_Status = "4000100";

    /**
     * No initializer, so it starts at 0, which equals GW_Response_Is_Null rather than
     * GW_Waiting_For_Response.
     */
    public static int GW_SendRequest_WaitingForResponse_Status; // وضعیت انتظار برای پاسخ درخواست ارسالی
    public static  int  GW_Waiting_For_Response = 1;  // یعنی منتظر پاسخ هستیم
    /**
     * One shared slot: each new response overwrites the previous one. It starts empty.
     */
    public static String GW_HTTP_Response = ""; //جوابی که از سرور دریافت کردیم را در این قسمت ذخیره میکنیم
    /**
     * A single shared instance that is null until assigned, so check it for null before showing or
     * dismissing it.
     */
    public static Dialog GW_Global_ProgressDialog; // این دیالوگ در جاهای گوناگون برای نمایش نوار درحال انجام استفاده میشود
    public static Dialog GW_Global_AlertDialog;
    /**
     * 0 means no status has been set yet. Set values are 1 (connected), 2 (unavailable) and 3
     * (lost).
     */
    public static int GW_WiFi_Status = 0; // مقدار وضعیت وای فای
    public static int GW_WiFi_Status_Is_Connect = 1; // یعنی وای فای اضافه شده و به سمت بک اند ما متصل است
    public static int GW_WiFi_Status_Is_Unavailable = 2; // یعنی وای فای اضافه شده به هیچ اینترنتی متصل نیست
    public static int GW_WiFi_Status_Is_Lost = 3; // یعنی اتصال وای فای از دست رفته است
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first initializes
     * this class. Posted runnables run on that thread, and that thread must have a Looper.
     */
    public static Handler GW_Handler_For_HTTP = new Handler();
    /**
     * Null until a request assigns it. Cancelling with removeCallbacks needs this same Runnable
     * reference.
     */
    public static Runnable GW_Runnable_For_HTTP = null;
    public static Network GW_Network;

    /**
     * Starts empty in every new process; nothing here restores it.
     */
    public static String GW_Global_Token = "";

    public static String GW_PhoneNumber_For_Login = ""; // ذخیره سازی شماره برای استفاده از لاگین کاربری در مراحل بعدی

    /**
     * Access codes are one-based (1 to 5), unlike the zero-based SIM codes.
     */
    public final int GW_User_Access_SMS_Call = 1;
    public final int GW_User_Access_RelayControl = 2;
    public final int GW_User_Access_SMS_Voice = 3;
    public final int GW_User_Access_Arm_Disarm = 4;
    public final int GW_User_Access_EditSetting = 5;

    /**
     * These three values carry state between screens. Nothing here clears them, so old values stay
     * until they are overwritten.
     */
    public static String GW_FOR_ADD_DEVICE__Device_Unique_ID = ""; // ذخیره سازی جهت استفاده در قسمت انتخاب کردن چند روم
    public static String GW_FOR_ADD_DEVICE__Rooms_ID = ""; // ذخیره سازی جهت استفاده در قسمت انتخاب کردن چند روم
    public static String GW_FOR_ADD_DEVICE__DeviceName = ""; // ذخیره سازی جهت استفاده در قسمت انتخاب کردن چند روم

    public static String GT = "GT";
    public static String FH = "FH";

    /**
     * Each string equals its nesting path. For example, field OnOff in action.devices.commands
     * holds "action.devices.commands.OnOff". Keep that pattern when adding entries.
     */
    public  static class action {
        public static class devices {
            public static String SYNC = "action.devices.SYNC";
            public static String QUERY = "action.devices.QUERY";
            public static String EXECUTE = "action.devices.EXECUTE";
            public static String DISCONNECT = "action.devices.DISCONNECT";
            public static String LOGQUERY = "action.devices.LOGQUERY";

            public static class commands {
                public static String OnOff = "action.devices.commands.OnOff";
                public static String Reverse = "action.devices.commands.Reverse";
                public static String Waterpump = "action.devices.commands.Waterpump";
                public static String SetSaveState = "action.devices.commands.SetSaveState";
                public static String SetTimer = "action.devices.commands.SetTimer";
                public static String SetPulseTime = "action.devices.commands.SetPulseTime";

                public static String WCLightOnOff = "action.devices.commands.WCLightOnOff";
                public static String WCHalogenOnOff = "action.devices.commands.WCHalogenOnOff";
                public static String WCFanOnOff = "action.devices.commands.WCFanOnOff";
                public static String WCMusicOnOff = "action.devices.commands.WCMusicOnOff";

                public static String BrightnessAbsolute = "action.devices.commands.BrightnessAbsolute";
                public static String BrightnessRelative = "action.devices.commands.BrightnessRelative";

                public static String SetFanSpeed = "action.devices.commands.SetFanSpeed";
                public static String SetFanSpeedRelative = "action.devices.commands.SetFanSpeedRelative";

                public static String SetLock = "action.devices.commands.SetLock";

                public static String OpenClose = "action.devices.commands.OpenClose";
                public static String OpenCloseRelative = "action.devices.commands.OpenCloseRelative";

                public static String ThermostatSetMode = "action.devices.commands.ThermostatSetMode";
                public static String ThermostatSetSeason = "action.devices.commands.ThermostatSetSeason";
                public static String SetHumidity = "action.devices.commands.SetHumidity";
                public static String HumidityRelative = "action.devices.commands.HumidityRelative";
                public static String ThermostatTemperatureSetRange = "action.devices.commands.ThermostatTemperatureSetRange";
                public static String ThermostatTemperatureSetpoint = "action.devices.commands.ThermostatTemperatureSetpoint";
                public static String TemperatureRelative = "action.devices.commands.TemperatureRelative";
            }

            public static class types {
                public static String SWITCH = "action.devices.types.SWITCH";
                public static String AIRCOOLER = "action.devices.types.AIRCOOLER";
                public static String THERMOSTAT = "action.devices.types.THERMOSTAT";
                public static String CURTAIN = "action.devices.types.CURTAIN";
                public static String SECURITYSYSTEM = "action.devices.types.SECURITYSYSTEM";
                public static String VALVE = "action.devices.types.VALVE";
            }

            public static class traits {
                public static String OnOff = "action.devices.traits.OnOff";
                public static String Brightness = "action.devices.traits.Brightness";
                public static String FanSpeed = "action.devices.traits.FanSpeed";

                public static String TemperatureSetting = "action.devices.traits.TemperatureSetting";

                public static String OpenClose = "action.devices.traits.OpenClose";
                public static String HumiditySetting = "action.devices.traits.HumiditySetting";
            }

            /**
             * Unlike the classes above, these values are bare words, not dotted paths.
             */
            public static class thermostateModes {
                public static String eco = "eco";
                public static String manual = "manual";
                public static String auto = "auto";
                public static String sleep = "sleep";
                public static String away = "away";
                public static String turbo = "turbo";
            }

            public static class thermostateSeason {
                public static String cool = "cool";
                public static String heat = "heat";
            }

            /**
             * Parameter keys are camelCase names, not dotted paths. Command OnOff and parameter On
             * are different strings.
             */
            public static class param {
                public static String On = "on";
                public static String OpenDirection = "openDirection";
                public static String OpenPercent = "openPercent";
                public static String Timer = "timer";
                public static String PulseTime = "pulseTime";
                public static String SaveState = "saveState";
                public static String WCLight = "wcLight";
                public static String WCHalogen = "wcHalogen";
                public static String WCMusic = "wcMusic";
                public static String WCFan = "wcFan";
                public static String Waterpump = "waterpump";

                public static String FanSpeedPercent = "fanSpeedPercent";
                public static String FanSpeed = "fanSpeed";

                public static String Lock = "lock";
                public static String Open = "open";
                public static String ThermostatTemperatureAmbient = "thermostatTemperatureAmbient";
                public static String ThermostatTemperatureSetpoint = "thermostatTemperatureSetpoint";
                public static String ThermostatMode = "thermostatMode";
                public static String ThermostatSeason = "thermostatSeason";
                public static String ThermostatThreshold = "thermostatThreshold";
                public static String ThermostatValve = "thermostatValve";
                public static String ThermostatReport = "thermostatReport";
                public static String ThermostatHumidityAmbient = "thermostatHumidityAmbient";
            }
        }
    }




}
