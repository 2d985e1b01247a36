/*
 * Creates a new space (room) on the back-end server from a user-entered name and a chosen picture.
 * Sixteen thumbnails are filled from a local drawable table, and tapping one copies its drawable
 * and its id tag to a large preview. On save, a non-blank name and the preview's tag are sent as
 * JSON to the room-add endpoint with the stored token. The preview tag is first mapped to a server
 * image path. The reply's "success" flag decides whether a confirmation dialog closes the screen
 * or an error dialog shows the server's message. Cancel closes the screen without sending
 * anything.
 */
package com.example.luxsmart.GW_AddComponents;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class GW_Add_Space_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_add_sapce);

        // UI Components
        ShapeableImageView GW_ImageView_Space = findViewById(R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile);
        TextInputEditText GW_EditText_editTextSpaceName = findViewById(R.id.SD_ID_Activity_AddSpace_EditText_SpaceName);
        Button cancelButton = findViewById(R.id.SD_ID_Activity_AddSpace_Button_Cancel);
        Button saveButton = findViewById(R.id.SD_ID_Activity_AddSpace_Button_Save);

        // Image IDs
        int[] imageViewIds = {
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_1,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_2,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_3,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_4,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_5,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_6,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_7,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_8,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_9,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_10,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_11,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_12,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_13,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_14,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_15,
                R.id.SD_ID_Activity_AddSpace_CircleImageView_ImageProfile_16
        };

        // Drawable Resources
        int[] imageResIds = {
                R.drawable.gw_image_kitchen1,R.drawable.gw_image_kitchen2,R.drawable.gw_image_kitchen3,
                R.drawable.gw_image_bedroom1,R.drawable.gw_image_bedroom2,R.drawable.gw_image_bedroom3,
                R.drawable.gw_image_backyard1,
                R.drawable.gw_image_living_room1,R.drawable.gw_image_living_room2,R.drawable.gw_image_living_room3,
                R.drawable.gw_image_meeting_room,R.drawable.gw_image_meeting_room1,R.drawable.gw_image_meeting_room2,
                R.drawable.gw_image_pool,R.drawable.gw_image_tv_room,R.drawable.gw_image_hall
        };

        // Default image
        GW_ImageView_Space.setImageResource(R.drawable.gw_image_bedroom1);
        // The tag holds the drawable id currently shown, and save reads it back. Setting it here
        // covers the case where no thumbnail is tapped; otherwise getTag would return null and
        // unboxing it for the path lookup would throw.
        GW_ImageView_Space.setTag(R.drawable.gw_image_bedroom1);

        // Set click listeners for image selection
        for (int i = 0; i < imageViewIds.length; i++) {
            // imageViewIds[i] is paired with imageResIds[i], so both arrays must keep the same
            // order and length (16 each). A view id not found in this layout is skipped, so it
            // gets no image and no click handler.
            ShapeableImageView imageView = findViewById(imageViewIds[i]);
            final int imageRes = imageResIds[i];

            if (imageView != null) {
                imageView.setImageResource(imageRes);
                imageView.setTag(imageRes);

                // A tap copies both the drawable and its id to the preview. The last thumbnail
                // tapped is therefore the picture that gets saved.
                imageView.setOnClickListener(v -> {
                    GW_ImageView_Space.setImageResource(imageRes);
                    GW_ImageView_Space.setTag(imageRes);
                });
            }
        }

        // Save button logic
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check and the value sent both use the trimmed text.
                if(!Objects.requireNonNull(GW_EditText_editTextSpaceName.getText()).toString().trim().isEmpty()){
                    // Building JSONObject
                    JSONObject params = new JSONObject();
                    try {
                        params.put("name",Objects.requireNonNull(GW_EditText_editTextSpaceName.getText()).toString().trim());
                        // The description is always sent as an empty string; this screen has no
                        // field for it.
                        params.put("desc","");
                        // The preview's drawable id is turned into a server path. For example,
                        // tapping the second kitchen thumbnail sends "/image/kitchen2.jpg", and
                        // leaving the default sends "/image/bedroom1.jpg".
                        params.put("image",GW_GetUrlFromLocalImage((Integer) GW_ImageView_Space.getTag()));
                    } catch (JSONException ex){
                        // A JSON error is only logged here. The request below is still made with
                        // whatever fields were already put.
                        GW_General_Class.GW_LOG_Error(GW_Add_Space_Activity.this,ex.toString());
                    }

                    // Posts the JSON to the room-add path on the configured server, using the
                    // global token and timeout. The first Runnable handles a reply and the second
                    // is the other callback the helper takes.
                    GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_Add_Space_Activity.this
                            , true
                            , GW_Global_Variable.GW_TimeOut_HTTP_Request_ms
                            , GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Room/Add"
                            , params
                            , GW_Global_Variable.GW_Global_Token
                        , new Runnable() {
                                @Override
                                public void run() {
                                    GW_General_Class.GW_LOG(GW_Add_Space_Activity.this,GW_Global_Variable.GW_HTTP_Response);
                                    try {
                                        // The reply body is read from the shared GW_HTTP_Response
                                        // global rather than passed into this Runnable.
                                        JSONObject jsonObject = new JSONObject(GW_Global_Variable.GW_HTTP_Response);

                                        // بررسی مقدار success
                                        boolean success = jsonObject.optBoolean("success", false);

                                        // optBoolean falls back to false when "success" is missing
                                        // or cannot be read as a boolean, so such replies take the
                                        // error branch.
                                        if (success) {

                                            // The screen closes only after the user confirms the
                                            // success dialog, not as soon as the reply arrives.
                                            GW_General_Dialog.GW_WarningDialog_by_Button(GW_Add_Space_Activity.this, "عملیات موفق", "عملیات با موفقیت انجام شد", new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            });

                                        } else {

                                            // When "message" is absent a general failure text is
                                            // shown instead.
                                            String message = jsonObject.optString("message", "خطا در پاسخ سرور");
                                            // نمایش پیام خطا
                                            GW_General_Dialog.GW_WarningDialog(GW_Add_Space_Activity.this,"خطا!",message);



                                        }
                                    } catch (JSONException e) {
                                        // خطا در پردازش JSON
                                        GW_General_Class.GW_LOG(GW_Add_Space_Activity.this,"JSON Parse Error: " + e.getMessage());
                                        // A body that is not a valid JSON object ends up here and
                                        // shows the same general failure text as a reply with no
                                        // message.
                                        GW_General_Dialog.GW_WarningDialog(GW_Add_Space_Activity.this,"خطا!","خطا در پاسخ سرور");

                                    }



                                }
                            }
                            , new Runnable() {
                                @Override
                                public void run() {

                                }
                            }

                    );
                }else {
                    // عنوان فضا را از کاربر دریافت کنید
                    GW_General_Class.GW_Create_Toast(GW_Add_Space_Activity.this,"نام فضا را وارد کنید");
                }


            }
        });

        // Cancel button logic
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen without building or sending any request.
                finish();
            }
        });

    }


    /**
     * Maps a preview drawable id to the image path the server expects. Both meeting-room drawables
     * map to meetingRoom1.jpg. Any id not listed falls through to the bedroom1 path, which matches
     * the preview's default picture.
     */
    private String GW_GetUrlFromLocalImage(int localImageResId) {
        if (localImageResId == R.drawable.gw_image_bedroom1) {
            return "/image/bedroom1.jpg";
        } else if (localImageResId == R.drawable.gw_image_bedroom2) {
            return "/image/bedroom2.jpg";
        } else if (localImageResId == R.drawable.gw_image_bedroom3) {
            return "/image/bedroom3.jpg";
        } else if (localImageResId == R.drawable.gw_image_kitchen1) {
            return "/image/kitchen1.jpg";
        } else if (localImageResId == R.drawable.gw_image_kitchen2) {
            return "/image/kitchen2.jpg";
        } else if (localImageResId == R.drawable.gw_image_kitchen3) {
            return "/image/kitchen3.jpg";
        } else if (localImageResId == R.drawable.gw_image_living_room1) {
            return "/image/livingRoom1.jpg";
        } else if (localImageResId == R.drawable.gw_image_living_room2) {
            return "/image/livingRoom2.jpg";
        } else if (localImageResId == R.drawable.gw_image_living_room3) {
            return "/image/livingRoom3.jpg";
        } else if (localImageResId == R.drawable.gw_image_meeting_room || localImageResId == R.drawable.gw_image_meeting_room1) {
            return "/image/meetingRoom1.jpg";
        } else if (localImageResId == R.drawable.gw_image_meeting_room2) {
            return "/image/meetingRoom2.jpg";
        } else if (localImageResId == R.drawable.gw_image_pool) {
            return "/image/pool.jpg";
        } else if (localImageResId == R.drawable.gw_image_backyard1) {
            return "/image/backyard1.jpg";
        } else if (localImageResId == R.drawable.gw_image_tv_room) {
            return "/image/tvRoom.jpg";
        } else if (localImageResId == R.drawable.gw_image_hall) {
            return "/image/hall.jpg";
        }

        // مقدار پیش‌فرض
        return "/image/bedroom1.jpg";
    }

}
