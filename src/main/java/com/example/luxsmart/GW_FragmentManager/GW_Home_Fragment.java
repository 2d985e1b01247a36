package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen listing every room, with one card per device, rebuilt from the AllDevices response.
 */
public class GW_Home_Fragment extends Fragment {
    Activity GW_ReferenceActivity;
    LinearLayout GW_LinearLayout_All_Item;

    public GW_Rooms_Detail GW_SelectedRoom;
    boolean SD_isDialogShowing = false;
    /**
     * Device type codes as they appear in each device's "type" value. 2 has no constant, and NANE
     * and VALVE get no card below.
     */
    final int NANE = 0;
    final int SWITCH = 1;
    final int ACTUATOR = 3;
    final int THERMOSTAT = 4;
    final int AIRCOOLER = 5;
    final int CURTAIN = 6;
    final int VALVE = 7;
    int GW_ID_ImageView_Selected_for_Edit_Switch = 0;
    boolean GW_Go_to_Edit_BottomSheet = false;
    int GW_Status_Hour_For_AirCooler = 0;
    int New_Value_For_PulseTime = 0;
    boolean Go_To_Edit = false;

    ArrayList<Integer> GW_ID_TextView_Pointer_SpaceName = new ArrayList<>();
    ArrayList<Integer> GW_ID_ImageView_Pointer_Space = new ArrayList<>();

    boolean GW_Sending_Data_To_Server = false;

    public class GW_Main_Component {
        public String title;
        public String description;
        public String percent;
        public int iconRes;
        public int iconResSize;
        public int visibility;
        public int backgroundRes;
        public int statusIcon1;
        public int statusIcon2;
        public int status1Visible; // View.VISIBLE یا View.GONE
        public int status2Visible; // View.VISIBLE یا View.GONE
        public int layoutId;
        public int titleTextViewId;
        public int descTextViewId;
        public int imageViewId;

