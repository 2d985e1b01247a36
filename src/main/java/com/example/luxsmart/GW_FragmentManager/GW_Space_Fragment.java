/*
 * Lists the user's rooms fetched from the server, two per card, and lets each room be deleted or
 * edited. GW_Update_Page_Components requests the list, parses it into Rooms_Components and calls
 * GW_Update_List_Rooms, which rebuilds the cards through GW_AddNewSpaceItem. Each card's menu
 * opens either the delete confirmation or the edit bottom sheet for that room's position in the
 * list. Delete and edit both read the room id from Rooms_Components at that position, send a
 * DELETE or PUT request, and on a successful reply fetch the list again so cards and list stay in
 * step. Server image paths and local drawables are converted in both directions by
 * GW_GetLocalImageFromUrl and GW_GetUrlFromLocalImage, and every reply is read from the shared
 * GW_Global_Variable.GW_HTTP_Response inside the helper's first callback.
 */
package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows rooms as cards of two and opens a bottom sheet to rename a room or change its picture,
 * or deletes a room after a confirmation, sending the change to the server.
 */
public class GW_Space_Fragment extends Fragment {
    
    /**
     * Root view inflated in onCreateView and handed back to the fragment system.
     */
    View GW_ParentHolder;
    /**
     * Activity captured in onCreateView and used as the context for inflation, dialogs, toasts,
     * logging and HTTP calls, so every method below expects the fragment to be attached.
     */
    Activity GW_ReferenceActivity;
    /**
     * Container that GW_Update_List_Rooms empties and refills; each child is one card holding up
     * to two rooms.
     */
    LinearLayout GW_LinearLayout_All_Item;
    /**
     * Set when the edit bottom sheet opens and cleared by its dismiss listener, so a further edit
     * tap while the sheet is up opens nothing.
     */
    boolean SD_isDialogShowing = false;
    
    /**
     * Rooms from the last parsed reply, in server order; each map holds id, devicesCount, name,
     * desc and image as strings. A room's position here is the index bound into its card's menu
     * listeners, and delete and edit look the id up by that position.
     */
    ArrayList<HashMap<String, String>> Rooms_Components = new ArrayList<>();
    
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        
        GW_ReferenceActivity = getActivity();
        
        // attachToRoot is false because the fragment system adds the returned view to the parent
        // itself.
        GW_ParentHolder = inflater.inflate(R.layout.fragment_g_w__space_, parent, false);
        
