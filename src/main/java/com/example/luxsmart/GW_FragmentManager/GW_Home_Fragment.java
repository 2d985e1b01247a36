package com.example.luxsmart.GW_FragmentManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen listing every room, with one card per device, rebuilt from the AllDevices response.
 *
 * Fragment that opens the thermostat status bottom sheet. It reads device and thermostat state
 * from two lists that share the same index.
 *
 * Home screen fragment. Device state is held in two lists read with the same index:
 * GW_ALL_Device_Detail for common fields such as power, lock and favorite, and
 * GW_ALL_Thermostat_Detail for thermostat readings.
 *
 * Home screen fragment; this part opens the status sheet for an air cooler and sends its commands.
 * GW_Sending_Data_To_Server allows one request from this fragment at a time, and
 * SD_isDialogShowing allows one sheet at a time.
 *
 * Home screen fragment. Device, curtain and room lists are kept as fields and addressed by
 * position from the bottom-sheet handlers.
 *
 * Home screen fragment that holds the device and card lists and sends on/off and status commands
 * to the backend. The nested detail types are inner classes, so each instance keeps a reference to
 * this fragment and can only be created through one.
 */
public class GW_Home_Fragment extends Fragment {
    //Variables
    /**
     * This is the context for every dialog, toast and request in this fragment, so it must be
     * non-null before the edit sheet opens.
     *
     * Context for dialogs, toasts, logging and resources.
     */
    Activity GW_ReferenceActivity;
    LinearLayout GW_LinearLayout_All_Item;

    /**
     * The room Save sends as fkRoomId. It is set by the default selection or by the spinner
     * listener.
     */
    public GW_Rooms_Detail GW_SelectedRoom;
    //############################################   Variables
    //====================================================================================
    //Values
    /**
     * Stops a second sheet from stacking when another DeviceInfo response arrives while one is
     * open. Only the sheet's dismiss listener resets it.
     *
     * True while a status sheet is open. It is cleared by the sheet's dismiss listener, and by the
     * menu actions just before they dismiss the sheet.
     *
     * Set while a status sheet is open; a second open request only logs.
     *
     * This flag keeps a second status sheet from opening while one is already shown. It is cleared
     * in the sheet's dismiss listener, and also just before the delete and edit paths dismiss the
     * sheet.
     *
     * This is true while a curtain status sheet is open. It prevents a second sheet from stacking
     * when another DeviceInfo response arrives.
     */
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
    /**
     * This holds a drawable resource id chosen from the icon grid, not a view id.
     */
    int GW_ID_ImageView_Selected_for_Edit_Switch = 0;
    /**
     * When true, dismissing the status sheet skips the page refresh. The menu's edit and delete
     * actions set it before they dismiss.
     *
     * Tells the dismiss listener that the sheet closed to move to edit or delete, so the page
     * refresh is skipped.
     *
     * When true, closing the status sheet skips the page refresh, so the edit or delete flow that
     * follows runs without a reload underneath it.
     */
    boolean GW_Go_to_Edit_BottomSheet = false;
    /**
     * Timer hours for the open sheet: 0 means the timer is off, and 1 to 3 are the radio choices.
     * Both timer listeners write it before sending, and their success callbacks read it back. So
     * the cached timer gets whatever the field holds when the response arrives.
     */
    int GW_Status_Hour_For_AirCooler = 0;
    /**
     * A field rather than a local, because the send callback reads it after onCheckedChanged has
     * returned.
     */
    int New_Value_For_PulseTime = 0;
    /**
     * This is set when the sheet is closed to go to edit or delete. The dismiss listener then
     * skips its page reload.
     */
    boolean Go_To_Edit = false;

    /**
     * There is one generated id per pointer card, in the order the cards were added.
     */
    ArrayList<Integer> GW_ID_TextView_Pointer_SpaceName = new ArrayList<>();
    ArrayList<Integer> GW_ID_ImageView_Pointer_Space = new ArrayList<>();

    // متغیر پرچم برای جلوگیری از ارسال چندباره (Flag variable to prevent multiple submissions)
    /**
     * While this is true, UpdateDeviceState messages are dropped, not queued.
     *
     * One flag gates all requests from this fragment: info, delete, favorite and lock. Each path
     * that sets it must clear it in the success callback, the failure callback and any catch. If
     * one path misses it, every later tap only shows the busy toast.
     *
     * Single-flight flag for the log, favorite, lock and delete requests. Every request sets it,
     * and both of its callbacks clear it. While it is set, another tap shows the "busy" toast
     * instead of sending.
     *
     * This busy flag is shared by the log, favorite, lock and delete requests. Each request sets
     * it before sending, and both its success and failure callbacks clear it. If the flag is set
     * and neither callback runs, all four requests stay blocked.
     *
     * Busy guard shared by every request this fragment starts directly. Each path that sets it
     * true must clear it on a response, on failure and when building the request throws. Otherwise
     * every later tap only shows the busy toast.
     *
     * Only one server request may be outstanding at a time. Taps made while this is true are
     * refused with a toast rather than queued.
     */
    boolean GW_Sending_Data_To_Server = false;

    /**
     * The four view id fields stay 0 until the component is placed on a card.
     *
     * Display settings for one home card. The constructor never sets titleTextViewId,
     * descTextViewId, imageViewId or layoutId, so they stay 0 until assigned after construction.
     * The on/off command finds its views by these ids.
     */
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
        public int layoutId;      // ID واقعی LinearLayout
        public int titleTextViewId;
        public int descTextViewId;
        public int imageViewId;   // ID واقعی ImageView

        // کانسترکتور کامل (Full constructor)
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

    /**
     * This holds visible components in display order across all cards built so far. Click handlers
     * resolve views through the ids stored here.
     */
    ArrayList<GW_Main_Component> GW_All_Components = new ArrayList<>();

    // تعریف یک کلاس برای نگهداری اطلاعات دستگاه (Define a class to hold device information)
    /**
     * Common state of one device as parsed from the response; thermostat, air cooler and curtain
     * detail is kept in separate lists filled in the same order.
     *
     * deviceType selects the behaviour. Type 6 is a curtain, type 4 a thermostat chosen further by
     * systemType, and type 5 an air cooler.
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

    /**
     * This list is indexed in parallel with GW_ALL_Thermostat_Detail: the same index must refer to
     * the same device in both lists.
     *
     * The index passed to the curtain sheet addresses this list and GW_ALL_Curtain alike. The two
     * lists must stay in the same order, and the index must remain valid while the sheet is open.
     *
     * Indexed in step with GW_All_Components: the same GW_ID picks a device and its card, so both
     * lists must keep the same order. The on/off branch only checks the size of the device list.
     */
    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail = new ArrayList<>();//Organized All Of Components Between Rooms to show and save as this organized data
    /**
     * Cleared and refilled on every DeviceInfo response, so it must be non-null before the first
     * call.
     *
     * Refilled on every DeviceInfo response. Spinner positions index into it while the edit sheet
     * is open.
     *
     * This holds the rooms from the last DeviceInfo response and is replaced on every response.
     */
    ArrayList<GW_Rooms_Detail> GW_ALL_Rooms = new ArrayList<>();//Pure ALL Rooms from server(BackEnd)

    //############################################   Rooms
    /**
     * One entry of the roomsList array in the DeviceInfo response. value holds the room id as a
     * string, and it is matched against the device's fkRoomId.
     *
     * One entry of roomsList from the DeviceInfo response. value holds the room id as text,
     * text is the display name, and group is 0 when absent.
     *
     * One entry of roomsList from the DeviceInfo response. value holds the room id as text and is
     * matched against the device's fkRoomId. group is 0 when the server sends null or a value that
     * is not an integer.
     *
     * One room choice. text is shown in the spinner, value is sent as fkRoomId, and the first
     * entry with selected set is the initial pick.
     *
     * One entry of the server's roomsList. value holds the room id as a string and is compared
     * against the device's fkRoomId.
     *
     * One room entry for the spinner. text is the label shown, value is the id sent as fkRoomId,
     * and selected marks the room chosen when the sheet opens. disabled and group are not read in
     * this file.
     *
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
     * Last known thermostat state for one device. The fields are filled from the server "states"
     * object, one key per field.
     *
     * Thermostat state filled from server replies. A negative humidity means no reading, and the
     * sheet then hides the humidity row.
     *
     * This class is a plain mutable holder for one thermostat's state, and the status sheet
     * callbacks overwrite its fields in place. As a non-static inner class, each instance keeps a
     * reference to the enclosing fragment. A negative GW_thermostatHumidityAmbient means there is
     * no humidity reading.
     *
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

        /**
         * The arguments are stored exactly as given, with no range or null checks.
         */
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

    /**
     * Kept parallel to GW_ALL_Device_Detail, so the same index must refer to the same device in
     * both lists.
     */
    ArrayList<GW_Thermostat_Detail> GW_ALL_Thermostat_Detail = new ArrayList<>();//Pure All Components From back End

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

    ArrayList<GW_AirCooler_Detail> GW_ALL_AirCooler_Detail = new ArrayList<>();//Pure All Components From back End

    /**
     * Holder for a curtain's open state, kept as text.
     */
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
    HubConnection GW_HubConnection_Connection;

    @Override
    public void onDestroyView() {
        // The hub connection lives as long as the page's view, so a page that is replaced stops
        // hearing updates and the new view starts its own.
        if (GW_HubConnection_Connection != null) {
            GW_HubConnection_Connection.stop();
        }
        super.onDestroyView();
    }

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
                        GW_ALL_AirCooler_Detail.clear();
                        GW_ALL_Curtain.clear();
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

    /**
     * Add Space Name Pointer Card And Save Its View IDs
     */
    private void GW_Add_CardView_Pointer(String Space_Name){

        // The view is inflated with attachToRoot false so it gets the parent's layout params. It
        // is added explicitly once it has been filled in.
        View GW_Pointer_CardView = LayoutInflater.from(GW_ReferenceActivity).inflate(R.layout.gw_cardview_pointer,
                GW_LinearLayout_All_Item,
                false);

        TextView GW_SpaceName_TextView = GW_Pointer_CardView.findViewById(R.id.GW_ID_CardView_TextView_Pointer_SpaceName);
        ImageView GW_Space_ImageView = GW_Pointer_CardView.findViewById(R.id.GW_ID_CardView_ImageView_Pointer_Space);

        // Fresh ids keep repeated pointer cards from sharing the layout's fixed ids. With shared
        // ids, findViewById would always return the first card.
        int GW_TextView_SpaceName_ID = View.generateViewId();
        int GW_Space_ImageView_ID = View.generateViewId();

        GW_SpaceName_TextView.setId(GW_TextView_SpaceName_ID);
        GW_Space_ImageView.setId(GW_Space_ImageView_ID);

        GW_ID_TextView_Pointer_SpaceName.add(GW_TextView_SpaceName_ID);
        GW_ID_ImageView_Pointer_Space.add(GW_Space_ImageView_ID);

        GW_SpaceName_TextView.setText(Space_Name);

        // اضافه کردن به Layout اصلی
        GW_LinearLayout_All_Item.addView(GW_Pointer_CardView);
    }

    /**
     * Add Main Components Design
     */
    private void GW_Add_CardView_DeviceMainComponents(List<GW_Main_Component> GW_Main_Component_List) {

        View GW_Device_CardView = LayoutInflater.from(GW_ReferenceActivity)
                .inflate(R.layout.gw_cardview_device_main_component,
                        GW_LinearLayout_All_Item,
                        false);

        // Slot ids are resolved by name with a suffix starting at 1, so the list can be no longer
        // than the numbered slots in the layout. A missing name resolves to 0, findViewById
        // returns null, and setId below throws.
        for (int i = 0; i < GW_Main_Component_List.size(); i++) {
            GW_Main_Component component = GW_Main_Component_List.get(i);

            int layoutId = GW_Device_CardView.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceMainComponents_LinearLayout_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int imageViewId = GW_Device_CardView.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceMainComponents_ImageView_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int titleViewId = GW_Device_CardView.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceMainComponents_TextView_Title_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int descViewId = GW_Device_CardView.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceMainComponents_TextView_Description_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            // Only the first component sets the card's single status icon. statusIcon2 and
            // status2Visible are not applied in this card.
            if (i == 0){
                int status1ImageViewId = GW_Device_CardView.getResources().getIdentifier(
                        "GW_ID_CardView_DeviceMainComponents_ImageView_status_" + (1),
                        "id",
                        GW_ReferenceActivity.getPackageName());
                ImageView imageView_status1 = GW_Device_CardView.findViewById(status1ImageViewId);
                if (imageView_status1 != null) {
                    imageView_status1.setImageResource(component.statusIcon1);
                    imageView_status1.setVisibility(component.status1Visible);
                }
            }

            LinearLayout linearLayout = GW_Device_CardView.findViewById(layoutId);
            ImageView imageView = GW_Device_CardView.findViewById(imageViewId);
            TextView titleTextView = GW_Device_CardView.findViewById(titleViewId);
            TextView descTextView = GW_Device_CardView.findViewById(descViewId);

            // Layout ids repeat in every inflated copy of the card, so each view gets a fresh
            // unique id. It is stored in the component so the click setup can find this exact view
            // from GW_ParentHolder. The lookup above must happen before this, while the layout ids
            // are still in place.
            component.layoutId = View.generateViewId();
            component.imageViewId = View.generateViewId();
            component.titleTextViewId = View.generateViewId();
            component.descTextViewId = View.generateViewId();

            int actualLayoutId = component.layoutId;
            int actualImageViewId = component.imageViewId;
            int actualTitleId = component.titleTextViewId;
            int actualDescId = component.descTextViewId;

            linearLayout.setId(actualLayoutId);
            imageView.setId(actualImageViewId);
            titleTextView.setId(actualTitleId);
            descTextView.setId(actualDescId);

            // مقداردهی
            int iconResSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    component.iconResSize,
                    imageView.getResources().getDisplayMetrics());

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = iconResSize;
            layoutParams.height = iconResSize;
            imageView.setLayoutParams(layoutParams);

            imageView.setImageResource(component.iconRes);
            // A non-empty percent replaces the title. percent must not be null, because isEmpty
            // would throw.
            titleTextView.setText(component.percent.isEmpty() ? component.title : component.percent);
            descTextView.setText(component.description);
            linearLayout.setVisibility(component.visibility);
            linearLayout.setBackgroundResource(component.backgroundRes);

            // Only visible components take a position in GW_All_Components. The GONE padding
            // placeholders get no index and no listeners, so the device lists do not need entries
            // for them.
            if (component.visibility != View.GONE) {
                GW_All_Components.add(component);
            }
        }