        /**
         * The constructor leaves layoutId and the three view ID fields unset, so they start at 0.
         */
        public GW_Main_Component(String title, String description, String percent, int iconRes, int iconResSize, int visibility, int backgroundRes, int statusIcon1, int statusIcon2, int status1Visible, int status2Visible) {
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

    ArrayList<GW_Main_Component> GW_All_Components = new ArrayList<>();

    /**
     * Common state of one device as parsed from the response; thermostat, air cooler and curtain
     * detail is kept in separate lists filled in the same order.
     */
    public class GW_Device_Detail {
        public boolean is_lock;
        public boolean is_ON_Status;
        public int Pulse_Time;
        public boolean is_online;
        public String systemType;
        public int Save_State; // -1 when not reported, otherwise 0 or 1
        public int deviceType;
        public int deviceID;
        public String icon;
        public boolean isFavorite;
        public String name;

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

    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail = new ArrayList<>();
    ArrayList<GW_Rooms_Detail> GW_ALL_Rooms = new ArrayList<>();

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

        public GW_Thermostat_Detail(String GW_thermostatMode, String GW_thermostatSeason, boolean GW_thermostatValve, int GW_thermostatThreshold, int GW_thermostatTemperatureSetpoint, int GW_thermostatTemperatureAmbient, int GW_thermostatHumidityAmbient, String GW_fanSpeed, int GW_fanSpeedPercent) {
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

    ArrayList<GW_Thermostat_Detail> GW_ALL_Thermostat_Detail = new ArrayList<>();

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

    ArrayList<GW_AirCooler_Detail> GW_ALL_AirCooler_Detail = new ArrayList<>();

    public class GW_Curtain_Detail {
        public String GW_OpenStatus;

        public GW_Curtain_Detail(String GW_OpenStatus) {
            this.GW_OpenStatus = GW_OpenStatus;
        }
    }

    ArrayList<GW_Curtain_Detail> GW_ALL_Curtain = new ArrayList<>();

    public GW_Home_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // GW_ReferenceActivity and GW_LinearLayout_All_Item must be assigned before the first
        // load, because the request and its callback use both.
        GW_ReferenceActivity = getActivity();
        GW_ParentHolder = inflater.inflate(R.layout.fragment_g_w__home_, container, false);
        GW_LinearLayout_All_Item = (LinearLayout) GW_ParentHolder.findViewById(R.id.GW_ID_HomeFragment_LinearLayout_ALLItem);
        // null means nothing is chained after the first load.
        GW_Update_Page_Components(null);
        GW_SignalR_Started();
        return GW_ParentHolder;
    }

    View GW_ParentHolder;

    public void GW_Update_Page_Components(Runnable nextFunction) {
        // Re-entry guard: while a load is in flight, a second call only shows the busy toast and
        // returns, and its nextFunction never runs. Every exit path below has to clear this flag
        // again, or the page can no longer refresh.
        if (!GW_Sending_Data_To_Server) {
            GW_Sending_Data_To_Server = true;
            try {
                // The timeout is the shared HTTP timeout plus 25000 ms, so a base of 10000 ms
                // gives this request 35000 ms to load every room and device. The last two
                // arguments are the success and failure callbacks.
                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/AllDevices", null, GW_Global_Variable.GW_Global_Token, new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before any parsing, so the guard is released even if the JSON
                        // below throws.
                        GW_Sending_Data_To_Server = false;
                        // The response body is read from GW_Global_Variable.GW_HTTP_Response; this
                        // callback receives no argument.
                        GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                        // The page is rebuilt from scratch on every load. The lists and all views
                        // are emptied before the new response is parsed, so a response that fails
                        // to parse leaves only the rooms added before the failure.
                        GW_All_Components.clear();
                        GW_ALL_Device_Detail.clear();
                        GW_ALL_Thermostat_Detail.clear();
                        GW_ALL_Rooms.clear();
                        GW_LinearLayout_All_Item.removeAllViews();
                        try {
                            // Expected shape is a top-level "data" array of rooms, each with a
                            // "name" and a "devices" object keyed by device ID. A missing "data",
                            // "name" or "devices" throws JSONException and ends the parse at that
                            // room.
                            JSONObject result_JSON = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                            JSONArray dataArray = result_JSON.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject item = dataArray.getJSONObject(i);
                                String roomName = item.getString("name");
                                // The room header is added before its devices, and each room's
                                // cards are shown as soon as that room is parsed, so rooms appear
                                // in array order with their devices beneath them.
                                GW_Add_CardView_Pointer(roomName);

                                JSONObject devices = item.getJSONObject("devices");
                                Iterator<String> keys1 = devices.keys();
                                List<JSONObject> deviceList = new ArrayList<>();

                                while (keys1.hasNext()) {
                                    String key = keys1.next();
                                    JSONObject device = devices.getJSONObject(key);
                                    deviceList.add(device);
                                }
                                Iterator<String> keys = devices.keys();
                                List<GW_Main_Component> componentList = new ArrayList<>();

                                // Device cards follow the key order of the "devices" object.
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    JSONObject device = devices.getJSONObject(key);

                                    int Module_Status;
                                    int GW_deviceID;
                                    String GW_device;
                                    String GW_systemType;
                                    int GW_type;
                                    boolean GW_on;
                                    boolean GW_isFavorite;
                                    String GW_icon = null;
                                    boolean GW_lock;
                                    int Pulse_Time;
                                    int Save_State;

                                    //Thermostat Details
                                    String GW_thermostatMode;
                                    String GW_thermostatSeason;
                                    boolean GW_thermostatValve;
                                    int GW_thermostatThreshold;
                                    int GW_thermostatTemperatureSetpoint;
                                    int GW_thermostatTemperatureAmbient;
                                    int GW_thermostatHumidityAmbient;
                                    String GW_fanSpeed;
                                    int GW_fanSpeedPercent;

                                    //AirCooler Details
                                    boolean GW_waterpump;
                                    int GW_timer;
                                    String GW_fanSpeed_A;
                                    int GW_fanSpeedPercent_A;

                                    //Curtain Details
                                    String GW_open;

                                    // "online" drives the offline styling of every card; a missing
                                    // key counts as offline (0).
                                    Module_Status = device.optBoolean("online", false) ? 1 : 0;
                                    // The object key is taken as the device ID, so every key must
                                    // be a decimal integer string such as "12".
                                    GW_deviceID = Integer.parseInt(key);
                                    GW_device = device.optString("name", "");
                                    GW_systemType = device.optString("systemType", "");
                                    // A missing "type" reads as 0 (NANE), which matches none of
                                    // the branches below. Such a device is logged but gets no
                                    // detail entries and no card; the same holds for VALVE (7) and
                                    // any unknown code.
                                    GW_type = device.optInt("type", 0);
                                    GW_on = device.optBoolean("on", false);
                                    GW_isFavorite = device.optBoolean("isFavorite", false);

                                    //Thermostat Details
                                    GW_thermostatMode = device.optString("thermostatMode", "");
                                    GW_thermostatSeason = device.optString("thermostatSeason", "");
                                    GW_thermostatValve = device.optBoolean("thermostatValve", false);
                                    GW_thermostatThreshold = device.optInt("thermostatThreshold", 0);
                                    GW_thermostatTemperatureSetpoint = device.optInt("thermostatTemperatureSetpoint", 0);
                                    GW_thermostatTemperatureAmbient = device.optInt("thermostatTemperatureAmbient", 0);
                                    GW_thermostatHumidityAmbient = device.optInt("thermostatHumidityAmbient", 0);
                                    // Thermostat and air cooler read the same "fanSpeed" key with
                                    // different fallbacks: a missing key gives "off" here and ""
                                    // for the air cooler.
                                    GW_fanSpeed = device.optString("fanSpeed", "off");
                                    GW_fanSpeedPercent = device.optInt("fanSpeedPercent", 0);

                                    //AirCooler Details
                                    GW_waterpump = device.optBoolean("waterpump", false);
                                    GW_timer = device.optInt("timer", 0);
                                    GW_fanSpeed_A = device.optString("fanSpeed", "");
                                    GW_fanSpeedPercent_A = device.optInt("fanSpeedPercent", 0);

                                    GW_open = device.optString("open", "");

                                    // isNull is true both when "icon" is absent and when it holds
                                    // JSON null. In both cases GW_icon stays null and is passed on
                                    // as null.
                                    if (device.isNull("icon")) {
                                    } else {
                                        GW_icon = device.optString("icon", null);
                                    }
                                    GW_lock = device.optBoolean("lock", false);
                                    // -1 marks a device that reports no pulse time.
                                    Pulse_Time = device.optInt("pulseTime", -1);
                                    // has() is true even when the value is JSON null or not a
                                    // boolean, and such a value reads as 0. So -1 only means the
                                    // key is absent.
                                    if (device.has("saveState")) {
                                        Save_State = device.optBoolean("saveState") ? 1 : 0;
                                    } else {
                                        Save_State = -1;
                                    }

                                    GW_General_Class.GW_LOG(GW_ReferenceActivity, "Room=" + item.getString("name") + " | DeviceId=" + GW_deviceID + " | Device=" + GW_device + " | SystemType=" + GW_systemType + " | Type=" + GW_type + " | On=" + GW_on + " | Icon=" + GW_icon);

                                    // Each accepted device adds one entry to each of these four
                                    // lists, in the same order, so within one load entry n of
                                    // every list describes the same device. Types outside this set
                                    // add nothing.
                                    if (GW_type == SWITCH || GW_type == ACTUATOR || GW_type == THERMOSTAT || GW_type == AIRCOOLER || GW_type == CURTAIN) {
                                        // Module_Status is turned back into the online flag: 1
                                        // gives true, 0 gives false.
                                        GW_ALL_Device_Detail.add(new GW_Device_Detail(GW_deviceID, GW_type, GW_isFavorite, GW_icon, GW_device, GW_lock, GW_on, (Module_Status == 0) ? false : true, Pulse_Time, GW_systemType, Save_State));
                                        GW_ALL_Thermostat_Detail.add(new GW_Thermostat_Detail(GW_thermostatMode, GW_thermostatSeason, GW_thermostatValve, GW_thermostatThreshold, GW_thermostatTemperatureSetpoint, GW_thermostatTemperatureAmbient, GW_thermostatHumidityAmbient, GW_fanSpeed, GW_fanSpeedPercent));
                                        GW_ALL_AirCooler_Detail.add(new GW_AirCooler_Detail(GW_waterpump, GW_timer, GW_fanSpeed_A, GW_fanSpeedPercent_A));
                                        GW_ALL_Curtain.add(new GW_Curtain_Detail(GW_open));
                                    }

                                    // Defaults used when a branch does not overwrite them: no
                                    // background, no status icon, and the off text as description,
                                    // which switch and actuator keep when online and off. The
                                    // curtain text starts as the offline text.
                                    int GW_Component_Image_Background = 0;
                                    int GW_Component_Image_Status_Icon = 0;
                                    String GW_Component_Text_Line_Description = "خاموش است";
                                    String GW_Component_Text_Line_Percent_Curtain = "افلاین است";
                                    int GW_Component_Image = 0;

                                    if (GW_type == SWITCH || GW_type == ACTUATOR) {
                                        GW_Component_Image = GW_GetLocalImageFromUrl(GW_icon, Module_Status, GW_type);
                                        if (Module_Status == 1) {
                                            if (GW_on) {
                                                GW_Component_Image_Background = R.drawable.card_bg_yellow1_rounded;
                                                GW_Component_Text_Line_Description = "روشن است";
                                            } else {
                                                GW_Component_Image_Background = R.drawable.card_bg_blue1_rounded;
                                            }
                                        } else {
                                            GW_Component_Image_Background = R.drawable.card_bg_gray1_rounded;
                                            GW_Component_Text_Line_Description = "افلاین است";
                                        }
                                        componentList.add(new GW_Main_Component(GW_device, GW_Component_Text_Line_Description, "", GW_Component_Image, 40, View.VISIBLE
                                                , GW_Component_Image_Background, R.drawable.gw_icon_cool
                                                , R.drawable.gw_icon_cool, View.GONE, View.GONE));
                                    } else if (GW_type == THERMOSTAT) {
                                        if (Module_Status == 1) {
                                            if (GW_on) {
                                                GW_Component_Image_Background = R.drawable.card_bg_yellow1_rounded;
                                                // The setpoint is only shown when the thermostat is
                                                // online and on; online and off keeps the default
                                                // description.
                                                GW_Component_Text_Line_Description = "تنظیم دما تا " + GW_thermostatTemperatureSetpoint;
                                            } else {
                                                GW_Component_Image_Background = R.drawable.card_bg_blue1_rounded;
                                            }
                                        } else {
                                            GW_Component_Image_Background = R.drawable.card_bg_gray1_rounded;
                                            GW_Component_Text_Line_Description = "افلاین است";
                                        }

                                        // A mode matching none of these, or the empty string from
                                        // a missing key, leaves the status icon at 0.
                                        if (GW_thermostatMode.equals(GW_Global_Variable.action.devices.thermostateModes.auto)) {
                                            GW_Component_Image_Status_Icon = R.drawable.gw_icon_auto;
                                        }
                                        if (GW_thermostatMode.equals(GW_Global_Variable.action.devices.thermostateModes.away)) {
                                            GW_Component_Image_Status_Icon = R.drawable.gw_icon_away;
                                        }
                                        if (GW_thermostatMode.equals(GW_Global_Variable.action.devices.thermostateModes.eco)) {
                                            GW_Component_Image_Status_Icon = R.drawable.gw_icon_eco;
                                        }
                                        if (GW_thermostatMode.equals(GW_Global_Variable.action.devices.thermostateModes.manual)) {
                                            GW_Component_Image_Status_Icon = R.drawable.gw_icon_manual;
                                        }
                                        if (GW_thermostatMode.equals(GW_Global_Variable.action.devices.thermostateModes.sleep)) {
                                            GW_Component_Image_Status_Icon = R.drawable.gw_icon_sleep_2;
                                        }
                                        if (GW_thermostatMode.equals(GW_Global_Variable.action.devices.thermostateModes.turbo)) {
                                            GW_Component_Image_Status_Icon = R.drawable.gw_icon_turbo;
                                        }

                                        // Ambient temperatures 13 to 40 each have their own
                                        // drawable, e.g. 22 shows gw_icon_cg_22. Anything outside
                                        // that range, including the 0 from a missing key, shows
                                        // the no-data icon.
                                        if (GW_thermostatTemperatureAmbient >= 13 && GW_thermostatTemperatureAmbient <= 40) {
                                            if (GW_thermostatTemperatureAmbient == 13) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_13;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 14) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_14;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 15) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_15;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 16) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_16;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 17) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_17;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 18) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_18;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 19) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_19;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 20) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_20;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 21) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_21;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 22) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_22;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 23) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_23;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 24) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_24;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 25) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_25;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 26) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_26;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 27) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_27;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 28) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_28;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 29) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_29;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 30) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_30;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 31) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_31;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 32) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_32;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 33) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_33;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 34) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_34;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 35) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_35;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 36) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_36;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 37) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_37;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 38) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_38;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 39) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_39;
                                            }
                                            if (GW_thermostatTemperatureAmbient == 40) {
                                                GW_Component_Image = R.drawable.gw_icon_cg_40;
                                            }
                                        } else {
                                            GW_Component_Image = R.drawable.gw_icon_cg_no_data;
                                        }

                                        // Thermostat cards use a larger icon (60 against 40) and
                                        // make both status slots visible, with resource 0 in the
                                        // second slot.
                                        componentList.add(new GW_Main_Component(GW_device, GW_Component_Text_Line_Description, "", GW_Component_Image, 60, View.VISIBLE
                                                , GW_Component_Image_Background, GW_Component_Image_Status_Icon
                                                , 0, View.VISIBLE, View.VISIBLE));
                                    } else if (GW_type == AIRCOOLER) {
                                        GW_Component_Image = GW_GetLocalImageFromUrl(GW_icon, Module_Status, GW_type);
                                        if (Module_Status == 1) {
                                            if (GW_on) {
                                                GW_Component_Image_Background = R.drawable.card_bg_yellow1_rounded;
                                                GW_Component_Text_Line_Description = "روشن است";
                                            } else {
                                                GW_Component_Image_Background = R.drawable.card_bg_blue1_rounded;
                                                GW_Component_Text_Line_Description = "خاموش است";
                                            }
                                        } else {
                                            GW_Component_Image_Background = R.drawable.card_bg_gray1_rounded;
                                            GW_Component_Text_Line_Description = "افلاین است";
                                        }
                                        componentList.add(new GW_Main_Component(GW_device, GW_Component_Text_Line_Description, "", GW_Component_Image, 40, View.VISIBLE
                                                , GW_Component_Image_Background, R.drawable.gw_icon_cool
                                                , R.drawable.gw_icon_cool, View.GONE, View.GONE));
                                    } else if (GW_type == CURTAIN) {
                                        if (Module_Status == 1) {
                                            // Only the exact string "open" counts as open. Any
                                            // other value, including the empty fallback, shows the
                                            // closed icon and text.
                                            if (GW_open.equals("open")) {
                                                GW_Component_Image_Background = R.drawable.card_bg_yellow1_rounded;
                                                GW_Component_Image = R.drawable.gw_icon_curtain_5;//open
                                                GW_Component_Text_Line_Percent_Curtain = "باز است";
                                            } else {
                                                GW_Component_Image_Background = R.drawable.card_bg_blue1_rounded;
                                                GW_Component_Image = R.drawable.gw_icon_curtain4;//Close
                                                GW_Component_Text_Line_Percent_Curtain = "بسته است";
                                            }
                                        } else {
                                            // An offline curtain shows the open icon on a gray
                                            // background and keeps the default offline text.
                                            GW_Component_Image = R.drawable.gw_icon_curtain_5;//open
                                            GW_Component_Image_Background = R.drawable.card_bg_gray1_rounded;
                                        }
                                        componentList.add(new GW_Main_Component(GW_device, GW_Component_Text_Line_Percent_Curtain, "", GW_Component_Image, 40, View.VISIBLE
                                                , GW_Component_Image_Background, R.drawable.gw_icon_cool
                                                , R.drawable.gw_icon_cool, View.GONE, View.GONE));
                                    }
                                }
                                // Called once per room, after all its devices, so each room's
                                // cards are added together below its header.
                                GW_Execute_Show_Component(componentList);
                            }
                        } catch (JSONException e) {
                            // On a parse error the guard is released and nextFunction is still
                            // posted below. Rooms shown before the error stay on the page.
                            GW_Sending_Data_To_Server = false;
                            e.printStackTrace();
                        }
                        GW_Sending_Data_To_Server = false;
                        // A Handler built without a Looper binds to the current thread's Looper,
                        // so nextFunction runs later on that thread, after this callback returns,
                        // not inline. Only the success callback runs it.
                        Handler handler = new Handler();
                        handler.post(nextFunction);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // On request failure only the guard is released; the previous cards stay
                        // and nextFunction is not run.
                        GW_Sending_Data_To_Server = false;
                    }
                });
            } catch (Exception ex) {
                // An exception while starting the request is logged and releases the guard; no
                // callback runs.
                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, ex.toString());
                GW_Sending_Data_To_Server = false;
            }
        } else {
            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
        }
    }

}
