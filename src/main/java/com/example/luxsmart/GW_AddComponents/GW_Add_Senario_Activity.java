/*
 * Guides the user through a four-panel wizard that builds a home-automation scenario and posts it
 * to the backend. The panels are name, icon and kind; then time window and date or weekdays; then
 * device states; then review. On creation, views are bound, icon, time and radio listeners are
 * set, and the device list is requested; only when that response parses are the day and
 * device-type chips built and the step buttons wired. Each step hides one ScrollView and shows
 * another, so only one panel is visible at a time. The last step packs the fields into an
 * AddScenDto, converts it to JSON and POSTs it, closing the screen on a successful reply.
 */
package com.example.luxsmart.GW_AddComponents;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.example.luxsmart.GW_Adapters.ReviewDeviceStateInScenarioAdapter;
import com.example.luxsmart.GW_Adapters.SetDeviceStateInScenarioAdapter;
import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.GW_Models.AddScenDto;
import com.example.luxsmart.GW_Models.Enums.DeviceType;
import com.example.luxsmart.GW_Models.ScenDeviceData;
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

/**
 * Holds all wizard state in fields shared by the click and dialog callbacks, so every value the
 * final request needs must already be set before the last step's button is pressed.
 */
public class GW_Add_Senario_Activity extends AppCompatActivity {

    /**
     * Guard flag that stops a second time bottom sheet from opening while one is up; it is cleared
     * again in the sheet's dismiss listener.
     */
    boolean SD_isDialogShowing = false;
    // ****************** UI ************************
    private ImageView img_selected;
    private ImageView img_scen_out, img_scen_hi, img_scen_morning, img_scen_night, img_scen_noon, img_scen_party, img_scen_sleep;
    private ScrollView add_scen_step_1,add_scen_step_2,add_scen_step_3,add_scen_step_4;
    private Button btn_next_step_1,btn_next_step_2,btn_prev_step_2,btn_next_step_3,btn_prev_step_3,btn_next_step_4,btn_prev_step_4;
    private TimePicker timePicker;
    private LinearLayout linear_start_time,linear_end_time;
    private TextView txt_selected_start_time,txt_selected_end_time;
    /**
     * Display strings in "HH:mm" form, copied into the start and end labels when the sheet closes;
     * they stay empty until the picker wheel is moved at least once.
     */
    private String SelectedStartTime = "", SelectedEndTime = "";
    private TextView selectedTimeText;
    private ChipGroup dayChipGroup , deviceTypeChipGroup;
    private RadioButton radio_btn_date,radio_btn_days,radio_btn_timing_scen,radio_btn_immediate_scen;
    private ListView list_view_devices_container;
    private TextInputEditText edit_text_scen_desc,edit_text_scen_name;
    // **********************************************
    private int selectedIcon;
    /**
     * Replaced wholesale in the last step; the empty instance created in init is never sent as-is.
     */
    private AddScenDto addScenDto;
    /**
     * Indexes 0 to 6 of the checked day chips, filled by the day chip listener; stays null until
     * setupChips runs after the device list arrives.
     */
    private List<Integer> selectedDays;
    /**
     * Array order fixes the tag each day chip gets, so "sa" is 0 and "fr" is 6; reordering it
     * changes the numbers sent to the server.
     */
    private final String[] daysOfWeek = {"sa", "su", "mo", "tu", "we", "th", "fr"}; // Short raw codes
    private String selectedDates = "";
    /**
     * Server-bound values: times as "HH:mm:ss" and the run date as an ISO-like Gregorian
     * timestamp; each stays null until its picker reports a value.
     */
    private String ScenStartTime , ScenEndTime , runDate;
    /**
     * ScenDevices is the full list from the server and backs the step-3 adapter;
     * SelectedScenDevices is what that adapter reports as chosen when leaving step 3.
     */
    private List<ScenDeviceData> ScenDevices,SelectedScenDevices;
    private TextView txt_run_date;
    private SetDeviceStateInScenarioAdapter adapter;
    private ListView list_view_devices_container_step4;
    private ReviewDeviceStateInScenarioAdapter review_adapter;

