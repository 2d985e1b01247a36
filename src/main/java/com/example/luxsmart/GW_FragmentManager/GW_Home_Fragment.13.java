package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.R;

import java.util.ArrayList;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment that holds the device and card lists and sends on/off and status commands
 * to the backend. The nested detail types are inner classes, so each instance keeps a reference to
 * this fragment and can only be created through one.
 */
public class GW_Home_Fragment extends Fragment {

    // متغیر پرچم برای جلوگیری از ارسال چندباره (Flag variable to prevent multiple submissions)
    boolean GW_Sending_Data_To_Server = false;

    // تعریف یک کلاس برای نگهداری اطلاعات دستگاه (Define a class to hold device information)
    public class GW_Device_Detail {
        public int deviceID;
        public int deviceType;
        public boolean isFavorite;
        public String icon;
        public String name;
        public boolean is_lock;
        public boolean is_ON_Status;
        public boolean is_online;
        public int Pulse_Time;
        public String systemType;
        public int Save_State;

        public GW_Device_Detail(int deviceID, int deviceType, boolean isFavorite, String icon, String name, boolean is_lock, boolean is_ON_Status, boolean is_online, int Pulse_Time, String systemType, int Save_State) {
            this.deviceID = deviceID;
            this.deviceType = deviceType;
            this.isFavorite = isFavorite;
            this.icon = icon;
            this.name = name;
            this.systemType = systemType;
            this.is_lock = is_lock;
            this.is_ON_Status = is_ON_Status;
            this.is_online = is_online;
            this.Pulse_Time = Pulse_Time;
            this.Save_State = Save_State;
        }
    }

    /**
     * Display settings for one home card. The constructor never sets titleTextViewId,
     * descTextViewId, imageViewId or layoutId, so they stay 0 until assigned after construction.
     * The on/off command finds its views by these ids.
     */
    public class GW_Main_Component {
        public String title;
        public String description;
        public String percent;
        public int iconRes;
        public int backgroundRes;
        public int titleTextViewId;
        public int descTextViewId;
        public int imageViewId;
        public int layoutId;
        public int status1Visible;
        public int status2Visible;
        public int statusIcon1;
        public int statusIcon2;
        public int visibility;
        public int iconResSize;

        // کانسترکتور کامل (Full constructor)
        public GW_Main_Component(String title, String description, String percent, int iconRes,int iconResSize, int visibility, int backgroundRes, int statusIcon1,int statusIcon2, int status1Visible, int status2Visible) {
            this.title = title;
            this.description = description;
            this.percent = percent;
            this.iconRes = iconRes;
            this.iconResSize = iconResSize;
            this.visibility = visibility;
            this.backgroundRes = backgroundRes;
            this.statusIcon1 = statusIcon1;
            this.statusIcon2 = statusIcon2;
            this.status1Visible = status1Visible;
            this.status2Visible = status2Visible;
        }
    }

    /**
     * Holder for air cooler settings: pump flag, timer, and fan speed kept both as a label and as
     * a percentage.
     */
    public class GW_AirCooler_Detail {
        public boolean GW_waterpump;
        public int GW_timer;
        public String GW_fanSpeed;
        public int GW_fanSpeedPercent;

        public GW_AirCooler_Detail(boolean GW_waterpump, int GW_timer, String GW_fanSpeed, int GW_fanSpeedPercent) {
            this.GW_waterpump = GW_waterpump;
            this.GW_timer = GW_timer;
            this.GW_fanSpeed = GW_fanSpeed;
            this.GW_fanSpeedPercent = GW_fanSpeedPercent;
        }
    }

    /**
     * Holder for a curtain's open state, kept as text.
     */
    public class GW_Curtain_Detail {
        public String GW_OpenStatus;
        public GW_Curtain_Detail(String GW_OpenStatus) {
            this.GW_OpenStatus = GW_OpenStatus;
        }
    }

