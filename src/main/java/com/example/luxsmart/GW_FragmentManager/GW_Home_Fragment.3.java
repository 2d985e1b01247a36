package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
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

public class GW_Home_Fragment extends Fragment {

    Activity GW_ReferenceActivity;
    /**
     * Stops a second sheet from stacking when another DeviceInfo response arrives while one is
     * open. Only the sheet's dismiss listener resets it.
     */
    boolean SD_isDialogShowing = false;
    /**
     * One flag gates all requests from this fragment: info, delete, favorite and lock. Each path
     * that sets it must clear it in the success callback, the failure callback and any catch. If
     * one path misses it, every later tap only shows the busy toast.
     */
    boolean GW_Sending_Data_To_Server = false;

    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;

    /**
     * One entry of the roomsList array in the DeviceInfo response. value holds the room id as a
     * string, and it is matched against the device's fkRoomId.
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

    /**
     * Cleared and refilled on every DeviceInfo response, so it must be non-null before the first
     * call.
     */
    ArrayList<GW_Rooms_Detail> GW_ALL_Rooms;

    /**
     * Opens the status sheet for the device at index in GW_ALL_Device_Detail. It first fetches
     * DeviceInfo, then builds the sheet inside the response callback. The index is read again
     * inside every nested callback, so GW_ALL_Device_Detail must keep the same order and size
     * while the sheet or its dialogs are open. Every request here waits the global timeout plus
     * 25000 ms; with a 10000 ms global timeout that is 35000 ms.
     */
    private void GW_BottomSheet_Status_Switch(final int index) {
        if (!GW_Sending_Data_To_Server) {
            GW_Sending_Data_To_Server = true;
            try {
                int DeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Id", DeviceID);

                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/DeviceInfo", jsonObject, GW_Global_Variable.GW_Global_Token,
                        new Runnable() {
                            @Override
                            public void run() {
                                // Cleared before parsing, so a parse exception below cannot leave
                                // the flag stuck. The buttons on the sheet depend on it being
                                // free.
                                GW_Sending_Data_To_Server = false;
                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                // These defaults are shown if parsing throws part way: the sheet
                                // still opens with an empty room, an empty name and icon id 0.
                                String roomText = "";
                                String deviceName = "";
                                int iconResId = 0;

                                try {
                                    JSONObject root = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                    boolean success = root.getBoolean("success");
                                    // An unsuccessful response returns from the callback here, so
                                    // no sheet opens and no message is shown. Only exceptions fall
                                    // through to the sheet with the defaults.
                                    if (!success) return;

                                    JSONObject data = root.getJSONObject("data");
                                    JSONArray roomsList = data.getJSONArray("roomsList");
                                    JSONObject device = data.getJSONObject("device");

                                    // device basic fields
                                    int fkRoomId = device.getInt("fkRoomId");
                                    deviceName = device.getString("name");
                                    String iconUrlOrResource = device.optString("icon");
                                    int type = device.optInt("type");

                                    // clear previous list
                                    GW_ALL_Rooms.clear();

                                    // parse rooms
                                    for (int i = 0; i < roomsList.length(); i++) {
                                        JSONObject r = roomsList.getJSONObject(i);

                                        // Missing flags default to false and missing text or value
                                        // to an empty string. A room with no value can never match
                                        // fkRoomId.
                                        boolean disabled = r.optBoolean("disabled", false);
                                        boolean selected = r.optBoolean("selected", false);

                                        String rText = r.optString("text", "");
                                        String rValue = r.optString("value", "");
                                        int group = 0;

                                        // group can be number or string like "1" or null
                                        if (!r.isNull("group")) {
                                            try {
                                                group = r.getInt("group");
                                            } catch (Exception e) {
                                                group = 0;
                                            }
                                        }

                                        GW_Rooms_Detail rd = new GW_Rooms_Detail(disabled, group, selected, rText, rValue);
                                        GW_ALL_Rooms.add(rd);

                                        // find device's room by comparing fkRoomId
                                        if (rValue.equals(String.valueOf(fkRoomId))) {
                                            roomText = rText;
                                        }
                                    }

                                    // resolve icon resource
                                    iconResId = GW_GetLocalImageFromUrl(iconUrlOrResource, 2, type);

                                    // debug logs
                                    Log.d("DeviceInfo", "Room: " + roomText + ", Device: " + deviceName + ", IconRes: " + iconResId);
                                    for (GW_Rooms_Detail r : GW_ALL_Rooms) {
                                        Log.d("RoomList", r.text + " (id=" + r.value + ") selected=" + r.selected);
                                    }

                                } catch (Exception e) {
                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                }

                                // Reached even when parsing failed, which is why the defaults
                                // above matter.
                                if (!SD_isDialogShowing) {
                                    SD_isDialogShowing = true;

                                    final BottomSheetDialog GW_Switch_Status_BottomSheet = new BottomSheetDialog(GW_ReferenceActivity, R.style.BottomSheetTheme);
                                    View bottomsheetView = LayoutInflater.from(GW_ReferenceActivity).inflate(R.layout.gw_bottomsheet_status_switch, null);

                                    GW_Switch_Status_BottomSheet.setContentView(bottomsheetView);
                                    // getWindow is null only for a dialog with no window, so this
                                    // fails fast instead of failing on the calls below. The
                                    // transparent background lets the layout's own shape show
                                    // through.
                                    Objects.requireNonNull(GW_Switch_Status_BottomSheet.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    GW_Switch_Status_BottomSheet.getWindow().setDimAmount(0.5f);
                                    GW_Switch_Status_BottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // The animation style must be set before show() to apply to
                                    // the opening transition.
                                    GW_Switch_Status_BottomSheet.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    GW_Switch_Status_BottomSheet.getWindow().setNavigationBarColor(GW_ReferenceActivity.getResources().getColor(R.color.black));
                                    GW_Switch_Status_BottomSheet.getWindow().setGravity(Gravity.BOTTOM);

                                    SeekBar GW_SeekBar = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_SeekBar_Light);
                                    ImageView GW_ImageView_Menu = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_ImageView_Menu);
                                    ImageView GW_ImageView_Star = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_ImageView_Star);
                                    ImageView GW_ImageView_Lock = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_ImageView_Lock);
                                    ImageView GW_ImageView_Image_Light = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_ImageView_ImageLight);
                                    TextView GW_TextView_Space_Light_Name = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_TextView_Component_Name);
                                    TextView GW_TextView_Space_Name = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID_Switch_Status_BottomSheet_TextView_Space);
                                    ImageView GW_ImageView_Icon_Status_Or_Light = GW_Switch_Status_BottomSheet.findViewById(R.id.GW_ID__Switch_Status_BottomSheet_ImageView_Component_Icon);

