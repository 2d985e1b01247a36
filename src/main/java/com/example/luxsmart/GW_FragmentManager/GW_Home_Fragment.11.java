package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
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
 * Home screen fragment. Device, curtain and room lists are kept as fields and addressed by
 * position from the bottom-sheet handlers.
 */
public class GW_Home_Fragment extends Fragment {

    Activity GW_ReferenceActivity;
    /**
     * This is true while a curtain status sheet is open. It prevents a second sheet from stacking
     * when another DeviceInfo response arrives.
     */
    boolean SD_isDialogShowing = false;
    /**
     * Only one server request may be outstanding at a time. Taps made while this is true are
     * refused with a toast rather than queued.
     */
    boolean GW_Sending_Data_To_Server = false;
    /**
     * This is set when the sheet is closed to go to edit or delete. The dismiss listener then
     * skips its page reload.
     */
    boolean Go_To_Edit;


    /**
     * The index passed to the curtain sheet addresses this list and GW_ALL_Curtain alike. The two
     * lists must stay in the same order, and the index must remain valid while the sheet is open.
     */
    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;
    ArrayList<GW_Curtain_Detail> GW_ALL_Curtain;
    /**
     * This holds the rooms from the last DeviceInfo response and is replaced on every response.
     */
    ArrayList<GW_Rooms_Detail> GW_ALL_Rooms;