    /**
     * Holder for thermostat state. Mode and season are text, the valve is a flag, and threshold,
     * setpoint, ambient temperature and humidity are whole numbers.
     */
    public class GW_Thermostat_Detail {
        public String GW_thermostatMode;
        public String GW_thermostatSeason;
        public boolean GW_thermostatValve;
        public int GW_thermostatThreshold;
        public int GW_thermostatTemperatureSetpoint;
        public int GW_thermostatTemperatureAmbient;
        public int GW_thermostatHumidityAmbient;
        public String GW_fanSpeed;
        public int GW_fanSpeedPercent;

        public GW_Thermostat_Detail(String GW_thermostatMode, String GW_thermostatSeason, boolean GW_thermostatValve, int GW_thermostatThreshold, int GW_thermostatTemperatureSetpoint,int GW_thermostatTemperatureAmbient, int GW_thermostatHumidityAmbient,  String GW_fanSpeed,int GW_fanSpeedPercent) {
            this.GW_thermostatMode = GW_thermostatMode;
            this.GW_thermostatSeason = GW_thermostatSeason;
            this.GW_thermostatValve = GW_thermostatValve;
            this.GW_thermostatThreshold = GW_thermostatThreshold;
            this.GW_thermostatTemperatureSetpoint = GW_thermostatTemperatureSetpoint;
            this.GW_thermostatTemperatureAmbient = GW_thermostatTemperatureAmbient;
            this.GW_thermostatHumidityAmbient = GW_thermostatHumidityAmbient;
            this.GW_fanSpeed = GW_fanSpeed;
            this.GW_fanSpeedPercent = GW_fanSpeedPercent;
        }
    }

    /**
     * Holder for one room entry with its display text, value, group number and the disabled and
     * selected flags.
     */
    public class GW_Rooms_Detail {
        public boolean disabled;
        public int group;
        public boolean selected;
        public String text;
        public String value;

        public GW_Rooms_Detail(boolean disabled, int group, boolean selected, String text, String value) {
            this.disabled = disabled;
            this.group = group;
            this.selected = selected;
            this.text = text;
            this.value = value;
        }
    }

    /**
     * Indexed in step with GW_All_Components: the same GW_ID picks a device and its card, so both
     * lists must keep the same order. The on/off branch only checks the size of the device list.
     */
    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;
    ArrayList<GW_Main_Component> GW_All_Components;
    Activity GW_ReferenceActivity;
    View GW_ParentHolder;

    // انتخاب تصویر محلی دستگاه بر اساس نام آیکون و وضعیت (Pick the local device drawable from the icon name and state)
    private int GW_GetLocalImageFromUrl(String GW_ImageFileName, int GW_State, int GW_Device_Type) {
        // States 0, 1 and 2 map to the off, on and neutral icon. With a null or blank name, types
        // 1 and 3 give lamp1 and type 5 gives cooler2. For these, any nonzero state counts as on,
        // so state 2 gives the on icon rather than the neutral one.
        if (GW_ImageFileName == null || GW_ImageFileName.trim().isEmpty()) {
            if (GW_Device_Type == 1) {
                return ((GW_State == 0) ? R.drawable.gw_icon_lamp1_off : R.drawable.gw_icon_lamp1_on);
            } else if (GW_Device_Type == 3) {
                return ((GW_State == 0) ? R.drawable.gw_icon_lamp1_off : R.drawable.gw_icon_lamp1_on);
            } else if (GW_Device_Type == 5) {
                return ((GW_State == 0) ? R.drawable.gw_icon_cooler2_2_off : R.drawable.gw_icon_cooler2_on);
            }
            // بدون نام آیکون به تصویر پیش فرض می رسیم (Without an icon name fall through to the default image)
            if (GW_ImageFileName == null) {
                // Null becomes "" so that contains() below does not throw. "" matches no pattern
                // and reaches the default. A blank but non-empty name such as "  " is kept as it
                // is and also reaches the default.
                GW_ImageFileName = "";
            }
        }


        // lights
        if (GW_ImageFileName.contains("lamp1")) {
            // Checks run top to bottom, and the first pattern that matches with a state of 0 to 2
            // returns. A name containing several patterns gets the earliest one. Any other state
            // skips every block and ends at the default.
            if (GW_State == 0) {
                return R.drawable.gw_icon_lamp1_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_lamp1_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_lamp1;
            }
        }

        if (GW_ImageFileName.contains("lamp2")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_lamp2_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_lamp2_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_lamp2;
            }
        }