        GW_LinearLayout_All_Item = GW_ParentHolder.findViewById(R.id.GW_ID_SpaceFragment_LinearLayout_ALLItem);
        
        
        // Fills the page at creation; onResume requests the list again, so coming back to this
        // screen shows changes made while it was hidden.
        GW_Update_Page_Components();
        
        
        return GW_ParentHolder;
    }
    
    @Override
    public void onResume () {
        super.onResume();
        
        GW_Update_Page_Components();
    }
    
    /**
     * Inflates one card and fills its two slots. Slot one always gets a room. Slot two may be
     * empty, which is signalled by a null title, index -1 and INVISIBLE visibility. The index
     * values are positions in Rooms_Components, captured by the menu listeners so delete and edit
     * act on the right entry.
     */
    private void GW_AddNewSpaceItem(
            String GW_SpaceTitle1, int GW_ImageSpace1, int GW_SpaceItem1_Visibility, int index1,
            String GW_SpaceTitle2, int GW_ImageSpace2, int GW_SpaceItem2_Visibility, int index2) {
        
        LayoutInflater inflater = LayoutInflater.from(GW_ReferenceActivity);
        View GW_AddSpaceCardView = inflater.inflate(R.layout.gw_cardview_add_space, GW_LinearLayout_All_Item, false);
        
        
        TextView GW_TextView_SpaceTitle1 = GW_AddSpaceCardView.findViewById(R.id.GW_ID_CardView_SpaceComponents_TextView_Title_Space_1);
        ImageView GW_ImageView_Space1 = GW_AddSpaceCardView.findViewById(R.id.GW_ID_CardView_SpaceComponents_ImageView_Title_Space_1);
        
        GW_TextView_SpaceTitle1.setText(GW_SpaceTitle1);
        GW_ImageView_Space1.setImageResource(GW_ImageSpace1);
        // Visibility is applied to the whole slot container, not only its title and image.
        GW_AddSpaceCardView.findViewById(R.id.GW_ID_CardView_SpaceComponents_Item_1)
                .setVisibility(GW_SpaceItem1_Visibility);
        
        ImageView GW_ImageView_Delete_Edit_Space1 = GW_AddSpaceCardView.findViewById(R.id.GW_ID_CardView_SpaceComponents_ImageView_Menu_1);
        // The menu icon opens a choice dialog: the first Runnable goes to the delete confirmation
        // and the second to the edit sheet, both with this slot's title, position and drawable.
        GW_ImageView_Delete_Edit_Space1.setOnClickListener(view -> {
            GW_General_Dialog.GW_DeleteOrEditDialog(
                    GW_ReferenceActivity, new Runnable() {
                        @Override
                        public void run () {
                            GW_OpenDialog_DeleteSpace(GW_SpaceTitle1, index1);
                        }
                    }, new Runnable() {
                        @Override
                        public void run () {
                            GW_OpenDialog_EditSpace(GW_SpaceTitle1, index1, GW_ImageSpace1);
                        }
                    }
            );
        });
        
        
        
        
        TextView GW_TextView_SpaceTitle2 = GW_AddSpaceCardView.findViewById(R.id.GW_ID_CardView_SpaceComponents_TextView_Title_Space_2);
        ImageView GW_ImageView_Space2 = GW_AddSpaceCardView.findViewById(R.id.GW_ID_CardView_SpaceComponents_ImageView_Title_Space_2);
        
        // Slot two's title is null on a card with only one room, and an empty string is shown
        // then.
        GW_TextView_SpaceTitle2.setText(GW_SpaceTitle2 != null ? GW_SpaceTitle2 : "");
        GW_ImageView_Space2.setImageResource(GW_ImageSpace2);
        
        GW_AddSpaceCardView.findViewById(R.id.GW_ID_CardView_SpaceComponents_Item_2)
                .setVisibility(GW_SpaceItem2_Visibility);
        
        ImageView GW_ImageView_Delete_Edit_Space2 = GW_AddSpaceCardView.findViewById(R.id.GW_ID_CardView_SpaceComponents_ImageView_Menu_2);
        GW_ImageView_Delete_Edit_Space2.setOnClickListener(view -> {
            // Guard for the empty slot: besides being invisible, it keeps a click from reaching
            // delete or edit with index -1, where Rooms_Components.get(-1) would throw.
            if ((GW_SpaceTitle2 != null) && (index2 != -1)) {
                GW_General_Dialog.GW_DeleteOrEditDialog(
                        GW_ReferenceActivity,
                        new Runnable() {
                            @Override
                            public void run () {
                                GW_OpenDialog_DeleteSpace(GW_SpaceTitle2, index2);
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run () {
                                GW_OpenDialog_EditSpace(GW_SpaceTitle2, index2, GW_ImageSpace2);
                            }
                        }
                );
            }
            
        });
        
        // The card is appended only after all listeners are set, so cards appear in list order.
        GW_LinearLayout_All_Item.addView(GW_AddSpaceCardView);
    }
    
    /**
     * Fetches the room list with the stored token and a null body, then rebuilds the cards. The
     * reply is read as an object whose "data" array holds one object per room.
     */
    private void GW_Update_Page_Components () {
        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(
                GW_ReferenceActivity,
                true,
                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms,
                GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Room/Rooms",
                null,
                GW_Global_Variable.GW_Global_Token,
                new Runnable() {
                    @Override
                    public void run () {
                        // The raw reply is logged before any parsing.
                        GW_General_Class.GW_LOG(
                                GW_ReferenceActivity,
                                GW_Global_Variable.GW_HTTP_Response
                        );
                        
                        try {
                            // Parse the JSON response
                            JSONObject jsonObject = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                            // getJSONArray throws when "data" is missing or is not an array. That
                            // happens before the clear below, so the previous list and cards stay
                            // as they were and the exception is only printed.
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            
                            // Clear existing components list
                            Rooms_Components.clear();
                            
                            for (int i = 0; i < dataArray.length(); i++) {
                                // If an element is not an object, getJSONObject throws mid-loop;
                                // the list then holds only the rooms before it, and the cards are
                                // not rebuilt.
                                JSONObject roomObject = dataArray.getJSONObject(i);
                                
                                // Create a HashMap to store room details
                                HashMap<String, String> roomDetails = new HashMap<>();
                                
                                // Extract and store each detail
                                roomDetails.put("id", String.valueOf(roomObject.optInt("id", -1)));
                                // Missing fields fall back to defaults: id becomes "-1",
                                // devicesCount "0", and the text fields "". All values are kept as
                                // strings, so delete and edit parse id back with Integer.parseInt.
                                roomDetails.put("devicesCount", String.valueOf(roomObject.optInt("devicesCount", 0)));
                                roomDetails.put("name", roomObject.optString("name", ""));
                                roomDetails.put("desc", roomObject.optString("desc", ""));
                                roomDetails.put("image", roomObject.optString("image", ""));
                                
                                // Add the HashMap to the list
                                Rooms_Components.add(roomDetails);
                            }
                            
                            // Log the components list
                            for (HashMap<String, String> component : Rooms_Components) {
                                // Each parsed room is logged on one line.
                                GW_General_Class.GW_LOG(
                                        GW_ReferenceActivity,
                                        "ID: " + component.get("id") +
                                                ", Name: " + component.get("name") +
                                                ", Devices: " + component.get("devicesCount") +
                                                ", Desc: " + component.get("desc") +
                                                ", Image: " + component.get("image")
                                );
                            }
                            
                            // Update UI
                            GW_Update_List_Rooms();
                            
                        } catch (JSONException e) {
                            // Parse failures are only printed; no dialog is shown and the cards
                            // are left untouched.
                            e.printStackTrace();
                        }
                    }
                },
                new Runnable() {
                    // The second Runnable passed to the helper does nothing, so this page adds no
                    // handling of its own on that path.
                    @Override
                    public void run () {
                        // Do Nothing
                    }
                }
        );
    }
    
    /**
     * Rebuilds all cards from Rooms_Components by pairing neighbouring rooms: room i goes to slot
     * one, and room i+1, if present, goes to slot two. With five rooms the loop runs for i = 0, 2
     * and 4, giving three cards, the last holding only room 4 with its second slot invisible.
     */
    private void GW_Update_List_Rooms () {
        
        // Old cards are removed first so that a refresh does not append a second copy of every
        // room.
        GW_LinearLayout_All_Item.removeAllViews();
        
        int roomCount = Rooms_Components.size();
        
        // Two spaces per card
        for (int i = 0; i < roomCount; i += 2) {
            HashMap<String, String> item1 = Rooms_Components.get(i);
            
            String space1Title = item1.get("name");
            // The server's image path is turned into a local drawable id.
            int space1Image = GW_GetLocalImageFromUrl(item1.get("image"));
            
            // Fallback if no image resource was resolved
            if (space1Image == 0) {
                space1Image = R.drawable.gw_image_bedroom1;
            }
            
            // These defaults describe an empty second slot and are kept when i is the last
            // position.
            String space2Title = null;
            int space2Image = R.drawable.gw_image_bedroom1;
            int space2Visibility = View.INVISIBLE;
            int index2 = -1;
            
            if (i + 1 < roomCount) {
                HashMap<String, String> item2 = Rooms_Components.get(i + 1);
                
                space2Title = item2.get("name");
                space2Image = GW_GetLocalImageFromUrl(item2.get("image"));
                
                if (space2Image == 0) {
                    space2Image = R.drawable.gw_image_bedroom1;
                }
                
                space2Visibility = View.VISIBLE;
                index2 = i + 1;
            }
            
            // Slot one is always visible and carries position i; slot two carries i+1 or -1.
            GW_AddNewSpaceItem(
                    space1Title, space1Image, View.VISIBLE, i,
                    space2Title, space2Image, space2Visibility, index2
            );
        }
    }
    
    /**
     * Maps a server image path to a local drawable by substring match, and the first match wins,
     * so the order of checks matters for any path that contains more than one key. A null or blank
     * path gives bedroom3, and any other unmatched path gives bedroom1. Example:
     * "/image/livingRoom2.jpg" contains "livingRoom2" and gives gw_image_living_room2.
     */
    private int GW_GetLocalImageFromUrl (String url) {
        if (url == null || url.trim().isEmpty()) {
            return R.drawable.gw_image_bedroom3;
        }
        
        if (url.contains("bedroom1")) return R.drawable.gw_image_bedroom1;
        if (url.contains("bedroom2")) return R.drawable.gw_image_bedroom2;
        if (url.contains("bedroom3")) return R.drawable.gw_image_bedroom3;
        
        if (url.contains("kitchen1")) return R.drawable.gw_image_kitchen1;
        if (url.contains("kitchen2")) return R.drawable.gw_image_kitchen2;
        if (url.contains("kitchen3")) return R.drawable.gw_image_kitchen3;
        
        if (url.contains("livingRoom1")) return R.drawable.gw_image_living_room1;
        if (url.contains("livingRoom2")) return R.drawable.gw_image_living_room2;
        if (url.contains("livingRoom3")) return R.drawable.gw_image_living_room3;
        
        if (url.contains("meetingRoom1")) return R.drawable.gw_image_meeting_room;
        if (url.contains("meetingRoom2")) return R.drawable.gw_image_meeting_room2;
        
        if (url.contains("pool")) return R.drawable.gw_image_pool;
        if (url.contains("backyard1")) return R.drawable.gw_image_backyard1;
        if (url.contains("tvRoom")) return R.drawable.gw_image_tv_room;
        if (url.contains("hall")) return R.drawable.gw_image_hall;
        
        // Default fallback
        return R.drawable.gw_image_bedroom1;
    }
    
    /**
     * Opens the edit bottom sheet for the room at index, prefilled with its name and current
     * drawable. The selected picture is carried as a drawable id in the large image's tag. Tapping
     * a thumbnail changes that tag, and on save it is converted to a server path.
     */
    private void GW_OpenDialog_EditSpace(String spaceName, int index, int spaceImageResId) {
        if (!SD_isDialogShowing) {
            SD_isDialogShowing = true;
            GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "index : " + index);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(GW_ReferenceActivity, R.style.BottomSheetTheme);
            View bottomSheetView = LayoutInflater.from(GW_ReferenceActivity).inflate(R.layout.gw_bottomsheet_edit_space, null);
            bottomSheetDialog.setContentView(bottomSheetView);
            // A transparent window background means only the inflated layout's own background is
            // drawn behind the sheet.
            Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bottomSheetDialog.getWindow().setDimAmount(0.5f);
            bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomSheetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            bottomSheetDialog.getWindow().setNavigationBarColor(GW_ReferenceActivity.getResources().getColor(R.color.black));
            bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            
            ShapeableImageView SD_Dialog_EditSpace_ProfileImage = bottomSheetDialog.findViewById(R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile);
            TextInputEditText SD_Dialog_EditSpace_NameSpace = bottomSheetDialog.findViewById(R.id.SD_ID_Dialog_EditSpace_EditText_DeviceName);
            Button SD_Dialog_EditSpace_SubmitButton = bottomSheetDialog.findViewById(R.id.SD_ID_Dialog_EditSpace_Button_Save);
            Button SD_Dialog_EditSpace_CancelButton = bottomSheetDialog.findViewById(R.id.SD_ID_Dialog_EditSpace_Button_Cancel);
            
            // Sixteen thumbnail view ids, paired by position with the sixteen drawables in
            // profileImageResources: thumbnail i shows and selects drawable i, so both arrays must
            // keep the same length and order.
            int[] profileImageIds = {
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_1,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_2,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_3,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_4,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_5,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_6,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_7,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_8,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_9,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_10,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_11,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_12,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_13,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_14,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_15,
                    R.id.SD_ID_Dialog_EditSpace_CircleImageView_ImageProfile_16
            };
            
            // Among these choices, gw_image_meeting_room and gw_image_meeting_room1 both save as
            // "/image/meetingRoom1.jpg", and that path reads back as gw_image_meeting_room.
            int[] profileImageResources = {
                    R.drawable.gw_image_kitchen1,
                    R.drawable.gw_image_kitchen2,
                    R.drawable.gw_image_kitchen3,
                    R.drawable.gw_image_bedroom1,
                    R.drawable.gw_image_bedroom2,
                    R.drawable.gw_image_bedroom3,
                    R.drawable.gw_image_backyard1,
                    R.drawable.gw_image_living_room1,
                    R.drawable.gw_image_living_room2,
                    R.drawable.gw_image_living_room3,
                    R.drawable.gw_image_meeting_room,
                    R.drawable.gw_image_meeting_room1,
                    R.drawable.gw_image_meeting_room2,
                    R.drawable.gw_image_pool,
                    R.drawable.gw_image_tv_room,
                    R.drawable.gw_image_hall
            };
            
            if (SD_Dialog_EditSpace_NameSpace != null) {
                SD_Dialog_EditSpace_NameSpace.setText(spaceName);
            }
            
            if (SD_Dialog_EditSpace_ProfileImage != null) {
                SD_Dialog_EditSpace_ProfileImage.setImageResource(spaceImageResId);
                // The tag starts at the current drawable, so saving without picking a new picture
                // sends the existing one back.
                SD_Dialog_EditSpace_ProfileImage.setTag(spaceImageResId); // store resource id
            }
            
            for (int i = 0; i < profileImageIds.length; i++) {
                // Thumbnails that the layout lacks are skipped, along with their listeners.
                ShapeableImageView profileImage = bottomSheetDialog.findViewById(profileImageIds[i]);
                if (profileImage != null) {
                    int resId = profileImageResources[i];
                    profileImage.setImageResource(resId);
                    profileImage.setTag(resId); // store resource id
                
                    final int currentResId = resId;
                    // Tapping a thumbnail copies its drawable into the large image and into that
                    // image's tag, which is the value the save handler reads.
                    profileImage.setOnClickListener(view -> {
                        SD_Dialog_EditSpace_ProfileImage.setImageResource(currentResId);
                        SD_Dialog_EditSpace_ProfileImage.setTag(currentResId); // update selected resource id
                    });
                }
            }
            
            bottomSheetDialog.show();
            // The flag is reset on any dismissal, whether it comes from Save, from Cancel or from
            // the dialog itself.
            bottomSheetDialog.setOnDismissListener(dialog -> SD_isDialogShowing = false);
            
            // A blank or whitespace-only name shows a toast and leaves the sheet open. Otherwise
            // the sheet closes and a body of name, desc, image and id is built. desc is always
            // sent empty, and image is left out when the tag does not hold an Integer.
            SD_Dialog_EditSpace_SubmitButton.setOnClickListener(view -> {
                if (!SD_Dialog_EditSpace_NameSpace.getText().toString().trim().isEmpty()) {
                    bottomSheetDialog.dismiss();
                    try {
                        JSONObject jsonData = new JSONObject();
                        
                        jsonData.put("name", Objects.requireNonNull(SD_Dialog_EditSpace_NameSpace.getText()).toString().trim());
                        jsonData.put("desc", "");
                        
                        Object tag = SD_Dialog_EditSpace_ProfileImage.getTag();
                        if (tag != null && tag instanceof Integer) {
                            jsonData.put("image", GW_GetUrlFromLocalImage((Integer) tag));
                        } else {
                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, "Image tag is NULL!");
                        }
                
                        // ✅ اضافه کردن id به آخر JSON بعد از put image
                        jsonData.put("id", Integer.parseInt(Objects.requireNonNull(Rooms_Components.get(index).get("id"))));
                
                        // The id comes from Rooms_Components at the position captured when the
                        // card was built. The request is sent only after the whole body is built;
                        // a JSONException while building skips it and is logged.
                        GW_EditSpace_Send_Server(jsonData);
                
                    } catch (JSONException e) {
                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                    }
                } else {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "نام فضا را وارد کنید");
                }
            });

            
            // Cancel only dismisses; the dismiss listener then resets SD_isDialogShowing.
            SD_Dialog_EditSpace_CancelButton.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
            });
        }
            
    }
    
    /**
     * Asks for confirmation with the room title in the message, and only the first Runnable acts.
     * It sends the room id under the key "Id" as a DELETE to /api/Room/Delete, while the update
     * body uses the lowercase key "id".
     */
    private void GW_OpenDialog_DeleteSpace (String GW_SpaceTitle, int index) {
        GW_General_Dialog.GW_AlertDialog(
                GW_ReferenceActivity,
                false,
                "حذف فضا",
                "ایا از حذف " + GW_SpaceTitle + " اطمینان دارید؟",
                new Runnable() {
                    @Override
                    public void run () {
                        // yes
                        try {
                            JSONObject GW_HTTP_Body = new JSONObject();
                            // A room whose id was missing in the list reply was stored as "-1" and
                            // is sent as -1 here.
                            GW_HTTP_Body.put("Id", Integer.parseInt(Objects.requireNonNull(Rooms_Components.get(index).get("id"))));
                            
                            GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(
                                    GW_ReferenceActivity,
                                    true,
                                    GW_Global_Variable.GW_TimeOut_HTTP_Request_ms,
                                    GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Room/Delete",
                                    GW_HTTP_Body,
                                    GW_Global_Variable.GW_Global_Token,
                                    "DELETE",
                                    new Runnable() {
                                        @Override
                                        public void run () {
                                            GW_General_Class.GW_LOG(
                                                    GW_ReferenceActivity,
                                                    GW_Global_Variable.GW_HTTP_Response
                                            );
                                            
                                            try {
                                                JSONObject GW_Json = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                                                
                                                // When success is true, the list is fetched again,
                                                // so the deleted room's card disappears and the
                                                // positions of later rooms shift down. When success
                                                // is false or missing, a warning shows the server's
                                                // message or a default text.
                                                if (GW_Json.optBoolean("success", false)) {
                                                    GW_Update_Page_Components();
                                                } else {
                                                    GW_General_Dialog.GW_WarningDialog(
                                                            GW_ReferenceActivity,
                                                            "خطا!",
                                                            GW_Json.optString("message", "خطا در پاسخ سرور")
                                                    );
                                                }
                                            } catch (JSONException e) {
                                                // A reply that is not valid JSON is only logged.
                                                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                                            }
                                        }
                                    },
                                    new Runnable() {
                                        @Override
                                        public void run () {
                                            // Do Nothing
                                        }
                                    }
                            );
                        } catch (JSONException e) {
                            GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, e.toString());
                        }
                    }
                },
                new Runnable() {
                    @Override
                    public void run () {
                        // no
                    }
                }
        );
    }
    
    /**
     * Sends the edit body as a PUT to /api/Room/Update, then reports the outcome from the shared
     * response.
     */
    private void GW_EditSpace_Send_Server (JSONObject jsonData) {
        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(
                GW_ReferenceActivity,
                true,
                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms,
                GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Room/Update",
                jsonData,
                GW_Global_Variable.GW_Global_Token,
                "PUT",
                new Runnable() {
                    @Override
                    public void run () {
                        GW_General_Class.GW_LOG(
                                GW_ReferenceActivity,
                                GW_Global_Variable.GW_HTTP_Response
                        );
                        
                        try {
                            JSONObject jsonResponse = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                            // A reply without a success field counts as a failure.
                            boolean success = jsonResponse.optBoolean("success", false);
                            
                            if (success) {
                                // عملیات موفقیت‌آمیز
                                GW_General_Dialog.GW_WarningDialog(
                                        GW_ReferenceActivity,
                                        "عملیات موفق",
                                        "عملیات با موفقیت انجام شد"
                                );
                                // The list is fetched again so the new name and picture appear,
                                // and the card order follows the fresh server list.
                                GW_Update_Page_Components();
                            } else {
                                // خطا و نمایش پیغام
                                String errorMessage = jsonResponse.getString("message");
                                // getString on the line above throws when a failure reply has no
                                // "message". That lands in the catch below and is only logged, so
                                // no dialog is shown.
                                GW_General_Dialog.GW_WarningDialog(
                                        GW_ReferenceActivity,
                                        "خطا!",
                                        errorMessage
                                );
                            }
                        } catch (JSONException e) {
                            GW_General_Class.GW_LOG(
                                    GW_ReferenceActivity,
                                    "JSON Parse Error: " + e.getMessage()
                            );
                        }
                    }
                },
                new Runnable() {
                    @Override
                    public void run () {
                        // Do Nothing
                    }
                }
        );
    }
    
    /**
     * Inverse of GW_GetLocalImageFromUrl for the edit-sheet choices: it returns a path under
     * "/image/" whose file name holds the key that method searches for. Every choice except
     * gw_image_meeting_room1 therefore maps back to the same drawable on the next fetch. Example:
     * gw_image_kitchen3 gives "/image/kitchen3.jpg", which maps back to gw_image_kitchen3. Any
     * other id gives the bedroom1 path.
     */
    private String GW_GetUrlFromLocalImage (int resId) {
        if (resId == R.drawable.gw_image_bedroom1) return "/image/bedroom1.jpg";
        if (resId == R.drawable.gw_image_bedroom2) return "/image/bedroom2.jpg";
        if (resId == R.drawable.gw_image_bedroom3) return "/image/bedroom3.jpg";
        
        if (resId == R.drawable.gw_image_kitchen1) return "/image/kitchen1.jpg";
        if (resId == R.drawable.gw_image_kitchen2) return "/image/kitchen2.jpg";
        if (resId == R.drawable.gw_image_kitchen3) return "/image/kitchen3.jpg";
        
        if (resId == R.drawable.gw_image_living_room1) return "/image/livingRoom1.jpg";
        if (resId == R.drawable.gw_image_living_room2) return "/image/livingRoom2.jpg";
        if (resId == R.drawable.gw_image_living_room3) return "/image/livingRoom3.jpg";
        
        // Both meeting-room drawables share one path, so they cannot be told apart once saved.
        if (resId == R.drawable.gw_image_meeting_room || resId == R.drawable.gw_image_meeting_room1) return "/image/meetingRoom1.jpg";
        if (resId == R.drawable.gw_image_meeting_room2) return "/image/meetingRoom2.jpg";
        
        if (resId == R.drawable.gw_image_pool) return "/image/pool.jpg";
        if (resId == R.drawable.gw_image_backyard1) return "/image/backyard1.jpg";
        if (resId == R.drawable.gw_image_tv_room) return "/image/tvRoom.jpg";
        if (resId == R.drawable.gw_image_hall) return "/image/hall.jpg";
        
        // مقدار پیش‌فرض
        return "/image/bedroom1.jpg";
    }

}