        // The card is attached only after every slot is filled.
        GW_LinearLayout_All_Item.addView(GW_Device_CardView);
    }

    /**
     * Add Device Components Design
     */
    private void GW_Add_CardView_DeviceComponents(List<GW_Main_Component> GW_Main_Component_List) {

        View GW_Device_CardView = LayoutInflater.from(GW_ReferenceActivity)
                .inflate(R.layout.gw_cardview_device_component,
                        GW_LinearLayout_All_Item,
                        false);

        for (int i = 0; i < GW_Main_Component_List.size(); i++) {

            GW_Main_Component component = GW_Main_Component_List.get(i);

            // Get Pointer Of Views In Layout
            int layoutId = GW_Device_CardView.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceComponents_LinearLayout_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int imageViewId = GW_Device_CardView.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceComponents_ImageView_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int titleViewId = GW_Device_CardView.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceComponents_TextView_Title_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int descViewId = GW_Device_CardView.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceComponents_TextView_Description_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            LinearLayout linearLayout = GW_Device_CardView.findViewById(layoutId);
            ImageView imageView = GW_Device_CardView.findViewById(imageViewId);
            TextView titleTextView = GW_Device_CardView.findViewById(titleViewId);
            TextView descTextView = GW_Device_CardView.findViewById(descViewId);


            component.layoutId = View.generateViewId();
            component.imageViewId = View.generateViewId();
            component.titleTextViewId = View.generateViewId();
            component.descTextViewId = View.generateViewId();


            linearLayout.setId(component.layoutId);
            imageView.setId(component.imageViewId);
            titleTextView.setId(component.titleTextViewId);
            descTextView.setId(component.descTextViewId);


            int iconResSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    component.iconResSize,
                    imageView.getResources().getDisplayMetrics());

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = iconResSize;
            layoutParams.height = iconResSize;
            imageView.setLayoutParams(layoutParams);



            imageView.setImageResource(component.iconRes);

            titleTextView.setId(component.titleTextViewId);
            descTextView.setId(component.descTextViewId);

            String title = component.percent.isEmpty() ? component.title : component.percent;
            String description = component.description;

            titleTextView.setText(title);
            descTextView.setText(description);

            linearLayout.setVisibility(component.visibility);
            linearLayout.setBackgroundResource(component.backgroundRes);

            if (component.visibility != View.GONE) {
                GW_All_Components.add(component);
            }
        }

        GW_LinearLayout_All_Item.addView(GW_Device_CardView);
    }

    /**
     * Show the given components: the first three in the main card, the rest in cards of two
     */
    private void GW_Execute_Show_Component(List<GW_Main_Component> GW_Component_List){

        // Worked example: 5 components give a main card with 0..2 and one two-slot card with 3 and
        // 4. With 6 components, item 5 shares a card with a hidden placeholder.
        int GW_List_Component_Size = GW_Component_List.size();

        switch (GW_List_Component_Size) {
            case 0:
                break;
            case 1:
            case 2:
            case 3:
                // Padding is done on a copy, so the caller's list keeps its size. One or two items
                // are filled up to three with GONE placeholders.
                List<GW_Main_Component> GW_new_list = new ArrayList<>(GW_Component_List);
                while (GW_new_list.size() < 3) {
                    // The value 4 is View.INVISIBLE, so the placeholder's status icons stay hidden
                    // even before the card itself is GONE.
                    GW_new_list.add(new GW_Main_Component("", "", "",
                            0, 40, View.GONE, R.drawable.card_bg_gray1_rounded, R.drawable.gw_icon_cool, 4, R.drawable.gw_icon_cool, 4));
                }
                GW_Add_CardView_DeviceMainComponents(GW_new_list);
                break;
            default:
                // Exactly the first three go to the main card. The rest go two per card from index
                // 3.
                List<GW_Main_Component> GW_new_list1 = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    GW_new_list1.add(GW_Component_List.get(i));
                }
                GW_Add_CardView_DeviceMainComponents(GW_new_list1);

                for (int i = 3; i < GW_List_Component_Size; i += 2) {
                    List<GW_Main_Component> components = new ArrayList<>();
                    components.add(GW_Component_List.get(i));

                    // An odd leftover is paired with a GONE placeholder so the two-slot layout is
                    // always fully filled.
                    if (i + 1 < GW_List_Component_Size) {
                        components.add(GW_Component_List.get(i + 1));
                    } else {
                        // اگر کامپوننت دوم وجود ندارد، دمی اضافه شود
                        GW_Main_Component GW_main_Component = new GW_Main_Component("", "", "",
                                R.drawable.gw_icon_light_off, 40, View.GONE, R.drawable.card_bg_gray1_rounded, R.drawable.gw_icon_cool, 4, R.drawable.gw_icon_cool, 4);
                        components.add(GW_main_Component);
                    }

                    GW_Add_CardView_DeviceComponents(components);
                }
                break;
        }

        // This runs after the cards are added, because views are found by generated id under
        // GW_ParentHolder. It walks every collected component, including those from earlier calls,
        // and replaces their listeners. With an empty list it still runs over what was collected
        // before.
        GW_SetOnClickListener_For_All_DeviceComponents();
    }

    /**
     * Set On Click Listener For All Device Component
     */
    private void GW_SetOnClickListener_For_All_DeviceComponents() {
        for (int i = 0; i < GW_All_Components.size(); i++) {
            GW_Main_Component component = GW_All_Components.get(i);

            // دریافت Layout و ImageView مربوط به هر کامپوننت
            LinearLayout linearLayout = GW_ParentHolder.findViewById(component.layoutId);
            ImageView imageView = GW_ParentHolder.findViewById(component.imageViewId);
            TextView descTextView = GW_ParentHolder.findViewById(component.descTextViewId);

            // بررسی null برای جلوگیری از خطا
            if (linearLayout == null || imageView == null) {
                continue;
            }

            // The index is a position in GW_All_Components, and it is also used to index
            // GW_ALL_Device_Detail and GW_ALL_Curtain. Those lists must hold the same devices in
            // the same order as the visible components, or a tap reaches the wrong device.
            final int index = i; // برای دسترسی توی lambda

            linearLayout.setOnClickListener(v -> {
                Log.d("GW_Component_Click", "Clicked on index: " + index + " | Title: " + component.title);
                // This needs an entry at index in GW_ALL_Device_Detail. For type 6 it also needs
                // one in GW_ALL_Curtain.
                if (GW_ALL_Device_Detail.get(index).is_online) {
                    if (GW_ALL_Device_Detail.get(index).deviceType == 6) {
                        JSONObject GW_Command_Execution_Send_To_Server = new JSONObject();

                        JSONObject GW_JSONObject_Command_Params = new JSONObject();
                        JSONObject GW_JSONObject_Command = new JSONObject();

                        try {
                            // The value sent is the opposite of the cached status. The cached
                            // status and the UI change only inside the runnable passed on below,
                            // not here.
                            if (Objects.equals(GW_ALL_Curtain.get(index).GW_OpenStatus, "open")) {
                                GW_JSONObject_Command_Params.put(
                                    GW_Global_Variable.action.devices.param.Open,
                                    "close"
                                );
                            } else {
                                GW_JSONObject_Command_Params.put(
                                    GW_Global_Variable.action.devices.param.Open,
                                    "open"
                                );
                            }

                            GW_JSONObject_Command.put(
                                "command",
                                GW_Global_Variable.action.devices.commands.OpenClose
                            );
                            GW_JSONObject_Command.put(
                                "params",
                                GW_JSONObject_Command_Params
                            );

                            GW_Command_Execution_Send_To_Server.put(
                                "deviceId",
                                GW_ALL_Device_Detail.get(index).deviceID
                            );
                            GW_Command_Execution_Send_To_Server.put(
                                "execution",
                                GW_JSONObject_Command
                            );
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // در ادامه برای ارسال یا استفاده از JSON
                        String extraLabel = "Execute_Change_Status_Component";
                        GW_Execute_Command_Send_To_Server(extraLabel, index, GW_Command_Execution_Send_To_Server,new Runnable() {
                            @Override
                            public void run() {
                                if (Objects.equals(GW_ALL_Curtain.get(index).GW_OpenStatus, "open")) {
                                    GW_ALL_Curtain.get(index).GW_OpenStatus = "close";
                                    linearLayout.setBackgroundResource(R.drawable.card_bg_blue1_rounded);
                                    imageView.setImageResource(R.drawable.gw_icon_curtain4);
                                    descTextView.setText("بسته است");

                                } else {
                                    GW_ALL_Curtain.get(index).GW_OpenStatus = "open";
                                    linearLayout.setBackgroundResource(R.drawable.card_bg_yellow1_rounded);
                                    imageView.setImageResource(R.drawable.gw_icon_curtain_5);
                                    descTextView.setText("باز است");
                                }
                            }
                        });
                    }else {

                        int Device_ID = 0;
                        boolean is_ON_Status = false;
                        boolean is_online = false;

                        // If the index is beyond the list, this falls back to device 0 with status
                        // off.
                        if (index < GW_ALL_Device_Detail.size()) {
                            Device_ID = GW_ALL_Device_Detail.get(index).deviceID;
                            is_ON_Status = GW_ALL_Device_Detail.get(index).is_ON_Status;
                            is_online = GW_ALL_Device_Detail.get(index).is_online;
                        }
                        // Create JSON Schema For On-Off Device
                        JSONObject GW_Command_Execution_Send_To_Server = new JSONObject();

                        JSONObject GW_JSONObject_Command_Params = new JSONObject();
                        JSONObject GW_JSONObject_Command = new JSONObject();

                        try {

                            GW_JSONObject_Command_Params.put("on", !is_ON_Status);

                            GW_JSONObject_Command.put("command", "action.devices.commands.OnOff");
                            GW_JSONObject_Command.put("params", GW_JSONObject_Command_Params);

                            GW_Command_Execution_Send_To_Server.put("deviceId", Device_ID);
                            GW_Command_Execution_Send_To_Server.put("execution", GW_JSONObject_Command);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // در ادامه برای ارسال یا استفاده از JSON
                        String extraLabel = "Execute_Change_Status_Component";
                        GW_Execute_Command_Send_To_Server(extraLabel, index, GW_Command_Execution_Send_To_Server, new Runnable() {
                            @Override
                            public void run() {
                                // The new state comes from flipping the cached value, not from a
                                // server reply.
                                GW_ALL_Device_Detail.get(index).is_ON_Status = !GW_ALL_Device_Detail.get(index).is_ON_Status;
                                if (GW_ALL_Device_Detail.get(index).is_ON_Status) {
                                    linearLayout.setBackgroundResource(R.drawable.card_bg_yellow1_rounded);
                                    descTextView.setText("روشن است");
                                } else {
                                    linearLayout.setBackgroundResource(R.drawable.card_bg_blue1_rounded);
                                    descTextView.setText("خاموش است");
                                }
                            }
                        });
                    }
                }else {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "این دستگاه افلاین است");
                }
            });

            linearLayout.setOnLongClickListener(v -> {

                // نمایش شماره اندیس برای دیباگ
                Log.d("GW_Component_LongClick", "Clicked on index: " + index +" | Title: " + component.title);
                // Types 1 and 3 share the switch sheet. Types not listed here get no sheet.
                if (GW_ALL_Device_Detail.get(index).deviceType == 1 || GW_ALL_Device_Detail.get(index).deviceType == 3) {
                    GW_BottomSheet_Status_Switch(index);
                }else {
                    if (GW_ALL_Device_Detail.get(index).deviceType == 4) {

                        // A switch on a null String throws NullPointerException, so type 4 devices
                        // need a systemType. Values other than GT, AC and FH open nothing.
                        switch (GW_ALL_Device_Detail.get(index).systemType) {
                            case "GT" -> GW_BottomSheet_Status_Thermostat_GT(index);
                            case "AC" -> GW_BottomSheet_Status_Thermostat_AC(index);
                            case "FH" -> GW_BottomSheet_Status_Thermostat_FH(index);
                        }

                    } else if (GW_ALL_Device_Detail.get(index).deviceType == 5) {
                        GW_BottomSheet_Status_AirCooler(index);
                    }else if (GW_ALL_Device_Detail.get(index).deviceType == 6){
                        GW_BottomSheet_Status_Curtain(index);
                    }
                }

                // The long press is consumed, so lifting the finger does not also deliver the
                // click that toggles the device.
                return true;
            });
        }
    }

    /**
     * Setting SignalR for receiving data from server
     */
    private void GW_SignalR_Started(){
        // Without a connection only the warning is shown. No hub is built, and nothing here
        // retries.
        if (!GW_General_Class.GW_Check_InternetConnected(GW_ReferenceActivity)) {

            GW_General_Dialog.GW_WarningDialog(
                    GW_ReferenceActivity,
                    "خطا!",
                    "اتصال به اینترنت خود را بررسی کنید. و سپس دوباره وارد صفحه شوید."
            );

            return;
        }

        // The token is read when the connection asks for it, not when the builder runs, so a later
        // token value is picked up.
        GW_HubConnection_Connection = HubConnectionBuilder.create("" + GW_Global_Variable.GW_BackEnd_Server_IP + "/deviceHub")
                .withAccessTokenProvider(Single.defer(() -> Single.just(GW_Global_Variable.GW_Global_Token)))
                .build();

        // Start is asynchronous, so this method returns before the connection is up. The onError
        // consumer in subscribe stops RxJava from sending the failure to its global error handler.
        // A failure is logged twice, once by doOnError and once by subscribe.
        GW_HubConnection_Connection.start()
                .doOnComplete(() ->
                        GW_General_Class.GW_LOG(GW_ReferenceActivity, "Connected to SignalR!")
                )
                .doOnError(e ->
                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, "Connection error (doOnError): " + e.getMessage())
                )
                .subscribe(
                        () -> {
                            // فقط موفقیت (کامپلیت خورد)
                        },
                        e ->
                                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, "Connection error (subscribe onError): " + e.getMessage())
                );


        // دریافت داده‌های زنده از سرور
        GW_HubConnection_Connection.on("UpdateDeviceState", () -> {
            // SignalR handlers run off the UI thread, so the page refresh is posted to it.
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when a message arrives.
            if (!GW_Sending_Data_To_Server) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GW_Update_Page_Components(null); // آپدیت کامپوننت‌ها
                        GW_General_Class.GW_LOG(GW_ReferenceActivity,"SignalR Have Message");
                    }
                });
            }
        });
    }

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
        if (GW_ImageFileName.contains("dishwasher") && !GW_ImageFileName.contains("dishwasher2")) {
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
    private void GW_Execute_Command_Send_To_Server(String GW_Action, int GW_Index,JSONObject GW_Command, Runnable GW_Run_On_Success){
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
            GW_Main_Component GW_SingleComponent = GW_All_Components.get(GW_Index);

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
            if(GW_Index < GW_ALL_Device_Detail.size()){
                GW_Device_Detail GW_Detail = GW_ALL_Device_Detail.get(GW_Index);
                GW_DeviceID = GW_Detail.deviceID;
                GW_is_ON_Status = GW_Detail.is_ON_Status;
                GW_is_online = GW_Detail.is_online;
            }

            JSONObject GW_Payload = new JSONObject();
            try {
                JSONObject GW_Params = new JSONObject();
                // Sends the opposite of the locally stored state, so a device stored as on gets
                // "on": false. The stored state is not changed before sending, and a second tap is
                // refused by the busy flag until a reply or failure clears it.
                GW_Params.put("on", !GW_is_ON_Status);
                JSONObject GW_execution = new JSONObject();
                GW_execution.put("command", "action.devices.commands.OnOff");
                GW_execution.put("params", GW_Params);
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
                                                    // list, which required GW_Index to be below its size.
                                                    // The stored state flips only after the server
                                                    // confirms, so a failed call leaves the local state
                                                    // matching the device.
                                                    GW_ALL_Device_Detail.get(GW_Index).is_ON_Status = !GW_ALL_Device_Detail.get(GW_Index).is_ON_Status; // تغییر دادن وضعیت فعلی

                                                    if (GW_ALL_Device_Detail.get(GW_Index).is_ON_Status) {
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
                                            // running this callback, so GW_Run_On_Success runs after
                                            // this callback returns, not inside it. It runs only
                                            // when success, data and data.status "SUCCESS" are all
                                            // present.
                                            new Handler().post(GW_Run_On_Success);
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

    /**
     * Maps a local drawable id, in its plain, on or off variant, to the icon path the server
     * expects. Any id not listed falls back to the lamp1 path.
     */
    private String GW_GetUrlFromLocalImage(int localImageId) {
        if (localImageId == R.drawable.gw_icon_lamp1 || localImageId == R.drawable.gw_icon_lamp1_on || localImageId == R.drawable.gw_icon_lamp1_off)
            return "/icon/deviceIcons/lamp1.svg";
        if (localImageId == R.drawable.gw_icon_lamp2 || localImageId == R.drawable.gw_icon_lamp2_on || localImageId == R.drawable.gw_icon_lamp2_off)
            return "/icon/deviceIcons/lamp2.svg";
        if (localImageId == R.drawable.gw_icon_lamp3 || localImageId == R.drawable.gw_icon_lamp3_on || localImageId == R.drawable.gw_icon_lamp3_off)
            return "/icon/deviceIcons/lamp3.svg";
        if (localImageId == R.drawable.gw_icon_lamp4 || localImageId == R.drawable.gw_icon_lamp4_on || localImageId == R.drawable.gw_icon_lamp4_off)
            return "/icon/deviceIcons/lamp4.svg";
        if (localImageId == R.drawable.gw_icon_lamp5 || localImageId == R.drawable.gw_icon_lamp5_on || localImageId == R.drawable.gw_icon_lamp5_off)
            return "/icon/deviceIcons/lamp5.svg";
        if (localImageId == R.drawable.gw_icon_lustr || localImageId == R.drawable.gw_icon_lustr_on || localImageId == R.drawable.gw_icon_lustr_off)
            return "/icon/deviceIcons/lustr.svg";
        if (localImageId == R.drawable.gw_icon_cooler1 || localImageId == R.drawable.gw_icon_cooler1_on || localImageId == R.drawable.gw_icon_cooler1_off)
            return "/icon/deviceIcons/cooler1.svg";
        if (localImageId == R.drawable.gw_icon_cooler2 || localImageId == R.drawable.gw_icon_cooler2_on || localImageId == R.drawable.gw_icon_cooler2_2_off)
            return "/icon/deviceIcons/cooler2.svg";
        if (localImageId == R.drawable.gw_icon_cooler4 || localImageId == R.drawable.gw_icon_cooler4_on || localImageId == R.drawable.gw_icon_cooler4_off)
            return "/icon/deviceIcons/cooler4.svg";
        if (localImageId == R.drawable.gw_icon_curtain1 || localImageId == R.drawable.gw_icon_curtain1_on || localImageId == R.drawable.gw_icon_curtain1_off)
            return "/icon/deviceIcons/curtain1.svg";
        if (localImageId == R.drawable.gw_icon_curtain2 || localImageId == R.drawable.gw_icon_curtain2_on || localImageId == R.drawable.gw_icon_curtain2_off)
            return "/icon/deviceIcons/curtain2.svg";
        if (localImageId == R.drawable.gw_icon_curtain3 || localImageId == R.drawable.gw_icon_curtain3_on || localImageId == R.drawable.gw_icon_curtain3_off)
            return "/icon/deviceIcons/curtain3.svg";
        if (localImageId == R.drawable.gw_icon_curtain4 || localImageId == R.drawable.gw_icon_curtain4_on || localImageId == R.drawable.gw_icon_curtain4_off)
            return "/icon/deviceIcons/curtain4.svg";
        if (localImageId == R.drawable.gw_icon_shir1 || localImageId == R.drawable.gw_icon_shir1_on || localImageId == R.drawable.gw_icon_shir1_off)
            return "/icon/deviceIcons/shir1.svg";
        if (localImageId == R.drawable.gw_icon_shir2 || localImageId == R.drawable.gw_icon_shir2_on || localImageId == R.drawable.gw_icon_shir2_off)
            return "/icon/deviceIcons/shir2.svg";
        if (localImageId == R.drawable.gw_icon_shir3 || localImageId == R.drawable.gw_icon_shir3_on || localImageId == R.drawable.gw_icon_shir3_off)
            return "/icon/deviceIcons/shir3.svg";
        if (localImageId == R.drawable.gw_icon_dishwasher || localImageId == R.drawable.gw_icon_dishwasher_on || localImageId == R.drawable.gw_icon_dishwasher_off)
            return "/icon/deviceIcons/dishwasher.svg";
        if (localImageId == R.drawable.gw_icon_dishwasher2 || localImageId == R.drawable.gw_icon_dishwasher2_on || localImageId == R.drawable.gw_icon_dishwasher2_off)
            return "/icon/deviceIcons/dishwasher2.svg";
        if (localImageId == R.drawable.gw_icon_security1 || localImageId == R.drawable.gw_icon_security1_on || localImageId == R.drawable.gw_icon_security1_off)
            return "/icon/deviceIcons/security1.svg";
        if (localImageId == R.drawable.gw_icon_tv1 || localImageId == R.drawable.gw_icon_tv1_on || localImageId == R.drawable.gw_icon_tv1_off)
            return "/icon/deviceIcons/tv1.svg";
        if (localImageId == R.drawable.gw_icon_tv2 || localImageId == R.drawable.gw_icon_tv2_on || localImageId == R.drawable.gw_icon_tv2_off)
            return "/icon/deviceIcons/tv2.svg";
        if (localImageId == R.drawable.gw_icon_tv3 || localImageId == R.drawable.gw_icon_tv3_on || localImageId == R.drawable.gw_icon_tv3_off)
            return "/icon/deviceIcons/tv3.svg";
        if (localImageId == R.drawable.gw_icon_oven || localImageId == R.drawable.gw_icon_oven_on || localImageId == R.drawable.gw_icon_oven_off)
            return "/icon/deviceIcons/oven.svg";
        return "/icon/deviceIcons/lamp1.svg";  // else
    }

    /**
     * Opens the status sheet for the device at index in GW_ALL_Device_Detail. It first fetches
     * DeviceInfo, then builds the sheet inside the response callback. The index is read again
     * inside every nested callback, so GW_ALL_Device_Detail must keep the same order and size
     * while the sheet or its dialogs are open. Every request here waits the global timeout plus
     * 25000 ms; with a 10000 ms global timeout that is 35000 ms.
     */
    private void GW_BottomSheet_Status_Switch(final int index) {
        if (!GW_Sending_Data_To_Server) {
            GW_Sending_Data_To_Server = true;
            try {
                int DeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Id", DeviceID);

                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/DeviceInfo", jsonObject, GW_Global_Variable.GW_Global_Token,
                        new Runnable() {
                            @Override
                            public void run() {
                                // Cleared before parsing, so a parse exception below cannot leave
                                // the flag stuck. The buttons on the sheet depend on it being
                                // free.
                                GW_Sending_Data_To_Server = false;
                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                // These defaults are shown if parsing throws part way: the sheet
                                // still opens with an empty room, an empty name and icon id 0.
                                String roomText = "";
                                String deviceName = "";
                                int iconResId = 0;

                                try {
                                    JSONObject root = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                    boolean success = root.getBoolean("success");
                                    // An unsuccessful response returns from the callback here, so
                                    // no sheet opens and no message is shown. Only exceptions fall
                                    // through to the sheet with the defaults.
                                    if (!success) return;

                                    JSONObject data = root.getJSONObject("data");
                                    JSONArray roomsList = data.getJSONArray("roomsList");
                                    JSONObject device = data.getJSONObject("device");

                                    // device basic fields
                                    int fkRoomId = device.getInt("fkRoomId");
                                    deviceName = device.getString("name");
                                    String iconUrlOrResource = device.optString("icon");
                                    int type = device.optInt("type");

                                    // clear previous list
                                    GW_ALL_Rooms.clear();

                                    // parse rooms
                                    for (int i = 0; i < roomsList.length(); i++) {
                                        JSONObject r = roomsList.getJSONObject(i);

                                        // Missing flags default to false and missing text or value
                                        // to an empty string. A room with no value can never match
                                        // fkRoomId.
                                        boolean disabled = r.optBoolean("disabled", false);
                                        boolean selected = r.optBoolean("selected", false);

                                        String rText = r.optString("text", "");
                                        String rValue = r.optString("value", "");
                                        int group = 0;

                                        // group can be number or string like "1" or null
                                        if (!r.isNull("group")) {
                                            try {
                                                group = r.getInt("group");
                                            } catch (Exception e) {
                                                group = 0;
                                            }
                                        }

                                        GW_Rooms_Detail rd = new GW_Rooms_Detail(disabled, group, selected, rText, rValue);
                                        GW_ALL_Rooms.add(rd);

                                        // find device's room by comparing fkRoomId
                                        if (rValue.equals(String.valueOf(fkRoomId))) {
                                            roomText = rText;
                                        }
                                    }

                                    // resolve icon resource
                                    iconResId = GW_GetLocalImageFromUrl(iconUrlOrResource, 2, type);

                                    // debug logs
                                    Log.d("DeviceInfo", "Room: " + roomText + ", Device: " + deviceName + ", IconRes: " + iconResId);
                                    for (GW_Rooms_Detail r : GW_ALL_Rooms) {
                                        Log.d("RoomList", r.text + " (id=" + r.value + ") selected=" + r.selected);
                                    }

                                } catch (Exception e) {
                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                }

                                // Reached even when parsing failed, which is why the defaults
                                // above matter.
                                if (!SD_isDialogShowing) {
                                    SD_isDialogShowing = true;

                                    final BottomSheetDialog GW_Switch_Status_BottomSheet = new BottomSheetDialog(GW_ReferenceActivity, R.style.BottomSheetTheme);
                                    View bottomsheetView = LayoutInflater.from(GW_ReferenceActivity).inflate(R.layout.gw_bottomsheet_status_switch, null);

                                    GW_Switch_Status_BottomSheet.setContentView(bottomsheetView);
                                    // getWindow is null only for a dialog with no window, so this
                                    // fails fast instead of failing on the calls below. The
                                    // transparent background lets the layout's own shape show
                                    // through.
                                    Objects.requireNonNull(GW_Switch_Status_BottomSheet.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    GW_Switch_Status_BottomSheet.getWindow().setDimAmount(0.5f);
                                    GW_Switch_Status_BottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // The animation style must be set before show() to apply to
                                    // the opening transition.
                                    GW_Switch_Status_BottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    GW_Switch_Status_BottomSheet.getWindow().setNavigationBarColor(GW_ReferenceActivity.getResources().getColor(R.color.black));
                                    GW_Switch_Status_BottomSheet.getWindow().setGravity(Gravity.BOTTOM);

                                    SeekBar GW_SeekBar = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_SeekBar_Light);
                                    ImageView GW_ImageView_Menu = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_ImageView_Menu);
                                    ImageView GW_ImageView_Star = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_ImageView_Star);
                                    ImageView GW_ImageView_Lock = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_ImageView_Lock);
                                    ImageView GW_ImageView_Image_Light = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_ImageView_ImageLight);
                                    TextView GW_TextView_Space_Light_Name = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_TextView_Component_Name);
                                    TextView GW_TextView_Space_Name = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_TextView_Space);
                                    ImageView GW_ImageView_Icon_Status_Or_Light = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID__Switch_Status_BottomSheet_ImageView_Component_Icon);

                                    // disable seekbar interactions (visualized but not interactive)
                                    GW_SeekBar.setOnTouchListener((v, event) -> true);

                                    // set progress to full
                                    GW_SeekBar.setProgress(100);
                                    GW_SeekBar.setProgressDrawable(ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.seekbar_progress_disabled_gray));
                                    GW_SeekBar.setThumb(ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.seekbar_thumb_style_gray));

                                    // set room name (found)
                                    GW_TextView_Space_Name.setText(roomText);

                                    // The star and lock start from the cached device entry, not
                                    // from the DeviceInfo response just parsed.
                                    GW_ImageView_Star.setImageResource((GW_ALL_Device_Detail.get(index).isFavorite)
                                            ? R.drawable.gw_icon_star_active
                                            : R.drawable.gw_icon_star_not_active);

                                    GW_ImageView_Lock.setImageResource((GW_ALL_Device_Detail.get(index).is_lock)
                                            ? R.drawable.gw_icon_lock_active
                                            : R.drawable.gw_icon_lock_not_active);

                                    GW_ImageView_Image_Light.setImageResource(iconResId);
                                    // set device name
                                    GW_TextView_Space_Light_Name.setText(deviceName);

                                    // show sheet
                                    GW_Switch_Status_BottomSheet.show();

                                    // Attached after show(), but any dismissal (back, swipe, or
                                    // the menu below) still clears the showing flag. Without that,
                                    // no further sheet would ever open.
                                    GW_Switch_Status_BottomSheet.setOnDismissListener(dialog -> SD_isDialogShowing = false);

                                    GW_ImageView_Menu.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            // Dismissing first runs the dismiss listener, so the
                                            // showing flag is already clear when the edit/delete
                                            // dialog takes over.
                                            GW_Switch_Status_BottomSheet.dismiss();
                                            GW_General_Dialog.GW_DeleteOrEditDialog(
                                                    GW_ReferenceActivity,
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The confirmation text uses the name cached in
                                                            // GW_ALL_Device_Detail, not the name from the
                                                            // DeviceInfo response.
                                                            GW_General_Dialog.GW_AlertDialog(
                                                                    GW_ReferenceActivity,
                                                                    false,
                                                                    "حذف دستگاه",
                                                                    "ایا از حذف " + GW_ALL_Device_Detail.get(index).name + " اتمینان دارید؟",
                                                                    new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // Same shared flag. While any other request from
                                                                            // this fragment is pending, delete is refused with a
                                                                            // toast, not queued.
                                                                            if (!GW_Sending_Data_To_Server) {
                                                                                GW_Sending_Data_To_Server = true;
                                                                                try {
                                                                                    int DeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                                                                                    JSONObject jsonObject = new JSONObject();
                                                                                    jsonObject.put("Id", DeviceID);

                                                                                    // Same endpoint style as the others, but sent with
                                                                                    // an explicit DELETE method.
                                                                                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(
                                                                                            GW_ReferenceActivity,
                                                                                            true,
                                                                                            GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                                                            GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Delete",
                                                                                            jsonObject,
                                                                                            GW_Global_Variable.GW_Global_Token,
                                                                                            "DELETE",
                                                                                            new Runnable() {
                                                                                                @Override
                                                                                                public void run() {
                                                                                                    GW_Sending_Data_To_Server = false;
                                                                                                    GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                                                                                    try {
                                                                                                        JSONObject response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                                                        // A missing success field counts as failure. A
                                                                                                        // missing message falls back to the fixed text.
                                                                                                        boolean success = response.optBoolean("success", false);

                                                                                                        if (!success) {
                                                                                                            String message = response.optString("message", "خطا در پاسخ سرور");
                                                                                                            GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                                                                        } else {
                                                                                                            // On success the page is refreshed, and the entry is
                                                                                                            // not removed from the list here.
                                                                                                            GW_Update_Page_Components(null);
                                                                                                        }

                                                                                                    } catch (Exception e) {
                                                                                                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                                                    }
                                                                                                }
                                                                                            },
                                                                                            new Runnable() {
                                                                                                @Override
                                                                                                public void run() {
                                                                                                    // The failure callback only frees the flag; no
                                                                                                    // message is shown.
                                                                                                    GW_Sending_Data_To_Server = false;
                                                                                                }
                                                                                            }
                                                                                    );

                                                                                } catch (Exception e) {
                                                                                    // An exception before the request is dispatched
                                                                                    // means no callback will clear the flag, so it is
                                                                                    // cleared here.
                                                                                    GW_Sending_Data_To_Server = false;
                                                                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                                }
                                                                            } else {
                                                                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                                                            }
                                                                        }
                                                                    },
                                                                    new Runnable() {
                                                                        // Cancelling the confirmation does nothing; the
                                                                        // status sheet is already dismissed.
                                                                        @Override
                                                                        public void run() {

                                                                        }
                                                                    }
                                                            );
                                                        }
                                                    },
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Edit opens for the same index, so the list must
                                                            // still hold that device.
                                                            GW_Switch_Status_BottomSheet.dismiss();
                                                            GW_BottomSheet_Edit_Switch(index);
                                                        }
                                                    }
                                            );

                                        }
                                    });

                                    GW_ImageView_Star.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {

                                            if (!GW_Sending_Data_To_Server) {
                                                GW_Sending_Data_To_Server = true;
                                                // The favorite request carries only the device Id,
                                                // with no target state.
                                                int DeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                                                try {
                                                    JSONObject jsonObject = new JSONObject();
                                                    jsonObject.put("Id", DeviceID);

                                                } catch (Exception e) {
                                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                }


                                                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/SetFavorite", jsonObject, GW_Global_Variable.GW_Global_Token, new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                                                try {
                                                                    JSONObject response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                    boolean success = response.optBoolean("success", false);
                                                                    String message = response.optString("message", "false");

                                                                    if (success) {
                                                                        // toggle star icon
                                                                        Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                                        Drawable targetDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                                        Drawable targetDrawable_Not_Active = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);
                                                                        // The star state is read from the drawable on
                                                                        // screen, not from isFavorite. Drawables from the
                                                                        // same resource share a ConstantState, so equal
                                                                        // states mean the star is currently active. If any
                                                                        // ConstantState is null, the else branch runs and
                                                                        // the star is set to active.
                                                                        if (currentDrawable != null && currentDrawable.getConstantState() != null &&
                                                                                targetDrawable != null && targetDrawable.getConstantState() != null &&
                                                                                currentDrawable.getConstantState().equals(targetDrawable.getConstantState())) {
                                                                            GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_not_active);
                                                                            // The cached flag is updated together with the icon,
                                                                            // so the next sheet for this device opens with the
                                                                            // new state.
                                                                            GW_ALL_Device_Detail.get(index).isFavorite = false;
                                                                        } else {
                                                                            GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_active);
                                                                            GW_ALL_Device_Detail.get(index).isFavorite = true;
                                                                        }
                                                                    } else {
                                                                        GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                                    }

                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        },
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                            }
                                                        }
                                                );
                                            } else {
                                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                            }

                                        }
                                    });

                                    GW_ImageView_Lock.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {

                                            if (!GW_Sending_Data_To_Server) {
                                                GW_Sending_Data_To_Server = true;
                                                int DeviceID = GW_ALL_Device_Detail.get(index).deviceID;

                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    JSONObject paramsObject = new JSONObject();
                                                    // Sends the opposite of the cached lock state as the
                                                    // requested value.
                                                    paramsObject.put("lock", !GW_ALL_Device_Detail.get(index).is_lock);
                                                    JSONObject executionObject = new JSONObject();
                                                    // Unlike the other calls, this body uses the key
                                                    // deviceId and nests the command and its params
                                                    // under execution.
                                                    executionObject.put("command", "action.devices.commands.SetLock");
                                                    executionObject.put("params", paramsObject);
                                                    jsonObject.put("deviceId", DeviceID);
                                                    jsonObject.put("execution", executionObject);
                                                } catch (JSONException e) {
                                                    // If building the body throws, the request is still
                                                    // sent with whatever fields were set before the
                                                    // exception.
                                                    e.printStackTrace();
                                                }

                                                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Execute", jsonObject, GW_Global_Variable.GW_Global_Token, new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                                                try {
                                                                    JSONObject response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                    boolean success = response.optBoolean("success", false);
                                                                    String message = response.optString("message", "false");

                                                                    if (success) {
                                                                        // toggle lock icon
                                                                        Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                                        Drawable targetDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                                        Drawable targetDrawable_Not_Active = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);
                                                                        // Unlike the star, the lock flips from the cached
                                                                        // is_lock flag, not from the icon. The cache and
                                                                        // icon match the device only if the server applied
                                                                        // the requested value.
                                                                        if (GW_ALL_Device_Detail.get(index).is_lock) {
                                                                            GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_not_active);
                                                                            GW_ALL_Device_Detail.get(index).is_lock = false;
                                                                        } else {
                                                                            GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_active);
                                                                            GW_ALL_Device_Detail.get(index).is_lock = true;
                                                                        }
                                                                    } else {
                                                                        GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                                    }

                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        },
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                            }
                                                        }
                                                );
                                            } else {
                                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                            }

                                        }
                                    });

                                }
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                GW_Sending_Data_To_Server = false;
                            }
                        });
            } catch (Exception e) {
                // A failure before dispatch leaves no callback to run, so the flag is cleared
                // here.
                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                GW_Sending_Data_To_Server = false;
            }
        } else {
            // Taps while any request is pending are dropped with a toast, not queued.
            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
        }
    }

    //##################################################################################################################################################################### Edit Switch
    private void GW_BottomSheet_Edit_Switch(int index) {
        // This guard stops a second sheet from opening on a double tap. The dismiss listener is
        // what clears it, so any path that closes the sheet must go through dismiss.
        if (!SD_isDialogShowing) {
            SD_isDialogShowing = true;
            BottomSheetDialog GW_Switch_Edit_BottomSheet = new BottomSheetDialog(GW_ReferenceActivity, R.style.BottomSheetTheme);
            TextInputEditText GW_DeviceName;
            Spinner GW_Spinner_Rooms;
            RadioGroup GW_RadioGroup_Time;
            LinearLayout GW_LinearLayout_Save_State;
            LinearLayout GW_LinearLayout_Time_Segment;
            Switch GW_Switch_On_or_OFF_Pulse;
            Switch GW_Switch_On_or_OFF_Save_State;

            AppCompatRadioButton GW_RadioButton_1_s;
            AppCompatRadioButton GW_RadioButton_5_s;
            AppCompatRadioButton GW_RadioButton_10_s;
            AppCompatRadioButton GW_RadioButton_30_s;
            AppCompatRadioButton GW_RadioButton_60_s;

            Button GW_ID_Button_Save;
            Button GW_ID_Button_Cancel;
            ImageView GW_ImageView_ImageLight;


            // The view is inflated with no parent because setContentView on the dialog supplies
            // the container.
            @SuppressLint("InflateParams")
            View bottomSheetView = LayoutInflater.from(GW_ReferenceActivity).inflate(R.layout.gw_bottomsheet_edit_switch, null);
            GW_Switch_Edit_BottomSheet.setContentView(bottomSheetView);
            // requireNonNull throws if the dialog has no window. The getWindow calls below rely on
            // it being non-null.
            Objects.requireNonNull(GW_Switch_Edit_BottomSheet.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            GW_Switch_Edit_BottomSheet.getWindow().setDimAmount(0.5F);
            GW_Switch_Edit_BottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The animation style is set on the window attributes before show, which is when it
            // takes effect for the opening transition.
            GW_Switch_Edit_BottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            Window window = GW_Switch_Edit_BottomSheet.getWindow();
            window.setNavigationBarColor(GW_ReferenceActivity.getResources().getColor(R.color.black));
            window.setGravity(Gravity.BOTTOM);
            GW_ImageView_ImageLight = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_ImageView_ImageLight);
            GW_DeviceName = GW_Switch_Edit_BottomSheet.findViewById(R.id.SD_ID_Switch_Edit_BottomSheet_EditText_DeviceName);
            GW_Spinner_Rooms = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_Spinner_Rooms);
            GW_ID_Button_Save = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_Button_Save);
            GW_ID_Button_Cancel = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_Button_Cancel);
            GW_LinearLayout_Time_Segment = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_LinearLayout_Time_Segment);
            GW_LinearLayout_Save_State = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_LinearLayout_Save_State);
            GW_RadioGroup_Time = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_RadioButtonGroup_Hour);
            GW_Switch_On_or_OFF_Pulse = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_Switch_ON_Or_OFF_Pulse);
            GW_Switch_On_or_OFF_Save_State = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_Switch_ON_Or_OFF_Save_State);
            GW_RadioButton_1_s = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_RadioButton_1_s);
            GW_RadioButton_5_s = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_RadioButton_5_s);
            GW_RadioButton_10_s = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_RadioButton_10_s);
            GW_RadioButton_30_s = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_RadioButton_30_s);
            GW_RadioButton_60_s = GW_Switch_Edit_BottomSheet.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_RadioButton_60_s);
            int[] imageViewIds = {
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_1,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_2,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_3,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_4,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_5,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_6,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_7,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_8,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_9,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_10,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_11,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_12,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_13,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_14,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_15,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_16,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_17,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_18,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_19,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_20,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_21,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_22,
                    R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_23
            };

            int[] drawableResourceIds = {
                    R.drawable.gw_icon_oven,
                    R.drawable.gw_icon_tv1,
                    R.drawable.gw_icon_tv2,
                    R.drawable.gw_icon_tv3,
                    R.drawable.gw_icon_security1,
                    R.drawable.gw_icon_dishwasher2,
                    R.drawable.gw_icon_dishwasher,
                    R.drawable.gw_icon_shir1,
                    R.drawable.gw_icon_shir2,
                    R.drawable.gw_icon_shir3,
                    R.drawable.gw_icon_curtain1,
                    R.drawable.gw_icon_curtain2,
                    R.drawable.gw_icon_curtain3,
                    R.drawable.gw_icon_curtain4,
                    R.drawable.gw_icon_cooler1,
                    R.drawable.gw_icon_cooler2,
                    R.drawable.gw_icon_cooler4,
                    R.drawable.gw_icon_lustr,
                    R.drawable.gw_icon_lamp1,
                    R.drawable.gw_icon_lamp2,
                    R.drawable.gw_icon_lamp3,
                    R.drawable.gw_icon_lamp4,
                    R.drawable.gw_icon_lamp5
            };
            // The bound of 23 must equal the length of both imageViewIds and drawableResourceIds,
            // because entry i of one pairs with entry i of the other. To add an icon, add an entry
            // to both arrays and raise this bound, or the extra view will not respond or the loop
            // will index past an array.
            for (int i = 0; i < 23; i++) {
                int imageViewId = imageViewIds[i];
                int resourceId = drawableResourceIds[i];
                ImageView itemImageView = GW_Switch_Edit_BottomSheet.findViewById(imageViewId);
                // A view id missing from the inflated layout gives null, and that icon is simply
                // left without a click handler.
                if (itemImageView != null) {
                    itemImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Set the image of the GW_ImageView_ImageLight
                            GW_ImageView_ImageLight.setImageDrawable(itemImageView.getDrawable());
                            // This stores the drawable resource id, not the view id.
                            // GW_GetUrlFromLocalImage converts it back when Save is pressed.
                            GW_ID_ImageView_Selected_for_Edit_Switch = resourceId;
                            // Remove selection from other items
                            for (int id : imageViewIds) {
                                ImageView otherImageView = GW_Switch_Edit_BottomSheet.findViewById(id);
                                if (otherImageView != null) {
                                    otherImageView.setBackground(null);
                                }
                            }

                            // Apply background effect to the selected ImageView
                            itemImageView.setBackgroundResource(R.drawable.gw_selected_icon_bg);
                        }
                    });
                }
            }
            Switch GW_Switch_On_or_OFF_Save_State_Local = GW_Switch_On_or_OFF_Save_State;
            RadioGroup GW_RadioGroup_Time_Local = GW_RadioGroup_Time;
            Switch GW_Switch_On_or_OFF_Pulse_Local = GW_Switch_On_or_OFF_Pulse;
            //Save State
            if (GW_ALL_Device_Detail.get(index).Save_State == -1) {
                GW_LinearLayout_Save_State.setVisibility(View.GONE);
            } else if (GW_ALL_Device_Detail.get(index).Save_State == 0) {
                GW_Switch_On_or_OFF_Save_State_Local.setChecked(false);
            } else if (GW_ALL_Device_Detail.get(index).Save_State == 1) {
                GW_Switch_On_or_OFF_Save_State_Local.setChecked(true);
            }
            // This is a click listener, not a checked-change listener, so the setChecked calls
            // above do not send a command when the sheet opens. Only a user tap sends one.
            GW_Switch_On_or_OFF_Save_State_Local.setOnClickListener(view ->
            {
                // Turning save state on sends the command only from the first Runnable given to
                // GW_AlertDialog. Turning it off sends at once with no confirmation.
                if (GW_Switch_On_or_OFF_Save_State_Local.isChecked()) {
                    GW_General_Dialog.GW_AlertDialog(GW_ReferenceActivity, false, "آیا مطمئنید؟", "تغییر در تنظیمات حفاظتی پیش فرض محصول ممکن است موجب بروز خسارت یا آسیب گردد!", new Runnable() {
                        @Override
                        public void run() {
                            JSONObject MainBody = new JSONObject();
                            try {
                                JSONObject params_Json = new JSONObject();
                                params_Json.put(GW_Global_Variable.action.devices.param.SaveState, true);

                                JSONObject execution_Json = new JSONObject();
                                execution_Json.put("command", GW_Global_Variable.action.devices.commands.SetSaveState);
                                execution_Json.put("params", params_Json);

                                MainBody.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                MainBody.put("execution", execution_Json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, MainBody, new Runnable() {
                                @Override
                                public void run() {
                                    // The cached Save_State is changed inside the send callback
                                    // rather than before the request. While a request is still
                                    // pending, the cache keeps the old value.
                                    GW_ALL_Device_Detail.get(index).Save_State = 1;
                                }
                            });
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } else {
                    JSONObject MainBody = new JSONObject();
                    try {
                        JSONObject params_Json = new JSONObject();
                        params_Json.put(GW_Global_Variable.action.devices.param.SaveState, false);

                        JSONObject execution_Json = new JSONObject();
                        execution_Json.put("command", GW_Global_Variable.action.devices.commands.SetSaveState);
                        execution_Json.put("params", params_Json);

                        MainBody.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                        MainBody.put("execution", execution_Json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, MainBody, new Runnable() {
                        @Override
                        public void run() {
                            GW_ALL_Device_Detail.get(index).Save_State = 0;
                        }
                    });
                }
            });

            //Pulse Time
            if (GW_ALL_Device_Detail.get(index).Pulse_Time == -1) {
                GW_LinearLayout_Time_Segment.setVisibility(View.GONE);
                GW_RadioGroup_Time_Local.setVisibility(View.GONE);
            } else if (GW_ALL_Device_Detail.get(index).Pulse_Time == 0) {
                GW_Switch_On_or_OFF_Pulse_Local.setChecked(false);
                GW_RadioGroup_Time_Local.setVisibility(View.GONE);
            } else if (GW_ALL_Device_Detail.get(index).Pulse_Time == 1) {
                GW_Switch_On_or_OFF_Pulse_Local.setChecked(true);
                // These setChecked calls run before the group's listener is attached further down.
                // That order keeps the initial selection from sending a SetPulseTime command.
                GW_RadioButton_1_s.setChecked(true);
            } else if (GW_ALL_Device_Detail.get(index).Pulse_Time == 5) {
                GW_Switch_On_or_OFF_Pulse_Local.setChecked(true);
                GW_RadioButton_5_s.setChecked(true);
            } else if (GW_ALL_Device_Detail.get(index).Pulse_Time == 10) {
                GW_Switch_On_or_OFF_Pulse_Local.setChecked(true);
                GW_RadioButton_10_s.setChecked(true);
            } else if (GW_ALL_Device_Detail.get(index).Pulse_Time == 30) {
                GW_Switch_On_or_OFF_Pulse_Local.setChecked(true);
                GW_RadioButton_30_s.setChecked(true);
            } else if (GW_ALL_Device_Detail.get(index).Pulse_Time == 60) {
                GW_Switch_On_or_OFF_Pulse_Local.setChecked(true);
                GW_RadioButton_60_s.setChecked(true);
            }
            GW_Switch_On_or_OFF_Pulse_Local.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GW_Switch_On_or_OFF_Pulse_Local.isChecked()) {
                        // Turning pulse on sends 1 as the starting pulse time. Turning it off
                        // sends 0, the same value used to mean off when the sheet is filled.
                        GW_RadioGroup_Time_Local.setVisibility(View.VISIBLE);
                        /* عملکرد پالسی */
                        JSONObject MainBody = new JSONObject();
                        try {
                            JSONObject params_Json = new JSONObject();
                            params_Json.put(GW_Global_Variable.action.devices.param.PulseTime, 1);

                            JSONObject execution_Json = new JSONObject();
                            execution_Json.put("command", GW_Global_Variable.action.devices.commands.SetPulseTime);
                            execution_Json.put("params", params_Json);

                            MainBody.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                            MainBody.put("execution", execution_Json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, MainBody, new Runnable() {
                            @Override
                            public void run() {
                                GW_ALL_Device_Detail.get(index).Pulse_Time = 1;
                            }
                        });
                    } else {
                        /* عملکرد پالسی */
                        GW_RadioGroup_Time_Local.setVisibility(View.GONE);
                        JSONObject MainBody = new JSONObject();
                        try {
                            JSONObject params_Json = new JSONObject();
                            params_Json.put(GW_Global_Variable.action.devices.param.PulseTime, 0);

                            JSONObject execution_Json = new JSONObject();
                            execution_Json.put("command", GW_Global_Variable.action.devices.commands.SetPulseTime);
                            execution_Json.put("params", params_Json);

                            MainBody.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                            MainBody.put("execution", execution_Json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, MainBody, new Runnable() {
                            @Override
                            public void run() {
                                GW_ALL_Device_Detail.get(index).Pulse_Time = 0;
                            }
                        });
                    }
                }
            });
            GW_RadioGroup_Time_Local.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // A checkedId that matches none of the five buttons leaves 0 here, so 0 is
                    // what gets sent.
                    New_Value_For_PulseTime = 0;
                    if (checkedId == R.id.GW_ID_Switch_Edit_BottomSheet_RadioButton_1_s) {
                        New_Value_For_PulseTime = 1;
                    } else if (checkedId == R.id.GW_ID_Switch_Edit_BottomSheet_RadioButton_5_s) {
                        New_Value_For_PulseTime = 5;
                    } else if (checkedId == R.id.GW_ID_Switch_Edit_BottomSheet_RadioButton_10_s) {
                        New_Value_For_PulseTime = 10;
                    } else if (checkedId == R.id.GW_ID_Switch_Edit_BottomSheet_RadioButton_30_s) {
                        New_Value_For_PulseTime = 30;
                    } else if (checkedId == R.id.GW_ID_Switch_Edit_BottomSheet_RadioButton_60_s) {
                        New_Value_For_PulseTime = 60;
                    }
                    /* عملکرد پالسی */
                    JSONObject MainBody = new JSONObject();
                    try {
                        JSONObject params_Json = new JSONObject();
                        params_Json.put(GW_Global_Variable.action.devices.param.PulseTime, New_Value_For_PulseTime);

                        JSONObject execution_Json = new JSONObject();
                        execution_Json.put("command", GW_Global_Variable.action.devices.commands.SetPulseTime);
                        execution_Json.put("params", params_Json);

                        MainBody.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                        MainBody.put("execution", execution_Json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, MainBody, new Runnable() {
                        @Override
                        public void run() {
                            // This reads the field at callback time rather than a value captured
                            // when the button was checked.
                            GW_ALL_Device_Detail.get(index).Pulse_Time = New_Value_For_PulseTime;
                        }
                    });
                }
            });
            GW_ID_ImageView_Selected_for_Edit_Switch = 0;
            GW_ImageView_ImageLight.setImageResource(GW_GetLocalImageFromUrl(GW_ALL_Device_Detail.get(index).icon, 2, GW_ALL_Device_Detail.get(index).deviceType));
            GW_ImageView_ImageLight.setTag(GW_GetLocalImageFromUrl(GW_ALL_Device_Detail.get(index).icon, 2, GW_ALL_Device_Detail.get(index).deviceType));
            // The current icon is resolved once more so that Save sends the existing icon when the
            // user never taps another one. The argument 2 and deviceType are passed the same way
            // in all three calls above.
            GW_ID_ImageView_Selected_for_Edit_Switch = GW_GetLocalImageFromUrl(GW_ALL_Device_Detail.get(index).icon, 2, GW_ALL_Device_Detail.get(index).deviceType);

            String DeviceName = GW_ALL_Device_Detail.get(index).name;
            GW_DeviceName.setText(DeviceName);


            // الحاق داده‌ها به Spinner
            // 1. جمع‌آوری نام‌ها برای نمایش
            List<String> roomTexts = new ArrayList<>();
            // roomTexts is built in the same order as GW_ALL_Rooms. That lets a spinner position
            // index GW_ALL_Rooms directly in onItemSelected.
            for (GW_Rooms_Detail room : GW_ALL_Rooms) {
                roomTexts.add(room.text);
            }
            // 2. ساخت آداپتر
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    GW_ReferenceActivity,
                    android.R.layout.simple_spinner_item,
                    roomTexts
            );
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // 3. ست کردن آداپتر روی Spinner
            GW_Spinner_Rooms.setAdapter(adapter);
            // 4. تنظیم پیش‌فرض از لیست
            for (int i = 0; i < GW_ALL_Rooms.size(); i++) {
                if (GW_ALL_Rooms.get(i).selected) {
                    GW_Spinner_Rooms.setSelection(i);
                    GW_SelectedRoom = GW_ALL_Rooms.get(i);
                    break;
                }
            }
            // 5. شنونده انتخاب
            GW_Spinner_Rooms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A Spinner normally reports its initial position here once laid out, so
                    // GW_SelectedRoom is refreshed from the spinner as well as from the loop
                    // above.
                    GW_SelectedRoom = GW_ALL_Rooms.get(position);
                    Log.d("Spinner", "Room selected: " + GW_SelectedRoom.text + " (id=" + GW_SelectedRoom.value + ")");
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });


            GW_Switch_Edit_BottomSheet.show();
            // This clears SD_isDialogShowing on any dismissal, including back press, outside touch
            // and Cancel, so the sheet can be opened again.
            GW_Switch_Edit_BottomSheet.setOnDismissListener(dialog -> SD_isDialogShowing = false);
            GW_ID_Button_Cancel.setOnClickListener(view -> GW_Switch_Edit_BottomSheet.dismiss());
            GW_ID_Button_Save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A name that is empty after trimming is rejected and the sheet stays open.
                    // The same trimmed text is what gets sent.
                    if (GW_DeviceName.getText().toString().trim().isEmpty()) {
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "نام دستگاه را وارد نمایید");
                    } else {
                        // GW_Sending_Data_To_Server blocks a second PUT while one is in flight. It
                        // is cleared in both HTTP Runnables and in the JSONException catch. Every
                        // new exit path must clear it too, or Save will only ever show the busy
                        // toast.
                        if (!GW_Sending_Data_To_Server) {
                            GW_Sending_Data_To_Server = true;
                            // The sheet closes before the request is sent. SD_isDialogShowing is
                            // also cleared here directly, so the flag is already false when this
                            // handler continues.
                            GW_Switch_Edit_BottomSheet.dismiss();
                            SD_isDialogShowing = false;
                            JSONObject MainBody = new JSONObject();
                            try {
                                /* فیلدهای بدنه */
                                MainBody.put("id", GW_ALL_Device_Detail.get(index).deviceID);
                                MainBody.put("name", GW_DeviceName.getText().toString().trim());
                                MainBody.put("type", GW_ALL_Device_Detail.get(index).deviceType);
                                MainBody.put("icon", GW_GetUrlFromLocalImage(GW_ID_ImageView_Selected_for_Edit_Switch));
                                MainBody.put("fkRoomId", GW_SelectedRoom.value);
                                MainBody.put("saveState", false);
                                /* ارسال درخواست شبکه */
                                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Edit", MainBody, GW_Global_Variable.GW_Global_Token, "PUT", new Runnable() {
                                            @Override
                                            public void run() {
                                                GW_Sending_Data_To_Server = false;
                                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                                try {
                                                    JSONObject jsonResponse = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                    // A response without a success field counts as a
                                                    // failure, because optBoolean falls back to false. A
                                                    // missing message falls back to the fixed error
                                                    // text.
                                                    if (!jsonResponse.optBoolean("success", false)) {
                                                        String message = jsonResponse.optString("message", "خطا در پاسخ سرور");
                                                        GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                    } else {
                                                        // Only a successful edit refreshes the page
                                                        // components, and it passes null.
                                                        GW_Update_Page_Components(null);
                                                    }
                                                } catch (Exception e) {
                                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                }
                                            }
                                        }, new Runnable() {
                                            @Override
                                            public void run() {
                                                GW_Sending_Data_To_Server = false;
                                            }
                                        });
                            } catch (JSONException e) {
                                GW_Sending_Data_To_Server = false;
                                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                            }
                        } else {
                            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds and shows the status sheet for the device at GW_Index. GW_Index must be valid in both
     * GW_ALL_Device_Detail and GW_ALL_Thermostat_Detail. All handlers below read the lists again
     * on each use, so they see later changes to the stored state.
     */
    private void GW_BottomSheet_Status_Thermostat_GT(int GW_Index) {
        GW_Thermostat_Detail device = GW_ALL_Thermostat_Detail.get(GW_Index);
        String GW_Thermostat_Details = "Thermostat Detail:\n" +
                "Mode: " + device.GW_thermostatMode + "\n" +
                "Season: " + device.GW_thermostatSeason + "\n" +
                "Valve: " + device.GW_thermostatValve + "\n" +
                "Threshold: " + device.GW_thermostatThreshold + "\n" +
                "Temp Setpoint: " + device.GW_thermostatTemperatureSetpoint + "\n" +
                "Temp Ambient: " + device.GW_thermostatTemperatureAmbient + "\n" +
                "Humidity: " + device.GW_thermostatHumidityAmbient + "\n" +
                "Fan Speed: " + device.GW_fanSpeed + "\n" +
                "Fan Speed Percent: " + device.GW_fanSpeedPercent;

        // The state summary is logged before the guard below, so it is logged even when no sheet
        // is opened.
        GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Thermostat_Details);
        // Stops a second sheet from stacking on one that is already open.
        if (SD_isDialogShowing) {
            return;
        }
        SD_isDialogShowing = true;
        BottomSheetDialog GW_Thermostat_Status_BottomSheet = new BottomSheetDialog(GW_ReferenceActivity, R.style.BottomSheetTheme);
        View bottomSheetView = LayoutInflater.from(GW_ReferenceActivity).inflate(
                R.layout.gw_bottomsheet_status_thermostat,
                null
        );
        GW_Thermostat_Status_BottomSheet.setContentView(bottomSheetView);
        // getWindow() can return null, and the window calls that follow rely on this check having
        // passed. A transparent background leaves only the layout's own background visible.
        Objects.requireNonNull(GW_Thermostat_Status_BottomSheet.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GW_Thermostat_Status_BottomSheet.getWindow().setDimAmount(0.5f);
        GW_Thermostat_Status_BottomSheet.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );
        GW_Thermostat_Status_BottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        GW_Thermostat_Status_BottomSheet.getWindow().setNavigationBarColor(GW_ReferenceActivity.getResources().getColor(R.color.black));
        GW_Thermostat_Status_BottomSheet.getWindow().setGravity(Gravity.BOTTOM);
        Switch GW_Switch_Power = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_Switch_ON_Or_OFF);
        TextView GW_TextView_temp = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_Value);
        TextView GW_TextView_temp_background = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_Value_Background);
        TextView GW_TextView_Temp_SetPoint = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_SetPoint_Value);
        ImageView GW_ImageView_Up_SetPoint = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Up_SetPoint);
        ImageView GW_ImageView_Down_SetPoint = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Down_SetPoint);
        LinearLayout GW_LinearLayout_Mode = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Mode);
        ImageView GW_ImageView_Mode = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_ImageView_Mode);
        TextView GW_TextView_Title_Mode = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Title_Mode);
        TextView GW_TextView_Description_Mode = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Description_Mode);
        LinearLayout GW_LinearLayout_Senario = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Senario);
        ImageView GW_ImageView_Senario = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_ImageView_Senario);
        TextView GW_TextView_Title_Senario = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Title_Senario);
        TextView GW_TextView_Description_Senario = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Description_Senario);
        TextView GW_TextView_Humidity = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Humidity);
        ImageView GW_ImageView_Humidity = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Humidity);
        TextView GW_TextView_Temp_2 = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_2);
        ImageView GW_ImageView_Temp_2 = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Temp_2);
        SeekBar GW_SeekBar_Fan_State = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_SeekBar_Light);
        TextView GW_TextView_SeekBar_Level = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_SeekBar_Level);
        TextView GW_TextView_SeekBar_Status = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_SeekBar_Percent);
        ImageView GW_ImageView_Fan = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Component_Fan);
        ImageView GW_ImageView_Valve = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Component_Valve);
        ImageView GW_ImageView_Star = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Star);
        ImageView GW_ImageView_Lock = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Lock);
        LinearLayout GW_LinearLayout_More = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_LinearLayout_More);
        LineChart GW_LineChart_Temp = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_LineChart);
        CardView GW_CardView_Hint_Limit = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_CardView_Hint_Limit);
        LinearLayout GW_LinearLayout_Hint_Chart = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_LinearLayout_Hint_Chart);
        ImageView GW_ImageView_More = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_More);
        ImageView GW_ImageView_Menu = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Menu);
        // The chart, its hints and the second sensor row start hidden. The "More" handler toggles
        // the chart and its hints.
        GW_LineChart_Temp.setVisibility(View.GONE);
        GW_CardView_Hint_Limit.setVisibility(View.GONE);
        GW_LinearLayout_Hint_Chart.setVisibility(View.GONE);
        GW_TextView_Temp_2.setVisibility(View.GONE);
        GW_ImageView_Temp_2.setVisibility(View.GONE);
        // Star, lock and power come from the device list. Temperature, mode, season, fan and valve
        // come from the thermostat list.
        GW_ImageView_Star.setImageResource(GW_ALL_Device_Detail.get(GW_Index).isFavorite ? R.drawable.gw_icon_star_active : R.drawable.gw_icon_star_not_active);
        GW_ImageView_Lock.setImageResource(GW_ALL_Device_Detail.get(GW_Index).is_lock ? R.drawable.gw_icon_lock_active : R.drawable.gw_icon_lock_not_active);
        GW_Switch_Power.setChecked(GW_ALL_Device_Detail.get(GW_Index).is_ON_Status);
        GW_TextView_temp.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureAmbient));
        GW_TextView_temp_background.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureAmbient));
        GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureSetpoint));
        // A negative humidity means there is no reading, so the value and its icon are hidden
        // instead of showing a negative percent.
        if (GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatHumidityAmbient >= 0) {
            GW_TextView_Humidity.setText(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatHumidityAmbient + "%");
        } else {
            GW_TextView_Humidity.setVisibility(View.GONE);
            GW_ImageView_Humidity.setVisibility(View.GONE);
        }
        // A mode outside these six leaves the icon and text that the layout defines.
        boolean GW_Check_String = Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, "auto");
        if (GW_Check_String) {
            GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_auto);
            GW_TextView_Description_Mode.setText("auto");
        } else {
            if (Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, "eco")) {
                GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_eco);
                GW_TextView_Description_Mode.setText("eco");
            } else {
                if (Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, "manual")) {
                    GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_manual);
                    GW_TextView_Description_Mode.setText("manual");
                } else {
                    if (Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, "sleep")) {
                        GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_sleep_2);
                        GW_TextView_Description_Mode.setText("sleep");
                    } else {
                        if (Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, "turbo")) {
                            GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_turbo);
                            GW_TextView_Description_Mode.setText("turbo");
                        } else {
                            if (Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, "away")) {
                                GW_ImageView_Mode.setImageResource(R.drawable.out);
                                GW_TextView_Description_Mode.setText("away");
                            }
                        }
                    }
                }
            }
        }

        // Only "heat" and "cool" are mapped. Any other season keeps the layout's default icon and
        // text.
        GW_Check_String = Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatSeason, "heat");
        if (GW_Check_String) {
            GW_ImageView_Senario.setImageResource(R.drawable.gw_icon_heat);
            GW_TextView_Description_Senario.setText("گرمایش"); // heat
        } else {
            if (Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatSeason, "cool")) {
                GW_ImageView_Senario.setImageResource(R.drawable.gw_icon_cool);
                GW_TextView_Description_Senario.setText("سرمایش"); // cool
            }
        }

        // This fan icon, and the valve icon below, are set again from the fan speed level further
        // down, which overwrites the values set here.
        String fanSpeed = GW_ALL_Thermostat_Detail.get(GW_Index).GW_fanSpeed;
        GW_Check_String = Objects.equals(fanSpeed, "off");
        if (GW_Check_String) {
            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
        } else {
            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
        }

        if (!GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatValve) {
            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
        } else {
            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
        }

        // The bar runs from 0 to 100. Release positions are snapped to 0, 33, 66 or 100.
        GW_SeekBar_Fan_State.setMax(100);
        // A one-element array, so the anonymous listener can change a captured local. It starts at
        // -1, so the first release always sends.
        int[] Last_nearestStep = {-1};
        SeekBar.OnSeekBarChangeListener GW_SeekBar_Listener = new SeekBar.OnSeekBarChangeListener() {
            // Persists across callbacks. onStopTrackingTouch sends whatever step the last
            // onProgressChanged computed.
            int stepSize = 33;
            int nearestStep = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rounds to the nearest multiple of 33. Progress 16 gives round(0.48)=0, so 0.
                // Progress 20 gives round(0.61)=1, so 33. Progress 50 gives round(1.52)=2, so 66.
                // Progress 83 gives round(2.52)=3, so 99.
                nearestStep = Math.round((float) progress / stepSize) * stepSize;

                // کاهش محدوده 0-66
                if (nearestStep > 0 && nearestStep < 66) {
                    nearestStep = 33;
                }
                // کاهش محدوده 66-99
                if (nearestStep >= 66 && nearestStep < 99) {
                    nearestStep = 66;
                }
                // With progress capped at 100, rounding can only give 0, 33, 66 or 99, so the
                // checks above keep those values unchanged. This one lifts 99 to 100, so the top
                // step matches the 100 that "high" maps to below.
                if (nearestStep >= 99) {
                    nearestStep = 100;
                }

                String status = "High";
                GW_TextView_SeekBar_Status.setText(status);

                String level;
                switch (nearestStep) {
                    case 0:
                        level = "Off";
                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                        break;
                    case 33:
                        level = "Low";
                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                        break;
                    case 66:
                        level = "Medium";
                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                        break;
                    case 99:
                    case 100:
                        level = "High";
                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                        break;
                    default:
                        level = "--";
                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                        break;
                }
                GW_TextView_SeekBar_Level.setText(level);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Changes are sent only while the device reports on. Otherwise the thumb stays
                // where the user left it and a toast explains why.
                if (GW_ALL_Device_Detail.get(GW_Index).is_ON_Status) {
                    // Moves the thumb onto the snapped step, e.g. a drag released at 50 jumps to
                    // 66.
                    GW_SeekBar_Fan_State.setProgress(nearestStep);
                    // Releasing on the same step as the last sent value sends nothing, so repeated
                    // taps on one step do not repeat the command.
                    if(Last_nearestStep[0] != nearestStep) {
                        Last_nearestStep[0] = nearestStep;
                        seekBar.setProgress(nearestStep);
                        JSONObject GW_Request_JSON = new JSONObject();
                        try {
                            JSONObject GW_Request_Params = new JSONObject();
                            GW_Request_Params.put(GW_Global_Variable.action.devices.param.FanSpeedPercent, nearestStep);
                            JSONObject GW_Request_Execution = new JSONObject();
                            GW_Request_Execution.put("command", GW_Global_Variable.action.devices.commands.SetFanSpeed);
                            GW_Request_Execution.put("params", GW_Request_Params);
                            GW_Request_JSON.put("deviceId", GW_ALL_Device_Detail.get(GW_Index).deviceID);
                            GW_Request_JSON.put("execution", GW_Request_Execution);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The callback is empty, so GW_fanSpeed and GW_fanSpeedPercent in the
                        // stored state are not updated by this command.
                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Index, GW_Request_JSON, new Runnable() {
                            @Override
                            public void run() {}
                        });
                    }
                } else {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            }
        };


        // The listener is attached before setProgress below, so the initial position also runs
        // onProgressChanged whenever it changes the value.
        GW_SeekBar_Fan_State.setOnSeekBarChangeListener(GW_SeekBar_Listener);
        // The codes are 0 for medium, 1 for low, 2 for off and 3 for high. An unknown level keeps
        // -1 and progress 0, so neither icon switch below matches and the block after it shows
        // "Off".
        int GW_Check = -1;
        int progress = 0;
        String speedLevel = GW_ALL_Thermostat_Detail.get(GW_Index).GW_fanSpeed;
        // Matching ignores case ("High" equals "high"). A null level skips both switches and
        // leaves progress at 0.
        if (speedLevel != null) {
            switch (speedLevel.toLowerCase()) {
                case "off":
                    progress = 0;
                    GW_Check = 2;
                    break;
                case "low":
                    progress = 33;
                    GW_Check = 1;
                    break;
                case "medium":
                    progress = 66;
                    GW_Check = 0;
                    break;
                case "high":
                    progress = 100;
                    GW_Check = 3;
                    break;
            }
            switch (GW_Check) {
                case 0:
                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                    break;
                case 1:
                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                    break;
                case 2:
                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                    break;
                case 3:
                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                    break;
            }
        }
        // SeekBar does not notify its listener when the value does not change (e.g. 0 on a fresh
        // bar). The labels and icons are therefore also set directly below.
        GW_SeekBar_Fan_State.setProgress(progress);
        String status = "High";
        GW_TextView_SeekBar_Status.setText(status);
        String level = "High";
        if (progress == 0) {
            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
            level = "Off";
        } else if (progress == 33) {
            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
            level = "Low";
        } else if (progress == 66) {
            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
            level = "Medium";
        } else if (progress == 99 || progress == 100) {
            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
            level = "High";
        } else {
            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
            level = "--";
        }
        GW_TextView_SeekBar_Level.setText(level);

        // The fan bar can be used only in "manual" mode. In every other mode it is disabled and
        // dimmed to half opacity.
        if (!Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, "manual")) {
            GW_SeekBar_Fan_State.setEnabled(false);
            GW_SeekBar_Fan_State.setAlpha(0.5f);
        }

        // In manual, away and eco the setpoint arrows are gray. Eco shows a fixed "23" and the
        // other two show "--" instead of the stored setpoint.
        if (
                Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) ||
                        Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) ||
                        Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco)
        ) {
            GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_gray);
            GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_gray);
            if(Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco)) {
                GW_TextView_Temp_SetPoint.setText("23");
            }
            else {
                GW_TextView_Temp_SetPoint.setText("--");
            }
        }
        // Raises the setpoint by one. This needs the device on and a mode other than manual, away
        // or eco. The new value must stay within 13 to 40 inclusive, e.g. 40 + 1 = 41 is refused
        // with a toast.
        GW_ImageView_Up_SetPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GW_ALL_Device_Detail.get(GW_Index).is_ON_Status) {
                    if (Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) ||
                            Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) ||
                            Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco)) {
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "دراین مد کاری نمیتوان تغییر داد");
                        return;
                    }
                    // Built from the stored setpoint, not the label. Eco shows "23" as its label,
                    // but that mode is refused above, so the label never feeds this value.
                    int Temp_Value = GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureSetpoint + 1;
                    if (Temp_Value <= 40 && Temp_Value >= 13) {
                        JSONObject GW_Request_JSON = new JSONObject();
                        try {
                            JSONObject GW_Request_Params = new JSONObject();
                            GW_Request_Params.put(GW_Global_Variable.action.devices.param.ThermostatTemperatureSetpoint, Temp_Value);
                            JSONObject GW_Request_Execution = new JSONObject();
                            GW_Request_Execution.put("command", GW_Global_Variable.action.devices.commands.ThermostatTemperatureSetpoint);
                            GW_Request_Execution.put("params", GW_Request_Params);
                            GW_Request_JSON.put("deviceId", GW_ALL_Device_Detail.get(GW_Index).deviceID);
                            GW_Request_JSON.put("execution", GW_Request_Execution);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The stored setpoint and its label change only inside this callback, so
                        // they are updated when the helper runs it and stay as they are otherwise.
                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Index, GW_Request_JSON, new Runnable() {
                            @Override
                            public void run() {
                                GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureSetpoint = Temp_Value;
                                GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureSetpoint));
                            }
                        });
                    } else {
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "حداکثر دمای تنظیمی 40 درجه می باشد");
                    }
                }
                else {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            }
        });
        // Lowers the setpoint by one under the same rules as the up arrow. For example 13 - 1 = 12
        // falls outside 13 to 40 and is refused with a toast.
        GW_ImageView_Down_SetPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GW_ALL_Device_Detail.get(GW_Index).is_ON_Status) {
                    if (Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) ||
                            Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) ||
                            Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco)) {
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "دراین مد کاری نمیتوان تغییر داد");
                        return;
                    }
                    int Temp_Value = GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureSetpoint - 1;
                    if (Temp_Value <= 40 && Temp_Value >= 13) {
                        JSONObject GW_Request_JSON = new JSONObject();
                        try {
                            JSONObject GW_Request_Params = new JSONObject();
                            GW_Request_Params.put(GW_Global_Variable.action.devices.param.ThermostatTemperatureSetpoint, Temp_Value);
                            JSONObject GW_Request_Execution = new JSONObject();
                            GW_Request_Execution.put("command", GW_Global_Variable.action.devices.commands.ThermostatTemperatureSetpoint);
                            GW_Request_Execution.put("params", GW_Request_Params);
                            GW_Request_JSON.put("deviceId", GW_ALL_Device_Detail.get(GW_Index).deviceID);
                            GW_Request_JSON.put("execution", GW_Request_Execution);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Index, GW_Request_JSON, new Runnable() {
                            @Override
                            public void run() {
                                GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureSetpoint = Temp_Value;
                                GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureSetpoint));
                            }
                        });
                    } else {
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "حداقل دمای تنظیمی 13 درجه می باشد");
                    }
                }
                else {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            }
        });

        // Each tap requests the device log again when no other request is in flight. The chart
        // show/hide toggle below runs on every tap, whether or not a request was sent.
        GW_LinearLayout_More.setOnClickListener(v -> {
            if (!GW_Sending_Data_To_Server) {
                GW_Sending_Data_To_Server = true;
                int deviceId = GW_ALL_Device_Detail.get(GW_Index).deviceID;
                JSONObject json = new JSONObject();
                try {
                    json.put("Id", deviceId);
                } catch (Exception e) {
                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                }

                // The timeout is the global value plus 25000 ms, i.e. 25 seconds more than the
                // default.
                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(
                        GW_ReferenceActivity,
                        true,
                        GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/DeviceLog",
                        json,
                        GW_Global_Variable.GW_Global_Token,
                        new Runnable() {
                            @Override
                            public void run() {
                                // The busy flag is cleared first, so a parse failure below still
                                // lets the next request go out.
                                GW_Sending_Data_To_Server = false;
                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                try {
                                    JSONObject Response_JSON = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                    boolean success = Response_JSON.optBoolean("success", false);

                                    if (success) {
                                        JSONObject dataObj = Response_JSON.getJSONObject("data");
                                        JSONObject paramsObj = dataObj.getJSONObject("params");
                                        String reportStr = paramsObj.getString("report");

                                        // The report is "hour*temp*setpoint" records joined by
                                        // "#". For example, "3*22*24#4*21*24" sets
                                        // temperature[3]=22 and setpoint[3]=24, then
                                        // temperature[4]=21 and setpoint[4]=24.
                                        String[] records = reportStr.split("#");

                                        // One slot per hour, 0 to 23. Hours with no record stay 0,
                                        // which is below the 15 minimum of the left axis.
                                        int[] temperature = new int[24];
                                        int[] setpoint = new int[24];
                                        Arrays.fill(temperature, 0);
                                        Arrays.fill(setpoint, 0);

                                        for (String record : records) {
                                            // Empty records, e.g. from a trailing "#", are skipped
                                            // before splitting.
                                            if (record.trim().isEmpty()) continue;
                                            String[] parts = record.split("\\*");
                                            // Only records with exactly three fields are used. For
                                            // a duplicated hour, the later record overwrites the
                                            // earlier one.
                                            if (parts.length == 3) {
                                                int hour = Integer.parseInt(parts[0]);
                                                int temp = Integer.parseInt(parts[1]);
                                                int sp = Integer.parseInt(parts[2]);
                                                // Hours outside 0 to 23 are dropped, so they cannot
                                                // index past the arrays.
                                                if (hour >= 0 && hour < 24) {
                                                    temperature[hour] = temp;
                                                    setpoint[hour] = sp;
                                                }
                                            }
                                        }

                                        ArrayList<String> hoursLabels = new ArrayList<>();
                                        // The x label at index i is the text of hour i.
                                        // IndexAxisValueFormatter maps each entry's x to this
                                        // list.
                                        for (int i = 0; i < 24; i++) hoursLabels.add("" + i);

                                        ArrayList<Entry> tempEntries = new ArrayList<>();
                                        ArrayList<Entry> spEntries = new ArrayList<>();
                                        for (int i = 0; i < 24; i++) {
                                            tempEntries.add(new Entry(i, temperature[i]));
                                            spEntries.add(new Entry(i, setpoint[i]));
                                        }

                                        LineDataSet tempDataSet = new LineDataSet(tempEntries, "دمای محیط");
                                        tempDataSet.setColor(Color.parseColor("#FFA500"));
                                        tempDataSet.setCircleColor(Color.parseColor("#FFA500"));
                                        tempDataSet.setLineWidth(3f);
                                        tempDataSet.setCircleRadius(4f);
                                        tempDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                        tempDataSet.setDrawValues(false);

                                        LineDataSet spDataSet = new LineDataSet(spEntries, "دمای تنظیمی");
                                        spDataSet.setColor(Color.parseColor("#4CAF50"));
                                        spDataSet.setCircleColor(Color.parseColor("#4CAF50"));
                                        spDataSet.setLineWidth(3f);
                                        spDataSet.setCircleRadius(4f);
                                        spDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                        spDataSet.setDrawValues(false);

                                        LineData lineData = new LineData(tempDataSet, spDataSet);
                                        GW_LineChart_Temp.setData(lineData);

                                        GW_LineChart_Temp.getDescription().setEnabled(false);
                                        GW_LineChart_Temp.getLegend().setEnabled(false);

                                        XAxis xAxis = GW_LineChart_Temp.getXAxis();
                                        xAxis.setValueFormatter(new IndexAxisValueFormatter(hoursLabels));
                                        xAxis.setGranularity(1f);
                                        xAxis.setLabelRotationAngle(-45);
                                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                        // Requests about six labels. Combined with granularity 1,
                                        // labels only fall on whole hours.
                                        xAxis.setLabelCount(6, false);

                                        YAxis leftAxis = GW_LineChart_Temp.getAxisLeft();
                                        // The y range is fixed to 15 to 30, so values outside it
                                        // are drawn past the plot edge rather than widening the
                                        // axis.
                                        leftAxis.setAxisMinimum(15f);
                                        leftAxis.setAxisMaximum(30f);
                                        leftAxis.setGranularity(1f);
                                        leftAxis.setValueFormatter(new ValueFormatter() {
                                            @Override
                                            public String getFormattedValue(float value) {
                                                return String.valueOf((int) value);
                                            }
                                        });

                                        YAxis rightAxis = GW_LineChart_Temp.getAxisRight();
                                        rightAxis.setEnabled(false);

                                        GW_LineChart_Temp.invalidate();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                GW_Sending_Data_To_Server = false;
                            }
                        }
                );
            } else {
                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
            }

            // The rotation is additive, so each tap turns the arrow another 180 degrees whichever
            // way the chart goes.
            float rotation = GW_ImageView_More.getRotation();
            if (GW_LineChart_Temp.getVisibility() == View.GONE) {
                GW_LineChart_Temp.setVisibility(View.VISIBLE);
                GW_CardView_Hint_Limit.setVisibility(View.VISIBLE);
                GW_LinearLayout_Hint_Chart.setVisibility(View.VISIBLE);
                GW_ImageView_More.animate()
                        .rotation(rotation + 180f)
                        .setDuration(300)
                        .start();
            } else {
                GW_LineChart_Temp.setVisibility(View.GONE);
                GW_CardView_Hint_Limit.setVisibility(View.GONE);
                GW_LinearLayout_Hint_Chart.setVisibility(View.GONE);
                GW_ImageView_More.animate()
                        .rotation(rotation + 180f)
                        .setDuration(300)
                        .start();
            }
        });
        GW_ImageView_Star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the favorite on the server. The request sends only the device Id, not
                // the new value.
                if (!GW_Sending_Data_To_Server) {
                    GW_Sending_Data_To_Server = true;
                    int device_id = GW_ALL_Device_Detail.get(GW_Index).deviceID;
                    JSONObject GW_Request_JSON = new JSONObject();
                    try {
                        GW_Request_JSON.put("Id", device_id);
                    } catch (Exception e) {
                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                    }
                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(
                            GW_ReferenceActivity,
                            true,
                            GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                            GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/SetFavorite",
                            GW_Request_JSON,
                            GW_Global_Variable.GW_Global_Token,
                            new Runnable() {
                                @Override
                                public void run() {
                                    GW_Sending_Data_To_Server = false;
                                    GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                    try {
                                        JSONObject Response_JSON = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                        boolean success = Response_JSON.optBoolean("success", false);
                                        String message_HTTP = Response_JSON.optString("message", "false");

                                        if (success) {
                                            // The new state is decided by comparing the star's
                                            // current drawable with the active icon through their
                                            // constant state, not by reading isFavorite. The icon
                                            // and isFavorite flip together.
                                            Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                            Drawable activeIconDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                            Drawable inactiveIconDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);

                                            if (currentDrawable != null && currentDrawable.getConstantState() != null &&
                                                    activeIconDrawable != null && activeIconDrawable.getConstantState() != null &&
                                                    currentDrawable.getConstantState().equals(activeIconDrawable.getConstantState())) {
                                                GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_not_active);
                                                GW_ALL_Device_Detail.get(GW_Index).isFavorite = false;
                                            } else {
                                                GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_active);
                                                GW_ALL_Device_Detail.get(GW_Index).isFavorite = true;
                                            }
                                        } else {
                                            GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message_HTTP);
                                        }


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    GW_Sending_Data_To_Server = false;
                                }
                            }
                    );
                } else {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                }

            }
        });
        GW_ImageView_Lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GW_Sending_Data_To_Server) {
                    GW_Sending_Data_To_Server = true;
                    int device_id = GW_ALL_Device_Detail.get(GW_Index).deviceID;
                    JSONObject GW_Request_JSON = new JSONObject();
                    try {
                        JSONObject GW_Request_Params = new JSONObject();
                        // Sends the inverse of the stored lock state, so each tap asks for the
                        // opposite of what the device list holds.
                        GW_Request_Params.put("lock", !GW_ALL_Device_Detail.get(GW_Index).is_lock);
                        JSONObject GW_Request_Execution = new JSONObject();
                        GW_Request_Execution.put("command", "action.devices.commands.SetLock");
                        GW_Request_Execution.put("params", GW_Request_Params);
                        GW_Request_JSON.put("deviceId", device_id);
                        GW_Request_JSON.put("execution", GW_Request_Execution);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(
                            GW_ReferenceActivity,
                            true,
                            GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                            GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Execute",
                            GW_Request_JSON,
                            GW_Global_Variable.GW_Global_Token,
                            new Runnable() {
                                @Override
                                public void run() {
                                    GW_Sending_Data_To_Server = false;
                                    GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                    try {
                                        JSONObject Response_JSON = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                        boolean success = Response_JSON.optBoolean("success", false);
                                        String message_HTTP = Response_JSON.optString("message", "false");

                                        if (success) {
                                            Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                            Drawable activeIconDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                            Drawable inactiveIconDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);
                                            // After success, the stored lock flag and its icon
                                            // flip together, so the next tap sends the other
                                            // value.
                                            if (GW_ALL_Device_Detail.get(GW_Index).is_lock) {
                                                GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_not_active);
                                                GW_ALL_Device_Detail.get(GW_Index).is_lock = false;
                                            } else {
                                                GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_active);
                                                GW_ALL_Device_Detail.get(GW_Index).is_lock = true;
                                            }
                                        } else {
                                            GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message_HTTP);
                                        }


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    GW_Sending_Data_To_Server = false;
                                }
                            }
                    );
                } else {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                }
            }
        });

        // لیست مدها و آیکون‌ها
        final String[] MODES = {"auto", "eco", "manual", "sleep", "turbo", "away"};
        // Looked up with the mode string that the server returns. A mode with no entry keeps the
        // current icon.
        final Map<String, Integer> MODE_ICONS = new HashMap<>();
        MODE_ICONS.put("auto", R.drawable.gw_icon_auto);
        MODE_ICONS.put("eco", R.drawable.gw_icon_eco);
        MODE_ICONS.put("manual", R.drawable.gw_icon_manual);
        MODE_ICONS.put("sleep", R.drawable.gw_icon_sleep_2);
        MODE_ICONS.put("turbo", R.drawable.gw_icon_turbo);
        MODE_ICONS.put("away", R.drawable.gw_icon_away);

        // Listener
        GW_LinearLayout_Mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GW_ALL_Device_Detail.get(GW_Index).is_ON_Status) {
                    String currentMode = GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode;
                    int currentIndex = -1;

                    // Cycles through MODES in order. The match ignores case, so "AUTO" counts as
                    // index 0.
                    for (int i = 0; i < MODES.length; i++) {
                        if (MODES[i].equalsIgnoreCase(currentMode)) {
                            currentIndex = i;
                            break;
                        }
                    }

                    // An unknown or null mode is treated as "auto", so the next mode is "eco".
                    // From "away" (index 5), (5 + 1) % 6 = 0 gives "auto".
                    if (currentIndex == -1) currentIndex = 0;
                    currentIndex = (currentIndex + 1) % MODES.length;

                    String nextMode = MODES[currentIndex];

                    // ارسال به سرور
                    JSONObject GW_Request_JSON = new JSONObject();
                    try {
                        JSONObject GW_Request_Params = new JSONObject();
                        GW_Request_Params.put("thermostatMode", nextMode);
                        JSONObject GW_Request_Execution = new JSONObject();
                        GW_Request_Execution.put("command", "action.devices.commands.ThermostatSetMode");
                        GW_Request_Execution.put("params", GW_Request_Params);
                        GW_Request_JSON.put("deviceId", GW_ALL_Device_Detail.get(GW_Index).deviceID);
                        GW_Request_JSON.put("execution", GW_Request_Execution);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Index, GW_Request_JSON, new Runnable() {
                        @Override
                        public void run() {
                            GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                            try {
                                // The local state is taken from the response's data.states rather
                                // than from nextMode. If a key is missing, fields read before it
                                // are already updated and the rest keep their old values.
                                JSONObject Response_JSON = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                JSONObject states = Response_JSON.getJSONObject("data").getJSONObject("states");

                                GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode = states.getString("thermostatMode");
                                GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatSeason = states.getString("thermostatSeason");
                                GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatValve = states.getBoolean("thermostatValve");
                                // Keys are read exactly as spelled here, including
                                // "thermostatTreshold".
                                GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatThreshold = states.getInt("thermostatTreshold");
                                GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureSetpoint = states.getInt("thermostatTemperatureSetpoint");
                                GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureAmbient = states.getInt("thermostatTemperatureAmbient");
                                GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatHumidityAmbient = states.getInt("thermostatHumidityAmbient");
                                GW_ALL_Thermostat_Detail.get(GW_Index).GW_fanSpeed = states.getString("fanSpeed");
                                GW_ALL_Thermostat_Detail.get(GW_Index).GW_fanSpeedPercent = states.getInt("fanSpeedPercent");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Same rule as at opening: the fan bar is enabled only in manual mode.
                            if (GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode.equals(GW_Global_Variable.action.devices.thermostateModes.manual)) {
                                GW_SeekBar_Fan_State.setEnabled(true);
                                GW_SeekBar_Fan_State.setAlpha(1.0f);
                            } else {
                                GW_SeekBar_Fan_State.setEnabled(false);
                                GW_SeekBar_Fan_State.setAlpha(0.5f);
                            }

                            // Unknown modes keep the current icon, but the text below still shows
                            // the raw mode string.
                            Integer iconRes = MODE_ICONS.get(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode);
                            if (iconRes != null) {
                                GW_ImageView_Mode.setImageResource(iconRes);
                            }
                            GW_TextView_Description_Mode.setText(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode);

                            if (
                                    !Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) &&
                                            !Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) &&
                                            !Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco)
                            ) {
                                // A setpoint of 0 triggers a page refresh. Its callback then
                                // redraws the setpoint, arrows, temperatures, fan and valve from
                                // the refreshed state.
                                if (GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureSetpoint == 0) {
                                    GW_Update_Page_Components(new Runnable() {
                                        @Override
                                        public void run() {
                                            GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureSetpoint));
                                            GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_oreng);
                                            GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_orang);
                                            GW_TextView_temp.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureAmbient));
                                            GW_TextView_temp_background.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureAmbient));
                                            if (Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_fanSpeed, "off")) {
                                                GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                                            } else {
                                                GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                                            }
                                            if (!GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatValve) {
                                                GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                                            } else {
                                                GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                                            }
                                        }
                                    });
                                }
                                // Drawn at once from the state parsed above. The refresh callback,
                                // when it runs, draws the same views again.
                                GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureSetpoint));
                                GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_oreng);
                                GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_orang);
                                GW_TextView_temp.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureAmbient));
                                GW_TextView_temp_background.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatTemperatureAmbient));
                                if (Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_fanSpeed, "off")) {
                                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                                } else {
                                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                                }
                                if (!GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatValve) {
                                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                                } else {
                                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                                }
                            } else {
                                // Mirrors the opening rule: gray arrows, "23" for eco, "--"
                                // otherwise.
                                GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_gray);
                                GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_gray);
                                if(Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco)) {
                                    GW_TextView_Temp_SetPoint.setText("23");
                                }
                                else {
                                    GW_TextView_Temp_SetPoint.setText("--");
                                }
                                if (Objects.equals(GW_ALL_Thermostat_Detail.get(GW_Index).GW_fanSpeed, "off")) {
                                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                                } else {
                                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                                }
                                if (!GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatValve) {
                                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                                } else {
                                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                                }
                            }
                        }
                    });

                } else {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            }
        });

        // لیست سناریوها و آیکون‌ها
        final String[] SEASONS = {"heat", "cool"};
        final Map<String, Integer> SEASON_ICONS = new HashMap<>();
        SEASON_ICONS.put("heat", R.drawable.gw_icon_heat);
        SEASON_ICONS.put("cool", R.drawable.gw_icon_cool);

        // Listener
        GW_LinearLayout_Senario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GW_ALL_Device_Detail.get(GW_Index).is_ON_Status) {
                    String currentSeason = GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatSeason;
                    int currentIndex = -1;

                    for (int i = 0; i < SEASONS.length; i++) {
                        if (SEASONS[i].equalsIgnoreCase(currentSeason)) {
                            currentIndex = i;
                            break;
                        }
                    }

                    // An unknown season is treated as "heat", so the next one is "cool". With two
                    // entries, each tap alternates heat and cool.
                    if (currentIndex == -1) currentIndex = 0;
                    currentIndex = (currentIndex + 1) % SEASONS.length;

                    String nextSeason = SEASONS[currentIndex];

                    // ارسال به سرور
                    JSONObject GW_Request_JSON = new JSONObject();
                    try {
                        JSONObject GW_Request_Params = new JSONObject();
                        GW_Request_Params.put("thermostatSeason", nextSeason);
                        JSONObject GW_Request_Execution = new JSONObject();
                        GW_Request_Execution.put("command", "action.devices.commands.ThermostatSetSeason");
                        GW_Request_Execution.put("params", GW_Request_Params);
                        GW_Request_JSON.put("deviceId", GW_ALL_Device_Detail.get(GW_Index).deviceID);
                        GW_Request_JSON.put("execution", GW_Request_Execution);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Unlike the mode change, the stored season is set from nextSeason, not from
                    // the response. The label shows the English key.
                    GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Index, GW_Request_JSON, new Runnable() {
                        @Override
                        public void run() {
                            // آپدیت داده‌ها
                            GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatSeason = nextSeason;

                            // تغییر آیکون و متن
                            Integer iconRes = SEASON_ICONS.get(nextSeason);
                            if (iconRes != null) {
                                GW_ImageView_Senario.setImageResource(iconRes);
                            }
                            GW_TextView_Description_Senario.setText(nextSeason);
                        }
                    });

                } else {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            }
        });

        // Both states send the same "On_Or_OFF" command with no payload and no callback, so
        // isChecked is not passed on from here.
        GW_Switch_Power.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                GW_Execute_Command_Send_To_Server("On_Or_OFF", GW_Index, null, null);
            } else {
                GW_Execute_Command_Send_To_Server("On_Or_OFF", GW_Index, null, null);
            }
        });

        // The dismiss listener is attached after show(), and it is in place before the user can
        // close the sheet.
        GW_Thermostat_Status_BottomSheet.show();
        DialogInterface.OnDismissListener GW_Dismiss_Listener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Cleared on every dismiss, so a new status sheet can open.
                SD_isDialogShowing = false;
                // A plain close refreshes the page. Edit and delete set the flag first, so their
                // dismiss skips the refresh; it is cleared here, so only that dismiss skips it.
                if (!GW_Go_to_Edit_BottomSheet) {
                    GW_Update_Page_Components(null);
                }
                GW_Go_to_Edit_BottomSheet = false;
            }
        };
        GW_Thermostat_Status_BottomSheet.setOnDismissListener(GW_Dismiss_Listener);

        GW_ImageView_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GW_General_Dialog.GW_DeleteOrEditDialog(
                        GW_ReferenceActivity,
                        new Runnable() {
                            @Override
                            public void run() {
                                // The flags are set before dismiss() so the dismiss listener does
                                // not refresh the page before deletion is confirmed.
                                GW_Go_to_Edit_BottomSheet = true;
                                SD_isDialogShowing = false;
                                GW_Thermostat_Status_BottomSheet.dismiss();
                                GW_General_Dialog.GW_AlertDialog(
                                        GW_ReferenceActivity,
                                        false,
                                        "حذف دستگاه",
                                        "ایا از حذف " + GW_ALL_Device_Detail.get(GW_Index).name + " اتمینان دارید؟",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!GW_Sending_Data_To_Server) {
                                                    GW_Sending_Data_To_Server = true;
                                                    try {
                                                        // Runs inside the try, so a failure while building
                                                        // the request resets the busy flag in the catch
                                                        // below.
                                                        int DeviceId = GW_ALL_Device_Detail.get(GW_Index).deviceID;
                                                        JSONObject T_JSON = new JSONObject();
                                                        T_JSON.put("Id", DeviceId);

                                                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(
                                                                GW_ReferenceActivity,
                                                                true,
                                                                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                                GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Delete",
                                                                T_JSON,
                                                                GW_Global_Variable.GW_Global_Token,
                                                                "DELETE",
                                                                new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        GW_Sending_Data_To_Server = false;
                                                                        GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                                                        try {
                                                                            JSONObject Response_JSON = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                            boolean success = Response_JSON.optBoolean("success", false);

                                                                            // On failure the server message is shown, or a
                                                                            // default text if there is none, and the page is
                                                                            // left unchanged.
                                                                            if (!success) {
                                                                                String errorMsg = Response_JSON.optString("message", "خطا در پاسخ سرور");
                                                                                GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", errorMsg);
                                                                                return;
                                                                            }
                                                                            // The page is refreshed only after a successful
                                                                            // delete.
                                                                            GW_Update_Page_Components(null);
                                                                        } catch (Exception e) {
                                                                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                        }
                                                                    }
                                                                },
                                                                new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        GW_Sending_Data_To_Server = false;
                                                                    }
                                                                }
                                                        );

                                                    } catch (Exception e) {
                                                        GW_Sending_Data_To_Server = false;
                                                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                    }
                                                } else {
                                                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                                }
                                            }
                                        },
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        }
                                );
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                // Sets the same flags as delete, so the dismiss listener does not
                                // refresh the page while the edit sheet opens for the same index.
                                GW_Go_to_Edit_BottomSheet = true;
                                SD_isDialogShowing = false;
                                GW_Thermostat_Status_BottomSheet.dismiss();
                                GW_BottomSheet_Edit_Thermostat(GW_Index);
                            }
                        }
                );
            }
        });
    }

    /**
     * Builds and shows the status sheet for the device at index, which must be valid in both
     * detail lists. All listeners read the lists by index when they run, so they see later changes
     * to that entry.
     */
    private void GW_BottomSheet_Status_Thermostat_AC(int index) {

        GW_General_Class.GW_LOG(GW_ReferenceActivity, "Thermostat Detail:"
                + "\nMode: " + GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode
                + "\nSeason: " + GW_ALL_Thermostat_Detail.get(index).GW_thermostatSeason
                + "\nValve: " + GW_ALL_Thermostat_Detail.get(index).GW_thermostatValve
                + "\nThreshold: " + GW_ALL_Thermostat_Detail.get(index).GW_thermostatThreshold
                + "\nTemp Setpoint: " + GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint
                + "\nTemp Ambient: " + GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient
                + "\nHumidity: " + GW_ALL_Thermostat_Detail.get(index).GW_thermostatHumidityAmbient
                + "\nFan Speed: " + GW_ALL_Thermostat_Detail.get(index).GW_fanSpeed
                + "\nFan Speed Percent: " + GW_ALL_Thermostat_Detail.get(index).GW_fanSpeedPercent
        );

        if (!SD_isDialogShowing) {
            SD_isDialogShowing = true;

            BottomSheetDialog GW_Thermostat_Status_BottomSheet = new BottomSheetDialog(GW_ReferenceActivity, R.style.BottomSheetTheme);
            View sheet = LayoutInflater.from(GW_ReferenceActivity)
                    .inflate(R.layout.gw_bottomsheet_status_thermostat, null);

            GW_Thermostat_Status_BottomSheet.setContentView(sheet);
            // The window is checked once here; the later getWindow calls rely on this check.
            Objects.requireNonNull(GW_Thermostat_Status_BottomSheet.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            GW_Thermostat_Status_BottomSheet.getWindow().setDimAmount(0.5f);
            GW_Thermostat_Status_BottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            GW_Thermostat_Status_BottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            GW_Thermostat_Status_BottomSheet.getWindow().setNavigationBarColor(GW_ReferenceActivity.getResources().getColor(R.color.black));
            GW_Thermostat_Status_BottomSheet.getWindow().setGravity(Gravity.BOTTOM);

            Switch GW_Switch_ON_Or_OFF = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_Switch_ON_Or_OFF);
            TextView GW_TextView_Temp_Value = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_Value);
            TextView GW_TextView_Temp_Value_Background = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_Value_Background);
            TextView GW_TextView_Temp_SetPoint = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_SetPoint_Value);
            ImageView GW_ImageView_Up_SetPoint = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Up_SetPoint);
            ImageView GW_ImageView_Down_SetPoint = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Down_SetPoint);
            LinearLayout GW_LinearLayout_Mode = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Mode);
            ImageView GW_ImageView_Mode = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_ImageView_Mode);
            TextView GW_TextView_Title_Mode = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Title_Mode);
            TextView GW_TextView_Description_Mode = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Description_Mode);
            LinearLayout GW_LinearLayout_Senario = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Senario);
            ImageView GW_ImageView_Senario = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_ImageView_Senario);
            TextView GW_TextView_Title_Senario = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Title_Senario);
            TextView GW_TextView_Description_Senario = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Description_Senario);
            TextView GW_TextView_Humidity = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Humidity);
            ImageView GW_ImageView_Humidity = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Humidity);
            TextView GW_TextView_Temp_2 = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_2);
            ImageView GW_ImageView_Temp_2 = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Temp_2);
            SeekBar GW_SeekBar_Fan_State = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_SeekBar_Light);
            TextView GW_TextView_SeekBar_Level = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_SeekBar_Level);
            TextView GW_TextView_SeekBar_Status = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_SeekBar_Percent);
            ImageView GW_ImageView_Fan = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Component_Fan);
            ImageView GW_ImageView_Valve = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Component_Valve);
            ImageView GW_ImageView_Star = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Star);
            ImageView GW_ImageView_Lock = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Lock);
            LinearLayout GW_LinearLayout_More = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_LinearLayout_More);

            LineChart GW_LineChart_Temp = (LineChart) GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_LineChart);
            CardView GW_CardView_Hint_Limit = (CardView) GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_CardView_Hint_Limit);
            LinearLayout GW_LinearLayout_Hint_Chart = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_LinearLayout_Hint_Chart);
            ImageView GW_ImageView_More = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_More);
            ImageView GW_ImageView_Menu = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Menu);

            // The chart and its hints start hidden; the More row toggles them.
            GW_LineChart_Temp.setVisibility(View.GONE);
            GW_CardView_Hint_Limit.setVisibility(View.GONE);
            GW_LinearLayout_Hint_Chart.setVisibility(View.GONE);

            GW_TextView_Temp_2.setVisibility(View.GONE);
            GW_ImageView_Temp_2.setVisibility(View.GONE);

            GW_ImageView_Star.setImageResource(GW_ALL_Device_Detail.get(index).isFavorite ? R.drawable.gw_icon_star_active : R.drawable.gw_icon_star_not_active);
            GW_ImageView_Lock.setImageResource(GW_ALL_Device_Detail.get(index).is_lock ? R.drawable.gw_icon_lock_active : R.drawable.gw_icon_lock_not_active);

            GW_Switch_ON_Or_OFF.setChecked(GW_ALL_Device_Detail.get(index).is_ON_Status);
            GW_TextView_Temp_Value.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
            GW_TextView_Temp_Value_Background.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
            GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint));

            // The scenario row is shown inert, with a placeholder.
            GW_LinearLayout_Senario.setEnabled(false);
            GW_LinearLayout_Senario.setFocusable(false);
            GW_LinearLayout_Senario.setClickable(false);
            GW_TextView_Description_Senario.setText("--------");
            GW_ImageView_Senario.setImageResource(R.drawable.gw_icon_cool);

            // Zero is still shown; only negative values hide the humidity row.
            if (GW_ALL_Thermostat_Detail.get(index).GW_thermostatHumidityAmbient >= 0)
                GW_TextView_Humidity.setText(GW_ALL_Thermostat_Detail.get(index).GW_thermostatHumidityAmbient + "%");
            else {
                GW_TextView_Humidity.setVisibility(View.GONE);
                GW_ImageView_Humidity.setVisibility(View.GONE);
            }

            // Mode strings are matched exactly and case-sensitively. Any other value leaves the
            // layout's own icon and text.
            if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "auto")) {
                GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_auto);
                GW_TextView_Description_Mode.setText("auto");
            } else if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "eco")) {
                GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_eco);
                GW_TextView_Description_Mode.setText("eco");
            } else if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "manual")) {
                GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_manual);
                GW_TextView_Description_Mode.setText("manual");
            } else if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "sleep")) {
                GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_sleep_2);
                GW_TextView_Description_Mode.setText("sleep");
            } else if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "turbo")) {
                GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_turbo);
                GW_TextView_Description_Mode.setText("turbo");
            } else if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "away")) {
                GW_ImageView_Mode.setImageResource(R.drawable.out);
                GW_TextView_Description_Mode.setText("away");
            }

            if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_fanSpeed , "off"))
                GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
            else
                GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);

            if (!GW_ALL_Thermostat_Detail.get(index).GW_thermostatValve)
                GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
            else
                GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);

            GW_SeekBar_Fan_State.setMax(100); // Maximum is 100 for 0%, 50%, 100%
            // A one-element array, so the anonymous listener can update it. It holds the last step
            // sent to the server. The starting -1 matches no step, so the first release always
            // sends. The initial setProgress below does not record the starting level, so
            // releasing on that level still sends once.
            int[] Last_nearestStep = {-1};
            SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
                int stepSize = 50;
                int nearestStep = 0;


                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Calculate the nearest step
                    nearestStep = Math.round((float) progress / stepSize) * stepSize;

                    if (nearestStep > 0 && nearestStep <= 50) {
                        nearestStep = 50;
                    }

                    if (nearestStep > 50 && nearestStep < 100) {
                        nearestStep = 100;
                    }


                    GW_TextView_SeekBar_Status.setText("High");
                    // Only step 100 keeps "High"; the status text is reset to "High" on every
                    // change.
                    String Level = "High";
                    // Update TextView based on the nearest step
                    switch (nearestStep) {
                        case 0:
                            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                            Level = "Off";
                            break;
                        case 50:
                            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                            Level = "Low";
                            break;
                        case 100:
                            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                            break;
                        default:
                            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                            Level = "--";
                            break;
                    }
                    GW_TextView_SeekBar_Level.setText(Level);
                }


                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Optional: React to start touch
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // When the device is off or offline, only a toast appears and nothing is sent.
                    if (GW_ALL_Device_Detail.get(index).is_ON_Status) {
                        // Set the progress to the nearest step
                        GW_SeekBar_Fan_State.setProgress(nearestStep);
                        // Only a release that lands on a different step than the last one sent
                        // produces a request. Dragging and releasing back on the same step sends
                        // nothing.
                        if (Last_nearestStep[0] != nearestStep) {
                            Last_nearestStep[0] = nearestStep;
                            seekBar.setProgress(nearestStep);

                            JSONObject params = new JSONObject();
                            JSONObject execution = new JSONObject();
                            JSONObject requestData = new JSONObject();

                            try {
                                // Sends the snapped value, always 0, 50 or 100.
                                params.put(GW_Global_Variable.action.devices.param.FanSpeedPercent, nearestStep);
                                execution.put("command", GW_Global_Variable.action.devices.commands.SetFanSpeed);
                                execution.put("params", params);
                                requestData.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                requestData.put("execution", execution);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The success callback is empty, so GW_fanSpeed and GW_fanSpeedPercent
                            // in the local detail keep their old values after a fan change.
                            GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, requestData, new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    } else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            };
            // The listener is attached before the initial setProgress below. A starting level of
            // 50 or 100 therefore also runs onProgressChanged with fromUser false, which sets the
            // same label and icons.
            GW_SeekBar_Fan_State.setOnSeekBarChangeListener(seekBarChangeListener);

            // Set the seekbar position based on the selected value
            int initialProgress = 0;
            if (GW_ALL_Thermostat_Detail.get(index).GW_fanSpeed != null) {

                // Matched case-insensitively. A null or any other value leaves the bar at 0, shown
                // as Off.
                switch (GW_ALL_Thermostat_Detail.get(index).GW_fanSpeed.toLowerCase()) {
                    case "off":
                        initialProgress = 0;
                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                        break;
                    case "low":
                        initialProgress = 50;
                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                        break;
                    case "high":
                        initialProgress = 100;
                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                        break;
                }
            }

            GW_SeekBar_Fan_State.setProgress(initialProgress);

            // Applied here as well as in the listener because SeekBar.setProgress does not call
            // onProgressChanged when the value is unchanged. On a bar still at 0, an
            // initialProgress of 0 would otherwise leave the level label and icons as the layout
            // defines them.
            GW_TextView_SeekBar_Status.setText("High");
            String Level = "High";
            // Update TextView based on the nearest step
            switch (initialProgress) {
                case 0:
                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                    Level = "Off";
                    break;
                case 50:
                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                    Level = "Low";
                    break;
                case 100:
                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);
                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                    break;
                default:
                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                    Level = "--";
                    break;
            }
            GW_TextView_SeekBar_Level.setText(Level);

            // The fan bar can be moved only in manual mode. Any other mode, including an
            // unrecognised or null one, disables and dims it.
            if (!Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "manual")) {
                GW_SeekBar_Fan_State.setEnabled(false);
                GW_SeekBar_Fan_State.setAlpha(0.5f);
            }

            // In manual, away and eco the setpoint cannot be edited here. The arrows turn gray,
            // and the text shows a fixed 23 for eco or "--" for the others, replacing the stored
            // setpoint written above.
            if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) ||
                    Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) ||
                    Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco)) {
                GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_gray);
                GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_gray);
                if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco))
                    GW_TextView_Temp_SetPoint.setText("23");
                else
                    GW_TextView_Temp_SetPoint.setText("--");
            }

            GW_ImageView_Up_SetPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GW_ALL_Device_Detail.get(index).is_ON_Status) {
                        // The arrows change the setpoint only outside manual, away and eco. In
                        // those modes the sheet shows them gray and a toast explains the refusal.
                        if (!(Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) ||
                                Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) ||
                                Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco))) {
                            // Each tap starts from the stored setpoint, which changes only in the
                            // success callback. Two taps before the first reply both send the same
                            // value; a stored 22 sends 23 twice.
                            int Temp_Value = GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint + 1;
                            // The setpoint is kept within 13..40 inclusive. From a stored 40, the
                            // next value 41 is refused with a toast and nothing is sent.
                            if (Temp_Value <= 40 && Temp_Value >= 13) {

                                JSONObject params = new JSONObject();
                                JSONObject execution = new JSONObject();
                                JSONObject requestData = new JSONObject();

                                try {
                                    params.put(GW_Global_Variable.action.devices.param.ThermostatTemperatureSetpoint, Temp_Value);
                                    execution.put("command", GW_Global_Variable.action.devices.commands.ThermostatTemperatureSetpoint);
                                    execution.put("params", params);
                                    requestData.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                    requestData.put("execution", execution);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, requestData, new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint = Temp_Value;
                                        GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint));
                                    }
                                });
                            } else
                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "حداکثر دمای تنظیمی 40 درجه می باشد");
                        } else
                            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "دراین مد کاری نمیتوان تغییر داد");
                    } else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            });

            GW_ImageView_Down_SetPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GW_ALL_Device_Detail.get(index).is_ON_Status) {
                        if (!(Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) ||
                                Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) ||
                                Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco))) {
                            int Temp_Value = GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint - 1;
                            // Same 13..40 window as the up arrow; from a stored 13, the value 12
                            // is refused.
                            if (Temp_Value <= 40 && Temp_Value >= 13) {

                                JSONObject params = new JSONObject();
                                JSONObject execution = new JSONObject();
                                JSONObject requestData = new JSONObject();

                                try {
                                    params.put(GW_Global_Variable.action.devices.param.ThermostatTemperatureSetpoint, Temp_Value);
                                    execution.put("command", GW_Global_Variable.action.devices.commands.ThermostatTemperatureSetpoint);
                                    execution.put("params", params);
                                    requestData.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                    requestData.put("execution", execution);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, requestData, new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint = Temp_Value;
                                        GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint));
                                    }
                                });
                            } else
                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "حداقل دمای تنظیمی 13 درجه می باشد");
                        } else
                            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "دراین مد کاری نمیتوان تغییر داد");
                    } else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            });



            LinearLayout MainGroup = GW_LinearLayout_More;
            MainGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request the device log from the server
                    if (!GW_Sending_Data_To_Server) {
                        GW_Sending_Data_To_Server = true;
                        int DeviceId = GW_ALL_Device_Detail.get(index).deviceID;

                        // Create the JSON object for the request
                        JSONObject requestData = new JSONObject();
                        try {
                            requestData.put("Id", DeviceId);
                        } catch (Exception e) {
                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                        }

                        // The timeout is the shared base plus 25000 ms; the favorite, lock and
                        // delete requests use the same value.
                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true,
                                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/DeviceLog", requestData, GW_Global_Variable.GW_Global_Token,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Cleared before parsing, so a reply that fails to parse
                                        // does not keep later requests blocked.
                                        GW_Sending_Data_To_Server = false;

                                        GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                        try {
                                            // Parse JSON response
                                            JSONObject responseObject = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                            // A missing or false "success" leaves the chart as it
                                            // was.
                                            boolean success = responseObject.optBoolean("success", false);

                                            if (success) {
                                                JSONObject data = responseObject.getJSONObject("data");
                                                JSONObject params = data.getJSONObject("params");
                                                String reportData = params.getString("report");

                                                // Split the report data
                                                String[] entries = reportData.split("#");

                                                // Prepare arrays for hourly data
                                                int[] tempThermostatSetpoint = new int[24];
                                                int[] tempThermostatAmbient = new int[24];

                                                // Hours missing from the report stay 0 in both
                                                // series; 0 lies below the fixed Y minimum of 15 set
                                                // further down.
                                                Arrays.fill(tempThermostatSetpoint, 0);

                                                Arrays.fill(tempThermostatAmbient, 0);


                                                // Parse entries
                                                for (String entry : entries) {
                                                    // Blank pieces, such as the one after a trailing
                                                    // '#', are skipped.
                                                    if (entry.trim().isEmpty()) continue;

                                                    // The '*' is escaped because String.split takes a
                                                    // regular expression.
                                                    String[] parts = entry.split("\\*");
                                                    // Entries without exactly three fields are ignored.
                                                    if (parts.length == 3) {
                                                        int hour = Integer.parseInt(parts[0]);
                                                        int thermostatAmbient = Integer.parseInt(parts[1]);
                                                        int thermostatSetpoint = Integer.parseInt(parts[2]);

                                                        // Hours outside 0..23 are dropped. A repeated hour
                                                        // keeps the values of its last entry.
                                                        if (hour >= 0 && hour < 24) {
                                                            tempThermostatAmbient[hour] = thermostatAmbient;
                                                            tempThermostatSetpoint[hour] = thermostatSetpoint;
                                                        }
                                                    }
                                                }


                                                // The X labels are the strings "0" to "23", so the
                                                // label at position i is hour i.
                                                ArrayList<String> xVals = new ArrayList<>();
                                                for (int i = 0; i < 24; i++) {
                                                    xVals.add("" + i); // ساعت‌ها
                                                }

                                                ArrayList<Entry> entriesTempAmbient = new ArrayList<>();
                                                ArrayList<Entry> entriesTempSetpoint = new ArrayList<>();


                                                // Both series have exactly 24 points, one per hour,
                                                // with x equal to the hour.
                                                for (int i = 0; i < 24; i++) {
                                                    entriesTempAmbient.add(new Entry(i, tempThermostatAmbient[i]));
                                                    entriesTempSetpoint.add(new Entry(i, tempThermostatSetpoint[i]));
                                                }


                                                LineDataSet ambientDataSet = new LineDataSet(entriesTempAmbient, "دمای محیط");
                                                ambientDataSet.setColor(Color.parseColor("#FFA500")); // نارنجی روشن
                                                ambientDataSet.setCircleColor(Color.parseColor("#FFA500"));
                                                ambientDataSet.setLineWidth(3f);
                                                ambientDataSet.setCircleRadius(4f);
                                                ambientDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                                ambientDataSet.setDrawValues(false); // بدون نمایش مقادیر بالای هر نقطه

                                                LineDataSet setpointDataSet = new LineDataSet(entriesTempSetpoint, "دمای تنظیمی");
                                                setpointDataSet.setColor(Color.parseColor("#4CAF50")); // سبز
                                                setpointDataSet.setCircleColor(Color.parseColor("#4CAF50")); // سبز
                                                setpointDataSet.setLineWidth(3f);
                                                setpointDataSet.setCircleRadius(4f);
                                                setpointDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                                setpointDataSet.setDrawValues(false); // بدون نمایش مقادیر بالای هر نقطه

                                                // ایجاد LineData
                                                LineData lineData = new LineData(ambientDataSet, setpointDataSet);
                                                GW_LineChart_Temp.setData(lineData);

                                                // تنظیمات ظاهری
                                                GW_LineChart_Temp.getDescription().setEnabled(false); // بدون عنوان
                                                GW_LineChart_Temp.getLegend().setEnabled(false); // بدون legend

                                                //  تنظیمات محور X
                                                XAxis xAxis = GW_LineChart_Temp.getXAxis();
                                                // IndexAxisValueFormatter shows xVals[x] at each
                                                // axis position, which relies on x running 0..23 in
                                                // step with xVals.
                                                xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));
                                                xAxis.setGranularity(1f); // فاصله بین نقاط محور X
                                                xAxis.setLabelRotationAngle(-45f); // چرخش برچسب‌ها برای جلوگیری از همپوشانی
                                                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                                // With force set to false, six is only a target; the
                                                // chart may place fewer labels.
                                                xAxis.setLabelCount(6, false); // تنظیم تعداد برچسب‌های محور X

                                                //  تنظیمات محور Y
                                                YAxis leftAxis = GW_LineChart_Temp.getAxisLeft();
                                                // The Y range is fixed at 15..30 regardless of the
                                                // data. Readings outside it, including the 0 of a
                                                // missing hour, fall outside the plotted band.
                                                leftAxis.setAxisMinimum(15f); // حداقل محور Y
                                                leftAxis.setAxisMaximum(30f); // حداکثر محور Y
                                                leftAxis.setGranularity(1f); // فاصله بین نقاط محور Y
                                                // Y labels are whole numbers by truncation, so 22.7
                                                // shows as 22.
                                                leftAxis.setValueFormatter(new ValueFormatter() {
                                                    @Override
                                                    public String getFormattedValue(float value) {
                                                        return String.valueOf((int) value);
                                                    }
                                                });


                                                // غیرفعال کردن محور Y سمت راست
                                                GW_LineChart_Temp.getAxisRight().setEnabled(false);

                                                // رفرش نمودار
                                                GW_LineChart_Temp.invalidate();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_Sending_Data_To_Server = false;
                                    }
                                });
                    } else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");


                    // Expand the Hint
                    float currentRotation = GW_ImageView_More.getRotation();
                    // The chart toggles on every click, whether or not a request was started. The
                    // click that collapses it also requests the log when no other request is
                    // running.
                    if (GW_LineChart_Temp.getVisibility() == View.GONE) {
                        GW_LineChart_Temp.setVisibility(View.VISIBLE);
                        GW_CardView_Hint_Limit.setVisibility(View.VISIBLE);
                        GW_LinearLayout_Hint_Chart.setVisibility(View.VISIBLE);
                        // Each toggle adds 180 degrees to the current rotation (0, 180, 360, ...),
                        // so the arrow alternates between two looks.
                        GW_ImageView_More.animate().rotation(currentRotation + 180f).setDuration(300).start();
                    } else {
                        GW_LineChart_Temp.setVisibility(View.GONE);
                        GW_CardView_Hint_Limit.setVisibility(View.GONE);
                        GW_LinearLayout_Hint_Chart.setVisibility(View.GONE);
                        GW_ImageView_More.animate().rotation(currentRotation + 180f).setDuration(300).start();
                    }
                }
            });

            GW_ImageView_Star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!GW_Sending_Data_To_Server) {
                        GW_Sending_Data_To_Server = true;
                        int DeviceId = GW_ALL_Device_Detail.get(index).deviceID;

                        // Create the JSON object for the request
                        JSONObject requestData = new JSONObject();
                        try {
                            // Only the device id is sent, and the reply does not carry the new
                            // state. The icon is therefore flipped from what it currently shows.
                            requestData.put("Id", DeviceId);
                        } catch (Exception e) {
                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                        }

                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true,
                                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/SetFavorite", requestData,
                                GW_Global_Variable.GW_Global_Token, new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_Sending_Data_To_Server = false;

                                        GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                        try {
                                            JSONObject jsonObject = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                            boolean success = jsonObject.optBoolean("success", false);
                                            String message = jsonObject.optString("message", "false");
                                            if (success) {
                                                Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                Drawable activeDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                Drawable notActiveDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);

                                                // Drawables loaded from the same resource share a
                                                // ConstantState, which is how the current icon is
                                                // recognised as the active star. If any of these
                                                // values is null, the check fails and the star is
                                                // set active.
                                                if (currentDrawable != null && currentDrawable.getConstantState() != null &&
                                                        activeDrawable != null && activeDrawable.getConstantState() != null &&
                                                        currentDrawable.getConstantState().equals(activeDrawable.getConstantState())) {

                                                    // If active, set it to not active
                                                    GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_not_active);
                                                    // Kept in step with the icon, so reopening the sheet
                                                    // shows the same state.
                                                    GW_ALL_Device_Detail.get(index).isFavorite = false;
                                                } else {
                                                    // If not active, set it to active
                                                    GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_active);
                                                    GW_ALL_Device_Detail.get(index).isFavorite = true;
                                                }
                                            } else
                                                GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_Sending_Data_To_Server = false;
                                    }
                                });
                    } else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                }
            });

            GW_ImageView_Lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!GW_Sending_Data_To_Server) {
                        GW_Sending_Data_To_Server = true;
                        int DeviceId = GW_ALL_Device_Detail.get(index).deviceID;

                        JSONObject params = new JSONObject();
                        JSONObject execution = new JSONObject();
                        JSONObject requestData = new JSONObject();

                        try {
                            // The requested lock state is the negation of is_lock at the moment of
                            // the tap.
                            params.put("lock", !(GW_ALL_Device_Detail.get(index).is_lock));
                            execution.put("command", "action.devices.commands.SetLock");
                            execution.put("params", params);
                            requestData.put("deviceId", DeviceId);
                            requestData.put("execution", execution);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true,
                                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Execute", requestData,
                                GW_Global_Variable.GW_Global_Token, new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_Sending_Data_To_Server = false;

                                        GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                        try {
                                            JSONObject jsonObject = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                            boolean success = jsonObject.optBoolean("success", false);
                                            String message = jsonObject.optString("message", "false");
                                            if (success) {
                                                Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                Drawable activeDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                Drawable notActiveDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);

                                                // On success, the flag and icon are flipped from
                                                // is_lock, the same value that was negated for the
                                                // request.
                                                if (GW_ALL_Device_Detail.get(index).is_lock) {

                                                    // If active, set it to not active
                                                    GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_not_active);
                                                    GW_ALL_Device_Detail.get(index).is_lock = false;
                                                } else {
                                                    // If not active, set it to active
                                                    GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_active);
                                                    GW_ALL_Device_Detail.get(index).is_lock = true;
                                                }
                                            } else
                                                GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_Sending_Data_To_Server = false;
                                    }
                                });
                    } else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                }
            });

            // This order defines the cycle used by the mode button: auto, eco, manual, sleep,
            // turbo, away, then back to auto.
            String[] modes = {"auto", "eco", "manual", "sleep", "turbo", "away"};  // لیست مدهای ترموستات
            Map<String, Integer> modeImages = new HashMap<>();  // نقشه‌برداری نام مد با شناسه تصویر
            modeImages.put("auto", R.drawable.gw_icon_auto);
            modeImages.put("eco", R.drawable.gw_icon_eco);
            modeImages.put("manual", R.drawable.gw_icon_manual);
            modeImages.put("sleep", R.drawable.gw_icon_sleep_2);
            modeImages.put("turbo", R.drawable.gw_icon_turbo);
            modeImages.put("away", R.drawable.gw_icon_away);  // اضافه کردن تصویر برای حالت Away

            GW_LinearLayout_Mode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (GW_ALL_Device_Detail.get(index).is_ON_Status) {

                        String modeComponent = GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode;

                        // پیدا کردن شاخص مد جاری
                        int currentIndex = -1;
                        for (int i = 0; i < modes.length; i++) {
                            if (modes[i].equalsIgnoreCase(modeComponent)) {
                                currentIndex = i;
                                break;
                            }
                        }
                        // An unknown or null mode counts as auto, so the first tap asks for eco;
                        // equalsIgnoreCase returns false for null.
                        if (currentIndex == -1) currentIndex = 0;  // در صورت پیدا نشدن، از اولین مد شروع کنید

                        // چرخش به مد بعدی
                        int nextIndex = (currentIndex + 1) % modes.length;
                        String nextMode = modes[nextIndex];


                        JSONObject params = new JSONObject();
                        JSONObject execution = new JSONObject();
                        JSONObject requestData = new JSONObject();

                        try {
                            params.put("thermostatMode", nextMode);
                            execution.put("command", "action.devices.commands.ThermostatSetMode");
                            execution.put("params", params);
                            requestData.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                            requestData.put("execution", execution);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, requestData, new Runnable() {
                            @Override
                            public void run() {
                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                try {
                                    JSONObject response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                    // The reply's data.states replaces the whole local state. Each
                                    // getter throws on a missing key and the catch stops there, so
                                    // fields after the first missing one keep their old values.
                                    JSONObject Status = response.getJSONObject("data").getJSONObject("states");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode = Status.getString("thermostatMode");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatSeason = Status.getString("thermostatSeason");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatValve = Status.getBoolean("thermostatValve");
                                    // The key must be spelled exactly as the reply spells it,
                                    // "thermostatTreshold".
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatThreshold = Status.getInt("thermostatTreshold");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint = Status.getInt("thermostatTemperatureSetpoint");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient = Status.getInt("thermostatTemperatureAmbient");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatHumidityAmbient = Status.getInt("thermostatHumidityAmbient");
                                    GW_ALL_Thermostat_Detail.get(index).GW_fanSpeed = Status.getString("fanSpeed");
                                    GW_ALL_Thermostat_Detail.get(index).GW_fanSpeedPercent = Status.getInt("fanSpeedPercent");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Fan bar access follows the same manual-only rule as when the
                                // sheet opened.
                                if (GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode.equals(GW_Global_Variable.action.devices.thermostateModes.manual)) {
                                    GW_SeekBar_Fan_State.setEnabled(true); // فعال کردن SeekBar
                                    GW_SeekBar_Fan_State.setAlpha(1.0f); // بازگشت به شفافیت کامل
                                } else {
                                    GW_SeekBar_Fan_State.setEnabled(false); // غیرفعال کردن SeekBar
                                    GW_SeekBar_Fan_State.setAlpha(0.5f); // تنظیم شفافیت بصری
                                }

                                // تغییر آیکون و متن توضیحات بر اساس مد جدید
                                Integer imageResId = modeImages.get(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode);
                                if (imageResId != null) {
                                    GW_ImageView_Mode.setImageResource(imageResId);
                                }
                                GW_TextView_Description_Mode.setText(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode);

                                if (!(Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) ||
                                        Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) ||
                                        Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco))) {

                                    // A setpoint of 0 is taken as not yet known. Page data is
                                    // reloaded, and the callback writes the same views again from
                                    // the detail lists.
                                    if (GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint == 0) {

                                        GW_Update_Page_Components(new Runnable() {
                                            @Override
                                            public void run() {
                                                GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint));
                                                GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_oreng);
                                                GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_orang);
                                                GW_TextView_Temp_Value.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
                                                GW_TextView_Temp_Value_Background.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));

                                                if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_fanSpeed , "off"))
                                                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                                                else
                                                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);

                                                if (!GW_ALL_Thermostat_Detail.get(index).GW_thermostatValve)
                                                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                                                else
                                                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);

                                            }
                                        });
                                    }

                                    // Editable modes show the stored setpoint with orange arrows.
                                    GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint));
                                    GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_oreng);
                                    GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_orang);
                                    GW_TextView_Temp_Value.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
                                    GW_TextView_Temp_Value_Background.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));

                                    if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_fanSpeed , "off"))
                                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                                    else
                                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);

                                    if (!GW_ALL_Thermostat_Detail.get(index).GW_thermostatValve)
                                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                                    else
                                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);


                                } else {
                                    // Non-editable modes show gray arrows, with 23 for eco and
                                    // "--" otherwise, as at opening.
                                    GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_gray);
                                    GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_gray);

                                    if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco))
                                        GW_TextView_Temp_SetPoint.setText("23");
                                    else
                                        GW_TextView_Temp_SetPoint.setText("--");

                                    if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_fanSpeed , "off"))
                                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                                    else
                                        GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);

                                    if (!GW_ALL_Thermostat_Detail.get(index).GW_thermostatValve)
                                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                                    else
                                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                                }
                            }
                        });


                    } else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            });

            Map<String, Integer> seasonImages = new HashMap<>();
            seasonImages.put("heat", R.drawable.gw_icon_heat);
            seasonImages.put("cool", R.drawable.gw_icon_cool);

            // Attached after setChecked above, so the initial state set there sends nothing. Every
            // user toggle sends the same "On_Or_OFF" command with no payload.
            GW_Switch_ON_Or_OFF.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked)
                    GW_Execute_Command_Send_To_Server("On_Or_OFF", index, null, null);
                else
                    GW_Execute_Command_Send_To_Server("On_Or_OFF", index, null, null);
            });

            GW_Thermostat_Status_BottomSheet.show();

            DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cleared so the sheet can be opened again. The page refreshes unless the
                    // sheet was closed to go to edit or delete, and only that close skips it.
                    SD_isDialogShowing = false;
                    if (!GW_Go_to_Edit_BottomSheet)
                        GW_Update_Page_Components(null);
                    GW_Go_to_Edit_BottomSheet = false;
                }
            };

            GW_Thermostat_Status_BottomSheet.setOnDismissListener(onDismiss);

            GW_ImageView_Menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The delete path first closes the status sheet, then asks for confirmation;
                    // nothing is sent on "No".
                    GW_General_Dialog.GW_DeleteOrEditDialog(GW_ReferenceActivity, new Runnable() {
                                @Override
                                public void run() {
                                    //Delete
                                    GW_Go_to_Edit_BottomSheet = true;
                                    SD_isDialogShowing = false;
                                    GW_Thermostat_Status_BottomSheet.dismiss();
                                    GW_General_Dialog.GW_AlertDialog(GW_ReferenceActivity, false,
                                            "حذف دستگاه",
                                            "ایا از حذف " + GW_ALL_Device_Detail.get(index).name + " اتمینان دارید؟",
                                            //Yes
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!GW_Sending_Data_To_Server) {
                                                        GW_Sending_Data_To_Server = true;

                                                        try {
                                                            // The device id is read when the deletion is
                                                            // confirmed.
                                                            int deviceID = GW_ALL_Device_Detail.get(index).deviceID;
                                                            JSONObject jsonBody = new JSONObject();
                                                            jsonBody.put("Id", deviceID);

                                                            GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(GW_ReferenceActivity, true,
                                                                    (GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000),
                                                                    GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Delete", jsonBody,
                                                                    GW_Global_Variable.GW_Global_Token, "DELETE", new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            GW_Sending_Data_To_Server = false;

                                                                            GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                                                            try {
                                                                                JSONObject jsonObject = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                                boolean isSuccess = jsonObject.optBoolean("success", false);
                                                                                // On failure, the server message or a fixed default
                                                                                // is shown and the page is not refreshed.
                                                                                if (!isSuccess) {
                                                                                    String message = jsonObject.optString("message", "خطا در پاسخ سرور");
                                                                                    GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                                                    return;
                                                                                }

                                                                                // Page data is reloaded only after a successful
                                                                                // delete.
                                                                                GW_Update_Page_Components(null);

                                                                            } catch (Exception e) {
                                                                                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                            }
                                                                        }
                                                                    }, new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            GW_Sending_Data_To_Server = false;
                                                                        }
                                                                    });
                                                        } catch (Exception e) {
                                                            // Cleared here because the request callbacks are the
                                                            // only other place that clear the flag.
                                                            GW_Sending_Data_To_Server = false;
                                                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                        }
                                                    } else
                                                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                                }
                                            },
                                            //No
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            });
                                }
                            },
                            //Edit
                            new Runnable() {
                                @Override
                                public void run() {

                                    // Set before dismiss, so onDismiss does not refresh the page
                                    // while the edit sheet opens.
                                    GW_Go_to_Edit_BottomSheet = true;
                                    SD_isDialogShowing = false;
                                    GW_Thermostat_Status_BottomSheet.dismiss();
                                    GW_BottomSheet_Edit_Thermostat(index);
                                }
                            });
                }
            });
        }
    }

    // Shows the status bottom sheet of the floor-heating thermostat at the given index
    private void GW_BottomSheet_Status_Thermostat_FH(final int index){

        // The index must be valid in both GW_ALL_Device_Detail and GW_ALL_Thermostat_Detail, or
        // get throws IndexOutOfBoundsException before anything is shown. The listeners below
        // capture this index and re-read both lists on every tap. They see updates made after the
        // sheet opened, but they rely on the lists keeping their order.
        GW_Thermostat_Detail GW_Thermostat_Detail=GW_ALL_Thermostat_Detail.get(index);
        String debugMessage = "Thermostat Detail:\n" +
                "Mode: "               + GW_Thermostat_Detail.GW_thermostatMode              + "\n" +
                "Season: "             + GW_Thermostat_Detail.GW_thermostatSeason            + "\n" +
                "Valve: "              + GW_Thermostat_Detail.GW_thermostatValve             + "\n" +
                "Threshold: "          + GW_Thermostat_Detail.GW_thermostatThreshold         + "\n" +
                "Temp Setpoint: "      + GW_Thermostat_Detail.GW_thermostatTemperatureSetpoint + "\n" +
                "Temp Ambient: "       + GW_Thermostat_Detail.GW_thermostatTemperatureAmbient + "\n" +
                "Humidity: "           + GW_Thermostat_Detail.GW_thermostatHumidityAmbient   + "\n" +
                "Fan Speed: "          + GW_Thermostat_Detail.GW_fanSpeed                    + "\n" +
                "Fan Speed Percent: "  + GW_Thermostat_Detail.GW_fanSpeedPercent;
        // The state is logged on every call, including calls that return without showing anything
        // because a sheet is already open.
        GW_General_Class.GW_LOG(GW_ReferenceActivity, debugMessage);

        // Only a call made while no sheet is open builds a new one. Later calls do nothing beyond
        // the log until the sheet is dismissed.
        if (!SD_isDialogShowing){
            SD_isDialogShowing = true;
            BottomSheetDialog GW_Thermostat_Status_BottomSheet=new BottomSheetDialog(GW_ReferenceActivity,R.style.BottomSheetTheme);
            GW_Thermostat_Status_BottomSheet.setContentView(LayoutInflater.from(GW_ReferenceActivity).inflate(R.layout.gw_bottomsheet_status_thermostat,null));
            // requireNonNull throws if the dialog has no window. The transparent background lets
            // the layout's own shape show through the sheet.
            Objects.requireNonNull(GW_Thermostat_Status_BottomSheet.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            GW_Thermostat_Status_BottomSheet.getWindow().setDimAmount(0.5F);
            GW_Thermostat_Status_BottomSheet.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
            GW_Thermostat_Status_BottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            GW_Thermostat_Status_BottomSheet.getWindow().setNavigationBarColor(GW_ReferenceActivity.getResources().getColor(R.color.black));
            GW_Thermostat_Status_BottomSheet.getWindow().setGravity(Gravity.BOTTOM);
            Switch GW_Switch_ON_Or_OFF=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_Switch_ON_Or_OFF);
            TextView GW_TextView_Temp_Value=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_Value);
            TextView GW_TextView_Temp_Value_Background=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_Value_Background);
            TextView GW_TextView_Temp_SetPoint=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_SetPoint_Value);
            ImageView GW_ImageView_Up_SetPoint=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Up_SetPoint);
            ImageView GW_ImageView_Down_SetPoint=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Down_SetPoint);
            LinearLayout GW_LinearLayout_Mode=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Mode);
            ImageView GW_ImageView_Mode=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_ImageView_Mode);
            TextView GW_TextView_Title_Mode=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Title_Mode);
            TextView GW_TextView_Description_Mode=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Description_Mode);
            LinearLayout GW_LinearLayout_Senario=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Senario);
            ImageView GW_ImageView_Senario=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_ImageView_Senario);
            TextView GW_TextView_Title_Senario=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Title_Senario);
            TextView GW_TextView_Description_Senario=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_CardView_DeviceMainComponents_TextView_Description_Senario);
            TextView GW_TextView_Humidity=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Humidity);
            ImageView GW_ImageView_Humidity=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Humidity);
            TextView GW_TextView_Temp_2=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_2);
            ImageView GW_ImageView_Temp_2=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Temp_2);
            SeekBar GW_SeekBar_Light=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_SeekBar_Light);
            TextView GW_TextView_SeekBar_Level=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_SeekBar_Level);
            TextView GW_TextView_SeekBar_Percent=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_SeekBar_Percent);
            ImageView GW_ImageView_Fan=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Component_Fan);
            ImageView GW_ImageView_Valve=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Component_Valve);
            ImageView GW_ImageView_Star=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Star);
            ImageView GW_ImageView_Lock=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Lock);
            LinearLayout GW_LinearLayout_More=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_LinearLayout_More);
            LineChart GW_LineChart_Temp=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_LineChart);
            CardView GW_CardView_Hint_Limit=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_CardView_Hint_Limit);
            LinearLayout GW_LinearLayout_Hint_Chart=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_LinearLayout_Hint_Chart);
            ImageView GW_ImageView_More=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_More);
            ImageView GW_ImageView_Menu=GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Menu);
            // The chart and its hints start hidden and are opened with the More control.
            GW_LineChart_Temp.setVisibility(View.GONE);
            GW_CardView_Hint_Limit.setVisibility(View.GONE);
            GW_LinearLayout_Hint_Chart.setVisibility(View.GONE);
            GW_TextView_Temp_2.setVisibility(View.GONE);
            GW_ImageView_Temp_2.setVisibility(View.GONE);
            // The star, lock and switch are set from the device list, while the temperatures come
            // from the thermostat list at the same index.
            GW_ImageView_Star.setImageResource(GW_ALL_Device_Detail.get(index).isFavorite ? R.drawable.gw_icon_star_active : R.drawable.gw_icon_star_not_active);
            GW_ImageView_Lock.setImageResource(GW_ALL_Device_Detail.get(index).is_lock ? R.drawable.gw_icon_lock_active : R.drawable.gw_icon_lock_not_active);
            GW_Switch_ON_Or_OFF.setChecked(GW_ALL_Device_Detail.get(index).is_ON_Status);
            GW_TextView_Temp_Value.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
            GW_TextView_Temp_Value_Background.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
            GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint));
            GW_LinearLayout_Senario.setEnabled(false);
            GW_LinearLayout_Senario.setFocusable(false);
            GW_LinearLayout_Senario.setClickable(false);
            GW_TextView_Description_Senario.setText("--------");
            GW_ImageView_Senario.setImageResource(R.drawable.floorheat);
            // The level bar is for display only and cannot be dragged.
            GW_SeekBar_Light.setEnabled(false);
            GW_SeekBar_Light.setFocusable(false);
            GW_SeekBar_Light.setClickable(false);
            // A negative humidity means there is no reading, and both humidity views are hidden. A
            // value of zero is still shown, as "0%".
            if (GW_ALL_Thermostat_Detail.get(index).GW_thermostatHumidityAmbient>=0){
                GW_TextView_Humidity.setText(GW_ALL_Thermostat_Detail.get(index).GW_thermostatHumidityAmbient+"%");
            }
            else{
                GW_TextView_Humidity.setVisibility(View.GONE);
                GW_ImageView_Humidity.setVisibility(View.GONE);
            }
            // A mode other than these six leaves the mode icon and text as they are in the layout.
            if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "auto")){
                GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_auto);
                GW_TextView_Description_Mode.setText("auto");
            }
            else if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "eco")){
                GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_eco);
                GW_TextView_Description_Mode.setText("eco");
            }
            else if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "manual")){
                GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_manual);
                GW_TextView_Description_Mode.setText("manual");
            }
            else if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "sleep")){
                GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_sleep_2);
                GW_TextView_Description_Mode.setText("sleep");
            }
            else if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "turbo")){
                GW_ImageView_Mode.setImageResource(R.drawable.gw_icon_turbo);
                GW_TextView_Description_Mode.setText("turbo");
            }
            else if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, "away")){
                GW_ImageView_Mode.setImageResource(R.drawable.out);
                GW_TextView_Description_Mode.setText("away");
            }

            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_on);

            if (GW_ALL_Thermostat_Detail.get(index).GW_thermostatValve == false){
                GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
            }
            else {
                GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
            }

            // The level bar uses a range of 0..100 and starts at 0.
            GW_SeekBar_Light.setMax(100);
            String GW_fanSpeed = GW_ALL_Thermostat_Detail.get(index).GW_fanSpeed;
            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
            GW_SeekBar_Light.setProgress(0);
            GW_TextView_SeekBar_Percent.setText("High");
            GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
            GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
            GW_TextView_SeekBar_Level.setText("--");
            // In manual, away and eco the setpoint cannot be changed from this sheet. The arrows
            // turn gray, eco shows a fixed "23", and the other two modes show "--" instead of the
            // stored setpoint.
            if (
                    Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) ||
                    Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) ||
                    Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco)
            ){
                GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_gray);
                GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_gray);
                if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco))
                    GW_TextView_Temp_SetPoint.setText("23");
                else
                    GW_TextView_Temp_SetPoint.setText("--");
            }
            GW_ImageView_Up_SetPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A setpoint change needs the device switched on and a mode other than manual,
                    // away or eco. Each failed condition shows its own toast and sends nothing.
                    if (GW_ALL_Device_Detail.get(index).is_ON_Status){
                        if (!(
                                Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) ||
                                Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) ||
                                Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco)
                        )){
                            // The new value is one step above the last confirmed setpoint, not
                            // above the text on screen. The stored value changes only in the
                            // success callback, so every tap made before then sends the same
                            // target.
                            int Temp_Value = GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint + 1;
                            // The allowed range is 13..40 inclusive. For example, a setpoint of 40
                            // gives 41 here, which is refused with a toast and nothing is sent.
                            if (!(Temp_Value > 40 || Temp_Value < 13)){
                                JSONObject API_Send_Data = new JSONObject();
                                try {
                                    JSONObject Params = new JSONObject();
                                    Params.put(GW_Global_Variable.action.devices.param.ThermostatTemperatureSetpoint, Temp_Value);
                                    JSONObject Execution = new JSONObject();
                                    Execution.put("command", GW_Global_Variable.action.devices.commands.ThermostatTemperatureSetpoint);
                                    Execution.put("params", Params);
                                    API_Send_Data.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                    API_Send_Data.put("execution", Execution);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, API_Send_Data, new Runnable() {
                                    @Override
                                    public void run() {
                                        // The model and the label change only after the command
                                        // succeeds. On failure, both keep the previous setpoint.
                                        GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint = Temp_Value;
                                        GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint));
                                    }
                                });
                            }
                            else
                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "حداکثر دمای تنظیمی 40 درجه می باشد");
                        }
                        else
                            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "دراین مد کاری نمیتوان تغییر داد");
                    }
                    else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            });
            GW_ImageView_Down_SetPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GW_ALL_Device_Detail.get(index).is_ON_Status){
                        if (!(
                                Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) ||
                                Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) ||
                                Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco)
                        )){
                            // This mirrors the up arrow: one step below the last confirmed
                            // setpoint. A setpoint of 13 gives 12, which is outside 13..40 and is
                            // refused.
                            int Temp_Value = GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint - 1;
                            if (!(Temp_Value > 40 || Temp_Value < 13)){
                                JSONObject API_Send_Data = new JSONObject();
                                try {
                                    JSONObject Params = new JSONObject();
                                    Params.put(GW_Global_Variable.action.devices.param.ThermostatTemperatureSetpoint, Temp_Value);
                                    JSONObject Execution = new JSONObject();
                                    Execution.put("command", GW_Global_Variable.action.devices.commands.ThermostatTemperatureSetpoint);
                                    Execution.put("params", Params);
                                    API_Send_Data.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                    API_Send_Data.put("execution", Execution);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, API_Send_Data, new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint = Temp_Value;
                                        GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint));
                                    }
                                });
                            }
                            else
                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "حداقل دمای تنظیمی 13 درجه می باشد");
                        }
                        else
                            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "دراین مد کاری نمیتوان تغییر داد");
                    }
                    else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            });
            GW_LinearLayout_More.setOnClickListener(v -> {
                // Every tap on More requests the device log, including the tap that hides the
                // chart. The busy flag is shared with the favorite, lock and delete requests, so
                // only one of them runs at a time. A tap while busy shows a toast but still
                // toggles the chart below.
                if (!GW_Sending_Data_To_Server){
                    GW_Sending_Data_To_Server = true;
                    int Log_DeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                    JSONObject API_Send_Data = new JSONObject();
                    try {
                        API_Send_Data.put("Id", Log_DeviceID);
                    } catch (Exception GW_CATCH_Exception) {
                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, GW_CATCH_Exception.toString());
                    }
                    // The timeout is the shared base value plus 25000 ms, the same as for the
                    // other requests in this sheet.
                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity,
                            true,
                            GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                            GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/DeviceLog",
                            API_Send_Data,
                            GW_Global_Variable.GW_Global_Token,
                            new Runnable() {
                                @Override
                                public void run() {
                                    GW_Sending_Data_To_Server = false;
                                    GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                    try {
                                        JSONObject Response_JSON=new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                        // A missing or non-boolean "success" counts as failure and
                                        // leaves the chart unchanged.
                                        boolean success = Response_JSON.optBoolean("success", false);
                                        if (success) {
                                            JSONObject data = Response_JSON.getJSONObject("data");
                                            JSONObject params = data.getJSONObject("params");
                                            String report = params.getString("report");

                                            // The report is a '#'-separated list of
                                            // "hour*ambient*setpoint" triples. For example,
                                            // "0*21*22#1*20*22" sets hour 0 to ambient 21 and
                                            // setpoint 22, and hour 1 to ambient 20 and setpoint
                                            // 22. Blank entries are skipped, and entries without
                                            // exactly three fields are ignored. If an hour appears
                                            // twice, its last triple wins.
                                            String[] entries = report.split("#");
                                            // There is one slot per hour of the day. Hours missing
                                            // from the report keep the value 0, so both lines are
                                            // plotted at 0 for those hours.
                                            int[] tempAmbientPerHour = new int[24];
                                            int[] tempSetpointPerHour = new int[24];
                                            Arrays.fill(tempAmbientPerHour, 0);
                                            Arrays.fill(tempSetpointPerHour, 0);
                                            for (String entry : entries) {
                                                if (entry.trim().isEmpty()) continue;
                                                String[] parts = entry.split("\\*");
                                                if (parts.length == 3) {
                                                    // All three fields must be plain integers such as
                                                    // "21". A value like "21.5" is not accepted by
                                                    // Integer.parseInt.
                                                    int hour = Integer.parseInt(parts[0]);
                                                    int tempAmbient = Integer.parseInt(parts[1]);
                                                    int tempSetpoint = Integer.parseInt(parts[2]);
                                                    // Hours outside 0..23 are dropped so they cannot
                                                    // index past the 24-slot arrays.
                                                    if (hour >= 0 && hour < 24) {
                                                        tempAmbientPerHour[hour] = tempAmbient;
                                                        tempSetpointPerHour[hour] = tempSetpoint;
                                                    }
                                                }
                                            }
                                            // ساخت لیبل محور X: هر ساعت یک عدد
                                            ArrayList<String> hours = new ArrayList<>();
                                            for (int i = 0; i < 24; i++) {
                                                hours.add("" + i);
                                            }
                                            // داده‌های نمودار
                                            ArrayList<Entry> ambientEntries = new ArrayList<>();
                                            ArrayList<Entry> setpointEntries = new ArrayList<>();
                                            for (int i = 0; i < 24; i++) {
                                                ambientEntries.add(new Entry(i, tempAmbientPerHour[i]));
                                                setpointEntries.add(new Entry(i, tempSetpointPerHour[i]));
                                            }
                                            LineDataSet dataSetAmbient = new LineDataSet(ambientEntries, "دمای محیط");
                                            // The ambient line is orange and the setpoint line is
                                            // green. Since the legend and description are turned
                                            // off below, colour is the only way to tell the two
                                            // lines apart.
                                            dataSetAmbient.setColor(Color.parseColor("#FFA500"));
                                            dataSetAmbient.setCircleColor(Color.parseColor("#FFA500"));
                                            dataSetAmbient.setLineWidth(3f);
                                            dataSetAmbient.setCircleRadius(4f);
                                            dataSetAmbient.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                            dataSetAmbient.setDrawValues(false);

                                            LineDataSet dataSetSetpoint = new LineDataSet(setpointEntries, "دمای تنظیمی");
                                            dataSetSetpoint.setColor(Color.parseColor("#4CAF50"));
                                            dataSetSetpoint.setCircleColor(Color.parseColor("#4CAF50"));
                                            dataSetSetpoint.setLineWidth(3f);
                                            dataSetSetpoint.setCircleRadius(4f);
                                            dataSetSetpoint.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                            dataSetSetpoint.setDrawValues(false);

                                            // The ambient set is added first, so it is drawn below
                                            // the setpoint line where the two overlap.
                                            LineData lineData = new LineData(dataSetAmbient, dataSetSetpoint);
                                            GW_LineChart_Temp.setData(lineData);
                                            GW_LineChart_Temp.getDescription().setEnabled(false);
                                            GW_LineChart_Temp.getLegend().setEnabled(false);

                                            // تنظیمات محور X فقط با 6 عدد
                                            XAxis xAxis = GW_LineChart_Temp.getXAxis();
                                            // IndexAxisValueFormatter labels x value i with
                                            // hours.get(i). The entries must therefore use x =
                                            // 0..23 to line up with the 24 labels built above.
                                            xAxis.setValueFormatter(new IndexAxisValueFormatter(hours));
                                            // A granularity of 1 keeps axis steps on whole hours,
                                            // so the formatter is never asked for a fractional
                                            // index between two labels.
                                            xAxis.setGranularity(1f);
                                            xAxis.setLabelRotationAngle(-45f);
                                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                            // Only about six of the 24 hour labels are drawn.
                                            // Passing false lets the chart choose their positions
                                            // instead of forcing exactly six evenly spaced ones.
                                            xAxis.setLabelCount(6, false);

                                            YAxis yAxisLeft = GW_LineChart_Temp.getAxisLeft();
                                            // The left axis is fixed to 15..30 and does not grow
                                            // to fit the data. Values outside this range,
                                            // including the 0 of hours without data, fall outside
                                            // the plotted area.
                                            yAxisLeft.setAxisMinimum(15f);
                                            yAxisLeft.setAxisMaximum(30f);
                                            yAxisLeft.setGranularity(1f);
                                            yAxisLeft.setValueFormatter(new ValueFormatter() {
                                                @Override
                                                public String getFormattedValue(float value) {
                                                    // Axis values are cut to whole degrees, so 22.0 is
                                                    // shown as "22".
                                                    return String.valueOf((int) value);
                                                }
                                            });

                                            // Calling invalidate redraws the chart with the new
                                            // data and axis settings once the response has been
                                            // handled.
                                            GW_LineChart_Temp.getAxisRight().setEnabled(false);
                                            GW_LineChart_Temp.invalidate();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    GW_Sending_Data_To_Server = false;
                                }
                            });
                }else
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");

                // گرفتن مقدار فعلی rotation
                float rotation = GW_ImageView_More.getRotation();

                // The chart is shown or hidden at once on every tap, whether or not a request was
                // started. New report data replaces the chart contents only when the response
                // arrives, so the chart may fill in after it is already visible. The arrow
                // rotation is cumulative: each tap adds 180 degrees to the current angle, so the
                // arrow alternates direction without ever being reset.
                if (GW_LineChart_Temp.getVisibility() == View.GONE) {
                    GW_LineChart_Temp.setVisibility(View.VISIBLE);
                    GW_CardView_Hint_Limit.setVisibility(View.VISIBLE);
                    GW_LinearLayout_Hint_Chart.setVisibility(View.VISIBLE);
                    // انیمیشن برای 180 درجه
                    GW_ImageView_More.animate()
                            .rotation(rotation + 180f)
                            .setDuration(300)
                            .start();
                } else {
                    GW_LineChart_Temp.setVisibility(View.GONE);
                    GW_CardView_Hint_Limit.setVisibility(View.GONE);
                    GW_LinearLayout_Hint_Chart.setVisibility(View.GONE);
                    // انیمیشن برای 180 درجه
                    GW_ImageView_More.animate()
                            .rotation(rotation + 180f)
                            .setDuration(300)
                            .start();
                }
            });
            GW_ImageView_Star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!GW_Sending_Data_To_Server){
                        GW_Sending_Data_To_Server = true;
                        // Only the device id is sent. The new favorite state is decided here from
                        // the icon after a successful response.
                        int Favorite_DeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                        JSONObject API_Send_Data = new JSONObject();
                        try {
                            API_Send_Data.put("Id", Favorite_DeviceID);
                        } catch (Exception GW_CATCH_Exception) {
                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, GW_CATCH_Exception.toString());
                        }
                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity,
                                true,
                                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/SetFavorite",
                                API_Send_Data,
                                GW_Global_Variable.GW_Global_Token,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_Sending_Data_To_Server = false;
                                        GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                        try {
                                            JSONObject Response_JSON=new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                            boolean success = Response_JSON.optBoolean("success", false);
                                            // The message is shown only when success is false,
                                            // with "false" as the fallback text when the response
                                            // has no message.
                                            String message_HTTP = Response_JSON.optString("message", "false");
                                            if (success) {
                                                // The star is toggled by comparing the icon on
                                                // screen with the active star, not by reading the
                                                // stored isFavorite. If either drawable or its
                                                // constant state is null, the star is set to active.
                                                // isFavorite is then set to match the new icon.
                                                Drawable dStar = GW_ImageView_Star.getDrawable();
                                                Drawable dStarFavorite = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                Drawable dStarNotFavorite = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);
                                                // toggle the star by comparing the shown icon with the active one
                                                if (!(dStar != null && dStar.getConstantState() != null &&
                                                        dStarFavorite != null && dStarFavorite.getConstantState() != null &&
                                                        dStar.getConstantState().equals(dStarFavorite.getConstantState()))){
                                                    GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_active);
                                                    GW_ALL_Device_Detail.get(index).isFavorite = true;
                                                }else{
                                                    GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_not_active);
                                                    GW_ALL_Device_Detail.get(index).isFavorite = false;
                                                }
                                            }else{
                                                GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message_HTTP);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_Sending_Data_To_Server = false;
                                    }
                                });
                    }else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                }
            });
            GW_ImageView_Lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!GW_Sending_Data_To_Server){
                        GW_Sending_Data_To_Server = true;
                        int Lock_DeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                        JSONObject API_Send_Data = new JSONObject();
                        try {
                            JSONObject params = new JSONObject();
                            // This sends the inverse of the stored lock state. On success, the
                            // stored state and the icon flip together. On failure, the server
                            // message is shown and nothing changes.
                            params.put("lock", !GW_ALL_Device_Detail.get(index).is_lock);
                            JSONObject execution = new JSONObject();
                            execution.put("command", "action.devices.commands.SetLock");
                            execution.put("params", params);
                            API_Send_Data.put("deviceId", Lock_DeviceID);
                            API_Send_Data.put("execution", execution);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity,
                                true,
                                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Execute",
                                API_Send_Data,
                                GW_Global_Variable.GW_Global_Token,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_Sending_Data_To_Server = false;
                                        GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                        try {
                                            JSONObject Response_JSON=new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                            boolean success = Response_JSON.optBoolean("success", false);
                                            String message_HTTP = Response_JSON.optString("message", "false");
                                            if (success) {
                                                Drawable dLock = GW_ImageView_Star.getDrawable();
                                                Drawable dLockFavorite = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                Drawable dLockNotFavorite = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);
                                                if (GW_ALL_Device_Detail.get(index).is_lock == true){
                                                    GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_not_active);
                                                    GW_ALL_Device_Detail.get(index).is_lock = false;
                                                }else{
                                                    GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_active);
                                                    GW_ALL_Device_Detail.get(index).is_lock = true;
                                                }
                                            }else{
                                                GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message_HTTP);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_Sending_Data_To_Server = false;
                                    }
                                });
                    }
                    else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                }
            });
            // A tap on the mode control moves to the next mode in this order and wraps around:
            // auto, eco, manual, sleep, turbo, away, then auto again.
            String[] modes = { "auto", "eco", "manual", "sleep", "turbo", "away" };
            Map<String, Integer> modeToImageMap = new HashMap<>();
            modeToImageMap.put("auto",R.drawable.gw_icon_auto);
            modeToImageMap.put("eco",R.drawable.gw_icon_eco);
            modeToImageMap.put("manual",R.drawable.gw_icon_manual);
            modeToImageMap.put("sleep",R.drawable.gw_icon_sleep_2);
            modeToImageMap.put("turbo",R.drawable.gw_icon_turbo);
            modeToImageMap.put("away",R.drawable.gw_icon_away);
            GW_LinearLayout_Mode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GW_ALL_Device_Detail.get(index).is_ON_Status){

                        int currentIndex = -1;
                        // The current mode is read from the mutable list at tap time, so the cycle
                        // continues from the latest mode confirmed by the device.
                        final String currentMode = GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode;  // از منبع تغییر پذیر فعلی بخوان
                        for (int i = 0; i < modes.length; i++) {
                            if (modes[i].equalsIgnoreCase(currentMode)) {
                                currentIndex = i;
                                break;
                            }
                        }
                        // An unknown or null current mode counts as "auto", so the next mode sent
                        // is "eco".
                        if (currentIndex == -1) currentIndex = 0;

                        int nextIndex = (currentIndex + 1) % modes.length;
                        final String nextMode = modes[nextIndex];

                        JSONObject API_Send_Data = new JSONObject();
                        try {
                            JSONObject params = new JSONObject();
                            params.put("thermostatMode", nextMode);

                            JSONObject execution = new JSONObject();
                            execution.put("command", "action.devices.commands.ThermostatSetMode");
                            execution.put("params", params);

                            API_Send_Data.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                            API_Send_Data.put("execution", execution);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, API_Send_Data, new Runnable() {
                            @Override
                            public void run() {
                                //----- کنترل ظاهری تعییر حالت دکمه مود
                                //----- تبادل داده های دریافت شده از بدنه http_response با دکمه مود
                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                try {
                                    String resultString = GW_Global_Variable.GW_HTTP_Response;
                                    JSONObject Response_JSON =new JSONObject(resultString);
                                    JSONObject data = Response_JSON.getJSONObject("data");
                                    JSONObject states = data.getJSONObject("states");
                                    // The stored state is replaced with the response's
                                    // data.states, not with nextMode, so the sheet follows what
                                    // the device reports. The keys must match the response
                                    // spelling exactly, including "thermostatTreshold". If a key
                                    // is missing, its getter throws. Fields assigned before it are
                                    // already updated, while the ones after it keep their old
                                    // values.
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode = states.getString("thermostatMode");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatSeason = states.getString("thermostatSeason");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatValve = states.getBoolean("thermostatValve");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatThreshold = states.getInt("thermostatTreshold");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint = states.getInt("thermostatTemperatureSetpoint");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient = states.getInt("thermostatTemperatureAmbient");
                                    GW_ALL_Thermostat_Detail.get(index).GW_thermostatHumidityAmbient = states.getInt("thermostatHumidityAmbient");
                                    GW_ALL_Thermostat_Detail.get(index).GW_fanSpeed = states.getString("fanSpeed");
                                    GW_ALL_Thermostat_Detail.get(index).GW_fanSpeedPercent = states.getInt("fanSpeedPercent");
                                }catch (Exception GW_CATCH_Exception) {
                                    GW_CATCH_Exception.printStackTrace();
                                }
                                //-----ست کردن آیکن دکمه مود
                                Integer GW_Fetched_Resource_Icon = modeToImageMap.get(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode);//get imageResources accordingly with stataus
                                // A mode that is not in modeToImageMap keeps the previous icon.
                                // The description text below is set in every case.
                                if (GW_Fetched_Resource_Icon != null) {
                                    GW_ImageView_Mode.setImageResource(GW_Fetched_Resource_Icon);
                                }
                                //-----ست کردن متن دکمه مود
                                GW_TextView_Description_Mode.setText(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode);
                                // This is the same rule as on opening: only modes other than
                                // manual, away and eco show the real setpoint with orange arrows.
                                if (
                                        !(
                                                Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.manual) ||
                                                        Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.away) ||
                                                        Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco)
                                        )
                                ){
                                    // When the response carries a setpoint of 0, the page
                                    // components are refreshed first and the same views are
                                    // rendered again from the stored state afterwards. They are
                                    // also rendered right away just below.
                                    if (GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint == 0){
                                        GW_Update_Page_Components(new Runnable() {
                                            @Override
                                            public void run() {
                                                GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint));
                                                GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_oreng);
                                                GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_orang);
                                                GW_TextView_Temp_Value.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
                                                GW_TextView_Temp_Value_Background.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
                                                GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                                                if (GW_ALL_Thermostat_Detail.get(index).GW_thermostatValve == false){
                                                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                                                }
                                                else{
                                                    GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                                                }
                                            }
                                        });
                                    }
                                    GW_TextView_Temp_SetPoint.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint));
                                    GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_oreng);
                                    GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_orang);
                                    GW_TextView_Temp_Value.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
                                    GW_TextView_Temp_Value_Background.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
                                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                                    if (GW_ALL_Thermostat_Detail.get(index).GW_thermostatValve == false){
                                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                                    }
                                    else{
                                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                                    }
                                }
                                else{
                                    GW_ImageView_Up_SetPoint.setImageResource(R.drawable.gw_icon_drop_up_gray);
                                    GW_ImageView_Down_SetPoint.setImageResource(R.drawable.gw_icon_drop_down_gray);
                                    if (Objects.equals(GW_ALL_Thermostat_Detail.get(index).GW_thermostatMode, GW_Global_Variable.action.devices.thermostateModes.eco))
                                        GW_TextView_Temp_SetPoint.setText("23");
                                    else
                                        GW_TextView_Temp_SetPoint.setText("--");
                                    GW_ImageView_Fan.setImageResource(R.drawable.gw_icon_fan_off);
                                    if (GW_ALL_Thermostat_Detail.get(index).GW_thermostatValve == false){
                                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_off);
                                    }
                                    else{
                                        GW_ImageView_Valve.setImageResource(R.drawable.gw_icon_valve_on);
                                    }
                                }
                            }
                        });

                    }
                    else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            });
            // The season alternates between these two values. An unknown or null season counts as
            // "heat", so the next value sent is "cool".
            String[] seasons = { "heat", "cool" };
            Map<String, Integer> seasonToImageMap = new HashMap<>();
            seasonToImageMap.put("heat",R.drawable.gw_icon_heat);
            seasonToImageMap.put("cool",R.drawable.gw_icon_cool);
            GW_LinearLayout_Senario.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GW_ALL_Device_Detail.get(index).is_ON_Status){
                        int currentIndex = -1;
                        final String currentSeason = GW_ALL_Thermostat_Detail.get(index).GW_thermostatSeason;  // از منبع تغییر پذیر فعلی بخوان
                        for (int i = 0; i < seasons.length; i++) {
                            if (seasons[i].equalsIgnoreCase(currentSeason)) {
                                currentIndex = i;
                                break;
                            }
                        }
                        if (currentIndex == -1) currentIndex = 0;

                        int nextIndex = (currentIndex + 1) % seasons.length;
                        final String nextSeason = seasons[nextIndex];

                        JSONObject API_Send_Data = new JSONObject();
                        try {
                            JSONObject params = new JSONObject();
                            params.put("thermostatSeason", nextSeason);

                            JSONObject execution = new JSONObject();
                            execution.put("command", "action.devices.commands.ThermostatSetSeason");
                            execution.put("params", params);

                            API_Send_Data.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                            API_Send_Data.put("execution", execution);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", index, API_Send_Data, new Runnable() {
                            @Override
                            public void run() {
                                // Unlike a mode change, the season is taken from the value that
                                // was sent, not from the response.
                                GW_ALL_Thermostat_Detail.get(index).GW_thermostatSeason = nextSeason;
                                Integer GW_Fetched_Resource_Icon = seasonToImageMap.get(nextSeason);//get imageResources accordingly with stataus
                                if (GW_Fetched_Resource_Icon != null) {
                                    GW_ImageView_Senario.setImageResource(GW_Fetched_Resource_Icon);
                                }
                                GW_TextView_Description_Senario.setText(nextSeason);
                            }
                        });

                    }
                    else
                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام خاموش یا افلاین بودن ترموستات نمیتوان تغییرات اعمال کرد");
                }
            });
            // Switching in either direction sends the same On_Or_OFF command for this device, with
            // no payload.
            GW_Switch_ON_Or_OFF.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked){
                    GW_Execute_Command_Send_To_Server("On_Or_OFF", index, null, null);
                }else{
                    GW_Execute_Command_Send_To_Server("On_Or_OFF", index, null, null);
                }
            });
            GW_Thermostat_Status_BottomSheet.show();
            DialogInterface.OnDismissListener GW_OnDismiss=new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SD_isDialogShowing = false;
                    // The page refresh is skipped when the sheet was closed in order to open the
                    // edit or delete flow. The flag is cleared, so the next close refreshes again.
                    if (!GW_Go_to_Edit_BottomSheet)
                        GW_Update_Page_Components(null);
                    GW_Go_to_Edit_BottomSheet = false;
                }
            };
            // The listener is attached after show() and still runs on any later dismissal, whether
            // by swipe, back or one of the menu paths.
            GW_Thermostat_Status_BottomSheet.setOnDismissListener(GW_OnDismiss);
            GW_ImageView_Menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GW_General_Dialog.GW_DeleteOrEditDialog(GW_ReferenceActivity,
                        new Runnable() { // delete callback
                            @Override
                            public void run() {
                                // This is set before dismiss() so the dismiss listener does not
                                // refresh the page while the confirmation dialog is open.
                                GW_Go_to_Edit_BottomSheet = true;
                                SD_isDialogShowing = false;
                                // The sheet closes before the confirmation is shown. If the user
                                // cancels, it stays closed.
                                GW_Thermostat_Status_BottomSheet.dismiss();
                                GW_General_Dialog.GW_AlertDialog(GW_ReferenceActivity,
                                        false,
                                        "حذف دستگاه",
                                        "ایا از حذف " + GW_ALL_Device_Detail.get(index).name + " اتمینان دارید؟",
                                        new Runnable() { // اگر کاربر به منظور اتمینان از حذف دستگاه روی تایید کلیک کند
                                            @Override
                                            public void run() {
                                                if (!GW_Sending_Data_To_Server){
                                                    GW_Sending_Data_To_Server = true;
                                                    try {
                                                        int GW_ThisSelectedDeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                                                        JSONObject Delete_Request_Data = new JSONObject();
                                                        Delete_Request_Data.put("Id", GW_ThisSelectedDeviceID);
                                                        // The request is sent as an HTTP DELETE with the
                                                        // device id in the body. On success, the page
                                                        // components are reloaded.
                                                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(GW_ReferenceActivity,
                                                                true,
                                                                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                                GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Delete",
                                                                Delete_Request_Data,
                                                                GW_Global_Variable.GW_Global_Token,
                                                                "DELETE",      // متد HTTP دلخواه
                                                                new Runnable() { // Success to get response
                                                                    @Override
                                                                    public void run() {
                                                                        GW_Sending_Data_To_Server = false;
                                                                        GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                                                        try {
                                                                            //----- کنترل پاسخ http با اطمینان از صحت استرینگ http_response
                                                                            JSONObject Response_JSON = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                            boolean success = Response_JSON.optBoolean("success", false);
                                                                            if (!success) {
                                                                                // A fallback message is used when the response gives
                                                                                // none.
                                                                                String failureMessage = Response_JSON.optString("message", "خطا در پاسخ سرور");
                                                                                // نمایش دیالوگ خطا در صورت شکست
                                                                                GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", failureMessage);
                                                                            }else{
                                                                                GW_Update_Page_Components(null);
                                                                            }
                                                                        } catch (Exception GW_CATCH_Exception) {
                                                                            // ماحصل خطا در جریان کنترل پاسخ http در قسمت کنترل صحت و اعتبار استرینگ http_response
                                                                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, GW_CATCH_Exception.toString());
                                                                        }
                                                                    }
                                                                },
                                                                new Runnable() { // Fail to get response
                                                                    @Override
                                                                    public void run() {
                                                                        GW_Sending_Data_To_Server = false;
                                                                    }
                                                                });
                                                    } catch (Exception GW_CATCH_Exception) {
                                                        // The busy flag is cleared here if building or
                                                        // starting the request throws, since neither
                                                        // callback would run in that case.
                                                        GW_Sending_Data_To_Server = false;
                                                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, GW_CATCH_Exception.toString());
                                                    }
                                                } else
                                                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                            }
                                        }, new Runnable() { // اگر کاربر به منظور اتمینان از حذف دستگاه روی لغو کلیک کند
                                            @Override
                                            public void run() {
                                            }
                                        });
                            }
                        },
                        new Runnable() { // edit callback
                            @Override
                            public void run() {
                                GW_Go_to_Edit_BottomSheet = true;
                                SD_isDialogShowing = false;
                                GW_Thermostat_Status_BottomSheet.dismiss();
                                // The edit sheet opens for the same index once this sheet has been
                                // dismissed.
                                GW_BottomSheet_Edit_Thermostat(index);
                            }
                        });
                }
            });
        }
    }

    //---------------------------------------------------------------------------------------
    private void GW_BottomSheet_Edit_Thermostat(int index)
    {
        // Opens the edit sheet for the thermostat at index. The same index is used on both
        // GW_ALL_Device_Detail and GW_ALL_Thermostat_Detail, so the two lists must stay in the
        // same order, one entry per device. GW_Sending_Data_To_Server is the busy guard: while it
        // is true, every request path shows the "server busy" toast instead.
        if (!GW_Sending_Data_To_Server) {
            try {
                GW_Sending_Data_To_Server = true;
                int code = GW_ALL_Device_Detail.get(index).deviceID;
                JSONObject jsonbody = new JSONObject();
                jsonbody.put("Id", code);
                // The timeout is the global HTTP timeout plus 25000 ms. For example, a 10000 ms
                // global value gives 35000 ms for this request.
                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(
                        GW_ReferenceActivity,
                        true,
                        GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/DeviceInfo",
                        jsonbody,
                        GW_Global_Variable.GW_Global_Token,
                        new Runnable() {
                            @Override
                            public void run() {
                                // Clear the busy flag first, before any return or exception.
                                // Otherwise the guard would stay true and block every later edit.
                                // The failure callback and the outer catch clear it the same way.
                                GW_Sending_Data_To_Server = false;
                                // The response body is read from the shared
                                // GW_Global_Variable.GW_HTTP_Response field, not passed into this
                                // callback.
                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                try {
                                    JSONObject deviceObj;
                                    JSONArray roomsArr;
                                    JSONObject root = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                    boolean success = root.getBoolean("success");
                                    if (success) {

                                        JSONObject dataObj = root.getJSONObject("data");

                                        // roomsList: list of all rooms
                                        roomsArr = dataObj.getJSONArray("roomsList");

                                        // device: current device
                                        deviceObj = dataObj.getJSONObject("device");
                                    } else {
                                        // When the server reports failure, no sheet is shown. The
                                        // busy flag has already been cleared above.
                                        return;
                                    }
                                    int deviceRoomId = deviceObj.getInt("fkRoomId");
                                    String deviceName = deviceObj.getString("name");
                                    String iconUrl = deviceObj.optString("icon");
                                    int deviceType = deviceObj.optInt("type");

                                    // The room list is rebuilt from scratch on each DeviceInfo
                                    // response, so rooms from an earlier device do not remain.
                                    GW_ALL_Rooms.clear();

                                    String deviceRoomName = "";

                                    // 🔹 Fill ALL_Rooms with roomsList
                                    for (int i = 0; i < roomsArr.length(); i++) {
                                        JSONObject r = roomsArr.getJSONObject(i);

                                        boolean disabled = r.optBoolean("disabled", false);
                                        boolean selected = r.optBoolean("selected", false);
                                        String text = r.optString("text", "");
                                        String value = r.optString("value", "");

                                        int groupId = 0;
                                        // A null or non-integer "group" is stored as 0, so one bad
                                        // room entry does not abort the whole list.
                                        if (r.isNull("group")) {
                                            groupId = 0;
                                        } else {
                                            try {
                                                groupId = r.getInt("group");
                                            } catch (Exception e) {
                                                groupId = 0;
                                            }
                                        }

                                        GW_ALL_Rooms.add(new GW_Rooms_Detail(
                                                disabled,
                                                groupId,
                                                selected,
                                                text,
                                                value
                                        ));

                                        // name of the room the device belongs to
                                        if (value.equals(String.valueOf(deviceRoomId))) {
                                            deviceRoomName = text;
                                        }
                                    }

                                    // iconRes and deviceRoomName are only written to the log in
                                    // this method.
                                    int iconRes = GW_GetLocalImageFromUrl(iconUrl, 2, deviceType);

                                    Log.d("DeviceInfo",
                                            "Room: " + deviceRoomName +
                                                    ", Device: " + deviceName +
                                                    ", IconRes: " + iconRes
                                    );

                                    for (GW_Rooms_Detail r : GW_ALL_Rooms) {
                                        Log.d("RoomList", r.text + " (id=" + r.value + ") selected=" + r.selected);
                                    }

                                    // ---------------------------------------------------------------
                                    // 👇 After GW_ALL_Rooms is filled from API, open the dialog
                                    // ---------------------------------------------------------------

                                } catch (Exception e) {
                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                }

                                //----------------- Show Dialog to Edit Device ------------------------------------------
                                if (!SD_isDialogShowing) {
                                    SD_isDialogShowing = true;
                                    final BottomSheetDialog GW_Thermostat_Edit_BottomSheet = new BottomSheetDialog(GW_ReferenceActivity, R.style.BottomSheetTheme);
                                    // تنظیم محتوای BottomSheet
                                    View view = LayoutInflater.from(GW_ReferenceActivity).inflate(R.layout.gw_bottomsheet_edit_thermostat, null);
                                    GW_Thermostat_Edit_BottomSheet.setContentView(view);

                                    // getWindow() returning null would throw here. A transparent
                                    // window background lets the layout's own shape show through.
                                    Objects.requireNonNull(GW_Thermostat_Edit_BottomSheet.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    // A dim amount of 0.5 darkens the content behind the sheet to
                                    // half strength. The valid range is 0.0 to 1.0.
                                    float brightness = 0.5f; // سطح تیرگی (0.0 تا 1.0)
                                    GW_Thermostat_Edit_BottomSheet.getWindow().setDimAmount(brightness);
                                    // تنظیم مقیاس پنجره بیرونی
                                    //--------------------------------------------------
                                    GW_Thermostat_Edit_BottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // اعمال انیمیشن
                                    GW_Thermostat_Edit_BottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    // رنگ‌دهی Navigation Bar
                                    //--------------------------------------------------
                                    GW_Thermostat_Edit_BottomSheet.getWindow().setNavigationBarColor(GW_ReferenceActivity.getResources().getColor(R.color.black));  // نوار ناوبری سیاه
                                    // تنظیم گرویتی به پایین
                                    GW_Thermostat_Edit_BottomSheet.getWindow().setGravity(Gravity.BOTTOM);
                                    //-------------------------------------------------------------------
                                    TextView GW_TextView_TempValue = GW_Thermostat_Edit_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Edit_BottomSheet_TextView_Temp_Value);
                                    TextView GW_TextView_TepmBackGround = GW_Thermostat_Edit_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Edit_BottomSheet_TextView_Temp_Value_BackGround);
                                    TextView GW_TextView_Temp2Value = GW_Thermostat_Edit_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Edit_BottomSheet_TextView_Temp_2_Value);
                                    TextInputEditText GW_EditText_DeviceName = GW_Thermostat_Edit_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Edit_BottomSheet_EditText_DeviceName);
                                    Spinner GW_Spinner_Rooms = GW_Thermostat_Edit_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Edit_BottomSheet_Spinner_Rooms);
                                    Button GW_Button_Cancel = GW_Thermostat_Edit_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Edit_BottomSheet_Button_Cancel);
                                    Button GW_Button_Save = GW_Thermostat_Edit_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Edit_BottomSheet_Button_Save);
                                    //-------------------------------------------------------------------
                                    // Set data
                                    GW_TextView_TempValue.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
                                    GW_TextView_TepmBackGround.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureAmbient));
                                    GW_TextView_Temp2Value.setText(String.valueOf(GW_ALL_Thermostat_Detail.get(index).GW_thermostatTemperatureSetpoint));
                                    GW_EditText_DeviceName.setText(GW_ALL_Device_Detail.get(index).name);
                                    // BottomSheet at the End
                                    GW_Thermostat_Edit_BottomSheet.show();
                                    // Disable the flag when dialog is dismissed
                                    GW_Thermostat_Edit_BottomSheet.setOnDismissListener(dialog -> SD_isDialogShowing = false);
                                    //-------------------------------------------------------------------
                                    List<String> roomNames = new ArrayList<>();
                                    // roomNames is built in the same order as GW_ALL_Rooms, so a
                                    // spinner position is also an index into GW_ALL_Rooms. The
                                    // listener below relies on that, and reloading GW_ALL_Rooms
                                    // while the sheet is open would break it.
                                    for (GW_Rooms_Detail room : GW_ALL_Rooms) {
                                        roomNames.add(room.text);
                                    }

                                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                            GW_ReferenceActivity,
                                            android.R.layout.simple_spinner_item,
                                            roomNames
                                    );

                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    GW_Spinner_Rooms.setAdapter(adapter);


                                    // Select default item based on selected=true
                                    for (int i = 0; i < GW_ALL_Rooms.size(); i++) {
                                        if (GW_ALL_Rooms.get(i).selected) {
                                            GW_Spinner_Rooms.setSelection(i);
                                            GW_SelectedRoom = GW_ALL_Rooms.get(i); // ← Implicit selection
                                            break;
                                        }
                                    }

                                    // ---------------- Update selection explicitly on change ----------------
                                    GW_Spinner_Rooms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            // Position indexes GW_ALL_Rooms directly. This is
                                            // valid only while the adapter and GW_ALL_Rooms share
                                            // the same order.
                                            GW_SelectedRoom = GW_ALL_Rooms.get(position); // ← Explicit selection
                                            Log.d("Spinner", "Room selected: " + GW_SelectedRoom.text + " (id=" + GW_SelectedRoom.value + ")");
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {
                                            // Optional handling if nothing is selected
                                        }
                                    });
                                    //-------------------------------------------------------------------
                                    GW_Button_Save.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String name = GW_EditText_DeviceName.getText().toString().trim();
                                            // The name is trimmed first, so a name made only of
                                            // spaces is rejected and nothing is sent.
                                            if (name.isEmpty()) {
                                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "نام دستگاه را وارد نمایید");
                                                return;
                                            }
                                            // The busy flag is checked again because Save can be
                                            // pressed while another request is still running. The
                                            // flag is set before dismissing so the request is sent
                                            // only once.
                                            if (GW_Sending_Data_To_Server == false) {
                                                GW_Sending_Data_To_Server = true;
                                                GW_Thermostat_Edit_BottomSheet.dismiss();     // Dismiss The BottomSheet
                                                // The dismiss listener also clears this flag.
                                                // Clearing it here as well makes it false right
                                                // away, before the request starts.
                                                SD_isDialogShowing = false;        // Reset the flag when dialog is dismissed
                                                //--------------------------------------------------
                                                try {
                                                    JSONObject jsonObject = new JSONObject();
                                                    jsonObject.put("id", GW_ALL_Device_Detail.get(index).deviceID);
                                                    jsonObject.put("name", GW_EditText_DeviceName.getText().toString().trim());
                                                    jsonObject.put("type", GW_ALL_Device_Detail.get(index).deviceType);
                                                    // A device with no icon is sent the URL of local
                                                    // image 0, so the request always carries an icon.
                                                    jsonObject.put("icon", GW_ALL_Device_Detail.get(index).icon == null ? GW_GetUrlFromLocalImage(0)  : GW_ALL_Device_Detail.get(index).icon);
                                                    // fkRoomId is sent as the room's string value. If
                                                    // GW_SelectedRoom was never assigned, this line
                                                    // throws.
                                                    jsonObject.put("fkRoomId", GW_SelectedRoom.value);
                                                    jsonObject.put("saveState", false);

                                                    // Send HTTP Request
                                                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(
                                                            GW_ReferenceActivity,
                                                            true,
                                                            GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                            GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Edit",
                                                            jsonObject,
                                                            GW_Global_Variable.GW_Global_Token,
                                                            "PUT",
                                                            new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Cleared before parsing, so a malformed response
                                                                    // cannot leave the busy flag set.
                                                                    GW_Sending_Data_To_Server = false ;
                                                                    GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                                                    try {
                                                                        JSONObject root = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                        boolean success = root.optBoolean("success", false);

                                                                        // When the server gives no message, the default
                                                                        // Persian error text is shown in the warning dialog.
                                                                        if (!success) {
                                                                            String msg = root.optString("message", "خطا در پاسخ سرور");
                                                                            GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", msg);
                                                                        } else {
                                                                            // On success the page is refreshed, so the new name
                                                                            // and room appear in the list.
                                                                            GW_Update_Page_Components(null);
                                                                        }
                                                                    } catch (Exception e) {
                                                                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                        return;
                                                                    }
                                                                }
                                                            },
                                                            new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Failure callback for the edit request. It only
                                                                    // releases the busy flag, and the sheet stays
                                                                    // closed.
                                                                    GW_Sending_Data_To_Server = false ;
                                                                }
                                                            }
                                                    );
                                                } catch (JSONException e) {
                                                    // The request was never sent, so the flag must be
                                                    // released here or Save would stay blocked.
                                                    GW_Sending_Data_To_Server = false;
                                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                }
                                            }

                                            else {
                                                GW_General_Class.GW_Create_Toast(
                                                        GW_ReferenceActivity,
                                                        "سرور مشغول است"
                                                );
                                            }
                                        }
                                    });
                                    //-------------------------------------------------------------------
                                    GW_Button_Cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissing also triggers the dismiss listener, which resets
                                // SD_isDialogShowing.
                                GW_Go_to_Edit_BottomSheet = false;
                                // بستن دیالوگ
                                GW_Thermostat_Edit_BottomSheet.dismiss();
                            }
                        });
                                    //-------------------------------------------------------------------
                                }
                                //-------------------------------------------------------------------------------------
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                GW_Sending_Data_To_Server = false;
                            }
                        }
                );
            } catch (Exception e) {
                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                // Covers errors thrown before the request starts, such as an index out of range or
                // a JSON put failure, when neither callback will run.
                GW_Sending_Data_To_Server = false;
            }
        } else {
            GW_General_Class.GW_Create_Toast(
                    GW_ReferenceActivity,
                    "سرور مشغول است"
            );
        }
    }

    //Methods
    //====================================================================================================
    private void GW_BottomSheet_Status_AirCooler(int GW_Device_Index)
    {
        // Fetches DeviceInfo for the device at GW_Device_Index, then builds the status sheet from
        // the response and the cached lists. GW_Device_Index must be valid in
        // GW_ALL_Device_Detail, GW_ALL_AirCooler_Detail and GW_ALL_Thermostat_Detail, because all
        // three are read at that index. A call while any request is running only shows the busy
        // toast.
        if(!GW_Sending_Data_To_Server)
        {
            // Set before the request is built, so a second tap during the call is turned away.
            GW_Sending_Data_To_Server = true;

            try
            {
                // An index out of range throws here and lands in the outer catch, which clears the
                // busy flag.
                int deviceId = GW_ALL_Device_Detail.get(GW_Device_Index).deviceID;
                JSONObject jsonData = new JSONObject();
                jsonData.put("Id", deviceId);

                // The timeout is the global value plus 25000 ms. The first Runnable runs on a
                // response and the second on failure; both clear the busy flag.
                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/DeviceInfo", jsonData, GW_Global_Variable.GW_Global_Token, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Cleared before parsing, so a malformed response cannot leave the flag
                        // set.
                        GW_Sending_Data_To_Server = false;
                        GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                        String GW_Room_Name = "";
                        String GW_Device_Name = "";
                        int GW_Room_Id = 0;
                        int IconRes = 0;

                        try
                        {

                                // The response is read from the shared global, not passed in.
                                JSONObject jsonData = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                boolean success = jsonData.getBoolean("success");

                                // A false success returns before the sheet is built, so nothing
                                // opens and no message is shown.
                                if (!success)
                                {
                                    return ;
                                }

                            JSONObject data = jsonData.getJSONObject("data");

                            // getJSONArray and getJSONObject throw when these keys are missing,
                            // which ends parsing at this point.
                            JSONArray roomsList = data.getJSONArray("roomsList");
                            JSONObject device = data.getJSONObject("device");

                            int type = device.optInt("type", 0);
                            GW_Room_Id = device.getInt("fkRoomId");
                            GW_Device_Name = device.getString("name");

                            String iconUrl = device.optString("icon");
                            // Emptied before the loop so the list holds only rooms from this
                            // response. If parsing stops mid-loop, it keeps the rooms read so far.
                            GW_ALL_Rooms.clear();

                            // پیدا کردن نام اتاق بر اساس id واقعی
                            for (int i = 0; i < roomsList.length(); i++)
                            {
                                JSONObject room = roomsList.getJSONObject(i);

                                // Missing keys fall back to false and empty text, so a bare room
                                // object still yields an entry.
                                boolean disabled = room.optBoolean("disabled", false);
                                boolean selected = room.optBoolean("selected", false);
                                String text = room.optString("text", "");
                                String valueStr = room.optString("value", "");


                                int groupVal=0;
                                // isNull is true both for a missing key and for JSON null. Either
                                // case keeps group at 0, as does a value getInt cannot convert.
                                if (!room.isNull("group"))
                                {
                                    try
                                    {
                                        groupVal = room.getInt("group");
                                    } catch (Exception e)
                                    {
                                        groupVal = 0;
                                    }
                                }

                                GW_ALL_Rooms.add(new GW_Rooms_Detail(disabled, groupVal, selected, text, valueStr));

                                // Room ids are compared as strings. With no match the room name
                                // stays empty; with several matches the last one wins.
                                if (valueStr.equals(String.valueOf(GW_Room_Id)))
                                {
                                    GW_Room_Name = text;
                                }
                            }

                            // Build Local Address Image
                            IconRes = GW_GetLocalImageFromUrl(iconUrl, 2,type);

                            // لاگ داده‌ها
                            Log.d("DeviceInfo", "Room: " + GW_Room_Name + ", Device: " + GW_Device_Name + ", IconRes: " + IconRes);

                            // لاگ لیست اتاق‌ها
                            for (GW_Rooms_Detail r : GW_ALL_Rooms)
                            {
                                Log.d("RoomList", r.text + " (id=" + r.value + ") selected=" + r.selected);
                            }

                        }
                        catch (Exception e)
                        {
                            // Parse errors are only logged. Execution continues to the sheet with
                            // whatever was read before the failure.
                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity,e.toString());
                        }



                        // Keeps a second sheet from stacking on an open one when another response
                        // arrives. The dismiss listener clears it.
                        if (SD_isDialogShowing == false)
                        {
                            SD_isDialogShowing = true;
                            BottomSheetDialog GW_AirCooler_Status_BottomSheet = new BottomSheetDialog(GW_ReferenceActivity, R.style.BottomSheetTheme);
                            GW_AirCooler_Status_BottomSheet.setContentView(LayoutInflater.from(GW_ReferenceActivity).inflate(R.layout.gw_bottomsheet_status_air_cooler, null));

                            // requireNonNull throws if the dialog has no window; the calls after
                            // it reuse the window unchecked.
                            Objects.requireNonNull(GW_AirCooler_Status_BottomSheet.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            GW_AirCooler_Status_BottomSheet.getWindow().setDimAmount(0.5f);
                            //Set Width And Height
                            GW_AirCooler_Status_BottomSheet.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            //set Animation To BottomSheet
                            GW_AirCooler_Status_BottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            //set colorContainer And Navigation
                            GW_AirCooler_Status_BottomSheet.getWindow().setNavigationBarColor(GW_ReferenceActivity.getResources().getColor(R.color.black));
                            //set Gravity(where to Show Dialog)
                            GW_AirCooler_Status_BottomSheet.getWindow().setGravity(Gravity.BOTTOM);

                            //Define View Objects
                            ImageView GW_ImageView_Edit = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Menu);
                            ImageView GW_ImageView_Star = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Star);
                            ImageView GW_ImageView_Lock = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Lock);
                            TextView GW_TextView_Room_name = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_TextView_DeviceName);
                            LinearLayout GW_Linearlayout_ON_OFF = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_LinearLayout_Motor);
                            ImageView GW_ImageView_ON_OFF = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Motor);
                            LinearLayout GW_Linealayout_Water = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_LinearLayout_Water);
                            ImageView GW_ImageView_Water = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Water);
                            TextView GW_TextView_SeekBar_Status = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_TextView_SeekBar_Percent_2);
                            SeekBar GW_SeekBar_Speed = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_SeekBar_Speed);
                            TextView GW_TextView_SeekBar_Level = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_TextView_SeekBar_Percent_1);
                            ImageView GW_ImageView_Component_Icon = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Component_Icon);

                            //timer
                            Switch GW_Switch_Status_ON_Or_OFF= GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_Switch_ON_Or_OFF);
                            RadioGroup GW_RadioButtonGroup_Hour = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButtonGroup_Hour);
                            AppCompatRadioButton GW_RadioButton_1_Hour = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButton_1_Hour);
                            AppCompatRadioButton GW_RadioButton_2_Hour = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButton_2_Hour);
                            AppCompatRadioButton GW_RadioButton_3_Hour = GW_AirCooler_Status_BottomSheet.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButton_3_Hour);

                            // Hidden until the timer switch is turned on.
                            GW_RadioButtonGroup_Hour.setVisibility(View.GONE);

                            // The saved timer is shown before the timer listeners are attached,
                            // so opening the sheet sends nothing. A stored timer above 3 turns the
                            // switch on with no hour selected.
                            if (GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_timer > 0)
                            {
                                GW_Switch_Status_ON_Or_OFF.setChecked(true);
                                GW_RadioButtonGroup_Hour.setVisibility(View.VISIBLE);

                                if (GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_timer == 1)
                                {
                                    GW_RadioButton_1_Hour.setChecked(true);
                                }

                                if (GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_timer == 2)
                                {
                                    GW_RadioButton_2_Hour.setChecked(true);
                                }

                                if (GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_timer == 3)
                                {
                                    GW_RadioButton_3_Hour.setChecked(true);
                                }
                            }

                            // Turning the switch on starts a one-hour timer and shows the hour
                            // choices; turning it off sends 0.
                            GW_Switch_Status_ON_Or_OFF.setOnCheckedChangeListener((buttonView, isChecked) ->
                            {
                                if(isChecked)
                                {
                                    GW_Status_Hour_For_AirCooler = 1;
                                    GW_RadioButtonGroup_Hour.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    GW_Status_Hour_For_AirCooler = 0;
                                    GW_RadioButtonGroup_Hour.setVisibility(View.GONE);
                                }

                                JSONObject jsonData_2 = new JSONObject();
                                try
                                {
                                    JSONObject params = new JSONObject();
                                    // Payload shape: {"deviceId": id, "execution": {"command":
                                    // SetTimer, "params": {Timer: hours}}}.
                                    params.put(GW_Global_Variable.action.devices.param.Timer,GW_Status_Hour_For_AirCooler);

                                    JSONObject execution = new JSONObject();
                                    execution.put("command", GW_Global_Variable.action.devices.commands.SetTimer);
                                    execution.put("params", params);

                                    jsonData_2.put("deviceId", GW_ALL_Device_Detail.get(GW_Device_Index).deviceID);
                                    jsonData_2.put("execution", execution);
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                                GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Device_Index, jsonData_2, new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        // The cached timer changes only after the server accepts
                                        // the command.
                                        GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_timer =  GW_Status_Hour_For_AirCooler;//Change Sharestorage Value

                                    }
                                });
                            });

                            // An id other than the three buttons, such as -1 from a cleared group,
                            // keeps the previous hour and still sends it.
                            GW_RadioButtonGroup_Hour.setOnCheckedChangeListener((group, checkedId) ->
                            {
                                if(checkedId == R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButton_1_Hour)
                                {
                                   GW_Status_Hour_For_AirCooler = 1;
                                }
                                else if(checkedId == R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButton_2_Hour)
                                {
                                    GW_Status_Hour_For_AirCooler = 2;
                                }
                                else if(checkedId == R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButton_3_Hour)
                                {
                                    GW_Status_Hour_For_AirCooler = 3;
                                }

                                JSONObject jsonData_2 = new JSONObject();
                                try
                                {
                                    JSONObject params = new JSONObject();
                                    params.put(GW_Global_Variable.action.devices.param.Timer,GW_Status_Hour_For_AirCooler);

                                    JSONObject execution = new JSONObject();
                                    execution.put("command", GW_Global_Variable.action.devices.commands.SetTimer);
                                    execution.put("params", params);

                                    jsonData_2.put("deviceId", GW_ALL_Device_Detail.get(GW_Device_Index).deviceID);
                                    jsonData_2.put("execution", execution);
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                                GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Device_Index, jsonData_2, new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_timer = GW_Status_Hour_For_AirCooler; //Change Sharestorage Value


                                    }
                                });
                            });
                            // Replaced by the listener set further down, since a dialog keeps a
                            // single dismiss listener.
                            GW_AirCooler_Status_BottomSheet.setOnDismissListener(dialog -> SD_isDialogShowing = false);


                            //Build Default Situation  SeekBar
                            GW_SeekBar_Speed.setEnabled(true);
                            // The bar runs from 0 to 100, and each drag is snapped to 50 (Low) or
                            // 100 (High).
                            GW_SeekBar_Speed.setMax(100);
                            // One-element array so the anonymous listener can change a captured
                            // local. Starting at -1 makes the first release always send. After
                            // that, a release sends only when the snapped step differs from the
                            // last one sent.
                            int[] Last_nearestStep = new int[]{-1};//Used To Prevent Recall HTTP Request
                            GW_SeekBar_Speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                            {
                                int nearestStep = 0;
                                int stepSize = 50; // (100/99/50/0)

                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                                {
                                    // Worked numbers: progress 20 gives round(0.4) = 0, so step 0;
                                    // progress 74 gives round(1.48) = 1, so step 50; progress 80
                                    // gives round(1.6) = 2, so step 100.
                                    nearestStep = Math.round((float) progress / stepSize) * stepSize;

                                    // After rounding, only 0, 50 or 100 reach these checks. So 0
                                    // is lifted to 50, and a drag never ends on Off.
                                    if(nearestStep >= 0 && nearestStep < 66)
                                    {
                                        nearestStep = 50;
                                    }
                                    if(nearestStep >= 66 && nearestStep < 99)
                                    {
                                        nearestStep = 100;
                                    }

                                    if(nearestStep >= 99)
                                    {
                                        nearestStep = 100;
                                    }

                                    // The status label is set to High on every change, whatever
                                    // the step.
                                    GW_TextView_SeekBar_Status.setText("High");

                                    String text;
                                    // This also runs for setProgress calls made in code. Those
                                    // values pass through the same snapping and relabel the level.
                                    switch (nearestStep)
                                    {
                                        case 0: text = "Off"; break;
                                        case 50: text = "Low"; break;
                                        case 99:
                                        case 100: text = "High"; break;
                                        default: text = "--";
                                    }

                                    GW_TextView_SeekBar_Level.setText(text);

                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar)
                                {


                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar)
                                {
                                    // Moves the thumb onto the snapped step. The onProgressChanged
                                    // this triggers yields the same step, so nearestStep keeps its
                                    // value.
                                    GW_SeekBar_Speed.setProgress(nearestStep); // اسنپ نهایی

                                    if (Last_nearestStep[0] != nearestStep)
                                    {
                                        Last_nearestStep[0] = nearestStep;
                                        seekBar.setProgress(nearestStep);

                                        JSONObject jsonData = new JSONObject();
                                        try
                                        {
                                            JSONObject params = new JSONObject();
                                            // FanSpeedPercent is sent as the snapped step, 50 or
                                            // 100.
                                            params.put(GW_Global_Variable.action.devices.param.FanSpeedPercent,nearestStep);

                                            JSONObject execution = new JSONObject();
                                            execution.put("command", GW_Global_Variable.action.devices.commands.SetFanSpeed);
                                            execution.put("params", params);

                                            jsonData.put("deviceId", GW_ALL_Device_Detail.get(GW_Device_Index).deviceID);
                                            jsonData.put("execution", execution);
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }

                                        // Nothing local changes after the speed command;
                                        // Last_nearestStep was already advanced before sending.
                                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Device_Index, jsonData, new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                                    }


                                }



                            });


                            // The saved speed is read from the thermostat list at the same index
                            // and matched case-insensitively. Null or an unknown word gives 0.
                            String saved = GW_ALL_Thermostat_Detail.get(GW_Device_Index).GW_fanSpeed; // e.g. "low"
                            int progress = 0;
                            if (saved != null)
                            {
                                String s = saved.toLowerCase();
                                switch (s)
                                {
                                    case "off":
                                        progress = 0;
                                        break;
                                    case "low":
                                        progress = 50;
                                        break;
                                    case "high":
                                        progress = 100;
                                        break;
                                    default:
                                        progress = 0;
                                        break;
                                }
                            }
                            // This setProgress fires onProgressChanged, which snaps 0 to 50 and
                            // writes Low. The switch below runs afterwards, so the level label
                            // shows the saved value instead, e.g. Off for 0.
                            GW_SeekBar_Speed.setProgress(progress);

                            String text;
                             GW_TextView_SeekBar_Status.setText("High");
                            switch (progress)
                            {
                                case 0: text = "Off"; break;
                                case 50: text = "Low"; break;
                                case 99:
                                case 100: text = "High"; break;
                                default: text = "--";
                            }
                            GW_TextView_SeekBar_Level.setText(text);

                            // While the cooler is off, the bar is disabled and dimmed to half
                            // opacity.
                            if(GW_ALL_Device_Detail.get(GW_Device_Index).is_ON_Status == false)
                            {
                                GW_SeekBar_Speed.setEnabled(false);
                                GW_SeekBar_Speed.setAlpha(0.5f);
                            }

                            if(GW_ALL_Device_Detail.get(GW_Device_Index).isFavorite == true)
                            {
                                GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_active);
                            }
                            else
                            {
                                GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_not_active);
                            }

                            if(GW_ALL_Device_Detail.get(GW_Device_Index).is_lock == true)
                            {
                                GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_active);
                            }
                            else
                            {
                                GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_not_active);
                            }

                            GW_TextView_Room_name.setText(GW_Device_Name);


                            if(GW_ALL_Device_Detail.get(GW_Device_Index).is_ON_Status == true)
                            {
                                GW_ImageView_ON_OFF.setImageResource(R.drawable.gw_icon_cooler2_2_on);
                            }
                            else
                            {
                                GW_ImageView_ON_OFF.setImageResource(R.drawable.gw_icon_cooler2_2_off);
                            }

                            if(GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_waterpump == true)
                            {
                                GW_ImageView_Water.setImageResource(R.drawable.gw_icon_water);
                            }
                            else
                            {
                                GW_ImageView_Water.setImageResource(R.drawable.gw_icon_water_off);
                            }

                            // Takes the place of the listener set earlier. It clears the guard so
                            // the sheet can be opened again.
                            DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener()
                            {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    SD_isDialogShowing = false;
                                }
                            };
                            GW_AirCooler_Status_BottomSheet.setOnDismissListener(listener);
                            GW_ImageView_Edit.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    // The sheet is dismissed before the menu opens, which also
                                    // clears SD_isDialogShowing.
                                    GW_AirCooler_Status_BottomSheet.dismiss();
                                    // The first Runnable is the delete path, which goes through a
                                    // confirmation dialog; the second is the edit path.
                                    GW_General_Dialog.GW_DeleteOrEditDialog(
                                            GW_ReferenceActivity,
                                            new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    GW_General_Dialog.GW_AlertDialog(
                                                            GW_ReferenceActivity,
                                                            false,
                                                            "حذف دستگاه",
                                                            "ایا از حذف " + GW_ALL_Device_Detail.get(GW_Device_Index).name + " اتمینان دارید؟",
                                                            new Runnable()
                                                            {
                                                                @Override
                                                                public void run()
                                                                {
                                                                    //Do The Delete Device Function

                                                                    if (GW_Sending_Data_To_Server == false)
                                                                    {

                                                                        // Delete shares the busy flag with the status
                                                                        // request, so it is refused while any other request
                                                                        // from this fragment is running.
                                                                        GW_Sending_Data_To_Server = true;

                                                                        try
                                                                        {
                                                                            int deviceId = GW_ALL_Device_Detail.get(GW_Device_Index).deviceID;
                                                                            JSONObject jsonData = new JSONObject();
                                                                            jsonData.put("Id", deviceId);

                                                                            // Sent with the DELETE method; the body carries the
                                                                            // id as {"Id": id}.
                                                                            GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Delete", jsonData, GW_Global_Variable.GW_Global_Token, "DELETE", new Runnable()
                                                                            {
                                                                                @Override
                                                                                public void run()
                                                                                {
                                                                                    GW_Sending_Data_To_Server = false;
                                                                                    GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                                                                    try
                                                                                    {
                                                                                        // فرض بر اینکه GW_Global_Variable.GW_HTTP_Response حاوی JSON سرور باشه
                                                                                        JSONObject jsonAll = new JSONObject(GW_Global_Variable.GW_HTTP_Response);

                                                                                        boolean success = jsonAll.optBoolean("success", false);
                                                                                        // This default text is shown when the server omits a
                                                                                        // message.
                                                                                        String message = jsonAll.optString("message", "خطا در پاسخ سرور");

                                                                                        if (success == true)
                                                                                        {
                                                                                            // On success the page is rebuilt from the server;
                                                                                            // the local lists are not edited here.
                                                                                            GW_Update_Page_Components(null);

                                                                                        }
                                                                                        else
                                                                                        {
                                                                                            GW_General_Dialog.GW_WarningDialog(
                                                                                                    GW_ReferenceActivity,
                                                                                                    "خطا!",
                                                                                                    message
                                                                                            );
                                                                                        }
                                                                                    }
                                                                                    catch (Exception e)
                                                                                    {
                                                                                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                                    }
                                                                                }
                                                                            }, new Runnable()
                                                                            {
                                                                                @Override
                                                                                public void run()
                                                                                {
                                                                                    GW_Sending_Data_To_Server = false;
                                                                                }
                                                                            });
                                                                        }
                                                                        catch (Exception e)
                                                                        {
                                                                            GW_Sending_Data_To_Server = false;
                                                                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                        }

                                                                    }
                                                                    else
                                                                    {
                                                                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                                                    }
                                                                    //End Of Delete Device Function
                                                                }
                                                            },
                                                            new Runnable()
                                                            {
                                                                @Override
                                                                public void run()
                                                                {

                                                                }
                                                            });
                                                }
                                            },
                                            new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    // The edit sheet opens for the same device index.
                                                    GW_AirCooler_Status_BottomSheet.dismiss();
                                                    GW_BottomSheet_Edit_AirCooler(GW_Device_Index);
                                                }
                                            });
                                }
                            });
                            GW_ImageView_Star.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    // The favourite toggle shares the busy flag, so a tap during
                                    // any other request only shows the toast.
                                    if(GW_Sending_Data_To_Server == false)
                                    {
                                        GW_Sending_Data_To_Server = true;

                                        //Change Star Situation
                                        int deviceId = GW_ALL_Device_Detail.get(GW_Device_Index).deviceID;

                                        try
                                        {
                                            JSONObject jsonData = new JSONObject();
                                            jsonData.put("Id", deviceId);
                                        }
                                        catch (Exception e)
                                        {
                                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity,e.toString());
                                        }

                                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/SetFavorite", jsonData, GW_Global_Variable.GW_Global_Token, new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                GW_Sending_Data_To_Server = false;
                                                GW_General_Class.GW_LOG(GW_ReferenceActivity,GW_Global_Variable.GW_HTTP_Response);

                                                try
                                                {
                                                    JSONObject response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);

                                                    boolean success = response.optBoolean("success", false);
                                                    String message = response.optString("message","false");

                                                    if (success)
                                                    {
                                                        Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                        Drawable activeDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                        Drawable notActiveDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);

                                                        // The current state comes from the star image, not
                                                        // from isFavorite, by comparing drawable constant
                                                        // states. If either state is unavailable, the star
                                                        // is treated as inactive and set to active.
                                                        if (currentDrawable != null && currentDrawable.getConstantState() != null &&
                                                                activeDrawable != null && activeDrawable.getConstantState() != null &&
                                                                currentDrawable.getConstantState().equals(activeDrawable.getConstantState()))
                                                        {
                                                            // ستاره فعاله → غیر فعال کن
                                                            GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_not_active);
                                                            GW_ALL_Device_Detail.get(GW_Device_Index).isFavorite = false;

                                                        }
                                                        else
                                                        {
                                                            // ستاره غیر فعاله → فعال کن
                                                            GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_active);
                                                            GW_ALL_Device_Detail.get(GW_Device_Index).isFavorite = true;

                                                        }
                                                    }
                                                    else
                                                    {
                                                        // خطا → پاپ‌آپ نمایش بده
                                                        GW_General_Dialog.GW_WarningDialog(
                                                                GW_ReferenceActivity,
                                                                "خطا!", message
                                                        );
                                                    }
                                                }
                                                catch (JSONException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                GW_Sending_Data_To_Server = false;
                                            }
                                        });

                                    }
                                    else
                                    {
                                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                    }

                                }
                            });
                            GW_ImageView_Lock.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    if(GW_Sending_Data_To_Server == false)
                                    {
                                        GW_Sending_Data_To_Server = true;

                                        //Change Lock Situation

                                        int deviceId = GW_ALL_Device_Detail.get(GW_Device_Index).deviceID;

                                        JSONObject jsonData = new JSONObject();
                                        try
                                        {
                                            JSONObject params = new JSONObject();
                                            // Sends the inverse of the cached lock state. The
                                            // cache and the icon flip only on a success response.
                                            params.put("lock",!GW_ALL_Device_Detail.get(GW_Device_Index).is_lock);

                                            JSONObject execution = new JSONObject();
                                            // This command name is a literal, while the other
                                            // commands come from GW_Global_Variable.
                                            execution.put("command", "action.devices.commands.SetLock");
                                            execution.put("params", params);

                                            jsonData.put("deviceId", deviceId);
                                            jsonData.put("execution", execution);
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }


                                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Execute", jsonData, GW_Global_Variable.GW_Global_Token, new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                GW_Sending_Data_To_Server = false;
                                                GW_General_Class.GW_LOG(GW_ReferenceActivity,GW_Global_Variable.GW_HTTP_Response);

                                                try
                                                {
                                                    JSONObject response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);


                                                    boolean success = response.optBoolean("success", false);
                                                    String message = response.optString("message","false");

                                                    if (success)
                                                    {
                                                        Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                        Drawable activeDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                        Drawable notActiveDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);

                                                        // Flips from the cached value. Cache and icon stay
                                                        // in step as long as only this path changes is_lock.
                                                        if(GW_ALL_Device_Detail.get(GW_Device_Index).is_lock == true)
                                                        {
                                                            GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_not_active);
                                                            GW_ALL_Device_Detail.get(GW_Device_Index).is_lock = false;

                                                        }
                                                        else
                                                        {
                                                            GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_active);
                                                            GW_ALL_Device_Detail.get(GW_Device_Index).is_lock = true;
                                                        }
                                                    }
                                                    else
                                                    {
                                                        // خطا → پاپ‌آپ نمایش بده
                                                        GW_General_Dialog.GW_WarningDialog(
                                                                GW_ReferenceActivity,
                                                                "خطا!", message
                                                        );
                                                    }
                                                }
                                                catch (JSONException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                GW_Sending_Data_To_Server = false;
                                            }
                                        });
                                    }
                                    else
                                    {
                                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                    }


                                }
                            });

                            GW_Linealayout_Water.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    // The water pump can be toggled only while the cooler is off;
                                    // otherwise a toast explains why.
                                    if (!GW_ALL_Device_Detail.get(GW_Device_Index).is_ON_Status)
                                    {
                                        boolean newstatus  = !GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_waterpump;

                                        JSONObject jsonData = new JSONObject();
                                        try
                                        {
                                            JSONObject params = new JSONObject();
                                            params.put(GW_Global_Variable.action.devices.param.Waterpump,newstatus);//send oposite value to this function

                                            JSONObject execution = new JSONObject();
                                            execution.put("command", GW_Global_Variable.action.devices.commands.Waterpump);
                                            execution.put("params", params);

                                            jsonData.put("deviceId", GW_ALL_Device_Detail.get(GW_Device_Index).deviceID);
                                            jsonData.put("execution", execution);
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }

                                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Device_Index, jsonData, new Runnable() {
                                            @Override
                                            public void run() {
                                                // Flipped locally only after the command succeeds,
                                                // and from the cached value rather than from
                                                // newstatus.
                                                GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_waterpump = !GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_waterpump; //Change Sharestorage Value
                                                if (GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_waterpump == false) {
                                                    GW_ImageView_Water.setImageResource(R.drawable.gw_icon_water_off);
                                                } else {
                                                    GW_ImageView_Water.setImageResource(R.drawable.gw_icon_water);
                                                }
                                            }
                                        });



                                    }
                                    else
                                    {
                                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "در هنگام روشن بودن کولر نمیتوان وضعیت پمپ آب را تغییر داد");
                                    }
                                }
                            });
                            GW_Linearlayout_ON_OFF.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {

                                    // Sends the inverse of the cached power state; nothing local
                                    // changes until the server accepts it.
                                    boolean newstatus  = !GW_ALL_Device_Detail.get(GW_Device_Index).is_ON_Status;

                                    JSONObject jsonData = new JSONObject();

                                    try
                                    {
                                        JSONObject params = new JSONObject();
                                        params.put(GW_Global_Variable.action.devices.param.On,newstatus);//send oposite value to this function

                                        JSONObject execution = new JSONObject();
                                        execution.put("command", GW_Global_Variable.action.devices.commands.OnOff);
                                        execution.put("params", params);

                                        jsonData.put("deviceId", GW_ALL_Device_Detail.get(GW_Device_Index).deviceID);
                                        jsonData.put("execution", execution);
                                    }
                                    catch (JSONException e)
                                    {
                                        e.printStackTrace();
                                    }

                                    GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Device_Index, jsonData, new Runnable() {
                                        @Override
                                        public void run() {
                                            // On success the power state flips and the speed bar
                                            // follows. Off disables the bar and sets progress 0;
                                            // on enables it at 50. Because setProgress goes
                                            // through the snapping, the level label reads Low in
                                            // both cases.
                                            GW_ALL_Device_Detail.get(GW_Device_Index).is_ON_Status = !GW_ALL_Device_Detail.get(GW_Device_Index).is_ON_Status; //Change Sharestorage Value
                                            if (GW_ALL_Device_Detail.get(GW_Device_Index).is_ON_Status == false) {
                                                GW_ImageView_ON_OFF.setImageResource(R.drawable.gw_icon_cooler2_2_off);
                                                GW_SeekBar_Speed.setEnabled(false);
                                                GW_SeekBar_Speed.setAlpha(0.5f);
                                                GW_SeekBar_Speed.setProgress(0);
                                            } else {
                                                GW_ImageView_ON_OFF.setImageResource(R.drawable.gw_icon_cooler2_2_on);
                                                GW_SeekBar_Speed.setEnabled(true);
                                                GW_SeekBar_Speed.setAlpha(1f);
                                                GW_SeekBar_Speed.setProgress(50);
                                            }

                                            // Every power change also flips the cached water pump
                                            // state, and the water icon is redrawn to match.
                                            GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_waterpump = !GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_waterpump; //Change Sharestorage Value
                                            if (GW_ALL_AirCooler_Detail.get(GW_Device_Index).GW_waterpump == false) {
                                                GW_ImageView_Water.setImageResource(R.drawable.gw_icon_water_off);
                                            } else {
                                                GW_ImageView_Water.setImageResource(R.drawable.gw_icon_water);
                                            }
                                        }
                                    });



                                }
                            });
                            // Shown only after all listeners and initial states are in place, so
                            // the restore calls above run before the user can touch the sheet.
                            GW_AirCooler_Status_BottomSheet.show();

                        }

                    }
                }, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        GW_Sending_Data_To_Server = false;
                    }
                });

            }
            catch (Exception e)
            {
                // Clears the busy flag when building or sending the request throws.
                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                GW_Sending_Data_To_Server = false;
            }
        }
        else
        {
            // Reached while another request from this fragment is running; the sheet is not
            // opened.
            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
        }

    }

    /**
     * Opens a bottom sheet to edit the device at deviceIndex in GW_ALL_Device_Detail (name, icon
     * and room), then sends the change to the server with PUT. deviceIndex must be a valid index
     * into that list.
     */
    private void GW_BottomSheet_Edit_AirCooler(int deviceIndex) {
        if (SD_isDialogShowing) return; // جلوگیری از باز شدن چندباره
        SD_isDialogShowing = true;

        BottomSheetDialog GW_AirCooler_Edit_BottomSheet = new BottomSheetDialog(
                GW_ReferenceActivity, R.style.BottomSheetTheme);
        View viewBottomSheet = LayoutInflater.from(GW_ReferenceActivity)
                .inflate(R.layout.gw_bottomsheet_edit_air_cooler,
                        null);
        GW_AirCooler_Edit_BottomSheet.setContentView(viewBottomSheet);
        Objects.requireNonNull(GW_AirCooler_Edit_BottomSheet.getWindow()).setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        GW_AirCooler_Edit_BottomSheet.getWindow().setDimAmount(0.5f);
        GW_AirCooler_Edit_BottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        GW_AirCooler_Edit_BottomSheet.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;

        GW_AirCooler_Edit_BottomSheet.getWindow().setNavigationBarColor(
                GW_ReferenceActivity.getResources().getColor(R.color.black));
        GW_AirCooler_Edit_BottomSheet.getWindow().setGravity(Gravity.BOTTOM);

        ImageView GW_ImageView_ImageLight = GW_AirCooler_Edit_BottomSheet
                .findViewById(R.id.GW_ID_AirCooler_Edit_BottomSheet_ImageView_ImageLight);
        TextInputEditText GW_DeviceName = GW_AirCooler_Edit_BottomSheet
                .findViewById(R.id.SD_ID_AirCooler_Edit_BottomSheet_EditText_DeviceName);
        Spinner spinnerRooms = GW_AirCooler_Edit_BottomSheet
                .findViewById(R.id.GW_ID_AirCooler_Edit_BottomSheet_Spinner_Rooms);

        Button GW_Btn_Save = GW_AirCooler_Edit_BottomSheet
                .findViewById(R.id.GW_ID_AirCooler_Edit_BottomSheet_Button_Save);
        Button GW_Btn_Cancel = GW_AirCooler_Edit_BottomSheet
                .findViewById(R.id.GW_ID_AirCooler_Edit_BottomSheet_Button_Cancel);

        int[] imageViewIds = {
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_1,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_2,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_3,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_4,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_5,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_6,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_7,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_8,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_9,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_10,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_11,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_12,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_13,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_14,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_15,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_16,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_17,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_18,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_19,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_20,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_21,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_22,
                R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_23
        };

        int[] imageResourceIds = {
                R.drawable.gw_icon_oven,
                R.drawable.gw_icon_tv1,
                R.drawable.gw_icon_tv2,
                R.drawable.gw_icon_tv3,
                R.drawable.gw_icon_security1,
                R.drawable.gw_icon_dishwasher2,
                R.drawable.gw_icon_dishwasher,
                R.drawable.gw_icon_shir1,
                R.drawable.gw_icon_shir2,
                R.drawable.gw_icon_shir3,
                R.drawable.gw_icon_curtain1,
                R.drawable.gw_icon_curtain2,
                R.drawable.gw_icon_curtain3,
                R.drawable.gw_icon_curtain4,
                R.drawable.gw_icon_cooler1,
                R.drawable.gw_icon_cooler2,
                R.drawable.gw_icon_cooler4,
                R.drawable.gw_icon_lustr,
                R.drawable.gw_icon_lamp1,
                R.drawable.gw_icon_lamp2,
                R.drawable.gw_icon_lamp3,
                R.drawable.gw_icon_lamp4,
                R.drawable.gw_icon_lamp5
        };
        // imageViewIds and imageResourceIds are parallel arrays: the view at index i stands for
        // the drawable at index i. Both must keep the same length and order, or a click saves the
        // wrong icon or the loop goes out of bounds.
        for (int i = 0; i < imageViewIds.length; i++) {
            int ImageViewID = imageViewIds[i];
            int imageResourceId = imageResourceIds[i];
            ImageView currentImageView = GW_AirCooler_Edit_BottomSheet
                    .findViewById(ImageViewID);
            // An id missing from the layout is skipped, so its icon simply cannot be picked.
            if (currentImageView != null) {
                // The preview copies the clicked view's drawable, but the saved value is the
                // captured resource id. Every highlight is cleared before the clicked one is
                // marked, so only one icon looks selected.
                currentImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GW_ImageView_ImageLight.setImageDrawable(currentImageView.getDrawable());

                        // ✅ مقدار drawable انتخاب‌شده را نگه دار
                        GW_ID_ImageView_Selected_for_Edit_Switch = imageResourceId;

                        for (int otherId : imageViewIds) {
                            ImageView otherImageView = GW_AirCooler_Edit_BottomSheet
                                    .findViewById(otherId);
                            if (otherImageView != null) {
                                otherImageView.setBackground(null);
                            }
                        }
                        currentImageView.setBackgroundResource(R.drawable.gw_selected_icon_bg);
                    }
                });
            }
        }
        GW_ID_ImageView_Selected_for_Edit_Switch = 0;

        // The preview, its tag and the saved id all start from the device's current icon, so
        // saving without picking a new one keeps it.
        GW_ImageView_ImageLight.setImageResource(
                GW_GetLocalImageFromUrl(
                        GW_ALL_Device_Detail.get(deviceIndex).icon, 2,
                        GW_ALL_Device_Detail.get(deviceIndex).deviceType));
        GW_ImageView_ImageLight.setTag(GW_GetLocalImageFromUrl(
                GW_ALL_Device_Detail.get(deviceIndex).icon, 2,
                GW_ALL_Device_Detail.get(deviceIndex).deviceType));
        GW_ID_ImageView_Selected_for_Edit_Switch = GW_GetLocalImageFromUrl(
                GW_ALL_Device_Detail.get(deviceIndex).icon, 2,
                GW_ALL_Device_Detail.get(deviceIndex).deviceType);

        GW_DeviceName.setText(GW_ALL_Device_Detail.get(deviceIndex).name);

        List<String> roomNames = new ArrayList<>();
        for (GW_Rooms_Detail room : GW_ALL_Rooms) {
            roomNames.add(room.text);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                GW_ReferenceActivity,
                android.R.layout.simple_spinner_item,
                roomNames
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerRooms.setAdapter(adapter);
        // GW_SelectedRoom is set from the first room flagged selected. If none is flagged, it
        // keeps whatever value it already had.
        for (int i = 0; i < GW_ALL_Rooms.size(); i++) {
            if (GW_ALL_Rooms.get(i).selected) {
                spinnerRooms.setSelection(i);
                GW_SelectedRoom = GW_ALL_Rooms.get(i);
                break;
            }
        }
        // واکنش به تغییر انتخاب
        spinnerRooms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes GW_ALL_Rooms directly because roomNames was built from that
                // list in the same order.
                GW_SelectedRoom = GW_ALL_Rooms.get(position);
                Log.d("Spinner", "Room selected: " + GW_SelectedRoom.text + " (id=" + GW_SelectedRoom.value + ")");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        GW_AirCooler_Edit_BottomSheet.show();

        // Any dismissal, whether by Cancel, back or outside touch, clears the flag so the sheet
        // can be opened again.
        GW_AirCooler_Edit_BottomSheet.setOnDismissListener(dialog -> SD_isDialogShowing = false);

        GW_Btn_Cancel.setOnClickListener(v -> GW_AirCooler_Edit_BottomSheet.dismiss());

        GW_Btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only name is rejected and the sheet stays open.
                if (GW_DeviceName.getText().toString().trim().isEmpty()) {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity,
                            "نام دستگاه را وارد نمایید");
                    return;
                }

                // Only one edit request may be in flight. The flag is cleared on success, on
                // failure and when the body cannot be built.
                if(GW_Sending_Data_To_Server){
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity,
                            "سرور مشغول است");
                    return;
                }

                GW_Sending_Data_To_Server = true;

                // The sheet closes before the request starts. The flag is also cleared directly,
                // in the same way the dismiss listener clears it.
                GW_AirCooler_Edit_BottomSheet.dismiss();
                SD_isDialogShowing = false;


                try {
                    JSONObject jsonObject_Form_Data = new JSONObject();
                    jsonObject_Form_Data.put("id", GW_ALL_Device_Detail.get(deviceIndex).deviceID);
                    jsonObject_Form_Data.put("name", GW_DeviceName.getText().toString().trim());
                    jsonObject_Form_Data.put("type", GW_ALL_Device_Detail.get(deviceIndex).deviceType);
                    // The icon is sent as the URL form of the chosen local resource id, not as the
                    // id itself.
                    jsonObject_Form_Data.put("icon", GW_GetUrlFromLocalImage(
                            GW_ID_ImageView_Selected_for_Edit_Switch));
                    jsonObject_Form_Data.put("fkRoomId", GW_SelectedRoom.value);
                    jsonObject_Form_Data.put("saveState", false);

                    // The timeout is the global HTTP timeout plus 25000 ms. For example, a 10000
                    // ms global gives 35000 ms.
                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(
                            GW_ReferenceActivity,
                            true,
                            GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                            GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Edit",
                            jsonObject_Form_Data,
                            GW_Global_Variable.GW_Global_Token,
                            "PUT",
                            new Runnable() {
                                @Override
                                public void run() {
                                    // The busy flag is cleared first, so a later return or parse
                                    // error cannot leave it set.
                                    GW_Sending_Data_To_Server = false;
                                    GW_General_Class.GW_LOG(GW_ReferenceActivity,
                                            GW_Global_Variable.GW_HTTP_Response);

                                    try {
                                        JSONObject jsonObject_Parse =
                                                new JSONObject(GW_Global_Variable.GW_HTTP_Response);

                                        // A response with no success field counts as a failure,
                                        // and a missing message falls back to a generic error
                                        // text.
                                        boolean GW_success = jsonObject_Parse.optBoolean
                                                ("success", false);

                                        if (!GW_success) {
                                            String GW_message = jsonObject_Parse.optString
                                                    ("message", "خطا در پاسخ سرور");
                                            GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity,
                                                    "خطا!", GW_message);
                                            return;
                                        }



                                        // The page is refreshed only after the server confirms the
                                        // edit.
                                        GW_Update_Page_Components(null);

                                    } catch (Exception e) {
                                        GW_General_Class.GW_LOG_Error
                                                (GW_ReferenceActivity, e.toString());
                                    }

                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    // On request failure the only cleanup is releasing the busy
                                    // flag. The user gets no dialog here.
                                    GW_Sending_Data_To_Server = false;
                                }
                            }
                    );


                } catch (JSONException e) {
                    // If the body cannot be built, no request is sent, so the flag is released
                    // here.
                    GW_Sending_Data_To_Server = false;
                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                }

            }
        });

    }

    // Bottom Sheet Dialog Curtain Status
    private void GW_BottomSheet_Status_Curtain(int index) {
        // This flag is a single in-flight guard shared by every request in this fragment. Each
        // path that sets it must clear it in both callbacks and in the catch, or every later
        // request is refused with the busy toast.
        if (!GW_Sending_Data_To_Server) {
            GW_Sending_Data_To_Server = true;
            try {
                int deviceID = GW_ALL_Device_Detail.get(index).deviceID;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Id", deviceID);
                // The timeout is the shared base plus 25000 ms. For a base of 10000 ms, the
                // request waits 35000 ms.
                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity,
                        true,
                        GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/DeviceInfo",
                        jsonObject,
                        GW_Global_Variable.GW_Global_Token,
                        new Runnable() {
                            @Override
                            public void run() {
                                // This is cleared first, so that the response handling below,
                                // including an early return, never leaves the guard set.
                                GW_Sending_Data_To_Server = false;
                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                // These stay empty if parsing fails, and the sheet is then shown
                                // with blank name and room text.
                                String deviceName = "";
                                String roomID = "";
                                try {
                                    JSONObject gw_response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                    // An explicit false here leaves without showing the sheet, but
                                    // a missing "success" key throws into the catch below, and the
                                    // sheet is then still shown with an empty name and room.
                                    if (!gw_response.getBoolean("success")) {
                                        return;
                                    }

                                    JSONObject dataObj = gw_response.getJSONObject("data");

                                    JSONArray roomsList = dataObj.getJSONArray("roomsList");
                                    JSONObject device = dataObj.getJSONObject("device");


                                    // getInt throws when fkRoomId is missing or not numeric, which
                                    // skips the rest of the parsing.
                                    int deviceRoomID = device.getInt("fkRoomId");
                                    deviceName = device.getString("name");
                                    // A missing icon gives an empty string and a missing type
                                    // gives 0.
                                    String icon = device.optString("icon");
                                    int type = device.optInt("type");

                                    // The list is cleared before refilling so that rooms of a
                                    // previously opened device never remain. If parsing fails
                                    // mid-loop, the list holds only the rooms read so far.
                                    GW_ALL_Rooms.clear();

                                    for (int i = 0; i < roomsList.length(); i++) {
                                        JSONObject room = roomsList.getJSONObject(i);

                                        boolean disabled = room.optBoolean("disabled", false);
                                        boolean selected = room.optBoolean("selected", false);
                                        String text = room.optString("text", "");
                                        String value = room.optString("value", "");

                                        int group = 0;
                                        // isNull is true both for a missing key and for JSON null.
                                        // Either case, like a non-numeric value, leaves group at
                                        // 0.
                                        if (!room.isNull("group")) {
                                            try {
                                                group = room.getInt("group");
                                            } catch (Exception ex) {
                                                group = 0;
                                            }
                                        }

                                        GW_ALL_Rooms.add(new GW_Rooms_Detail(disabled, group, selected, text, value));

                                        // The match is made on the string form of the id. For
                                        // example, fkRoomId 7 matches value "7" but not "07". If
                                        // several rooms match, the last one wins. If none match,
                                        // roomID stays empty.
                                        if (value.equals(String.valueOf(deviceRoomID))) {
                                            // Despite its name, roomID ends up holding the room's
                                            // display text, which is what the sheet shows.
                                            roomID = text;
                                        }
                                    }

                                    // iconRes is used here only in the log line.
                                    int iconRes = GW_GetLocalImageFromUrl(icon, 2, type);
                                    Log.d("DeviceInfo", "Room: " + roomID + ", Device: " + deviceName + ", IconRes: " + iconRes);
                                    for (GW_Rooms_Detail r : GW_ALL_Rooms) {
                                        Log.d("RoomList", r.text + " (id=" + r.value + ") selected=" + r.selected);
                                    }

                                } catch (Exception e) {
                                    // Parse failures are only logged. Control still falls through
                                    // to build and show the sheet.
                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                }

                                // The response may arrive while a sheet from an earlier request is
                                // still open. In that case the room list above is refreshed but no
                                // second sheet is stacked.
                                if (!SD_isDialogShowing) {
                                    SD_isDialogShowing = true;
                                    Go_To_Edit = false;
                                    BottomSheetDialog GW_Switch_Status_BottomSheet = new BottomSheetDialog(GW_ReferenceActivity,
                                            R.style.BottomSheetTheme);
                                    GW_Switch_Status_BottomSheet.setContentView(LayoutInflater.from(GW_ReferenceActivity)
                                            .inflate(R.layout.gw_bottomsheet_status_curtain, null));
                                    Objects.requireNonNull(GW_Switch_Status_BottomSheet.getWindow()).setBackgroundDrawable(
                                            new ColorDrawable(Color.TRANSPARENT));
                                    GW_Switch_Status_BottomSheet.getWindow().setDimAmount(0.5f);
                                    GW_Switch_Status_BottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    GW_Switch_Status_BottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    GW_Switch_Status_BottomSheet.getWindow().setNavigationBarColor(
                                            GW_ReferenceActivity.getResources().getColor(R.color.black)
                                    );
                                    GW_Switch_Status_BottomSheet.getWindow().setGravity(Gravity.BOTTOM);

                                    ImageView GW_BottomSheet_Menu = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Menu);

                                    ImageView GW_ImageView_Star = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Star);
                                    ImageView GW_ImageView_Lock = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Lock);

                                    TextView GW_Component_Name = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_TextView_Component_Name);
                                    TextView GW_space = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_TextView_Space);

                                    ImageView GW_ImageView_Open = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Curtain_Open);
                                    ImageView GW_ImageView_Close = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Curtain_Close);
                                    ImageView GW_ImageView_Stop = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Curtain_Stop);

                                    GW_space.setText(roomID);
                                    // The star and lock icons come from the cached device entry,
                                    // not from the DeviceInfo response.
                                    GW_ImageView_Star.setImageResource(GW_ALL_Device_Detail.get(index).isFavorite ?
                                            R.drawable.gw_icon_star_active : R.drawable.gw_icon_star_not_active);

                                    GW_ImageView_Lock.setImageResource(GW_ALL_Device_Detail.get(index).is_lock ?
                                            R.drawable.gw_icon_lock_active : R.drawable.gw_icon_lock_not_active);

                                    GW_Component_Name.setText(deviceName);

                                    GW_Switch_Status_BottomSheet.show();

                                    GW_Switch_Status_BottomSheet.setOnDismissListener(di -> SD_isDialogShowing = false);


                                    GW_BottomSheet_Menu.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // This must be set before dismiss(), since dismiss()
                                            // runs the dismiss listener synchronously and would
                                            // otherwise reload the page under the edit/delete
                                            // dialog.
                                            Go_To_Edit = true;
                                            GW_Switch_Status_BottomSheet.dismiss();
                                            GW_General_Dialog.GW_DeleteOrEditDialog(GW_ReferenceActivity, new Runnable() {
                                                @Override
                                                public void run() {
                                                    GW_General_Dialog.GW_AlertDialog(GW_ReferenceActivity, false,
                                                            "حذف دستگاه",
                                                            "ایا از حذف "+GW_ALL_Device_Detail.get(index).name+" اتمینان دارید؟",
                                                            new  Runnable(){

                                                                @Override
                                                                public void run() {
                                                                    // The guard is checked again here because other
                                                                    // requests may have started while the confirmation
                                                                    // was open.
                                                                    if (!GW_Sending_Data_To_Server) {
                                                                        GW_Sending_Data_To_Server = true;

                                                                        try {
                                                                            int deviceID = GW_ALL_Device_Detail.get(index).deviceID;
                                                                            JSONObject jsonObject = new JSONObject();
                                                                            jsonObject.put("Id", deviceID);
                                                                            // Deletion goes to the same server with the DELETE
                                                                            // method and the same extended timeout.
                                                                            GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(GW_ReferenceActivity,
                                                                                    true,
                                                                                    GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                                                    GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Delete",
                                                                                    jsonObject,
                                                                                    GW_Global_Variable.GW_Global_Token,
                                                                                    "DELETE",
                                                                                    new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            GW_Sending_Data_To_Server = false;
                                                                                            GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                                                                            try {
                                                                                                JSONObject gw_response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                                                // A missing "success" key counts as failure. The
                                                                                                // server's message is shown, or the fixed fallback
                                                                                                // text when no message is given.
                                                                                                boolean success = gw_response.optBoolean("success", false);
                                                                                                if (!success) {
                                                                                                    String message = gw_response.optString("message", "خطا در پاسخ سرور");
                                                                                                    GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                                                                    return;
                                                                                                }
                                                                                                // The sheet was already dismissed with Go_To_Edit
                                                                                                // set, so this is the only page reload after a
                                                                                                // successful delete.
                                                                                                GW_Update_Page_Components(null);
                                                                                            } catch (Exception e) {
                                                                                                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                                            }
                                                                                        }
                                                                                    },
                                                                                    new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            GW_Sending_Data_To_Server = false;
                                                                                        }
                                                                                    });
                                                                        } catch (Exception e) {
                                                                            // A failure while building or starting the request
                                                                            // must not leave the guard stuck true.
                                                                            GW_Sending_Data_To_Server = false;
                                                                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                        }

                                                                    } else {
                                                                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                                                    }

                                                                }
                                                            },
                                                            new  Runnable(){

                                                                // Cancelling needs no cleanup because the guard is
                                                                // set only after confirmation.
                                                                @Override
                                                                public void run() {

                                                                }
                                                            });
                                                }

                                            }, new Runnable() {
                                                @Override
                                                public void run() {
                                                    // This opens the edit sheet for the same index once
                                                    // the status sheet is out of the way.
                                                    GW_Switch_Status_BottomSheet.dismiss();
                                                    GW_BottomSheet_Edit_Curtain(index);
                                                }
                                            });
                                        }
                                    });

                                    GW_ImageView_Star.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!GW_Sending_Data_To_Server) {
                                                GW_Sending_Data_To_Server = true;
                                                // The id is read from the cached list at click time,
                                                // so index must still be valid then.
                                                int deviceID = GW_ALL_Device_Detail.get(index).deviceID;
                                                JSONObject jsonObject = new JSONObject();
                                                try{
                                                    jsonObject.put("Id", deviceID);
                                                }catch (Exception e){
                                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                }
                                                // Only the device id is sent. The favourite state
                                                // after the call is decided from the icon, not from
                                                // the request body.
                                                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity,
                                                        true,
                                                        GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/SetFavorite",
                                                        jsonObject,
                                                        GW_Global_Variable.GW_Global_Token,
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                                                try{
                                                                    JSONObject gw_response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                    boolean success = gw_response.optBoolean("success", false);
                                                                    // "false" is the text shown in the warning when the
                                                                    // server sends no message.
                                                                    String message = gw_response.optString("message", "false");
                                                                    if (!success){
                                                                        GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                                        return;
                                                                    }

                                                                    Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                                    Drawable activeDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                                    Drawable notActiveDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);

                                                                    // Each getDrawable call returns a new Drawable
                                                                    // instance, so instances never compare equal.
                                                                    // Drawables loaded from the same resource share a
                                                                    // ConstantState, which is what tells whether the
                                                                    // star currently shows the active icon.
                                                                    if (currentDrawable != null && currentDrawable.getConstantState() != null &&
                                                                            activeDrawable != null && activeDrawable.getConstantState() != null &&
                                                                            currentDrawable.getConstantState().equals(activeDrawable.getConstantState())) {
                                                                        // The new favourite value is taken from the icon on
                                                                        // screen, not from isFavorite, so the icon and the
                                                                        // cached flag both flip together on each successful
                                                                        // call.
                                                                        GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_not_active);
                                                                        GW_ALL_Device_Detail.get(index).isFavorite = false;
                                                                    } else {
                                                                        GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_active);
                                                                        GW_ALL_Device_Detail.get(index).isFavorite = true;
                                                                    }

                                                                }catch (JSONException e){
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        },
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                            }
                                                        });
                                            }else{
                                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity,"سرور مشغول است");
                                            }
                                        }
                                    });

                                    GW_ImageView_Lock.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!GW_Sending_Data_To_Server) {
                                                GW_Sending_Data_To_Server = true;
                                                int deviceID = GW_ALL_Device_Detail.get(index).deviceID;

                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    JSONObject params = new JSONObject();
                                                    // This asks for the opposite of the cached lock
                                                    // state. is_lock and the icon are flipped only after
                                                    // the server reports success, so a failed call
                                                    // leaves both unchanged.
                                                    params.put("lock", !GW_ALL_Device_Detail.get(index).is_lock);

                                                    JSONObject execution = new JSONObject();
                                                    // The lock change is sent through the generic
                                                    // Execute endpoint as a command object with a params
                                                    // payload.
                                                    execution.put("command", "action.devices.commands.SetLock");
                                                    execution.put("params", params);

                                                    jsonObject.put("deviceId", deviceID);
                                                    jsonObject.put("execution", execution);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity,
                                                        true,
                                                        GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Execute",
                                                        jsonObject,
                                                        GW_Global_Variable.GW_Global_Token,
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                                                try {
                                                                    JSONObject gw_response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                    boolean success = gw_response.optBoolean("success", false);
                                                                    String message = gw_response.optString("message", "false");

                                                                    if (!success) {
                                                                        GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                                        return;
                                                                    }

                                                                    Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                                    Drawable activeDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                                    Drawable notActiveDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);

                                                                    // The flip mirrors the value that was sent: is_lock
                                                                    // before the call decides the new icon.
                                                                    if (GW_ALL_Device_Detail.get(index).is_lock) {
                                                                        GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_not_active);
                                                                        GW_ALL_Device_Detail.get(index).is_lock = false;
                                                                    } else {
                                                                        GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_active);
                                                                        GW_ALL_Device_Detail.get(index).is_lock = true;
                                                                    }

                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        },
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                            }
                                                        });
                                            } else {
                                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                            }
                                        }
                                    });

                                    GW_ImageView_Open.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // Open, Close and Stop build the same Execute body and
                                            // differ only in the value of the open parameter.
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                JSONObject params = new JSONObject();
                                                params.put(GW_Global_Variable.action.devices.param.Open, "open");

                                                JSONObject execution = new JSONObject();
                                                execution.put("command", GW_Global_Variable.action.devices.commands.OpenClose);
                                                execution.put("params", params);

                                                jsonObject.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                                jsonObject.put("execution", execution);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            // These actions do not touch GW_Sending_Data_To_Server
                                            // here. The shared helper receives the index and the
                                            // body, and the runnable updates the cached curtain
                                            // entry.
                                            GW_Execute_Command_Send_To_Server(
                                                    "Execute_Change_Status_Component",
                                                    index,
                                                    jsonObject,
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Objects.equals is null-safe. Any status other than
                                                            // "open", including null, becomes "open".
                                                            if (Objects.equals(GW_ALL_Curtain.get(index).GW_OpenStatus, "open")) {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "close";
                                                            } else {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "open";
                                                            }
                                                        }
                                                    }
                                            );
                                        }
                                    });

                                    GW_ImageView_Close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                JSONObject params = new JSONObject();
                                                params.put(GW_Global_Variable.action.devices.param.Open, "close");

                                                JSONObject execution = new JSONObject();
                                                execution.put("command", GW_Global_Variable.action.devices.commands.OpenClose);
                                                execution.put("params", params);

                                                jsonObject.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                                jsonObject.put("execution", execution);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            GW_Execute_Command_Send_To_Server(
                                                    "Execute_Change_Status_Component",
                                                    index,
                                                    jsonObject,
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (Objects.equals(GW_ALL_Curtain.get(index).GW_OpenStatus, "open")) {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "close";
                                                            } else {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "open";
                                                            }
                                                        }
                                                    }
                                            );
                                        }
                                    });

                                    GW_ImageView_Stop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                JSONObject params = new JSONObject();
                                                params.put(GW_Global_Variable.action.devices.param.Open, "stop");

                                                JSONObject execution = new JSONObject();
                                                execution.put("command", GW_Global_Variable.action.devices.commands.OpenClose);
                                                execution.put("params", params);

                                                jsonObject.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                                jsonObject.put("execution", execution);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            GW_Execute_Command_Send_To_Server(
                                                    "Execute_Change_Status_Component",
                                                    index,
                                                    jsonObject,
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (Objects.equals(GW_ALL_Curtain.get(index).GW_OpenStatus, "open")) {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "close";
                                                            } else {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "open";
                                                            }
                                                        }
                                                    }
                                            );
                                        }
                                    });


                                    // This is the dismiss listener in effect. It clears the
                                    // open-sheet flag and reloads the page on a plain close. The
                                    // reload is skipped when Go_To_Edit is set, because the delete
                                    // path reloads only after the server confirms, and the edit
                                    // path opens its own sheet.
                                    GW_Switch_Status_BottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            SD_isDialogShowing = false;
                                            if(!Go_To_Edit){
                                                GW_Update_Page_Components(null);
                                            }
                                        }
                                    });

                                }
                            }

                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                GW_Sending_Data_To_Server = false;
                            }

                        });
            } catch (Exception e) {
                // This is reached when building or starting the DeviceInfo request throws. No
                // callback will reset the guard in that case, so it is cleared here.
                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                GW_Sending_Data_To_Server = false;
            }
        } else {
            // A tap while any request is pending only shows this toast and does not retry.
            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
        }
    }

    /**
     * Shows a bottom sheet to rename a device and move it to another room, then sends the edit to
     * the server. index must be a valid position in GW_ALL_Device_Detail.
     */
    private void GW_BottomSheet_Edit_Curtain(int index) {
        // Stops a second sheet from opening while one is already showing. The flag is cleared when
        // the sheet is dismissed.
        if (SD_isDialogShowing) return;
        SD_isDialogShowing = true;
        final BottomSheetDialog GW_AirCooler_Edit_BottomSheet = new BottomSheetDialog(GW_ReferenceActivity, R.style.BottomSheetTheme);
        GW_AirCooler_Edit_BottomSheet.setContentView(LayoutInflater.from(GW_ReferenceActivity).inflate(R.layout.gw_bottomsheet_edit_curtain, null));
        Objects.requireNonNull(GW_AirCooler_Edit_BottomSheet.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        GW_AirCooler_Edit_BottomSheet.getWindow().setDimAmount(0.5F);
        GW_AirCooler_Edit_BottomSheet.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        GW_AirCooler_Edit_BottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        GW_AirCooler_Edit_BottomSheet.getWindow().setNavigationBarColor(GW_ReferenceActivity.getResources().getColor(R.color.black));
        GW_AirCooler_Edit_BottomSheet.getWindow().setGravity(Gravity.BOTTOM);
        TextInputEditText GW_DeviceName = GW_AirCooler_Edit_BottomSheet.findViewById(R.id.SD_ID_Curtain_Edit_BottomSheet_EditText_DeviceName);
        Spinner spinner = GW_AirCooler_Edit_BottomSheet.findViewById(R.id.GW_ID_Curtain_Edit_BottomSheet_Spinner_Rooms);
        Button GW_Btn_Save = GW_AirCooler_Edit_BottomSheet.findViewById(R.id.GW_ID_Curtain_Edit_BottomSheet_Button_Save);
        Button GW_Btn_Cancel = GW_AirCooler_Edit_BottomSheet.findViewById(R.id.GW_ID_Curtain_Edit_BottomSheet_Button_Cancel);
        GW_DeviceName.setText(GW_ALL_Device_Detail.get(index).name);
        // fill roomSpinner
        List<String> roomNames = new ArrayList<>();
        for (GW_Rooms_Detail room : GW_ALL_Rooms) {
            roomNames.add(room.text);
        }
        ArrayAdapter<String> roomAdapter = new ArrayAdapter<>(GW_ReferenceActivity, android.R.layout.simple_spinner_item, roomNames);
        roomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(roomAdapter);
        // set selected
        for (int i = 0; i < GW_ALL_Rooms.size(); i++) {
            if (GW_ALL_Rooms.get(i).selected) {
                spinner.setSelection(i);
                GW_SelectedRoom = GW_ALL_Rooms.get(i);
                break;
            }
        }
        // set spinner event
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from GW_ALL_Rooms in the same order, so the spinner
                // position indexes that list directly.
                GW_SelectedRoom = GW_ALL_Rooms.get(position);
                Log.d("Spinner", "Room selected: " + GW_SelectedRoom.text + " (id=" + GW_SelectedRoom.value + ")");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Show
        GW_AirCooler_Edit_BottomSheet.show();
        // This runs on every dismissal (Cancel, back, outside tap or Save), so the guard is always
        // released.
        GW_AirCooler_Edit_BottomSheet.setOnDismissListener(dialog -> {
            // Action after Dismiss
            SD_isDialogShowing = false;
        });
        // Set Actions
        GW_Btn_Cancel.setOnClickListener(view -> GW_AirCooler_Edit_BottomSheet.dismiss());
        GW_Btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceName = GW_DeviceName.getText().toString().trim();
                // A name that is empty or only whitespace is rejected and the sheet stays open.
                // The same trimmed text is sent as "name".
                if (deviceName.isEmpty()) {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "نام دستگاه را وارد نمایید");
                    return;
                }
                // Close BottomSheet and Send request
                if (!GW_Sending_Data_To_Server) {
                    GW_Sending_Data_To_Server = true;
                    GW_AirCooler_Edit_BottomSheet.dismiss();
                    // The flag is cleared here directly, without waiting for the dismiss listener.
                    SD_isDialogShowing = false;

                    try {
                        JSONObject jsonInput = new JSONObject();
                        jsonInput.put("id", GW_ALL_Device_Detail.get(index).deviceID);
                        jsonInput.put("name", GW_DeviceName.getText().toString().trim());
                        jsonInput.put("type", GW_ALL_Device_Detail.get(index).deviceType);
                        // The curtain keeps its own icon; a curtain with none is sent the URL of
                        // local image 0, as the thermostat edit does.
                        jsonInput.put("icon", GW_ALL_Device_Detail.get(index).icon == null ? GW_GetUrlFromLocalImage(0) : GW_ALL_Device_Detail.get(index).icon);
                        // value is the room id the server stores as the device's fkRoomId.
                        jsonInput.put("fkRoomId", GW_SelectedRoom.value);
                        jsonInput.put("saveState", false);

                        // The timeout is the global HTTP timeout plus 25000 ms, so a base of 5000
                        // ms gives 30000 ms. The first Runnable handles a response and the second
                        // handles a failure. Both clear GW_Sending_Data_To_Server, so further
                        // saves are possible either way.
                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Edit", jsonInput, GW_Global_Variable.GW_Global_Token, "PUT", new Runnable() {
                            @Override
                            public void run() {
                                GW_Sending_Data_To_Server = false;
                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                try {
                                    JSONObject JSONObject = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                    // The edit counts as done only when "success" is true.
                                    // Otherwise the server's "message" is shown, or the default
                                    // text when that field is absent.
                                    if (JSONObject.optBoolean("success", false)) {
                                        GW_Update_Page_Components(null);
                                    } else {
                                        String GW_Message = JSONObject.optString("message", "خطا در پاسخ سرور");
                                        GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", GW_Message);
                                    }
                                } catch (Exception e) {
                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                }
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                GW_Sending_Data_To_Server = false;
                            }
                        });
                    } catch (JSONException e) {
                        // The busy flag must be cleared here too, because no request was sent and
                        // no callback will run.
                        GW_Sending_Data_To_Server = false;
                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                    }
                } else {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                }
            }
        });
    }

}
