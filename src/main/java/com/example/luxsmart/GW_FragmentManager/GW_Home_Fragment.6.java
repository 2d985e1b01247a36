package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Home screen fragment. Device state is held in two lists read with the same index:
 * GW_ALL_Device_Detail for common fields such as power, lock and favorite, and
 * GW_ALL_Thermostat_Detail for thermostat readings.
 */
public class GW_Home_Fragment extends Fragment {

    /**
     * Context for dialogs, toasts, logging and resources.
     */
    Activity GW_ReferenceActivity;

    /**
     * Set while a status sheet is open; a second open request only logs.
     */
    boolean SD_isDialogShowing = false;
    boolean GW_Sending_Data_To_Server = false;
    /**
     * Tells the dismiss listener that the sheet closed to move to edit or delete, so the page
     * refresh is skipped.
     */
    boolean GW_Go_to_Edit_BottomSheet;

    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;
    ArrayList<GW_Thermostat_Detail> GW_ALL_Thermostat_Detail;

    /**
     * Thermostat state filled from server replies. A negative humidity means no reading, and the
     * sheet then hides the humidity row.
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

        public GW_Thermostat_Detail(String GW_thermostatMode,
                                    String GW_thermostatSeason,
                                    boolean GW_thermostatValve,
                                    int GW_thermostatThreshold,
                                    int GW_thermostatTemperatureSetpoint,
                                    int GW_thermostatTemperatureAmbient,
                                    int GW_thermostatHumidityAmbient,
                                    String GW_fanSpeed,
                                    int GW_fanSpeedPercent
        ) {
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
                    // sheet was closed to go to edit or delete.
                    SD_isDialogShowing = false;
                    if (!GW_Go_to_Edit_BottomSheet)
                        GW_Update_Page_Components(null);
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
                                            "ایا از حذف کلید 1 اتمینان دارید؟",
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

}