    /**
     * Cleared in both callbacks of the save request.
     */
    boolean GW_Sending_Data_To_Server = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_add_senario);
        init();
    }

    private void init(){
         // Views must be bound first because every later setup call attaches listeners to them.
         bindViews();
         addScenDto = new AddScenDto();
         // Asynchronous: the chips and step buttons are set up inside its success callback, so the
         // wizard cannot advance until the device list has loaded and parsed.
         getDevices();
         setupImages();
         setupTime();
         setupRadioButtons();
    }

    /**
     * Looks up every view the wizard touches; any id missing from the layout leaves a null field
     * that fails when its listener is attached.
     */
    private void bindViews(){
        img_selected = findViewById(R.id.img_selected);
        img_scen_out = findViewById(R.id.img_scen_out);
        img_scen_hi = findViewById(R.id.img_scen_hi);
        img_scen_morning = findViewById(R.id.img_scen_morning);
        img_scen_night = findViewById(R.id.img_scen_night);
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
        dayChipGroup = findViewById(R.id.dayChipGroup);
        deviceTypeChipGroup = findViewById(R.id.device_type_ChipGroup);
        radio_btn_date = findViewById(R.id.radio_btn_date);
        radio_btn_days = findViewById(R.id.radio_btn_days);
        radio_btn_timing_scen = findViewById(R.id.radio_btn_timing_scen);
        radio_btn_immediate_scen = findViewById(R.id.radio_btn_immediate_scen);
        list_view_devices_container = findViewById(R.id.list_view_devices_container);
        list_view_devices_container_step4 = findViewById(R.id.list_view_devices_container_step4);
        edit_text_scen_desc = findViewById(R.id.edit_text_scen_desc);
        edit_text_scen_name = findViewById(R.id.edit_text_scen_name);
        txt_run_date = findViewById(R.id.txt_run_date);
    }

    /**
     * Each icon tap shows the chosen drawable in the preview and stores its resource id, which
     * GW_GetUrlFromLocalImage later maps to a server path.
     */
    private void setupImages(){

        img_scen_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.out);
                selectedIcon = R.drawable.out;
            }
        });
        img_scen_hi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.hi);
                selectedIcon = R.drawable.hi;
            }
        });
        img_scen_morning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.morning);
                selectedIcon = R.drawable.morning;
            }
        });
        img_scen_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.night);
                selectedIcon = R.drawable.night;
            }
        });
        img_scen_noon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.noon);
                selectedIcon = R.drawable.noon;
            }
        });
        img_scen_party.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.party);
                selectedIcon = R.drawable.party;
            }
        });
        img_scen_sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_selected.setImageResource(R.drawable.sleep);
                selectedIcon = R.drawable.sleep;
            }
        });
    }

    /**
     * Wires the navigation and save buttons; it is called only from the device-list success
     * callback, after setupChips has created selectedDays, which the step-2 check reads.
     */
    private void setupButtons() {
        try {
            btn_next_step_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is the only required text; the description may be empty.
                    if(Objects.requireNonNull(edit_text_scen_name.getText()).toString().isEmpty()){
                        Toast.makeText(GW_Add_Senario_Activity.this, "لطفا نام سناریو را وارد کنید!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Neither scenario kind is preselected, so the user must pick one before
                    // leaving step 1.
                    if(!radio_btn_immediate_scen.isChecked() && !radio_btn_timing_scen.isChecked()){
                        Toast.makeText(GW_Add_Senario_Activity.this, "لطفا نوع سناریو را انتخاب کنید!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // An immediate scenario has no schedule, so step 2 is skipped and the device
                    // panel is shown straight away.
                    if(radio_btn_immediate_scen.isChecked()){
                        // A fresh adapter over the full device list is built each time step 3 is
                        // entered from either path.
                        adapter = new SetDeviceStateInScenarioAdapter(GW_Add_Senario_Activity.this, ScenDevices);
                        list_view_devices_container.setAdapter(adapter);
                        add_scen_step_1.setVisibility(View.GONE);
                        add_scen_step_3.setVisibility(View.VISIBLE);
                        return;
                    }

                    add_scen_step_1.setVisibility(View.GONE);
                    add_scen_step_2.setVisibility(View.VISIBLE);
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
                    // These checks read the on-screen labels, which are filled only when a time
                    // sheet is dismissed after the wheel was moved; dismissing without moving
                    // leaves the label empty and blocks this step.
                    if(txt_selected_start_time.getText().toString().isEmpty()){
                        Toast.makeText(GW_Add_Senario_Activity.this, "لطفا زمان شروع سناریو را وارد کنید!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(txt_selected_end_time.getText().toString().isEmpty()){
                        Toast.makeText(GW_Add_Senario_Activity.this, "لطفا زمان پایان سناریو را وارد کنید!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Rejects three cases: no schedule mode chosen, date mode with no date picked,
                    // or weekday mode with no day chip checked.
                    if(((!radio_btn_date.isChecked() && !radio_btn_days.isChecked())) || (radio_btn_date.isChecked() && txt_run_date.getText().toString().isEmpty())  || (radio_btn_days.isChecked() && selectedDays.isEmpty()) ) {
                        Toast.makeText(GW_Add_Senario_Activity.this, "لطفا یک تاریخ یا روز از هفته برای اجرای سناریو انتخاب کنید!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    adapter = new SetDeviceStateInScenarioAdapter(GW_Add_Senario_Activity.this, ScenDevices);
                    list_view_devices_container.setAdapter(adapter);
                    add_scen_step_2.setVisibility(View.GONE);
                    add_scen_step_3.setVisibility(View.VISIBLE);
                }
            });

            btn_prev_step_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back from step 3 returns to step 2 only for timed scenarios, mirroring the
                    // skip taken forward from step 1.
                    if(radio_btn_timing_scen.isChecked()){
                        add_scen_step_3.setVisibility(View.GONE);
                        add_scen_step_2.setVisibility(View.VISIBLE);
                        return;
                    }
                    add_scen_step_3.setVisibility(View.GONE);
                    add_scen_step_1.setVisibility(View.VISIBLE);
                }
            });

            btn_next_step_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter decides which devices count as selected; at least one is needed
                    // to reach the review panel.
                    SelectedScenDevices = adapter.getSelectedItems();
                    if(SelectedScenDevices.isEmpty()){
                        Toast.makeText(GW_Add_Senario_Activity.this, "یک دستگاه انتخاب کنید!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    add_scen_step_3.setVisibility(View.GONE);
                    add_scen_step_4.setVisibility(View.VISIBLE);
                    // The review list shows only the selected devices, passed as the same list
                    // object that is later sent in the request.
                    review_adapter = new ReviewDeviceStateInScenarioAdapter(GW_Add_Senario_Activity.this, SelectedScenDevices);
                    list_view_devices_container_step4.setAdapter(review_adapter);
                }
            });

            btn_prev_step_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    add_scen_step_3.setVisibility(View.VISIBLE);
                    add_scen_step_4.setVisibility(View.GONE);
                }
            });

            btn_next_step_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // building object to send to server
                    if(radio_btn_timing_scen.isChecked()){
                        // Timed scenario: the time window and schedule go in, with the day flag
                        // taken from the weekday radio and the day indexes joined, for example [0,
                        // 2, 4] becomes "0,2,4".
                        addScenDto = new AddScenDto(
                                Objects.requireNonNull(edit_text_scen_name.getText()).toString(),
                                Objects.requireNonNull(edit_text_scen_desc.getText()).toString(),
                                GW_GetUrlFromLocalImage(),
                                radio_btn_immediate_scen.isChecked(),
                                ScenStartTime,
                                ScenEndTime,
                                radio_btn_days.isChecked(),
                                listToString(selectedDays),
                                runDate,
                                SelectedScenDevices
                        );
                    }else{
                        // Immediate scenario: times, the day flag and the day list are blanked,
                        // while runDate is passed as it stands.
                        addScenDto = new AddScenDto(
                                Objects.requireNonNull(edit_text_scen_name.getText()).toString(),
                                Objects.requireNonNull(edit_text_scen_desc.getText()).toString(),
                                GW_GetUrlFromLocalImage(),
                                radio_btn_immediate_scen.isChecked(),
                                null,
                                null,
                                false,
                                null,
                                runDate,
                                SelectedScenDevices);
                    }

                    // Gson serialises the DTO, and the string is reparsed into a JSONObject
                    // because the request helper takes a JSONObject body; a parse failure is
                    // rethrown unchecked.
                    String json = new Gson().toJson(addScenDto);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(json);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    // POSTs to the scenario endpoint with a timeout 25000 ms longer than the
                    // shared default; the first Runnable handles the reply and the second only
                    // clears the sending flag.
                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(GW_Add_Senario_Activity.this, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Scen/Add", jsonObject, GW_Global_Variable.GW_Global_Token, "POST", new Runnable() {
                        @Override
                        public void run() {
                            GW_Sending_Data_To_Server = false;
                            GW_General_Class.GW_LOG(GW_Add_Senario_Activity.this, GW_Global_Variable.GW_HTTP_Response);
                            try {
                                // The reply body is read from a global the HTTP helper fills in,
                                // not passed to the callback.
                                JSONObject obj = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                // A missing or false "success" field is treated as failure, and
                                // the server's "message" is shown when present.
                                if (!obj.optBoolean("success", false)) {
                                    String message = obj.optString("message", "خطا در پاسخ سرور");
                                    GW_General_Dialog.GW_WarningDialog(GW_Add_Senario_Activity.this, "خطا!", message);
                                    return;
                                }
                                Toast.makeText(GW_Add_Senario_Activity.this, "سناریو با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
                                // Closing the activity on success keeps the same scenario from
                                // being submitted twice from this screen.
                                finish();
                            } catch (Exception e) {
                                GW_General_Class.GW_LOG_Error(GW_Add_Senario_Activity.this, e.toString());
                                GW_General_Dialog.GW_WarningDialog(GW_Add_Senario_Activity.this, "خطا!", "خطا در پاسخ سرور");
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            // Runs on request completion.
                            GW_Sending_Data_To_Server = false;
                        }
                    });
                }
            });

        } catch (Exception ex) {
            GW_General_Class.GW_LOG_Error(this, ex.toString());
        }
    }

    /**
     * The two schedule radios act as a manual pair: checking one unchecks the other.
     */
    private void setupRadioButtons() {
         radio_btn_days.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 if(isChecked){
                     radio_btn_date.setChecked(false);
                 }
             }
         });

          radio_btn_date.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked){
                      radio_btn_days.setChecked(false);
                      // Choosing a fixed date clears every day chip; the chip listener then
                      // empties selectedDays and leaves the radios as set here.
                      dayChipGroup.clearCheck();
                      showDatePicker();
                  }
              }
          });
    }

    /**
     * Both rows open the same bottom sheet, and the type string decides which fields it writes.
     */
    private void setupTime() {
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
     * Shows a time picker sheet for the given type; the server value is written live while the
     * wheel turns, and the visible label is only refreshed on dismiss.
     */
    private void GW_BottomSheet_Set_Time(String type) {
        // A tap while a sheet is already open does not open another; it only resets the flag.
        if (!SD_isDialogShowing) {
            SD_isDialogShowing = true;
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetTheme);
            View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.gw_bottomsheet_set_time, null);
            bottomSheetDialog.setContentView(bottomSheetView);
            // Window styling must happen after setContentView, once the dialog has created its
            // window.
            bottomSheetDialog.getWindow().setDimAmount(0.5f);
            bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomSheetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            bottomSheetDialog.getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            timePicker = bottomSheetView.findViewById(R.id.timePicker);
            selectedTimeText = bottomSheetView.findViewById(R.id.selectedTimeText);
            // The header shows whether the start or end time is being set.
            selectedTimeText.setText(Objects.equals(type, "start") ? "زمان شروع : " : "زمان پایان : ");
            // Seeds the preview with the picker's initial time, which does not touch
            // SelectedStartTime or ScenStartTime until a change event fires.
            int hour = timePicker.getHour();
            int minute = timePicker.getMinute();
            updateTimeDisplay(hour, minute);
            bottomSheetDialog.show();
            // The listener captures type, so one sheet only ever writes either the start fields or
            // the end fields.
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(android.widget.TimePicker view, int hourOfDay, int minute) {
                    updateTimeDisplay(hourOfDay, minute);
                    // Server-bound time is set as the wheel moves, with seconds fixed at 00, so
                    // 7:05 becomes "07:05:00". Locale.US keeps ASCII digits whatever the device
                    // locale is.
                    if(type == "start"){
                        SelectedStartTime = String.format("%02d:%02d", hourOfDay, minute);
                        ScenStartTime = String.format(Locale.US,"%02d:%02d:00", hourOfDay, minute);
                    }
                    else{
                        SelectedEndTime = String.format("%02d:%02d", hourOfDay, minute);
                        ScenEndTime = String.format(Locale.US,"%02d:%02d:00", hourOfDay, minute);
                    }
                }
            });
            // Copies the last chosen display string into the matching label, which the step-2
            // check then reads.
            bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SD_isDialogShowing = false;
                    if(Objects.equals(type, "start")) {
                        txt_selected_start_time.setText(SelectedStartTime);
                    }else{
                        txt_selected_end_time.setText(SelectedEndTime);
                    }
                }
            });
        } else {
            SD_isDialogShowing = false;
        }
    }

    /**
     * Opens a Solar Hijri date picker limited to years 1300 to 1500 and records the pick in two
     * forms: a display string and a Gregorian timestamp for the server.
     */
    private void showDatePicker() {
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
                    public void onDateSelected(PersianPickerDate persianPickerDate) {
                        // Display form is year/month/day without zero padding.
                        String date = persianPickerDate.getPersianYear() + "/" + persianPickerDate.getPersianMonth() + "/" + persianPickerDate.getPersianDay();
                        txt_run_date.setText(date);
                        Date gregorianDate = persianPickerDate.getGregorianDate();
                        // The server receives the Gregorian equivalent at second precision, with
                        // Locale.US keeping ASCII digits.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                        runDate = sdf.format(gregorianDate);
                    }
                    @Override
                    public void onDismissed() {
                    }
                }).show();
    }

    /**
     * Shared by the initial display and every wheel change; it touches only the sheet's label, not
     * the stored times.
     */
    private void updateTimeDisplay(int hour, int minute) {
        String timeText = String.format("%02d:%02d", hour, minute);
        selectedTimeText.setText("زمان انتخاب شده: " + timeText);
    }

    /**
     * Builds the seven weekday chips and their listener, then one chip per device type plus an
     * "all" chip; it runs only after the device list is parsed.
     */
    private void setupChips() {
        selectedDays = new ArrayList<>();

        for (String day : daysOfWeek) {
            Chip chip = new Chip(this);
            chip.setCheckable(true);
            chip.setClickable(true);
            // A generated id lets the listener map checkedIds back to each chip through
            // findViewById.
            chip.setId(View.generateViewId());

            // Each chip's tag is its index in daysOfWeek, which becomes the number sent for that
            // day.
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

        // Checking any day chip switches the schedule to weekday mode, and selectedDays is rebuilt
        // from scratch on every change so it always mirrors the checked chips.
        dayChipGroup.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if (checkedIds.size() > 0) {
                radio_btn_days.setChecked(true);
                radio_btn_date.setChecked(false);
            }
            selectedDays.clear();
            for (int id : checkedIds) {
                Chip chip = findViewById(id);
                Integer tag = (Integer) chip.getTag();
                selectedDays.add(tag);
            }
        });

        // DeviceTypeChipGroup
        if (ScenDevices == null || ScenDevices.isEmpty()) return;

        // Collecting into a Set gives one chip per distinct device type, however many devices
        // share it.
        Set<Integer> uniqueTypes = ScenDevices.stream().map(dev -> dev.Type).collect(Collectors.toSet());

        // The "all" chip is added first and starts checked, so the list opens unfiltered.
        Chip chip = new Chip(this);
        chip.setText("همه");
        chip.setTag(DeviceType.NANE);
        chip.setCheckable(true);
        chip.setChecked(true);
        chip.setChipBackgroundColorResource(R.color.chip_color_selector);
        chip.setTextColor(getResources().getColorStateList(R.color.color_black_2));
        deviceTypeChipGroup.addView(chip);

        // Set iteration order is not fixed, so the type chips may appear in any order.
        for (int type : uniqueTypes) {
            Chip chip2 = new Chip(this);
            // Starts with a default label: types 1 and 2 share a label, types 7 and 8 keep this
            // default, and any unlisted type gets an empty label.
            String typeName = "شیر برقی";
            switch (type) {
                case 0:
                    typeName = "همه";
                    break;
                case 1:
                case 2:
                    typeName = "کلید روشنایی";
                    break;
                case 3:
                    typeName = "عملگر مینی";
                    break;
                case 4:
                    typeName = "ترموستات";
                    break;
                case 5:
                    typeName = "کولر آبی";
                    break;
                case 6:
                    typeName = "پرده برقی";
                    break;
                case 7:
                case 8:
                    break;
                default:
                    typeName = "";
                    break;
            }
            chip2.setText(typeName);
            chip2.setTag(type);
            chip2.setCheckable(true);
            chip2.setChipBackgroundColorResource(R.color.chip_color_selector);
            chip2.setTextColor(getResources().getColorStateList(R.color.color_black_2));

            deviceTypeChipGroup.addView(chip2);
        }

        // Only the first checked id is used, and an empty selection leaves the current filter
        // unchanged.
        deviceTypeChipGroup.setOnCheckedStateChangeListener((group, checkedIds) -> {
            if (checkedIds.isEmpty()) return;
            Chip checkedChip = (Chip) group.findViewById(checkedIds.get(0));
            if (checkedChip != null) {
                Object tag = checkedChip.getTag();
                // A tag that is not an Integer maps to 0, the code used for showing all types.
                int selectedType = (tag instanceof Integer) ? (Integer) tag : 0;
                adapter.filter(selectedType);
            }
        });
    }

    /**
     * Fetches the devices that can take part in a scenario; its success callback parses them and
     * then completes the UI setup that depends on them.
     */
    private void getDevices(){
        ScenDevices = new ArrayList<>();
        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(
                GW_Add_Senario_Activity.this, true,
                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms,
                GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/DevicesForScenario",
                null,
                GW_Global_Variable.GW_Global_Token,
                new Runnable() {
                    @Override
                    public void run() {
                        GW_General_Class.GW_LOG(GW_Add_Senario_Activity.this, GW_Global_Variable.GW_HTTP_Response);
                        try {
                            Gson gson = new Gson();
                            // A TypeToken is needed because the nested generic
                            // Result<List<ScenDeviceData>> is erased at runtime and Gson could not
                            // rebuild it from a plain class.
                            Type resultObj = new TypeToken<Result<List<ScenDeviceData>>>() {}.getType();
                            ScenDevices = new ArrayList<ScenDeviceData>();
                            Result<List<ScenDeviceData>> result = gson.fromJson(GW_Global_Variable.GW_HTTP_Response, resultObj);
                            // The parsed data list replaces the placeholder list created above.
                            ScenDevices = result.getData();
                            // Chips must come before buttons so selectedDays exists before any
                            // step-2 check can read it.
                            setupChips();
                            setupButtons();
                            for (ScenDeviceData device : ScenDevices) {
                                GW_General_Class.GW_LOG(GW_Add_Senario_Activity.this , "ID: " + device.getId() + ", Name: " + device.getName());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            GW_General_Dialog.GW_WarningDialog(GW_Add_Senario_Activity.this, "خطا!", "خطا در پاسخ سرور");
                        }
                    }},
                new Runnable() {
                    @Override
                    public void run() {
                        // Action on finish request
                    }});
    }

    /**
     * Maps the chosen drawable id to the server icon path.
     */
    private String GW_GetUrlFromLocalImage() {
        if(selectedIcon == R.drawable.morning){
            return "/icon/scen/morning.svg";
        }
        else if(selectedIcon == R.drawable.noon){
            return "/icon/scen/noon.svg";
        }
        else if(selectedIcon == R.drawable.sleep){
            return "/icon/scen/sleep.svg";
        }
        else if(selectedIcon == R.drawable.hi){
            return "/icon/scen/hi.svg";
        }
        else if(selectedIcon == R.drawable.night){
            return "/icon/scen/night.svg";
        }
        else if(selectedIcon == R.drawable.party){
            return "/icon/scen/party.svg";
        }
        else if(selectedIcon == R.drawable.out){
            return "/icon/scen/out.svg";
        }
        // selectedIcon stays 0 until an icon is tapped, so a scenario saved without a choice gets
        // the noon icon.
        return "/icon/scen/noon.svg";
    }

    /**
     * Joins the indexes in list order with commas, for example [1, 3] becomes "1,3"; null or empty
     * gives "".
     */
    private String listToString(List<Integer> numList) {
        if (numList == null || numList.isEmpty()) return "";

        return numList.stream()
                .map(String::valueOf)
                .collect(Collectors.joining(","));
    }

}
