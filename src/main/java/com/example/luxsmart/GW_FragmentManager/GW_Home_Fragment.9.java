package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen fragment; this part opens the status sheet for an air cooler and sends its commands.
 * GW_Sending_Data_To_Server allows one request from this fragment at a time, and
 * SD_isDialogShowing allows one sheet at a time.
 */
public class GW_Home_Fragment extends Fragment
{
    //Variables
    Activity GW_ReferenceActivity;
    ArrayList<GW_Rooms_Detail> GW_ALL_Rooms;//Pure ALL Rooms from server(BackEnd)
    ArrayList<GW_AirCooler_Detail> GW_ALL_AirCooler_Detail;//Pure All Components From back End
    ArrayList<GW_Thermostat_Detail> GW_ALL_Thermostat_Detail;//Pure All Components From back End
    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;//Organized All Of Components Between Rooms to show and save as this organized data

    /**
     * Busy guard shared by every request this fragment starts directly. Each path that sets it
     * true must clear it on a response, on failure and when building the request throws. Otherwise
     * every later tap only shows the busy toast.
     */
    boolean GW_Sending_Data_To_Server = false;

    /**
     * One entry of roomsList from the DeviceInfo response. value holds the room id as text and is
     * matched against the device's fkRoomId. group is 0 when the server sends null or a value that
     * is not an integer.
     */
    public class GW_Rooms_Detail
    {
        public boolean disabled;
        public int group;
        public boolean selected;
        public String text;
        public String value;

        public GW_Rooms_Detail(boolean disabled, int group, boolean selected, String text, String value)
        {
            this.disabled = disabled;
            this.group = group;
            this.selected = selected;
            this.text = text;
            this.value = value;
        }
    }

    //====================================================================================
    //Values

    boolean SD_isDialogShowing = false;

    /**
     * Timer hours for the open sheet: 0 means the timer is off, and 1 to 3 are the radio choices.
     * Both timer listeners write it before sending, and their success callbacks read it back. So
     * the cached timer gets whatever the field holds when the response arrives.
     */
    int GW_Status_Hour_For_AirCooler = 0;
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

                            // Turning the switch on starts a one-hour timer and shows the hour
                            // choices; turning it off sends 0. This listener is attached before
                            // the saved timer is restored below. So restoring a saved timer also
                            // fires it and sends SetTimer with 1.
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

                            // Runs after both timer listeners are attached, so each setChecked
                            // here fires them and sends SetTimer. The switch sends 1, then the
                            // radio group sends the saved hour. A stored timer above 3 turns the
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
    //====================================================================================================
}
