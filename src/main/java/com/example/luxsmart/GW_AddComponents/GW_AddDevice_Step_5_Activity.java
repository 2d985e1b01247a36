/*
 * Last step of adding a device: shows the device name, requires a confirmation checkbox, then
 * posts the room id and unique ids collected in earlier steps to the backend's /api/Device/Add.
 * GW_Operation_Is_Done gives Next two roles. Before a successful add, Next sends the request, and
 * only when the box is ticked. After a successful add, Next opens GW_FragmentManager_Activity. The
 * response's success flag switches the screen to a success or an error layout, and Cancel goes
 * back to step 4.
 */
package com.example.luxsmart.GW_AddComponents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.GW_FragmentManager.GW_FragmentManager_Activity;
import com.example.luxsmart.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GW_AddDevice_Step_5_Activity extends AppCompatActivity
{
    // =========================================================================
    // SECTION 1: FIELDS
    // =========================================================================
    ProgressBar circularProgressBar;
    // TextView
    TextView GW_TextView_TextHint;
    TextView GW_TextView_Status;
    TextView GW_TextView_DeviceName;
    TextView GW_TextView_StatusBar;

    // Button
    Button GW_Button_Next;
    Button GW_Button_Cancel;

    // ImageView
    ImageView GW_ImageView_BackGround;
    ImageView GW_ImageView_StatusConnection;
    ImageView GW_ImageView_StatusBar;

    // CardView
    LinearLayout GW_LinearLayout_CardView_Device;

    // CheckBox
    CheckBox GW_CheckBox_Done;

    // Variable
    boolean GW_CheckBox_Done_Is = false;
    /**
     * Becomes true only when a response has success true, and it then turns Next into plain
     * navigation.
     */
    boolean GW_Operation_Is_Done = false;

    //===========================================================================================================================================================
    //================================================================================================================================================ Main ===
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_add_device_step5);

        // =========================================================================
        // SECTION 2: INITIALISATION
        // =========================================================================
        // TextView
        GW_TextView_TextHint = findViewById(R.id.GW_ID_AddDeviceStep_5_Activity_TextView_Info);
        GW_Button_Next = findViewById(R.id.GW_ID_AddDeviceStep_5_Activity_Button_Next);
        GW_Button_Cancel = findViewById(R.id.GW_ID_AddDeviceStep_5_Activity_Button_Cancel);
        GW_TextView_Status = findViewById(R.id.GW_ID_Part5_AddDeviceStep_5_Activity_TextView_Status);
        GW_LinearLayout_CardView_Device = findViewById(R.id.GW_ID_AddDeviceStep_5_Activity_LinearLayout_Connection_Device);
        GW_ImageView_BackGround = findViewById(R.id.GW_ID_Part6_AddDeviceStep_5_Activity_ImageView_BackGround_1);
        GW_ImageView_StatusConnection = findViewById(R.id.GW_ID_Part7_AddDeviceStep_5_Activity_Imageview_Status);
        GW_ImageView_StatusBar = findViewById(R.id.GW_ID_Part3_AddDeviceStep_5_Activity_ImageView_StatusBar);
        GW_CheckBox_Done = findViewById(R.id.GW_ID_AddDeviceStep_5_Activity_CheckBox_Done);
        GW_TextView_DeviceName = findViewById(R.id.GW_ID_AddDeviceStep_5_Activity_TextView_DeviceName);
        circularProgressBar = findViewById(R.id.circularProgressBar);
        GW_TextView_StatusBar = findViewById(R.id.GW_ID_AddDeviceStep_5_Activity_TextView_StatusBar);

        // Variable
        circularProgressBar.setProgress(75);
        // The name comes from a global set earlier in the add flow; the progress above is fixed at
        // 75 in this class.
        GW_TextView_DeviceName.setText(GW_Global_Variable.GW_FOR_ADD_DEVICE__DeviceName);
        // =========================================================================
        // SECTION 4: EVENT LISTENER
        // =========================================================================
        // CheckBox
        GW_CheckBox_Done.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            // Besides setting the flag, the listener recolours Next as a cue; the click handler
            // checks only the flag.
            if (isChecked)
            {
                GW_CheckBox_Done_Is = true;
                GW_Button_Next.setTextColor(getResources().getColor(R.color.white));
                GW_Button_Next.setBackgroundResource(R.drawable.button_style_1);
            }
            else
            {
                GW_CheckBox_Done_Is = false;
                GW_Button_Next.setTextColor(getResources().getColor(R.color.black));
                GW_Button_Next.setBackgroundResource(R.drawable.button_style_2);
            }
        });

        // Button Cancel
        GW_Button_Cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Starts a fresh step 4, which runs its whole WebSocket scan again.
                Intent intent = new Intent(GW_AddDevice_Step_5_Activity.this, GW_AddDevice_Step_4_Activity.class);
                GW_AddDevice_Step_5_Activity.this.startActivity(intent);
                GW_AddDevice_Step_5_Activity.this.finish();
            }
        });

        // Button Next
        GW_Button_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // After a failed add, the flag stays false and the checkbox is hidden but still
                // ticked, so pressing Next again resends the request.
                if(GW_Operation_Is_Done == false)
                {
                    if (GW_CheckBox_Done_Is == true)
                    {
                        GW_Add_Device_to_Server();
                    }
                    else
                    {
                        GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_5_Activity.this, "لطفا تیک تایید را بزنید");
                    }
                }
                else
                {
                    Intent intent = new Intent(GW_AddDevice_Step_5_Activity.this, GW_FragmentManager_Activity.class);
                    GW_AddDevice_Step_5_Activity.this.startActivity(intent);
                    GW_AddDevice_Step_5_Activity.this.finish();
                }

            }
        });
    }
    //===========================================================================================================================================================
    //====================================================================================================================== GW_Add_Device_to_Server   ==========
    private void GW_Add_Device_to_Server()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {

            // RoomId
            int roomId = (GW_Global_Variable.GW_FOR_ADD_DEVICE__Rooms_ID != null && !GW_Global_Variable.GW_FOR_ADD_DEVICE__Rooms_ID.trim().isEmpty())
                    ? Integer.parseInt(GW_Global_Variable.GW_FOR_ADD_DEVICE__Rooms_ID.trim())
                    : 0;
            jsonObject.put("roomId", roomId);

            // UniqueIds (آرایه‌ای از رشته‌ها)
            String contentVal = GW_Global_Variable.GW_FOR_ADD_DEVICE__Device_Unique_ID;

            JSONArray uniqueIdsArray = new JSONArray();
            if (contentVal != null && !contentVal.trim().isEmpty()) {
                // Example: "A1 , x#  #B2,y,z" gives "A1 , x", "  " and "B2,y,z". The blank part is
                // skipped, "A1 , x" becomes "A1,x", and "B2,y,z" stays "B2,y,z" because the split
                // limit of 2 keeps any later commas in the second half. A part with no comma, such
                // as "C3 ", is only trimmed.
                String[] parts = contentVal.split("#");   // همهٔ رکوردها با جداکنندهٔ GW_WebSocket_Get_Message
                for (String p : parts) {
                    if (p.trim().isEmpty()) continue;

                    // Split at the first comma only and trim both halves
                    String onlyOneComma = p.split(",", 2).length == 2 ? p.split(",", 2)[0].trim() + "," + p.split(",", 2)[1].trim() : p.trim();
                    uniqueIdsArray.put(onlyOneComma);
                }
            }

            jsonObject.put("uniqeIds", uniqueIdsArray);
            GW_General_Class.GW_LOG(GW_AddDevice_Step_5_Activity.this, jsonObject.toString());
        }
        catch (Exception e)
        {
            // Any failure while building the body is only printed; the request below is still sent
            // with whatever keys were added.
            e.printStackTrace();
        }

        // The URL is the global backend address plus the path; the global token and timeout are
        // passed along. The response is not handed to the Runnable; it is read from the shared
        // static GW_HTTP_Response. The second Runnable is empty.
        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(this, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Device/Add", jsonObject, GW_Global_Variable.GW_Global_Token, new Runnable() {
            @Override
            public void run()
            {
                GW_General_Class.GW_LOG(GW_AddDevice_Step_5_Activity.this, GW_Global_Variable.GW_HTTP_Response);
                try
                {
                    String response = GW_Global_Variable.GW_HTTP_Response;
                    JSONObject jsonResponse = new JSONObject(response);

                    // A message is always shown as a toast. It also raises a warning dialog when
                    // success is missing or false, because optBoolean defaults to false.
                    if (jsonResponse.has("message") && !jsonResponse.isNull("message"))
                    {
                        String message = jsonResponse.getString("message");
                        GW_General_Class.GW_LOG(GW_AddDevice_Step_5_Activity.this, "Message = " + message);
                        Toast.makeText(GW_AddDevice_Step_5_Activity.this, message, Toast.LENGTH_SHORT).show();
                        if (!jsonResponse.optBoolean("success", false))
                            GW_General_Dialog.GW_WarningDialog(GW_AddDevice_Step_5_Activity.this, "خطا", message);
                    }

                    // Example: {"success":false,"message":"m"} gives a toast, a dialog and the
                    // error layout. {"message":"m"} alone gives a toast and a dialog, then the
                    // parse-error toast, because success is absent.
                    if (jsonResponse.has("success") && !jsonResponse.isNull("success"))
                    {
                        boolean success = jsonResponse.getBoolean("success");
                        if(success == true)
                        {
                            // Cancel and the confirmation views are hidden, so the only way on is
                            // Next, which now navigates.
                            GW_Operation_Is_Done = true;
                            GW_Button_Cancel.setVisibility(View.GONE);
                            GW_CheckBox_Done.setVisibility(View.GONE);
                            GW_TextView_TextHint.setVisibility(View.GONE);
                            GW_TextView_Status.setVisibility(View.GONE);
                            GW_LinearLayout_CardView_Device.setVisibility(View.GONE);
                            GW_ImageView_StatusBar.setImageResource(R.drawable.gw_icon_add_device_step_5_ok);
                            GW_ImageView_BackGround.setImageResource(R.drawable.gw_icon_add_device_successful);
                            GW_ImageView_StatusConnection.setImageResource(R.drawable.gw_icon_connecting_device_ok);
                            GW_TextView_StatusBar.setText("اتصال موفق");
                        }
                        else
                        {
                            // Unlike the success branch, Cancel stays visible, so the user can
                            // return to step 4 or press Next to retry.
                            GW_Operation_Is_Done = false;
                            GW_CheckBox_Done.setVisibility(View.GONE);
                            GW_TextView_TextHint.setVisibility(View.GONE);
                            GW_TextView_Status.setVisibility(View.GONE);
                            GW_LinearLayout_CardView_Device.setVisibility(View.GONE);
                            GW_ImageView_StatusBar.setImageResource(R.drawable.gw_icon_add_device_step_5_error);
                            GW_ImageView_BackGround.setImageResource(R.drawable.gw_icon_add_device_error);
                            GW_ImageView_StatusConnection.setImageResource(R.drawable.gw_icon_connecting_device_error);
                            GW_TextView_StatusBar.setText("اتصال ناموفق");
                        }
                    }
                    else
                    {
                        GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_5_Activity.this, "خطا در تجزیه اطلاعات");
                    }
                }

                catch (Exception e)
                {
                    // Reached when the response is not valid JSON, or when success is present but
                    // not a boolean.
                    e.printStackTrace();
                    GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_5_Activity.this, "خطا در تجزیه اطلاعات");
                }
            }
        }, new Runnable() {
            @Override
            public void run()
            {

            }
        });
    }
    //===========================================================================================================================================================
    //=================================================================================================================================================== End ===
}
