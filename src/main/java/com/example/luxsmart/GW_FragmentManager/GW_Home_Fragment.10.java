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
import android.widget.ImageView;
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

    /**
     * One room choice. text is shown in the spinner, value is sent as fkRoomId, and the first
     * entry with selected set is the initial pick.
     */
    public class GW_Rooms_Detail {
        public boolean disabled;
        public int group;
        public boolean selected;
        public String text;
        public String value;
        public GW_Rooms_Detail(boolean disabled, int group, boolean selected,
                               String text, String value) {
            this.disabled = disabled;
            this.group = group;
            this.selected = selected;
            this.text = text;
            this.value = value;
        }
    }

    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;
    ArrayList<GW_Rooms_Detail> GW_ALL_Rooms;
    public GW_Rooms_Detail GW_SelectedRoom;

    int GW_ID_ImageView_Selected_for_Edit_Switch;


    boolean SD_isDialogShowing = false;
    boolean GW_Sending_Data_To_Server = false;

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
}
