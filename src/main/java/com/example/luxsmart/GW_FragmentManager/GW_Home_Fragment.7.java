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

public class GW_Home_Fragment extends Fragment {
    Activity GW_ReferenceActivity;
    /**
     * This flag keeps a second status sheet from opening while one is already shown. It is cleared
     * in the sheet's dismiss listener, and also just before the delete and edit paths dismiss the
     * sheet.
     */
    boolean SD_isDialogShowing = false;
    /**
     * This busy flag is shared by the log, favorite, lock and delete requests. Each request sets
     * it before sending, and both its success and failure callbacks clear it. If the flag is set
     * and neither callback runs, all four requests stay blocked.
     */
    boolean GW_Sending_Data_To_Server = false;
    /**
     * When true, closing the status sheet skips the page refresh, so the edit or delete flow that
     * follows runs without a reload underneath it.
     */
    boolean GW_Go_to_Edit_BottomSheet;
    /**
     * This list is indexed in parallel with GW_ALL_Thermostat_Detail: the same index must refer to
     * the same device in both lists.
     */
    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;
    ArrayList<GW_Thermostat_Detail> GW_ALL_Thermostat_Detail;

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
                    int Photo_DeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                    JSONObject API_Send_Data = new JSONObject();
                    try {
                        API_Send_Data.put("Id", Photo_DeviceID);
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
                                            String success_true_message = Response_JSON.optString("message", "false");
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
                                                GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", success_true_message);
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
                                            String success_true_message = Response_JSON.optString("message", "false");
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
                                                GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", success_true_message);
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
            String[] senarios = { "heat", "cool" };
            Map<String, Integer> senarioToImageMap = new HashMap<>();
            senarioToImageMap.put("heat",R.drawable.gw_icon_heat);
            senarioToImageMap.put("cool",R.drawable.gw_icon_cool);
            GW_LinearLayout_Senario.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GW_ALL_Device_Detail.get(index).is_ON_Status){
                        int currentIndex = -1;
                        final String currentMode = GW_ALL_Thermostat_Detail.get(index).GW_thermostatSeason;  // از منبع تغییر پذیر فعلی بخوان
                        for (int i = 0; i < senarios.length; i++) {
                            if (senarios[i].equalsIgnoreCase(currentMode)) {
                                currentIndex = i;
                                break;
                            }
                        }
                        if (currentIndex == -1) currentIndex = 0;

                        int nextIndex = (currentIndex + 1) % senarios.length;
                        final String nextMode = senarios[nextIndex];

                        JSONObject API_Send_Data = new JSONObject();
                        try {
                            JSONObject params = new JSONObject();
                            params.put("thermostatSeason", nextMode);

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
                                GW_ALL_Thermostat_Detail.get(index).GW_thermostatSeason = nextMode;
                                Integer GW_Fetched_Resource_Icon = senarioToImageMap.get(nextMode);//get imageResources accordingly with stataus
                                if (GW_Fetched_Resource_Icon != null) {
                                    GW_ImageView_Senario.setImageResource(GW_Fetched_Resource_Icon);
                                }
                                GW_TextView_Description_Senario.setText(nextMode);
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
                    // edit or delete flow.
                    if (!GW_Go_to_Edit_BottomSheet)
                        GW_Update_Page_Components(null);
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
                                        "ایا از حذف کلید 1 اتمینان دارید؟",
                                        new Runnable() { // اگر کاربر به منظور اتمینان از حذف دستگاه روی تایید کلیک کند
                                            @Override
                                            public void run() {
                                                if (!GW_Sending_Data_To_Server){
                                                    GW_Sending_Data_To_Server = true;
                                                    try {
                                                        int GW_ThisSelectedDeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                                                        JSONObject POST_Request_Data = new JSONObject();
                                                        POST_Request_Data.put("Id", GW_ThisSelectedDeviceID);
                                                        // The request is sent as an HTTP DELETE with the
                                                        // device id in the body. On success, the page
                                                        // components are reloaded.
                                                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(GW_ReferenceActivity,
                                                                true,
                                                                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                                GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Delete",
                                                                POST_Request_Data,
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

    /**
     * This class is a plain mutable holder for one thermostat's state, and the status sheet
     * callbacks overwrite its fields in place. As a non-static inner class, each instance keeps a
     * reference to the enclosing fragment. A negative GW_thermostatHumidityAmbient means there is
     * no humidity reading.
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
        public GW_Thermostat_Detail(
                String thermostatMode,
                String thermostatSeason,
                boolean thermostatValve,
                int thermostatThreshold,
                int thermostatTemperatureSetpoint,
                int thermostatTemperatureAmbient,
                int thermostatHumidityAmbient,
                String fanSpeed,
                int fanSpeedPercent
        ) {
            GW_thermostatMode = thermostatMode;
            GW_thermostatSeason = thermostatSeason;
            GW_thermostatValve = thermostatValve;
            GW_thermostatThreshold = thermostatThreshold;
            GW_thermostatTemperatureSetpoint = thermostatTemperatureSetpoint;
            GW_thermostatTemperatureAmbient = thermostatTemperatureAmbient;
            GW_thermostatHumidityAmbient = thermostatHumidityAmbient;
            GW_fanSpeed = fanSpeed;
            GW_fanSpeedPercent = fanSpeedPercent;
        }
    }
}
