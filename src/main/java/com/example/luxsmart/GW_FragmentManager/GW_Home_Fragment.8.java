package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GW_Home_Fragment extends Fragment {
    //---------------------------------------------------------------------------------------
    Activity GW_ReferenceActivity;
    //---------------------------------------------------------------------------------------
    boolean SD_isDialogShowing = false;
    boolean GW_Sending_Data_To_Server = false;
    //---------------------------------------------------------------------------------------
    boolean GW_Go_to_Edit_BottomSheet;
    ArrayList<GW_Thermostat_Detail> GW_ALL_Thermostat_Detail;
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
    //---------------------------------------------------------------------------------------
    public class GW_Rooms_Detail {
        /**
         * One entry of roomsList from the DeviceInfo response. value holds the room id as text,
         * text is the display name, and group is 0 when absent.
         */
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
    //---------------------------------------------------------------------------------------
    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;
    /**
     * Refilled on every DeviceInfo response. Spinner positions index into it while the edit sheet
     * is open.
     */
    ArrayList<GW_Rooms_Detail> GW_ALL_Rooms;
    /**
     * The room Save sends as fkRoomId. It is set by the default selection or by the spinner
     * listener.
     */
    public GW_Rooms_Detail GW_SelectedRoom;

    //---------------------------------------------------------------------------------------
}