                                    // disable seekbar interactions (visualized but not interactive)
                                    GW_SeekBar.setOnTouchListener((v, event) -> true);

                                    // set progress to full
                                    GW_SeekBar.setProgress(100);
                                    GW_SeekBar.setProgressDrawable(ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.seekbar_progress_disabled_gray));
                                    GW_SeekBar.setThumb(ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.seekbar_thumb_style_gray));

                                    // set room name (found)
                                    GW_TextView_Space_Name.setText(roomText);

                                    // The star and lock start from the cached device entry, not
                                    // from the DeviceInfo response just parsed.
                                    GW_ImageView_Star.setImageResource((GW_ALL_Device_Detail.get(index).isFavorite)
                                            ? R.drawable.gw_icon_star_active
                                            : R.drawable.gw_icon_star_not_active);

                                    GW_ImageView_Lock.setImageResource((GW_ALL_Device_Detail.get(index).is_lock)
                                            ? R.drawable.gw_icon_lock_active
                                            : R.drawable.gw_icon_lock_not_active);

                                    GW_ImageView_Image_Light.setImageResource(iconResId);
                                    // set device name
                                    GW_TextView_Space_Light_Name.setText(deviceName);

                                    // show sheet
                                    GW_Switch_Status_BottomSheet.show();

                                    // Attached after show(), but any dismissal (back, swipe, or
                                    // the menu below) still clears the showing flag. Without that,
                                    // no further sheet would ever open.
                                    GW_Switch_Status_BottomSheet.setOnDismissListener(dialog -> SD_isDialogShowing = false);

                                    GW_ImageView_Menu.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            // Dismissing first runs the dismiss listener, so the
                                            // showing flag is already clear when the edit/delete
                                            // dialog takes over.
                                            GW_Switch_Status_BottomSheet.dismiss();
                                            GW_General_Dialog.GW_DeleteOrEditDialog(
                                                    GW_ReferenceActivity,
                                                    new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The confirmation text uses the name cached in
                                                            // GW_ALL_Device_Detail, not the name from the
                                                            // DeviceInfo response.
                                                            GW_General_Dialog.GW_AlertDialog(
                                                                    GW_ReferenceActivity,
                                                                    false,
                                                                    "حذف دستگاه",
                                                                    "ایا از حذف " + GW_ALL_Device_Detail.get(index).name + " اتمینان دارید؟",
                                                                    new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // Same shared flag. While any other request from
                                                                            // this fragment is pending, delete is refused with a
                                                                            // toast, not queued.
                                                                            if (!GW_Sending_Data_To_Server) {
                                                                                GW_Sending_Data_To_Server = true;
                                                                                try {
                                                                                    int DeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                                                                                    JSONObject jsonObject = new JSONObject();
                                                                                    jsonObject.put("Id", DeviceID);

                                                                                    // Same endpoint style as the others, but sent with
                                                                                    // an explicit DELETE method.
                                                                                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(
                                                                                            GW_ReferenceActivity,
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
                                                                                                        JSONObject response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                                                        // A missing success field counts as failure. A
                                                                                                        // missing message falls back to the fixed text.
                                                                                                        boolean success = response.optBoolean("success", false);

                                                                                                        if (!success) {
                                                                                                            String message = response.optString("message", "خطا در پاسخ سرور");
                                                                                                            GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
                                                                                                        } else {
                                                                                                            // On success the page is refreshed, and the entry is
                                                                                                            // not removed from the list here.
                                                                                                            GW_Update_Page_Components(null);
                                                                                                        }

                                                                                                    } catch (Exception e) {
                                                                                                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                                                    }
                                                                                                }
                                                                                            },
                                                                                            new Runnable() {
                                                                                                @Override
                                                                                                public void run() {
                                                                                                    // The failure callback only frees the flag; no
                                                                                                    // message is shown.
                                                                                                    GW_Sending_Data_To_Server = false;
                                                                                                }
                                                                                            }
                                                                                    );

                                                                                } catch (Exception e) {
                                                                                    // An exception before the request is dispatched
                                                                                    // means no callback will clear the flag, so it is
                                                                                    // cleared here.
                                                                                    GW_Sending_Data_To_Server = false;
                                                                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                                                }
                                                                            } else {
                                                                                GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
                                                                            }
                                                                        }
                                                                    },
                                                                    new Runnable() {
                                                                        // Cancelling the confirmation does nothing; the
                                                                        // status sheet is already dismissed.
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
                                                            // Edit opens for the same index, so the list must
                                                            // still hold that device.
                                                            GW_Switch_Status_BottomSheet.dismiss();
                                                            GW_BottomSheet_Edit_Switch(index);
                                                        }
                                                    }
                                            );

                                        }
                                    });

                                    GW_ImageView_Star.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {

                                            if (!GW_Sending_Data_To_Server) {
                                                GW_Sending_Data_To_Server = true;
                                                // The favorite request carries only the device Id,
                                                // with no target state.
                                                int DeviceID = GW_ALL_Device_Detail.get(index).deviceID;
                                                try {
                                                    JSONObject jsonObject = new JSONObject();
                                                    jsonObject.put("Id", DeviceID);

                                                } catch (Exception e) {
                                                    GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                                }


                                                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/SetFavorite", jsonObject, GW_Global_Variable.GW_Global_Token, new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                                                try {
                                                                    JSONObject response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                    boolean success = response.optBoolean("success", false);
                                                                    String message = response.optString("message", "false");

                                                                    if (success) {
                                                                        // toggle star icon
                                                                        Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                                        Drawable targetDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                                        Drawable targetDrawable_Not_Active = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);
                                                                        // The star state is read from the drawable on
                                                                        // screen, not from isFavorite. Drawables from the
                                                                        // same resource share a ConstantState, so equal
                                                                        // states mean the star is currently active. If any
                                                                        // ConstantState is null, the else branch runs and
                                                                        // the star is set to active.
                                                                        if (currentDrawable != null && currentDrawable.getConstantState() != null &&
                                                                                targetDrawable != null && targetDrawable.getConstantState() != null &&
                                                                                currentDrawable.getConstantState().equals(targetDrawable.getConstantState())) {
                                                                            GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_not_active);
                                                                            // The cached flag is updated together with the icon,
                                                                            // so the next sheet for this device opens with the
                                                                            // new state.
                                                                            GW_ALL_Device_Detail.get(index).isFavorite = false;
                                                                        } else {
                                                                            GW_ImageView_Star.setImageResource(R.drawable.gw_icon_star_active);
                                                                            GW_ALL_Device_Detail.get(index).isFavorite = true;
                                                                        }
                                                                    } else {
                                                                        GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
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
                                        public void onClick(View view) {

                                            if (!GW_Sending_Data_To_Server) {
                                                GW_Sending_Data_To_Server = true;
                                                int DeviceID = GW_ALL_Device_Detail.get(index).deviceID;

                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    JSONObject paramsObject = new JSONObject();
                                                    // Sends the opposite of the cached lock state as the
                                                    // requested value.
                                                    paramsObject.put("lock", !GW_ALL_Device_Detail.get(index).is_lock);
                                                    JSONObject executionObject = new JSONObject();
                                                    // Unlike the other calls, this body uses the key
                                                    // deviceId and nests the command and its params
                                                    // under execution.
                                                    executionObject.put("command", "action.devices.commands.SetLock");
                                                    executionObject.put("params", paramsObject);
                                                    jsonObject.put("deviceId", DeviceID);
                                                    jsonObject.put("execution", executionObject);
                                                } catch (JSONException e) {
                                                    // If building the body throws, the request is still
                                                    // sent with whatever fields were set before the
                                                    // exception.
                                                    e.printStackTrace();
                                                }

                                                GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                        GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Execute", jsonObject, GW_Global_Variable.GW_Global_Token, new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                GW_Sending_Data_To_Server = false;
                                                                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                                                                try {
                                                                    JSONObject response = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                                    boolean success = response.optBoolean("success", false);
                                                                    String message = response.optString("message", "false");

                                                                    if (success) {
                                                                        // toggle lock icon
                                                                        Drawable currentDrawable = GW_ImageView_Star.getDrawable();
                                                                        Drawable targetDrawable = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_active);
                                                                        Drawable targetDrawable_Not_Active = ContextCompat.getDrawable(GW_ReferenceActivity, R.drawable.gw_icon_star_not_active);
                                                                        // Unlike the star, the lock flips from the cached
                                                                        // is_lock flag, not from the icon. The cache and
                                                                        // icon match the device only if the server applied
                                                                        // the requested value.
                                                                        if (GW_ALL_Device_Detail.get(index).is_lock) {
                                                                            GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_not_active);
                                                                            GW_ALL_Device_Detail.get(index).is_lock = false;
                                                                        } else {
                                                                            GW_ImageView_Lock.setImageResource(R.drawable.gw_icon_lock_active);
                                                                            GW_ALL_Device_Detail.get(index).is_lock = true;
                                                                        }
                                                                    } else {
                                                                        GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطا!", message);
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
                // A failure before dispatch leaves no callback to run, so the flag is cleared
                // here.
                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                GW_Sending_Data_To_Server = false;
            }
        } else {
            // Taps while any request is pending are dropped with a toast, not queued.
            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "سرور مشغول است");
        }
    }

}
