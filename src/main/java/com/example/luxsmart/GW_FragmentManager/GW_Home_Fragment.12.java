package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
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

public class GW_Home_Fragment extends Fragment {

    Activity GW_ReferenceActivity;
    boolean SD_isDialogShowing = false;
    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;
    ArrayList<GW_Rooms_Detail> GW_ALL_Rooms;
    boolean GW_Sending_Data_To_Server = false;
    public GW_Rooms_Detail GW_SelectedRoom;
    int GW_ID_ImageView_Selected_for_Edit_Switch;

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
                        // The icon comes from GW_ID_ImageView_Selected_for_Edit_Switch, a field
                        // this method never sets, so it sends whichever image id was stored last.
                        jsonInput.put("icon", GW_GetUrlFromLocalImage(GW_ID_ImageView_Selected_for_Edit_Switch));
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
     * One room entry for the spinner. text is the label shown, value is the id sent as fkRoomId,
     * and selected marks the room chosen when the sheet opens. disabled and group are not read in
     * this file.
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
}
