/*
 * Loads one saved scenario from the server, lets the user edit it in a four-step wizard, and sends
 * the edited scenario back with an HTTP PUT. The scenario id comes from the "scenId" intent extra
 * and is posted to the EditInfo endpoint. The response fills the form and is kept in ScenData, and
 * only then are the chips and step buttons wired, because both read ScenData. The wizard steps are
 * four ScrollViews whose visibility is toggled: name and type, timing (skipped for immediate
 * scenarios), device selection through the adapter, and a review step. On submit, the values
 * gathered by the icon taps, time bottom sheets, date picker and weekday chips are packed into an
 * EditScenDto and serialized with Gson.
 */
package com.example.luxsmart.GW_AddComponents;

import static com.example.luxsmart.GW_Class.GW_General_Class.GW_LOG;
import static com.example.luxsmart.GW_Class.GW_General_Class.GW_LOG_Error;
import static com.example.luxsmart.GW_Class.GW_General_Dialog.GW_WarningDialog;
import static com.example.luxsmart.GW_Class.GW_Global_Variable.GW_BackEnd_Server_IP;
import static com.example.luxsmart.GW_Class.GW_Global_Variable.GW_Global_Token;
import static com.example.luxsmart.GW_Class.GW_Global_Variable.GW_HTTP_Response;
import static com.example.luxsmart.GW_Class.GW_Global_Variable.GW_TimeOut_HTTP_Request_ms;
import static com.example.luxsmart.GW_Class.GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.example.luxsmart.GW_Adapters.EditDeviceStateInScenarioAdapter;
import com.example.luxsmart.GW_Adapters.ReviewEditDeviceStateAdapter;
import com.example.luxsmart.GW_Models.DataRequest;
import com.example.luxsmart.GW_Models.EditScenDevice;
import com.example.luxsmart.GW_Models.EditScenDto;
import com.example.luxsmart.GW_Models.Enums.DeviceType;
import com.example.luxsmart.GW_Models.Shared.Result;
import com.example.luxsmart.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class GW_Edit_Senario_Activity extends AppCompatActivity {

    /**
     * Set when a time bottom sheet opens and cleared by its dismiss listener, so a second tap
     * while one is showing does not stack another sheet.
     */
    boolean SD_isDialogShowing = false;
    /**
     * Cleared in both the success and the failure callback of the edit request.
     */
    boolean GW_Sending_Data_To_Server = false;
    private RadioButton radio_btn_date , radio_btn_days , radio_btn_timing_scen ,radio_btn_immediate_scen;
    private LinearLayout linear_start_time , linear_end_time;
    private TextView txt_selected_start_time, txt_selected_end_time , txt_run_date;
    /**
     * "HH:mm" display strings for the chosen start and end times, overwritten from the picker
     * whenever a time sheet is dismissed.
     */
    private String SelectedStartTime = "";
    private String SelectedEndTime = "";
    /**
     * Set in onCreate before any listener exists. The first checked-change event from either the
     * date or the days radio button consumes it and returns without acting. This keeps the state
     * applied from the loaded scenario from unchecking the other button or opening the date
     * picker.
     */
    private boolean flag_init;
    private ChipGroup dayChipGroup;
    private ChipGroup deviceTypeChipGroup;
    private String selectedDates = "";
    private TextInputEditText edit_text_scen_name,edit_text_scen_desc;
    private Button btn_next_step_1 ,btn_next_step_2,btn_prev_step_2 , btn_next_step_3,btn_prev_step_3
    ,btn_prev_step_4 , btn_next_step_4;
    private ScrollView add_scen_step_1 , add_scen_step_2 , add_scen_step_3 , add_scen_step_4 ;
    private ListView list_view_devices_container , list_view_devices_container_step4;
    private EditDeviceStateInScenarioAdapter adapter;
    private ReviewEditDeviceStateAdapter review_adapter;
    /**
     * Placeholder until submit, where it is rebuilt from the form and becomes the request body.
     */
    private EditScenDto editScenDto;
    /**
     * Starts as the loaded devices whose isSelected flag is true, and is replaced by the adapter's
     * selection when step 3 and step 4 are passed.
     */
    private List<EditScenDevice> SelectedScenDevices;
    /**
     * The scenario as returned by the server. It is an empty placeholder until the load succeeds,
     * and it is read by the chip setup, the step buttons and the icon fallback.
     */
    private EditScenDto ScenData ;

    private ImageView   img_selected , img_scen_out , img_scen_hi , img_scen_morning , img_scen_night
            , img_scen_noon , img_scen_party , img_scen_sleep;

    //for time
    private TimePicker timePicker;
    private TextView selectedTimeText;
    /**
     * "HH:mm:ss" values sent to the server. They start as the loaded scenario's times and are
     * replaced when a time sheet is dismissed.
     */
    private String ScenStartTime ;
    private String ScenEndTime;

    //for icon
    private int selectedIcon;

    //رشته‌ای که کاربر در دیت پیکر انتخاب کرده و ارسال خواهیم کرد
    private String runDate;

    /**
     * Tags (0 to 6) of the checked weekday chips. It is created in setupChips, so it is null until
     * the scenario has loaded.
     */
    private List<Integer> selectedDays;
    /**
     * Chip order follows this array, starting at Saturday. setupChips maps each code to a tag from
     * 0 for "sa" up to 6 for "fr".
     */
    private final String[] daysOfWeek = {"sa","su","mo", "tu", "we", "th", "fr"}; // شنبه تا جمعه

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before the layout is set, and flag_init is raised before init()
        // attaches the radio listeners that read it.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_edit_senario);
        flag_init=true;
        init();
    }

    /**
     * bindViews must run first because every later step uses the views. getInfo only starts an
     * asynchronous request, so the chip and button setup it triggers runs later than the image,
     * time and radio listeners attached here.
     */
    private void init() {
        bindViews();
        editScenDto = new EditScenDto();
        // A missing extra falls back to id 0, which is sent to the server as is.
        getInfo(getIntent().getIntExtra("scenId",0));
        setupImages();
        setupTime();
        setupRadioButtons();
    }

    private void bindViews() {
        img_selected = findViewById(R.id.img_selected);
        img_scen_out = findViewById(R.id.img_scen_out);
        img_scen_hi = findViewById(R.id.img_scen_hi);
        img_scen_morning = findViewById(R.id.img_scen_morning);
        img_scen_night = findViewById(R.id.img_scen_night ) ;
        img_scen_noon = findViewById(R.id.img_scen_noon);
        img_scen_party = findViewById(R.id.img_scen_party);
        img_scen_sleep = findViewById(R.id.img_scen_sleep);
        add_scen_step_1 = findViewById(R.id.add_scen_step_1);
        add_scen_step_2 = findViewById(R.id.add_scen_step_2);
        add_scen_step_3 = findViewById(R.id.add_scen_step_3);
        add_scen_step_4 = findViewById(R.id.add_scen_step_4);
        btn_next_step_1 = findViewById(R.id.btn_next_step_1);
        btn_next_step_2 = findViewById(R.id.btn_next_step_2);
        btn_prev_step_2 = findViewById(R.id.btn_prev_step_2);
        btn_next_step_3 = findViewById(R.id.btn_next_step_3);
        btn_prev_step_3 = findViewById(R.id.btn_prev_step_3);
        btn_next_step_4 = findViewById(R.id.btn_next_step_4);
        btn_prev_step_4 = findViewById(R.id.btn_prev_step_4);
        linear_start_time = findViewById(R.id.linear_start_time);
        linear_end_time = findViewById(R.id.linear_end_time);
        txt_selected_start_time = findViewById(R.id.txt_selected_start_time);
        txt_selected_end_time = findViewById(R.id.txt_selected_end_time);
        dayChipGroup= findViewById(R.id.dayChipGroup);
        deviceTypeChipGroup = findViewById(R.id.device_type_ChipGroup);
        radio_btn_date = findViewById(R.id.radio_btn_date);
        radio_btn_days = findViewById(R.id.radio_btn_days);
        radio_btn_timing_scen = findViewById(R.id.radio_btn_timing_scen);
        radio_btn_immediate_scen = findViewById(R.id.radio_btn_immediate_scen);
        list_view_devices_container = findViewById(R.id.list_view_devices_container);
        list_view_devices_container_step4 = findViewById(R.id.list_view_devices_container_step4 );
        edit_text_scen_desc = findViewById(R.id.edit_text_scen_desc);
        edit_text_scen_name = findViewById(R.id.edit_text_scen_name);
        txt_run_date = findViewById(R.id.txt_run_date);
    }
    /**
     * Each icon tap shows that drawable in the preview and stores its resource id in selectedIcon.
     * GW_GetUrlFromLocalImage turns that id into a server path at submit.
     */
    private void setupImages() {
        img_scen_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.out);
                selectedIcon = R.drawable.out ;
            }
        });

        img_scen_hi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.hi);
                selectedIcon = R.drawable.hi ;
            }
        });
        img_scen_morning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.morning);
                selectedIcon = R.drawable.morning ;
            }
        });
        img_scen_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.night);
                selectedIcon = R.drawable.night ;
            }
        });
        img_scen_noon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.noon);
                selectedIcon = R.drawable.noon ;
            }
        });
        img_scen_party.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.party);
                selectedIcon = R.drawable.party ;
            }
        });
        img_scen_sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.sleep);
                selectedIcon = R.drawable.sleep ;
            }
        });
    }
    /**
     * Runs only after the scenario has loaded. Each "next" handler validates its step before
     * swapping visibility, and each "prev" handler reverses one swap. Only the final step sends
     * data.
     */
    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    private void setupButtons() {
        try {
            btn_next_step_1.setOnClickListener(v -> {

                // Step 1 needs a non-empty name and one of the two starter types. The first
                // failing check shows its toast and the step stays visible.
                if(Objects.requireNonNull(edit_text_scen_name.getText()).toString().isEmpty())
                    Toast.makeText(GW_Edit_Senario_Activity.this, "لطفا نام سناریو را وارد کنید!", Toast.LENGTH_SHORT).show();
                else if(!radio_btn_immediate_scen.isChecked() && !radio_btn_timing_scen.isChecked())
                    Toast.makeText(GW_Edit_Senario_Activity.this, "لطفا نوع سناریو را انتخاب کنید!", Toast.LENGTH_SHORT).show();
                else
                {
                    // Immediate scenarios skip the timing step and go straight to device
                    // selection, with an adapter over the full loaded device list.
                    if(radio_btn_immediate_scen.isChecked()){
                        adapter = new EditDeviceStateInScenarioAdapter(GW_Edit_Senario_Activity.this , ScenData.Devices);
                        list_view_devices_container.setAdapter(adapter);
                        add_scen_step_1.setVisibility(View.GONE);
                        add_scen_step_3.setVisibility(View.VISIBLE);
                    }
                    else{
                        // Timed scenarios go to step 2 to pick times and a date or weekdays.
                        add_scen_step_1.setVisibility(View.GONE);
                        add_scen_step_2.setVisibility(View.VISIBLE);
                    }
                }
            });

            btn_prev_step_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_scen_step_1.setVisibility(View.VISIBLE);
                    add_scen_step_2.setVisibility(View.GONE);
                }
            });
            btn_next_step_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: start time label, end time label, then run mode. Run
                    // mode needs either radio checked. Date mode needs non-empty date text, and
                    // days mode needs at least one checked weekday. selectedDays is non-null here
                    // because setupChips runs before setupButtons.
                    if(txt_selected_start_time.getText().toString().isEmpty())
                        Toast.makeText(GW_Edit_Senario_Activity.this, "لطفا زمان شروع سناریو را وارد کنید!", Toast.LENGTH_SHORT).show();
                    else if(txt_selected_end_time.getText().toString().isEmpty())
                        Toast.makeText(GW_Edit_Senario_Activity.this, "لطفا زمان پایان سناریو را وارد کنید!", Toast.LENGTH_SHORT).show();
                    else if((!radio_btn_date.isChecked() && (!radio_btn_days.isChecked())) || (radio_btn_date.isChecked() && (txt_run_date.getText().toString().isEmpty()))
                            || (radio_btn_days.isChecked() && (selectedDays.isEmpty()))
                    )
                        Toast.makeText(GW_Edit_Senario_Activity.this, "لطفا یک تاریخ یا روز از هفته برای اجرای سناریو انتخاب کنید!", Toast.LENGTH_SHORT).show();
                    else{
                        // A new adapter over the loaded devices is built each time step 2 is
                        // passed, and the device-type chip filter calls this adapter.
                        adapter = new EditDeviceStateInScenarioAdapter(GW_Edit_Senario_Activity.this , ScenData.getDevices());
                        list_view_devices_container.setAdapter(adapter);
                        add_scen_step_2.setVisibility(View.GONE);
                        add_scen_step_3.setVisibility(View.VISIBLE);
                    }
                }
            });
            btn_prev_step_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back from device selection returns to the timing step for timed
                    // scenarios and to step 1 for immediate ones, mirroring the forward path.
                    if(radio_btn_timing_scen.isChecked()) {
                        add_scen_step_2.setVisibility(View.VISIBLE);
                        add_scen_step_3.setVisibility(View.GONE);
                    }
                    else{
                        add_scen_step_1.setVisibility(View.VISIBLE);
                        add_scen_step_3.setVisibility(View.GONE);
                    }

                }
            });
            btn_next_step_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At least one device must be selected in the adapter before the review step.
                    // The review adapter shows exactly this selection.
                    SelectedScenDevices = adapter.getSelectedItems();
                    if(SelectedScenDevices.isEmpty())
                        Toast.makeText(GW_Edit_Senario_Activity.this, "یک دستگاه انتخاب کنید!", Toast.LENGTH_SHORT).show();
                    else{
                        add_scen_step_3.setVisibility(View.GONE);
                        add_scen_step_4.setVisibility(View.VISIBLE);
                        review_adapter = new ReviewEditDeviceStateAdapter(GW_Edit_Senario_Activity.this , SelectedScenDevices);
                        list_view_devices_container_step4.setAdapter(review_adapter);
                    }
                }
            });

            btn_prev_step_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returning to step 3 keeps the existing adapter, so the device selection is
                    // still there.
                    add_scen_step_3.setVisibility(View.VISIBLE);
                    add_scen_step_4.setVisibility(View.GONE);

                }
            });
            btn_next_step_4.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onClick(View v) {
                    // The selection is read again from the step-3 adapter, so the request carries
                    // the same devices the review showed.
                    SelectedScenDevices = adapter.getSelectedItems();
                    
                    // Starter code is 2 for immediate and 1 otherwise. A non-timed scenario sends
                    // null times, weekly=false and null days. runDate starts as the loaded
                    // scenario's date and is replaced when a date is picked in this session.
                    if (radio_btn_timing_scen.isChecked())
                       editScenDto = new EditScenDto(ScenData.getId() , Objects.requireNonNull(edit_text_scen_name.getText()).toString(), Objects.requireNonNull(edit_text_scen_desc.getText()).toString() ,  GW_GetUrlFromLocalImage() , radio_btn_immediate_scen.isChecked() ? 2 : 1
                                , ScenStartTime,  ScenEndTime , radio_btn_days.isChecked() , listToString(selectedDays) ,  runDate  , SelectedScenDevices );
                    else
                        editScenDto = new EditScenDto(ScenData.getId() , Objects.requireNonNull(edit_text_scen_name.getText()).toString(), Objects.requireNonNull(edit_text_scen_desc.getText()).toString() ,  GW_GetUrlFromLocalImage() , radio_btn_immediate_scen.isChecked() ? 2 : 1 , null ,  null , false , null ,  runDate ,  SelectedScenDevices );

                    // The DTO is serialized with Gson and re-parsed into a JSONObject because the
                    // request helper takes a JSONObject body.
                    Gson gson = new Gson();
                    String json = gson.toJson(editScenDto);
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(json);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    // Sends the edit as a PUT with the global token and a timeout of the shared
                    // base plus 25000 ms. The first Runnable handles a response and the second
                    // handles failure.
                    GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(
                            GW_Edit_Senario_Activity.this,
                            true,
                            GW_TimeOut_HTTP_Request_ms + 25000,
                            GW_BackEnd_Server_IP + "/api/Scen/Edit",
                            obj,
                            GW_Global_Token,
                            "PUT",
                            new Runnable() {
                                @Override
                                public void run() {
                                    GW_Sending_Data_To_Server = false;
                                    GW_LOG(GW_Edit_Senario_Activity.this, GW_HTTP_Response);
                                    try {
                                        // The reply must be a JSON object. A missing "success"
                                        // counts as false, and the server's "message" (or a fixed
                                        // fallback) is shown in a warning. On success a toast is
                                        // shown and the activity finishes. A reply that cannot be
                                        // parsed is only logged.
                                        JSONObject jsonResponse = new JSONObject(GW_HTTP_Response);
                                        boolean isSuccess = jsonResponse.optBoolean("success", false);
                                        if (!isSuccess) {
                                            String errorMsg = jsonResponse.optString("message", "خطا در پاسخ سرور");
                                            GW_WarningDialog(GW_Edit_Senario_Activity.this, "خطا!", errorMsg);
                                        } else {
                                            // موفقیت
                                            Toast.makeText(GW_Edit_Senario_Activity.this, "سناریو با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }

                                    } catch (Exception ex) {
                                        GW_LOG_Error(GW_Edit_Senario_Activity.this, ex.toString());
                                    }
                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Failure only clears the sending flag; the wizard stays on
                                    // the review step.
                                    GW_Sending_Data_To_Server = false;
                                }
                            }
                    );
                }
            });
        }catch (Exception ex){
            // This catch only covers attaching the listeners. Exceptions thrown later inside a
            // click handler are not caught here.
            GW_LOG_Error(GW_Edit_Senario_Activity.this, ex.toString());
        }
    }
    /**
     * Makes the date and days radio buttons mutually exclusive, since either can be set from code.
     * Checking days unchecks date. Checking date unchecks days, clears the weekday chips (whose
     * listener then empties selectedDays) and opens the date picker.
     */
    private void setupRadioButtons() {
        radio_btn_days.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The first event after onCreate comes from the loaded state being applied, so it
                // is ignored once.
                if(flag_init) {
                    flag_init=false;
                    return;
                }
                if (b) {
                    radio_btn_date.setChecked(false);
                }
            }
        });

        radio_btn_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(flag_init) {
                    flag_init=false;
                    return;
                }
                if (b) {
                    radio_btn_days.setChecked(false);
                    dayChipGroup.clearCheck();
                    //show page date...
                    showDatePicker();
                }
            }
        });
    }
    /**
     * Both time rows open the same bottom sheet, and the type string decides whether the start or
     * end fields are written on dismiss.
     */
    private void setupTime(){
        linear_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GW_BottomSheet_Set_Time("start");

            }
        });
        linear_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GW_BottomSheet_Set_Time("end");

            }
        });
    }

    /**
     * Shows a TimePicker in a bottom sheet. It updates a live label while the picker moves and
     * stores the final time when the sheet closes. For example, 7:05 at dismiss gives
     * SelectedStartTime "07:05" and ScenStartTime "07:05:00".
     */
    @SuppressLint("SetTextI18n")
    private void GW_BottomSheet_Set_Time(String type) {

        // When a sheet is already marked open, the call only clears the flag and shows nothing.
        if (SD_isDialogShowing == false) {

            SD_isDialogShowing = true;

            BottomSheetDialog bottomDialogSetTime = new BottomSheetDialog(GW_Edit_Senario_Activity.this, R.style.BottomSheetTheme);
            View view_bottom_set_time = LayoutInflater.from(GW_Edit_Senario_Activity.this).inflate(R.layout.gw_bottomsheet_set_time, null);
            bottomDialogSetTime.setContentView(view_bottom_set_time);
            // Window tweaks: half-dark overlay, full width, custom animation, black navigation bar
            // and bottom gravity.
            bottomDialogSetTime.getWindow().setDimAmount(0.5f); //black overlay
            bottomDialogSetTime.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            bottomDialogSetTime.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            bottomDialogSetTime.getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            bottomDialogSetTime.getWindow().setGravity(Gravity.BOTTOM);

            // پیدا کردن ویوهای دیالوگ
            timePicker = view_bottom_set_time.findViewById(R.id.timePicker);
            selectedTimeText = view_bottom_set_time.findViewById(R.id.selectedTimeText);
            // The heading shows whether the start or the end time is being set.
            selectedTimeText.setText(Objects.equals(type, "start") ? "زمان شروع : " : "زمان پایان : ");
            // تنظیم زمان اولیه
            updateTimeDisplay(timePicker.getHour(), timePicker.getMinute());

            bottomDialogSetTime.show();

            // مدیریت انتخاب زمان
            timePicker.setOnTimeChangedListener((view, hour, minute) -> {
                // Live label and value update on every picker change. The dismiss listener
                // overwrites these values from the picker anyway.
                updateTimeDisplay(hour, minute);
                if (type == "start") {
                    SelectedStartTime = String.format("%02d:%02d", hour, minute);
                } else {
                    SelectedEndTime = String.format("%02d:%02d", hour, minute);
                }
            });

            // At dismiss, both the label and the value that gets sent are read from the picker,
            // so they agree even if the picker was never moved.
            bottomDialogSetTime.setOnDismissListener(dialog -> {
                SD_isDialogShowing = false;
                if (Objects.equals(type, "start")) {
                    SelectedStartTime = String.format("%02d:%02d", timePicker.getHour(), timePicker.getMinute());
                    txt_selected_start_time.setText(SelectedStartTime);
                    // Locale.US keeps ASCII digits in the value sent to the server, whatever the
                    // device locale.
                    ScenStartTime = String.format(Locale.US, "%02d:%02d:00",
                                        timePicker.getHour(),
                                        timePicker.getMinute());

                } else {
                    SelectedEndTime = String.format("%02d:%02d", timePicker.getHour(), timePicker.getMinute());
                    txt_selected_end_time.setText(SelectedEndTime);
                    ScenEndTime = String.format(Locale.US, "%02d:%02d:00",
                                        timePicker.getHour(),
                                        timePicker.getMinute());
                }
            });


        } else {
            SD_isDialogShowing = false;
        }
    }
    /**
     * Opens a Persian-calendar date picker limited to years 1300 to 1500. Cancelling leaves
     * runDate and the date label unchanged.
     */
    private void showDatePicker() {
// دستور نمایش
        new PersianDatePickerDialog(this)
                .setPositiveButtonString("تایید")
                .setNegativeButton("لغو")
                .setTodayButton("امروز")
                .setTodayButtonVisible(true)
                .setActionTextColor(Color.GRAY)
                .setPickerBackgroundColor(Color.rgb(192, 118, 60))
                .setMinYear(1300)
                .setMaxYear(1500)
                .setListener(new PersianPickerListener() {
                    @Override
                    public void onDateSelected(PersianPickerDate persianDate) {
                        // The label shows year/month/day as unpadded numbers, while runDate gets
                        // the matching Gregorian date in yyyy-MM-dd'T'HH:mm:ss form.
                        String selectedDate = persianDate.getPersianYear() + "/" +
                                persianDate.getPersianMonth() + "/" +
                                persianDate.getPersianDay();
                        txt_run_date.setText(selectedDate);
                        Date gregorianDate = persianDate.getGregorianDate();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

// تبدیل Date به فرمت رشتهای ISO
                        runDate = sdf.format(gregorianDate);

                    }

                    @Override
                    public void onDismissed() {
                        // عملیات لغو شده
                    }
                })
                .show();

    }
    /**
     * Zero-pads both parts under a fixed prefix, e.g. hour 9 and minute 5 show as "09:05".
     */
    private void updateTimeDisplay(int hour, int minute) {
        String time = String.format("%02d:%02d", hour, minute);
        selectedTimeText.setText("زمان انتخاب شده: " + time);
    }
    /**
     * Builds the seven weekday chips and their selection listener, restores the loaded weekdays,
     * then builds the device-type filter chips. It must run after ScenData is set.
     */
    @SuppressLint("DefaultLocale")
    private void setupChips() {
        // Creating the list here is what makes selectedDays non-null for the step-2 check.
        selectedDays = new ArrayList<>();

        for (String day : daysOfWeek) {
            Chip chip = new Chip(this);
            chip.setCheckable(true);
            chip.setClickable(true);
            // A generated id is needed because the group listener reports chip ids, which are
            // looked up again with findViewById.
            chip.setId(View.generateViewId());

            switch (day) {
                case "sa":
                    chip.setTag(0);
                    chip.setText("شنبه");
                    break;
                case "su":
                    chip.setTag(1);
                    chip.setText("یکشنبه");
                    break;
                case "mo":
                    chip.setTag(2);
                    chip.setText("دوشنبه");
                    break;
                case "tu":
                    chip.setTag(3);
                    chip.setText("سه شنبه");
                    break;
                case "we":
                    chip.setTag(4);
                    chip.setText("چهارشنبه");
                    break;
                case "th":
                    chip.setTag(5);
                    chip.setText("پنجشنبه");
                    break;
                case "fr":
                    chip.setTag(6);
                    chip.setText("جمعه");
                    break;
            }

            chip.setChipBackgroundColorResource(R.color.chip_background_selector);
            chip.setTextColor(getResources().getColorStateList(R.color.color_black_2));

            dayChipGroup.addView(chip);
        }

        // Checking any weekday forces days mode and rebuilds selectedDays from the tags of all
        // checked chips. For example, Saturday plus Monday gives [0, 2], which is later sent as
        // "0,2". When every chip is unchecked, selectedDays is emptied.
        dayChipGroup.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if (checkedIds.size() > 0) {
                radio_btn_days.setChecked(true);
                radio_btn_date.setChecked(false);
                selectedDays.clear();

                for (Integer id : checkedIds) {
                    Chip chip = findViewById(id);
                    // Tags were stored as Integer, so the cast yields the 0 to 6 day index.
                    Integer tag = (Integer) chip.getTag();
                    selectedDays.add(tag);


                }
            } else {
                selectedDays.clear();
            }

        });

        // Only a timed, weekly scenario restores weekdays. A chip is checked when its index
        // appears in the stored string, so "0,2" checks Saturday and Monday. Each setChecked fires
        // the group listener, which rebuilds selectedDays, so the list matches the restored chips.
        if (ScenData.getStarter() == 1 && ScenData.isWeekly()) {

            String[] parts = ScenData.getDays().split(",");

            for (int i = 0; i < dayChipGroup.getChildCount(); i++) {
                View view = dayChipGroup.getChildAt(i);
                if (view instanceof Chip) {
                    Chip chip = (Chip) view;
                    int day = (int) chip.getTag();

                    switch (day) {
                        case 0: if(ScenData.getDays().contains("0")) chip.setChecked(true); break;
                        case 1: if(ScenData.getDays().contains("1")) chip.setChecked(true); break;
                        case 2: if(ScenData.getDays().contains("2")) chip.setChecked(true); break;
                        case 3: if(ScenData.getDays().contains("3")) chip.setChecked(true); break;
                        case 4: if(ScenData.getDays().contains("4")) chip.setChecked(true); break;
                        case 5: if(ScenData.getDays().contains("5")) chip.setChecked(true); break;
                        case 6: if(ScenData.getDays().contains("6")) chip.setChecked(true); break;
                        default: break;
                    }
                }
            }
            // Days mode is asserted again after the chips are restored.
            radio_btn_days.setChecked(true);
            radio_btn_date.setChecked(false);
        }

        // Without devices there is nothing to filter, so no type chips are built. This return ends
        // only setupChips, and setupButtons still runs afterwards.
        List<EditScenDevice> devices = ScenData.getDevices();
        if (devices == null || devices.isEmpty()) return;

        // Collecting to a Set gives one chip per distinct type, e.g. devices of types 1, 1 and 4
        // give chips for 1 and 4. Set iteration order is not guaranteed, so the chip order may
        // vary.
        Set<Integer> deviceTypes = devices.stream().map(device -> device.Type).collect(Collectors.toSet());

        // The "all" chip is checked by default. The filter listener reads its tag as 0 when that
        // tag is not an Integer.
        Chip chipAll = new Chip(this);
        chipAll.setText("همه");
        chipAll.setTag(DeviceType.NANE);
        chipAll.setCheckable(true);
        chipAll.setChecked(true);
        chipAll.setChipBackgroundColorResource(R.color.chip_color_selector);
        chipAll.setTextColor(getResources().getColorStateList(R.color.color_black_2));
        deviceTypeChipGroup.addView(chipAll);

        for (int type : deviceTypes) {
            Chip chip = new Chip(this);
            // The label starts as a default, types 1 and 2 share a label, 7 and 8 keep the
            // default, and any type outside 0 to 8 gets an empty label.
            String typeName = "شیر برقی";
            switch (type) {
                case 0: typeName = "همه"; break;
                case 1:
                case 2: typeName = "کلید روشنایی"; break;
                case 3: typeName = "عملگر مینی"; break;
                case 4: typeName = "ترموستات"; break;
                case 5: typeName = "کولر آبی"; break;
                case 6: typeName = "پرده برقی"; break;
                case 7:
                case 8: break;
                default: typeName = ""; break;
            }
            chip.setText(typeName);
            // The raw type number is the tag, which the listener passes to adapter.filter.
            chip.setTag(type);
            chip.setCheckable(true);
            chip.setChipBackgroundColorResource(R.color.chip_color_selector);
            chip.setTextColor(getResources().getColorStateList(R.color.color_black_2));
            deviceTypeChipGroup.addView(chip);
        }

        // Only the first checked id is used. When every chip is unchecked no filter call is made,
        // so the last filter stays in effect.
        deviceTypeChipGroup.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if (!checkedIds.isEmpty()) {
                Chip selectedChip = group.findViewById(checkedIds.get(0));
                if (selectedChip != null) {
                    int selectedType = 0;
                    Object tag = selectedChip.getTag();
                    if (tag instanceof Integer) {
                        selectedType = (int) tag;
                    }
                    adapter.filter(selectedType);
                }
            }
        });
    }


    /**
     * Posts the scenario id, wrapped in DataRequest, to the EditInfo endpoint. It parses the reply
     * as Result<EditScenDto>, copies its fields into the form and then wires the chips and
     * buttons. Any parse or field error shows a generic warning instead.
     */
    private void getInfo(int Idscen) {
        // Gives ScenData a non-null value while the request is in flight.
        ScenData = new EditScenDto();
        DataRequest body = new DataRequest(Idscen);
        Gson gson = new Gson();
        String json = gson.toJson(body);
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(
                GW_Edit_Senario_Activity.this,
                true,
                GW_TimeOut_HTTP_Request_ms + 25000,
                GW_BackEnd_Server_IP + "/api/Scen/EditInfo",
                obj,
                GW_Global_Token,
                "POST",
                new Runnable() {
                    @Override
                    public void run() {
                        GW_LOG(GW_Edit_Senario_Activity.this, GW_HTTP_Response);
                        try {
                            Gson gson = new Gson();
                            // A TypeToken keeps the generic Result<EditScenDto> type that Gson
                            // needs, which erasure would otherwise lose.
                            Type type = new TypeToken<Result<EditScenDto>>(){}.getType();
                            ScenData=new EditScenDto();
                            Result<EditScenDto> result = gson.fromJson(GW_HTTP_Response, type);
                            ScenData = result.getData();
                            edit_text_scen_name.setText(ScenData.getName());
                            edit_text_scen_desc.setText(ScenData.getDesc());
                            // Starter 2 checks immediate and 1 checks timed. Any other value
                            // leaves both unchecked, and step 1 then asks for a type.
                            radio_btn_immediate_scen.setChecked(ScenData.getStarter() == 2);
                            radio_btn_timing_scen.setChecked(ScenData.getStarter() == 1);
                            // Only one of the two run-mode buttons ends up checked. The first of
                            // these calls that changes a button is the one flag_init swallows.
                            radio_btn_days.setChecked(ScenData.isWeekly());
                            radio_btn_date.setChecked(!ScenData.isWeekly());
                            // A stored date is shown and reused only for non-weekly scenarios.
                            // Weekly ones leave runDate null unless a date is picked.
                            if(!ScenData.isWeekly()) {
                                txt_run_date.setText(ScenData.getDate());
                                runDate = ScenData.getDate();
                            }
                            txt_selected_start_time.setText(ScenData.getStartTime());
                            txt_selected_end_time.setText(ScenData.getEndTime());

                            // دستگاه‌های انتخاب‌شده‌ی سناریو
                            SelectedScenDevices = new ArrayList<>();
                            // Rebuilds the initial selection from the per-device isSelected flags
                            // sent by the server.
                            for(EditScenDevice device : ScenData.getDevices()){
                                if(device.isSelected())
                                    SelectedScenDevices.add(device);
                            }


                            ScenStartTime = ScenData.StartTime;
                            ScenEndTime = ScenData.getEndTime();
                            // Must come after ScenData is assigned, since both methods read it.
                            // Any exception above skips both calls and shows a warning.
                            setupChips();
                            setupButtons();

                            GW_LOG(GW_Edit_Senario_Activity.this, "ID: " + ScenData.getId() + ", Name: " + ScenData.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                            GW_WarningDialog(GW_Edit_Senario_Activity.this, "خطا!", "خطا در پاسخ سرور");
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

    /**
     * Maps the chosen drawable to the server icon path. selectedIcon stays 0 until an icon is
     * tapped, so an edit without a tap sends the icon the scenario was loaded with.
     */
    private String GW_GetUrlFromLocalImage() {
        // Resource ids are compared one by one. Any id not listed, including the initial 0, falls
        // through to the loaded icon path.
        if(selectedIcon==R.drawable.morning)
            return "/icon/scen/morning.svg";
        else if(selectedIcon==R.drawable.noon)
            return "/icon/scen/noon.svg";
        else if(selectedIcon==R.drawable.sleep)
            return "/icon/scen/sleep.svg";
        else if(selectedIcon==R.drawable.hi)
            return "/icon/scen/hi.svg";
        else if(selectedIcon==R.drawable.night)
            return "/icon/scen/night.svg";
        else if(selectedIcon==R.drawable.party)
            return "/icon/scen/party.svg";
        else if(selectedIcon==R.drawable.out)
            return "/icon/scen/out.svg";
        else
            return ScenData.Icon;

    }
    /**
     * Joins the day indexes with commas, e.g. [1, 3, 5] gives "1,3,5". A null or empty list gives
     * an empty string.
     */
    private String listToString(List<Integer> integers) {
        if (integers == null || integers.isEmpty()) {
            return "";
        }
        return integers.stream()
                .map(String::valueOf)
                .collect(Collectors.joining(","));
    }
}
