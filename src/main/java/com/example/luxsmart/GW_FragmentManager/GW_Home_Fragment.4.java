package com.example.luxsmart.GW_FragmentManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

public class GW_Home_Fragment extends Fragment
{
    /**
     * This is the context for every dialog, toast and request in this fragment, so it must be
     * non-null before the edit sheet opens.
     */
    Activity GW_ReferenceActivity;
    //############################################   Variables
    boolean SD_isDialogShowing = false;
    boolean GW_Sending_Data_To_Server = false;
    /**
     * This holds a drawable resource id chosen from the icon grid, not a view id.
     */
    int GW_ID_ImageView_Selected_for_Edit_Switch;
    /**
     * A field rather than a local, because the send callback reads it after onCheckedChanged has
     * returned.
     */
    int New_Value_For_PulseTime;
    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;
    //############################################   Rooms
    public class GW_Rooms_Detail{
        public boolean disabled;
        public int group;
        public boolean selected;
        public String text;
        public String value;
        public GW_Rooms_Detail(boolean disabled, int group, boolean selected, String text, String value){
            this.disabled = disabled;
            this.group = group;
            this.selected = selected;
            this.text = text;
            this.value = value;
        }
    }
    ArrayList<GW_Rooms_Detail> GW_ALL_Rooms;
    public GW_Rooms_Detail GW_SelectedRoom;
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
    //##################################################################################################################################################################### Edit Switch
}