    /**
     * One entry of the server's roomsList. value holds the room id as a string and is compared
     * against the device's fkRoomId.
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

    
    // Bottom Sheet Dialog Curtain Status
    private void GW_BottomSheet_Status_Curtain(int index) {
        // This flag is a single in-flight guard shared by every request in this fragment. Each
        // path that sets it must clear it in both callbacks and in the catch, or every later
        // request is refused with the busy toast.
        if (!GW_Sending_Data_To_Server) {
            GW_Sending_Data_To_Server = true;
            try {
                int deviceID = GW_ALL_Device_Detail.get(index).deviceID;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Id", deviceID);
                // The timeout is the shared base plus 25000 ms. For a base of 10000 ms, the
                // request waits 35000 ms.
                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity,
                        true,
                        GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/DeviceInfo",
                        jsonObject,
                        GW_Global_Variable.GW_Global_Token,
                        new Runnable() {
                            @Override
                            public void run() {
                                // This is cleared first, so that the response handling below,
                                // including an early return, never leaves the guard set.
                                GW_Sending_Data_To_Server = false;
                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                // These stay empty if parsing fails, and the sheet is then shown
                                // with blank name and room text.
                                String deviceName = "";
                                String roomID = "";
                                try {
                                    JSONObject gw_response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                    // An explicit false here leaves without showing the sheet, but
                                    // a missing "success" key throws into the catch below, and the
                                    // sheet is then still shown with an empty name and room.
                                    if (!gw_response.getBoolean("success")) {
                                        return;
                                    }

                                    JSONObject dataObj = gw_response.getJSONObject("data");

                                    JSONArray roomsList = dataObj.getJSONArray("roomsList");
                                    JSONObject device = dataObj.getJSONObject("device");


                                    // getInt throws when fkRoomId is missing or not numeric, which
                                    // skips the rest of the parsing.
                                    int deviceRoomID = device.getInt("fkRoomId");
                                    deviceName = device.getString("name");
                                    // A missing icon gives an empty string and a missing type
                                    // gives 0.
                                    String icon = device.optString("icon");
                                    int type = device.optInt("type");

                                    // The list is cleared before refilling so that rooms of a
                                    // previously opened device never remain. If parsing fails
                                    // mid-loop, the list holds only the rooms read so far.
                                    GW_ALL_Rooms.clear();

                                    for (int i = 0; i < roomsList.length(); i++) {
                                        JSONObject room = roomsList.getJSONObject(i);

                                        boolean disabled = room.optBoolean("disabled", false);
                                        boolean selected = room.optBoolean("selected", false);
                                        String text = room.optString("text", "");
                                        String value = room.optString("value", "");

                                        int group = 0;
                                        // isNull is true both for a missing key and for JSON null.
                                        // Either case, like a non-numeric value, leaves group at
                                        // 0.
                                        if (!room.isNull("group")) {
                                            try {
                                                group = room.getInt("group");
                                            } catch (Exception ex) {
                                                group = 0;
                                            }
                                        }

                                        GW_ALL_Rooms.add(new GW_Rooms_Detail(disabled, group, selected, text, value));

                                        // The match is made on the string form of the id. For
                                        // example, fkRoomId 7 matches value "7" but not "07". If
                                        // several rooms match, the last one wins. If none match,
                                        // roomID stays empty.
                                        if (value.equals(String.valueOf(deviceRoomID))) {
                                            // Despite its name, roomID ends up holding the room's
                                            // display text, which is what the sheet shows.
                                            roomID = text;
                                        }
                                    }

                                    // iconRes is used here only in the log line.
                                    int iconRes = GW_GetLocalImageFromUrl(icon, 2, type);
                                    Log.d("DeviceInfo", "Room: " + roomID + ", Device: " + deviceName + ", IconRes: " + iconRes);
                                    for (GW_Rooms_Detail r : GW_ALL_Rooms) {
                                        Log.d("RoomList", r.text + " (id=" + r.value + ") selected=" + r.selected);
                                    }

                                } catch (Exception e) {
                                    // Parse failures are only logged. Control still falls through
                                    // to build and show the sheet.
                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                }

                                // The response may arrive while a sheet from an earlier request is
                                // still open. In that case the room list above is refreshed but no
                                // second sheet is stacked.
                                if (!SD_isDialogShowing) {
                                    SD_isDialogShowing = true;
                                    Go_To_Edit = false;
                                    BottomSheetDialog GW_Switch_Status_BottomSheet = new BottomSheetDialog(GW_ReferenceActivity,
                                            R.style.BottomSheetTheme);
                                    GW_Switch_Status_BottomSheet.setContentView(LayoutInflater.from(GW_ReferenceActivity)
                                            .inflate(R.layout.gw_bottomsheet_status_curtain, null));
                                    Objects.requireNonNull(GW_Switch_Status_BottomSheet.getWindow()).setBackgroundDrawable(
                                            new ColorDrawable(Color.TRANSPARENT));
                                    GW_Switch_Status_BottomSheet.getWindow().setDimAmount(0.5f);
                                    GW_Switch_Status_BottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    GW_Switch_Status_BottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    GW_Switch_Status_BottomSheet.getWindow().setNavigationBarColor(
                                            GW_ReferenceActivity.getResources().getColor(R.color.black)
                                    );
                                    GW_Switch_Status_BottomSheet.getWindow().setGravity(Gravity.BOTTOM);

                                    ImageView GW_BottomSheet_Menu = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Menu);

                                    ImageView GW_ImageView_Star = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Star);
                                    ImageView GW_ImageView_Lock = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Lock);

                                    TextView GW_Component_Name = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_TextView_Component_Name);
                                    TextView GW_space = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_TextView_Space);

                                    ImageView GW_ImageView_Open = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Curtain_Open);
                                    ImageView GW_ImageView_Close = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Curtain_Close);
                                    ImageView GW_ImageView_Stop = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Curtain_Stop);

                                    GW_space.setText(roomID);
                                    // The star and lock icons come from the cached device entry,
                                    // not from the DeviceInfo response.
                                    GW_ImageView_Star.setImageResource(GW_ALL_Device_Detail.get(index).isFavorite ?
                                            R.drawable.gw_icon_star_active : R.drawable.gw_icon_star_not_active);

                                    GW_ImageView_Lock.setImageResource(GW_ALL_Device_Detail.get(index).is_lock ?
                                            R.drawable.gw_icon_lock_active : R.drawable.gw_icon_lock_not_active);

                                    GW_Component_Name.setText(deviceName);

                                    GW_Switch_Status_BottomSheet.show();

                                    GW_Switch_Status_BottomSheet.setOnDismissListener(di -> SD_isDialogShowing = false);


                                    GW_BottomSheet_Menu.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // This must be set before dismiss(), since dismiss()
                                            // runs the dismiss listener synchronously and would
                                            // otherwise reload the page under the edit/delete
                                            // dialog.
                                            Go_To_Edit = true;
                                            GW_Switch_Status_BottomSheet.dismiss();
                                            GW_General_Dialog.GW_DeleteOrEditDialog(GW_ReferenceActivity, new Runnable() {
                                                @Override
                                                public void run() {
                                                    GW_General_Dialog.GW_AlertDialog(GW_ReferenceActivity, false,
                                                            "حذف دستگاه",
                                                            "ایا از حذف "+GW_ALL_Device_Detail.get(index).name+" اتمینان دارید؟",
                                                            new  Runnable(){

                                                                @Override
                                                                public void run() {
                                                                    // The guard is checked again here because other
                                                                    // requests may have started while the confirmation
                                                                    // was open.
                                                                    if (!GW_Sending_Data_To_Server) {
                                                                        GW_Sending_Data_To_Server = true;

                                                                        try {
                                                                            int deviceID = GW_ALL_Device_Detail.get(index).deviceID;
                                                                            JSONObject jsonObject = new JSONObject();
                                                                            jsonObject.put("Id", deviceID);
                                                                            // Deletion goes to the same server with the DELETE
                                                                            // method and the same extended timeout.
                                                                            GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(GW_ReferenceActivity,
                                                                                    true,
                                                                                    GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                                                    GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Delete",
                                                                                    jsonObject,
                                                                                    GW_Global_Variable.GW_Global_Token,
                                                                                    "DELETE",
                                                                                    new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            GW_Sending_Data_To_Server = false;
                                                                                            GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                                                                            try {
                                                                                                JSONObject gw_response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                                                // A missing "success" key counts as failure. The
                                                                                                // server's message is shown, or the fixed fallback
                                                                                                // text when no message is given.
                                                                                                boolean success = gw_response.optBoolean("success", false);
                                                                                                if (!success) {
                                                                                                    String message = gw_response.optString("message", "خطا در پاسخ سرور");
                                                                                                    GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                                                                    return;
                                                                                                }
                                                                                                // The sheet was already dismissed with Go_To_Edit
                                                                                                // set, so this is the only page reload after a
                                                                                                // successful delete.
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
                                                                                    });
                                                                        } catch (Exception e) {
                                                                            // A failure while building or starting the request
                                                                            // must not leave the guard stuck true.
                                                                            GW_Sending_Data_To_Server = false;
                                                                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                        }

                                                                    } else {
                                                                        GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                                                    }

                                                                }
                                                            },
                                                            new  Runnable(){

                                                                // Cancelling needs no cleanup because the guard is
                                                                // set only after confirmation.
                                                                @Override
                                                                public void run() {

                                                                }
                                                            });
                                                }

                                            }, new Runnable() {
                                                @Override
                                                public void run() {
                                                    // This opens the edit sheet for the same index once
                                                    // the status sheet is out of the way.
                                                    GW_Switch_Status_BottomSheet.dismiss();
                                                    GW_BottomSheet_Edit_Curtain(index);
                                                }
                                            });
                                        }
                                    });

                                    GW_ImageView_Star.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!GW_Sending_Data_To_Server) {
                                                GW_Sending_Data_To_Server = true;
                                                // The id is read from the cached list at click time,
                                                // so index must still be valid then.
                                                int deviceID = GW_ALL_Device_Detail.get(index).deviceID;
                                                JSONObject jsonObject = new JSONObject();
                                                try{
                                                    jsonObject.put("Id", deviceID);
                                                }catch (Exception e){
                                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                }
                                                // Only the device id is sent. The favourite state
                                                // after the call is decided from the icon, not from
                                                // the request body.
                                                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity,
                                                        true,
                                                        GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/SetFavorite",
                                                        jsonObject,
                                                        GW_Global_Variable.GW_Global_Token,
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                                                try{
                                                                    JSONObject gw_response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                    boolean success = gw_response.optBoolean("success", false);
                                                                    // "false" is the text shown in the warning when the
                                                                    // server sends no message.
                                                                    String message = gw_response.optString("message", "false");
                                                                    if (!success){
                                                                        GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                                        return;
                                                                    }

                                                                    Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                                    Drawable activeDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                                    Drawable notActiveDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);

                                                                    // Each getDrawable call returns a new Drawable
                                                                    // instance, so instances never compare equal.
                                                                    // Drawables loaded from the same resource share a
                                                                    // ConstantState, which is what tells whether the
                                                                    // star currently shows the active icon.
                                                                    if (currentDrawable != null && currentDrawable.getConstantState() != null &&
                                                                            activeDrawable != null && activeDrawable.getConstantState() != null &&
                                                                            currentDrawable.getConstantState().equals(activeDrawable.getConstantState())) {
                                                                        // The new favourite value is taken from the icon on
                                                                        // screen, not from isFavorite, so the icon and the
                                                                        // cached flag both flip together on each successful
                                                                        // call.
                                                                        GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_not_active);
                                                                        GW_ALL_Device_Detail.get(index).isFavorite = false;
                                                                    } else {
                                                                        GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_active);
                                                                        GW_ALL_Device_Detail.get(index).isFavorite = true;
                                                                    }

                                                                }catch (JSONException e){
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
                                            }else{
                                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity,"سرور مشغول است");
                                            }
                                        }
                                    });

                                    GW_ImageView_Lock.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!GW_Sending_Data_To_Server) {
                                                GW_Sending_Data_To_Server = true;
                                                int deviceID = GW_ALL_Device_Detail.get(index).deviceID;

                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    JSONObject params = new JSONObject();
                                                    // This asks for the opposite of the cached lock
                                                    // state. is_lock and the icon are flipped only after
                                                    // the server reports success, so a failed call
                                                    // leaves both unchanged.
                                                    params.put("lock", !GW_ALL_Device_Detail.get(index).is_lock);

                                                    JSONObject execution = new JSONObject();
                                                    // The lock change is sent through the generic
                                                    // Execute endpoint as a command object with a params
                                                    // payload.
                                                    execution.put("command", "action.devices.commands.SetLock");
                                                    execution.put("params", params);

                                                    jsonObject.put("deviceId", deviceID);
                                                    jsonObject.put("execution", execution);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity,
                                                        true,
                                                        GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Execute",
                                                        jsonObject,
                                                        GW_Global_Variable.GW_Global_Token,
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);
                                                                try {
                                                                    JSONObject gw_response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                    boolean success = gw_response.optBoolean("success", false);
                                                                    String message = gw_response.optString("message", "false");

                                                                    if (!success) {
                                                                        GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                                        return;
                                                                    }

                                                                    Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                                    Drawable activeDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                                    Drawable notActiveDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);

                                                                    // The flip mirrors the value that was sent: is_lock
                                                                    // before the call decides the new icon.
                                                                    if (GW_ALL_Device_Detail.get(index).is_lock) {
                                                                        GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_not_active);
                                                                        GW_ALL_Device_Detail.get(index).is_lock = false;
                                                                    } else {
                                                                        GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_active);
                                                                        GW_ALL_Device_Detail.get(index).is_lock = true;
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
                                            } else {
                                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                            }
                                        }
                                    });

                                    GW_ImageView_Open.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // Open, Close and Stop build the same Execute body and
                                            // differ only in the value of the open parameter.
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                JSONObject params = new JSONObject();
                                                params.put(GW_Global_Variable.action.devices.param.Open, "open");

                                                JSONObject execution = new JSONObject();
                                                execution.put("command", GW_Global_Variable.action.devices.commands.OpenClose);
                                                execution.put("params", params);

                                                jsonObject.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                                jsonObject.put("execution", execution);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            // These actions do not touch GW_Sending_Data_To_Server
                                            // here. The shared helper receives the index and the
                                            // body, and the runnable updates the cached curtain
                                            // entry.
                                            GW_Execute_Command_Send_To_Server(
                                                    "Execute_Change_Status_Component",
                                                    index,
                                                    jsonObject,
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Objects.equals is null-safe. Any status other than
                                                            // "open", including null, becomes "open".
                                                            if (Objects.equals(GW_ALL_Curtain.get(index).GW_OpenStatus, "open")) {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "close";
                                                            } else {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "open";
                                                            }
                                                        }
                                                    }
                                            );
                                        }
                                    });

                                    GW_ImageView_Close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                JSONObject params = new JSONObject();
                                                params.put(GW_Global_Variable.action.devices.param.Open, "close");

                                                JSONObject execution = new JSONObject();
                                                execution.put("command", GW_Global_Variable.action.devices.commands.OpenClose);
                                                execution.put("params", params);

                                                jsonObject.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                                jsonObject.put("execution", execution);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            GW_Execute_Command_Send_To_Server(
                                                    "Execute_Change_Status_Component",
                                                    index,
                                                    jsonObject,
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (Objects.equals(GW_ALL_Curtain.get(index).GW_OpenStatus, "open")) {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "close";
                                                            } else {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "open";
                                                            }
                                                        }
                                                    }
                                            );
                                        }
                                    });

                                    GW_ImageView_Stop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                JSONObject params = new JSONObject();
                                                params.put(GW_Global_Variable.action.devices.param.Open, "stop");

                                                JSONObject execution = new JSONObject();
                                                execution.put("command", GW_Global_Variable.action.devices.commands.OpenClose);
                                                execution.put("params", params);

                                                jsonObject.put("deviceId", GW_ALL_Device_Detail.get(index).deviceID);
                                                jsonObject.put("execution", execution);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            GW_Execute_Command_Send_To_Server(
                                                    "Execute_Change_Status_Component",
                                                    index,
                                                    jsonObject,
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (Objects.equals(GW_ALL_Curtain.get(index).GW_OpenStatus, "open")) {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "close";
                                                            } else {
                                                                GW_ALL_Curtain.get(index).GW_OpenStatus = "open";
                                                            }
                                                        }
                                                    }
                                            );
                                        }
                                    });


                                    // This is the dismiss listener in effect. It clears the
                                    // open-sheet flag and reloads the page on a plain close. The
                                    // reload is skipped when Go_To_Edit is set, because the delete
                                    // path reloads only after the server confirms, and the edit
                                    // path opens its own sheet.
                                    GW_Switch_Status_BottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            SD_isDialogShowing = false;
                                            if(!Go_To_Edit){
                                                GW_Update_Page_Components(null);
                                            }
                                        }
                                    });

                                }
                            }

                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                GW_Sending_Data_To_Server = false;
                            }

                        });
            } catch (Exception e) {
                // This is reached when building or starting the DeviceInfo request throws. No
                // callback will reset the guard in that case, so it is cleared here.
                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                GW_Sending_Data_To_Server = false;
            }
        } else {
            // A tap while any request is pending only shows this toast and does not retry.
            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
        }
    }
    
}