        if (GW_ImageFileName.contains("lamp3")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_lamp3_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_lamp3_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_lamp3;
            }
        }

        if (GW_ImageFileName.contains("lamp4")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_lamp4_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_lamp4_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_lamp4;
            }
        }

        if (GW_ImageFileName.contains("lamp5")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_lamp5_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_lamp5_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_lamp5;
            }
        }
        if (GW_ImageFileName.contains("lustr")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_lustr_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_lustr_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_lustr;
            }
        }

        // cooler
        if (GW_ImageFileName.contains("cooler1")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_cooler1_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_cooler1_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_cooler1;
            }
        }

        if (GW_ImageFileName.contains("cooler2")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_cooler2_2_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_cooler2_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_cooler2;
            }
        }

        if (GW_ImageFileName.contains("cooler4")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_cooler4_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_cooler4_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_cooler4;
            }
        }

        // curtain
        if (GW_ImageFileName.contains("curtain1")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_curtain1_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_curtain1_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_curtain1;
            }
        }

        if (GW_ImageFileName.contains("curtain2")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_curtain2_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_curtain2_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_curtain2;
            }
        }

        if (GW_ImageFileName.contains("curtain3")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_curtain3_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_curtain3_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_curtain3;
            }
        }

        if (GW_ImageFileName.contains("curtain4")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_curtain4_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_curtain4_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_curtain4;
            }
        }

        // shir
        if (GW_ImageFileName.contains("shir1")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_shir1_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_shir1_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_shir1;
            }
        }

        if (GW_ImageFileName.contains("shir2")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_shir2_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_shir2_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_shir2;
            }
        }

        if (GW_ImageFileName.contains("shir3")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_shir3_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_shir3_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_shir3;
            }
        }

        // dishwasher
        if (GW_ImageFileName.contains("dishwasher")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_dishwasher_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_dishwasher_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_dishwasher;
            }
        }
        if (GW_ImageFileName.contains("dishwasher2")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_dishwasher2_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_dishwasher2_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_dishwasher2;
            }
        }

        // security
        if (GW_ImageFileName.contains("security1")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_security1_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_security1_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_security1;
            }
        }

        // tv
        if (GW_ImageFileName.contains("tv1")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_tv1_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_tv1_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_tv1;
            }
        }

        if (GW_ImageFileName.contains("tv2")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_tv2_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_tv2_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_tv2;
            }
        }

        if (GW_ImageFileName.contains("tv3")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_tv3_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_tv3_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_tv3;
            }
        }

        // oven
        if (GW_ImageFileName.contains("oven")) {
            if (GW_State == 0) {
                return R.drawable.gw_icon_oven_off;
            } else if (GW_State == 1) {
                return R.drawable.gw_icon_oven_on;
            } else if (GW_State == 2) {
                return R.drawable.gw_icon_oven;
            }
        }


        // تصویر پیش فرض برای دستگاه های ناشناخته (Default image for unknown devices)
        if (GW_State == 0) {
            // Unknown names reuse the lamp1 icons, so an unrecognised device looks like a plain
            // lamp rather than showing no image.
            return R.drawable.gw_icon_lamp1_off;
        } else if (GW_State == 1) {
            return R.drawable.gw_icon_lamp1_on;
        } else if (GW_State == 2) {
            return R.drawable.gw_icon_lamp1;
        }


        // Reached only for states outside 0 to 2, such as 3 or -1. These always get the neutral
        // lamp1 icon whatever the name.
        return R.drawable.gw_icon_lamp1;
    }

    // ارسال فرمان دستگاه به سرور (Send a device command to the server)
    private void GW_Execute_Command_Send_To_Server(String GW_Action, int GW_ID,JSONObject GW_Command, Runnable GW_RunCodeToday){
        // Only these two action strings are handled. Any other value falls through to the return
        // without sending and leaves the busy flag untouched. Both branches share one busy flag,
        // so a pending request of either kind blocks the other.
        if(Objects.equals(GW_Action, "On_Or_OFF")){

            // چک پرچم ارسال داده (Check the data sending flag)
            if (GW_Sending_Data_To_Server) {
                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                return; // از ارسال جلوگیری کن (Prevent sending)
            }

            GW_Sending_Data_To_Server = true; // ترنش رو شروع میکنیم (We start the transmission)

            // دریافت تنظیمات دستگاه (Get device settings)
            GW_Main_Component GW_SingleComponent = GW_All_Components.get(GW_ID);

            // attach the component's view elements
            LinearLayout GW_Layout_Components = GW_ParentHolder.findViewById(GW_SingleComponent.layoutId) ;
            // These views are looked up before the request and captured by the success callback,
            // which restyles them when the answer arrives. Their ids come from the component's
            // layoutId, imageViewId and descTextViewId.
            ImageView GW_Layout_ImageView_Icon = GW_ParentHolder.findViewById(GW_SingleComponent.imageViewId) ;
            TextView GW_TextView_Description = GW_ParentHolder.findViewById(GW_SingleComponent.descTextViewId) ;

            boolean GW_is_ON_Status = false;
            boolean GW_is_online = false;
            int GW_DeviceID = 0;

            // The device list is bounds-checked but the component list above is not. An index past
            // the device list keeps these defaults: device ID 0, offline. Nothing is sent and the
            // offline toast shows.
            if(GW_ID < GW_ALL_Device_Detail.size()){
                GW_Device_Detail GW_Detail = GW_ALL_Device_Detail.get(GW_ID);
                GW_DeviceID = GW_Detail.deviceID;
                GW_is_ON_Status = GW_Detail.is_ON_Status;
                GW_is_online = GW_Detail.is_online;
            }

            JSONObject GW_Payload = new JSONObject();
            try {
                JSONObject GW_On = new JSONObject();
                // Sends the opposite of the locally stored state, so a device stored as on gets
                // "on": false. The stored state is not changed before sending, and a second tap is
                // refused by the busy flag until a reply or failure clears it.
                GW_On.put("on", !GW_is_ON_Status);
                JSONObject GW_execution = new JSONObject();
                GW_execution.put("command", "action.devices.commands.OnOff");
                GW_execution.put("params", GW_On);
                GW_Payload.put("deviceId", GW_DeviceID);
                GW_Payload.put("execution", GW_execution);
            } catch (JSONException GW_e1) {
                GW_e1.printStackTrace();
            }


            // چک کردنه آنلاین آف لاین بودن حسگر (Check if the sensor is online or offline)
            if(GW_is_online){

                // If the request call itself throws, this catch logs it and clears the busy flag
                // so the next tap is not refused.
                try {
                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(
                            GW_ReferenceActivity,//         Context       mContextPassed,
                            true,//                         boolean       ShowLog,
                            GW_Global_Variable.GW_TimeOut_HTTP_Request_ms,//     int64         TimeOut_in_ms,
                            GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Execute",//            String        GW_WebserviceURL,
                            GW_Payload,//         JSONObject    JSONDataToSent,
                            GW_Global_Variable.GW_Global_Token,//                 BearerToken
                            new Runnable() {//                           Runnable CodeToExecuteOnSuccess,
                                @Override
                                public void run() {
                                    // فلگ را فورا پایین می کشیم تا کاربر بتواند بار دیگر امتحان کند
                                    GW_Sending_Data_To_Server = false;

                                    // لاگ گیری از پاسخ سرور
                                    GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                    // The reply is read from the shared GW_HTTP_Response field,
                                    // not passed into the callback. The busy flag is cleared
                                    // before parsing, so an exception below cannot leave it set.
                                    try {
                                        JSONObject rootResponse = new JSONObject(GW_Global_Variable.GW_HTTP_Response);

                                        // A command counts as done only when success is true, a
                                        // data object is present, and data.status is "SUCCESS".
                                        // Each level that fails shows its own warning dialog, and
                                        // a reply that is not valid JSON ends in the parsing toast
                                        // below.
                                        boolean GW_SuccessStatus = rootResponse.optBoolean("success", false);

                                        if (GW_SuccessStatus) {
                                            JSONObject GW_Data = rootResponse.optJSONObject("data");

                                            if (GW_Data != null) {
                                                String GW_DataStatus = GW_Data.optString("status", "ERROR");

                                                if ("SUCCESS".equals(GW_DataStatus)) {

                                                    // No bounds check is needed here. This branch is
                                                    // reached only when is_online was read from this
                                                    // list, which required GW_ID to be below its size.
                                                    // The stored state flips only after the server
                                                    // confirms, so a failed call leaves the local state
                                                    // matching the device.
                                                    GW_ALL_Device_Detail.get(GW_ID).is_ON_Status = !GW_ALL_Device_Detail.get(GW_ID).is_ON_Status; // تغییر دادن وضعیت فعلی

                                                    if (GW_ALL_Device_Detail.get(GW_ID).is_ON_Status) {
                                                        // The card colour tracks the new state: yellow with
                                                        // the on text, blue with the off text.
                                                        GW_Layout_Components.setBackgroundResource(R.drawable.card_bg_yellow1_rounded);
                                                        GW_TextView_Description.setText("روشن است");
                                                    } else {
                                                        GW_Layout_Components.setBackgroundResource(R.drawable.card_bg_blue1_rounded);
                                                        GW_TextView_Description.setText("خاموش است");
                                                    }

                                                } else {
                                                    // کد خطا در بحش دیتا
                                                    String GW_ErrorCodeDataMsg = GW_Data.optString("errorCode", "unknown_error_in_data");
                                                    // متد خطای مربوطه به دستگاه
                                                    GW_General_Dialog.GW_WarningDialog(
                                                            GW_ReferenceActivity, // Context
                                                            "خطای دستگاه", // Title
                                                            "دستگاه در اجرای فرمان شکست خورد"// Message
                                                    );
                                                }
                                            } else {
                                                // پاسخ سرور بخش داده نداشت
                                                GW_General_Dialog.GW_WarningDialog(
                                                        GW_ReferenceActivity, // Context
                                                        "خطای سرور", // Title
                                                        "اطلاعات به درستی دریافت نشده است"// Message
                                                );

                                            }
                                        } else {
                                            String GW_ErrorCodeRoot = rootResponse.optString("errorCode", "unknown_error");
                                            // The root errorCode, or "unknown_error" when it is
                                            // absent, is shown as a toast alongside the dialog.
                                            Toast.makeText(GW_ReferenceActivity, "Error: " + GW_ErrorCodeRoot, Toast.LENGTH_LONG).show();
                                            GW_General_Dialog.GW_WarningDialog(
                                                    GW_ReferenceActivity, // Context
                                                    "خطای سرور", // Title
                                                    "خطای سرور اصلی جهت اجرای فرمان"// Message
                                            );
                                        }

                                    } catch (Exception GW_e) {
                                        // خطا در خواندن پاسخ سرور
                                        Toast.makeText(GW_ReferenceActivity, "Parsing Error: " + GW_e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            },
                            new Runnable() {//                           Runnable CodeToExecuteOnFailure
                                @Override
                                public void run() {
                                    // On failure only the flag is reset. No message is shown, and
                                    // the stored on/off state and the card stay as they were.
                                    GW_Sending_Data_To_Server = false; // فلگ رو پایین قرار می دهیم
                                }
                            }

                    );
                }
                catch (Exception GW_Error) {
                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity ,GW_Error.toString());
                    GW_Sending_Data_To_Server = false;
                }
            }
            else {
                // filter down data flag
                GW_Sending_Data_To_Server = false;
                // create toast on user view
                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity,"این دستگاه افلاین است");
            }

        }

        else if (Objects.equals(GW_Action, "Execute_Change_Status_Component")){


            // چک پرچم ارسال داده (Check the data sending flag)
            if (GW_Sending_Data_To_Server) {
                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                return; // از ارسال جلوگیری کن (Prevent sending)
            }

            GW_Sending_Data_To_Server = true; // ترنش رو شروع میکنیم (We start the transmission)

            // GW_Command is sent exactly as the caller built it. Unlike the on/off branch, there
            // is no online check and no local state change, and any follow-up is left to the
            // caller's runnable.
            GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(
                    GW_ReferenceActivity,//         Context       mContextPassed,
                    true,//                         boolean       ShowLog,
                    GW_Global_Variable.GW_TimeOut_HTTP_Request_ms,//     int64         TimeOut_in_ms,
                    GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Execute",//            String        GW_WebserviceURL,
                    GW_Command,//         JSONObject    JSONDataToSent,
                    GW_Global_Variable.GW_Global_Token,//                 BearerToken
                    new Runnable() {//                           Runnable CodeToExecuteOnSuccess,
                        @Override
                        public void run() {
                            // فلگ را فورا پایین می کشیم تا کاربر بتواند بار دیگر امتحان کند
                            GW_Sending_Data_To_Server = false;

                            // لاگ گیری از پاسخ سرور
                            GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                            try {
                                JSONObject rootResponse = new JSONObject(GW_Global_Variable.GW_HTTP_Response);

                                boolean GW_SuccessStatus = rootResponse.optBoolean("success", false);

                                if (GW_SuccessStatus) {
                                    JSONObject GW_Data = rootResponse.optJSONObject("data");

                                    if (GW_Data != null) {
                                        String GW_DataStatus = GW_Data.optString("status", "ERROR");

                                        if ("SUCCESS".equals(GW_DataStatus)) {
                                            // new Handler() binds to the Looper of the thread
                                            // running this callback, so GW_RunCodeToday runs after
                                            // this callback returns, not inside it. It runs only
                                            // when success, data and data.status "SUCCESS" are all
                                            // present.
                                            new Handler().post(GW_RunCodeToday);
                                        } else {
                                            // کد خطا در بحش دیتا
                                            String GW_ErrorCodeDataMsg = GW_Data.optString("errorCode", "unknown_error_in_data");
                                            // متد خطای مربوطه به دستگاه
                                            GW_General_Dialog.GW_WarningDialog(
                                                    GW_ReferenceActivity, // Context
                                                    "خطای دستگاه", // Title
                                                    "دستگاه در اجرای فرمان شکست خورد"// Message
                                            );
                                        }
                                    } else {
                                        // پاسخ سرور بخش داده نداشت
                                        GW_General_Dialog.GW_WarningDialog(
                                                GW_ReferenceActivity, // Context
                                                "خطای سرور", // Title
                                                "اطلاعات به درستی دریافت نشده است"// Message
                                        );

                                    }
                                } else {
                                    String GW_ErrorCodeRoot = rootResponse.optString("errorCode", "unknown_error");
                                    Toast.makeText(GW_ReferenceActivity, "Error: " + GW_ErrorCodeRoot, Toast.LENGTH_LONG).show();
                                    GW_General_Dialog.GW_WarningDialog(
                                            GW_ReferenceActivity, // Context
                                            "خطای سرور", // Title
                                            "خطای سرور اصلی جهت اجرای فرمان"// Message
                                    );
                                }

                            } catch (Exception GW_e) {
                                // خطا در خواندن پاسخ سرور
                                Toast.makeText(GW_ReferenceActivity, "Parsing Error: " + GW_e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    },
                    new Runnable() {//                           Runnable CodeToExecuteOnFailure
                        @Override
                        public void run() {
                            GW_Sending_Data_To_Server = false; // فلگ رو پایین قرار می دهیم
                        }
                    }

            );

        }

        return;
    }

}
