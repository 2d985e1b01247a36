package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that opens the thermostat status bottom sheet. It reads device and thermostat state
 * from two lists that share the same index.
 */
public class GW_Home_Fragment extends Fragment {

    Activity GW_ReferenceActivity;
    /**
     * True while a status sheet is open. It is cleared by the sheet's dismiss listener, and by the
     * menu actions just before they dismiss the sheet.
     */
    boolean SD_isDialogShowing = false;
    /**
     * Single-flight flag for the log, favorite, lock and delete requests. Every request sets it,
     * and both of its callbacks clear it. While it is set, another tap shows the "busy" toast
     * instead of sending.
     */
    boolean GW_Sending_Data_To_Server = false;

    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;

    /**
     * Last known thermostat state for one device. The fields are filled from the server "states"
     * object, one key per field.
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

        public GW_Thermostat_Detail(String GW_thermostatMode, String GW_thermostatSeason,
                                    boolean GW_thermostatValve, int GW_thermostatThreshold,
                                    int GW_thermostatTemperatureSetpoint, int GW_thermostatTemperatureAmbient,
                                    int GW_thermostatHumidityAmbient, String GW_fanSpeed, int GW_fanSpeedPercent) {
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
    ArrayList<GW_Thermostat_Detail> GW_ALL_Thermostat_Detail;
    /**
     * When true, dismissing the status sheet skips the page refresh. The menu's edit and delete
     * actions set it before they dismiss.
     */
    boolean GW_Go_to_Edit_BottomSheet;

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
        TextView GW_TextView_CO2 = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_2);
        ImageView GW_ImageView_CO2 = GW_Thermostat_Status_BottomSheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Temp_2);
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
        GW_TextView_CO2.setVisibility(View.GONE);
        GW_ImageView_CO2.setVisibility(View.GONE);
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
                        JSONObject _R_ = new JSONObject();
                        try {
                            JSONObject _R_params = new JSONObject();
                            _R_params.put(GW_Global_Variable.action.devices.param.FanSpeedPercent, nearestStep);
                            JSONObject _R_execution = new JSONObject();
                            _R_execution.put("command", GW_Global_Variable.action.devices.commands.SetFanSpeed);
                            _R_execution.put("params", _R_params);
                            _R_.put("deviceId", GW_ALL_Device_Detail.get(GW_Index).deviceID);
                            _R_.put("execution", _R_execution);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The callback is empty, so GW_fanSpeed and GW_fanSpeedPercent in the
                        // stored state are not updated by this command.
                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Index, _R_, new Runnable() {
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
                        JSONObject _R_ = new JSONObject();
                        try {
                            JSONObject _R_params = new JSONObject();
                            _R_params.put(GW_Global_Variable.action.devices.param.ThermostatTemperatureSetpoint, Temp_Value);
                            JSONObject _R_execution = new JSONObject();
                            _R_execution.put("command", GW_Global_Variable.action.devices.commands.ThermostatTemperatureSetpoint);
                            _R_execution.put("params", _R_params);
                            _R_.put("deviceId", GW_ALL_Device_Detail.get(GW_Index).deviceID);
                            _R_.put("execution", _R_execution);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The stored setpoint and its label change only inside this callback, so
                        // they are updated when the helper runs it and stay as they are otherwise.
                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Index, _R_, new Runnable() {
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
                        JSONObject _R_ = new JSONObject();
                        try {
                            JSONObject _R_params = new JSONObject();
                            _R_params.put(GW_Global_Variable.action.devices.param.ThermostatTemperatureSetpoint, Temp_Value);
                            JSONObject _R_execution = new JSONObject();
                            _R_execution.put("command", GW_Global_Variable.action.devices.commands.ThermostatTemperatureSetpoint);
                            _R_execution.put("params", _R_params);
                            _R_.put("deviceId", GW_ALL_Device_Detail.get(GW_Index).deviceID);
                            _R_.put("execution", _R_execution);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Index, _R_, new Runnable() {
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
                                    JSONObject _R_ = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                    boolean success = _R_.optBoolean("success", false);

                                    if (success) {
                                        JSONObject dataObj = _R_.getJSONObject("data");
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
                    JSONObject _R_ = new JSONObject();
                    try {
                        _R_.put("Id", device_id);
                    } catch (Exception e) {
                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                    }
                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(
                            GW_ReferenceActivity,
                            true,
                            GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                            GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/SetFavorite",
                            _R_,
                            GW_Global_Variable.GW_Global_Token,
                            new Runnable() {
                                @Override
                                public void run() {
                                    GW_Sending_Data_To_Server = false;
                                    GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                    try {
                                        JSONObject _RESPOMSE_ = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                        boolean success = _RESPOMSE_.optBoolean("success", false);
                                        String message_HTTP = _RESPOMSE_.optString("message", "false");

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
                    JSONObject _R_ = new JSONObject();
                    try {
                        JSONObject _R_params = new JSONObject();
                        // Sends the inverse of the stored lock state, so each tap asks for the
                        // opposite of what the device list holds.
                        _R_params.put("lock", !GW_ALL_Device_Detail.get(GW_Index).is_lock);
                        JSONObject _R_execution = new JSONObject();
                        _R_execution.put("command", "action.devices.commands.SetLock");
                        _R_execution.put("params", _R_params);
                        _R_.put("deviceId", device_id);
                        _R_.put("execution", _R_execution);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(
                            GW_ReferenceActivity,
                            true,
                            GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                            GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Execute",
                            _R_,
                            GW_Global_Variable.GW_Global_Token,
                            new Runnable() {
                                @Override
                                public void run() {
                                    GW_Sending_Data_To_Server = false;
                                    GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                    try {
                                        JSONObject _RESPOMSE_ = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                        boolean success = _RESPOMSE_.optBoolean("success", false);
                                        String message_HTTP = _RESPOMSE_.optString("message", "false");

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
                    JSONObject _R_ = new JSONObject();
                    try {
                        JSONObject _R_params = new JSONObject();
                        _R_params.put("thermostatMode", nextMode);
                        JSONObject _R_execution = new JSONObject();
                        _R_execution.put("command", "action.devices.commands.ThermostatSetMode");
                        _R_execution.put("params", _R_params);
                        _R_.put("deviceId", GW_ALL_Device_Detail.get(GW_Index).deviceID);
                        _R_.put("execution", _R_execution);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Index, _R_, new Runnable() {
                        @Override
                        public void run() {
                            GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                            try {
                                // The local state is taken from the response's data.states rather
                                // than from nextMode. If a key is missing, fields read before it
                                // are already updated and the rest keep their old values.
                                JSONObject _R_ = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                JSONObject states = _R_.getJSONObject("data").getJSONObject("states");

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
        final String[] SCENARIOS = {"heat", "cool"};
        final Map<String, Integer> SCENARIO_ICONS = new HashMap<>();
        SCENARIO_ICONS.put("heat", R.drawable.gw_icon_heat);
        SCENARIO_ICONS.put("cool", R.drawable.gw_icon_cool);

        // Listener
        GW_LinearLayout_Senario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GW_ALL_Device_Detail.get(GW_Index).is_ON_Status) {
                    String currentScenario = GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatSeason;
                    int currentIndex = -1;

                    for (int i = 0; i < SCENARIOS.length; i++) {
                        if (SCENARIOS[i].equalsIgnoreCase(currentScenario)) {
                            currentIndex = i;
                            break;
                        }
                    }

                    // An unknown season is treated as "heat", so the next one is "cool". With two
                    // entries, each tap alternates heat and cool.
                    if (currentIndex == -1) currentIndex = 0;
                    currentIndex = (currentIndex + 1) % SCENARIOS.length;

                    String nextScenario = SCENARIOS[currentIndex];

                    // ارسال به سرور
                    JSONObject _R_ = new JSONObject();
                    try {
                        JSONObject _R_params = new JSONObject();
                        _R_params.put("thermostatSeason", nextScenario);
                        JSONObject _R_execution = new JSONObject();
                        _R_execution.put("command", "action.devices.commands.ThermostatSetSeason");
                        _R_execution.put("params", _R_params);
                        _R_.put("deviceId", GW_ALL_Device_Detail.get(GW_Index).deviceID);
                        _R_.put("execution", _R_execution);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Unlike the mode change, the stored season is set from nextScenario, not from
                    // the response. The label shows the English key.
                    GW_Execute_Command_Send_To_Server("Execute_Change_Status_Component", GW_Index, _R_, new Runnable() {
                        @Override
                        public void run() {
                            // آپدیت داده‌ها
                            GW_ALL_Thermostat_Detail.get(GW_Index).GW_thermostatSeason = nextScenario;

                            // تغییر آیکون و متن
                            Integer iconRes = SCENARIO_ICONS.get(nextScenario);
                            if (iconRes != null) {
                                GW_ImageView_Senario.setImageResource(iconRes);
                            }
                            GW_TextView_Description_Senario.setText(nextScenario);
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
                // dismiss skips the refresh.
                if (!GW_Go_to_Edit_BottomSheet) {
                    GW_Update_Page_Components(null);
                }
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
                                        "ایا از حذف کلید " + 1 + " اتمینان دارید؟",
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
                                                                            JSONObject _R_ = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                            boolean success = _R_.optBoolean("success", false);

                                                                            // On failure the server message is shown, or a
                                                                            // default text if there is none, and the page is
                                                                            // left unchanged.
                                                                            if (!success) {
                                                                                String errorMsg = _R_.optString("message", "خطا در پاسخ سرور");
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
}
