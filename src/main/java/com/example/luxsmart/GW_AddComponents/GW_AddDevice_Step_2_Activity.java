/*
 * Room selection step of adding a device. It fetches the user's rooms from the backend at
 * /api/Room/Rooms with the global token and parses the response's "data" array into
 * Rooms_Components. It then shows the room names in a ListView. Tapping a room stores its id in
 * GW_Global_Variable.GW_FOR_ADD_DEVICE__Rooms_ID and opens step 4, so step 3 is not passed through
 * from here. Without internet at creation, a dialog's button restarts this screen; the Try button
 * repeats the fetch only when a connection is detected.
 */
package com.example.luxsmart.GW_AddComponents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GW_AddDevice_Step_2_Activity extends AppCompatActivity {
    Button GW_Button_Try;
    ListView GW_ListView_Rooms;

    /**
     * One map per room with the string keys id, devicesCount, name, desc and image. List order is
     * the ListView row order, because the adapter is built from this list.
     */
    ArrayList<HashMap<String, String>> Rooms_Components = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_add_device_step2);

        GW_Button_Try = findViewById(R.id.GW_ID_AddDeviceStep_2_Activity_Button_Try);
        GW_ListView_Rooms = findViewById(R.id.GW_ID_AddDeviceStep_2_Activity_ListView_Space);

        if(GW_General_Class.GW_Check_InternetConnected(this)){
            GW_Update_Page_Components();
        }
        else{
            // The button's action starts a fresh instance of this activity and finishes the
            // current one, so the internet check above runs again.
            GW_General_Dialog.GW_WarningDialog_by_Button(this, "خطای اینترنت", "برای ادامه مراحل ، به فعال شدن دیتا گوشی تلفن احتیاج است.لطفا دیتای گوشی تلفن را فعال کرده و سپس دکمه (متوجه شدم) را بزنید.", new Runnable() {
                @Override
                public void run(){
                    startActivity(new Intent(GW_AddDevice_Step_2_Activity.this, GW_AddDevice_Step_2_Activity.class));
                    finish();
                }
            });
        }

        GW_Button_Try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GW_General_Class.GW_Check_InternetConnected(GW_AddDevice_Step_2_Activity.this)){
                    GW_Update_Page_Components();
                }
                else{
                    GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_2_Activity.this, "لطفا مبایل دیتا را روشن کنید");
                }
            }
        });


        GW_ListView_Rooms.setOnItemClickListener((parent, view, position, id) -> {
            // دریافت اطلاعات از لیست
            HashMap<String, String> selectedRoom = Rooms_Components.get(position);
            // The id was stored via optInt, so a room without an id arrives here as "-1" and is
            // saved as such.
            String selectedRoomID = selectedRoom.get("id");
            String selectedRoomName = selectedRoom.get("name");

            // ذخیره مقدار ID اتاق در متغیر سراسری
            GW_Global_Variable.GW_FOR_ADD_DEVICE__Rooms_ID = selectedRoomID;

            GW_General_Class.GW_LOG(GW_AddDevice_Step_2_Activity.this,
                    "Device Name : " + selectedRoomName +
                            " (GW_FOR_ADD_DEVICE__Rooms_ID: " + GW_Global_Variable.GW_FOR_ADD_DEVICE__Rooms_ID + ")");

            // انتقال به صفحه بعد
            Intent intent = new Intent(GW_AddDevice_Step_2_Activity.this, GW_AddDevice_Step_4_Activity.class);
            startActivity(intent);
            finish();
        });

    }

    public void GW_Update_Page_Components(){
        // The response body is not passed to the success Runnable; it reads the shared
        // GW_Global_Variable.GW_HTTP_Response instead. The second Runnable has an empty body, so
        // any current list stays as it is.
        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(this, true,
                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms,
                GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Room/Rooms",
                null, GW_Global_Variable.GW_Global_Token,
                new Runnable() {
                    @Override
                    public void run() {
                        GW_General_Class.GW_LOG(GW_AddDevice_Step_2_Activity.this, GW_Global_Variable.GW_HTTP_Response);
                        try {
                            // A response that is not a JSON object, or lacks a "data" array,
                            // throws JSONException and goes to the catch below.
                            JSONObject jsonObject = new JSONObject(GW_Global_Variable.GW_HTTP_Response);
                            JSONArray dataArray = jsonObject.getJSONArray("data");

                            // Cleared before refilling so a retry through the Try button does not
                            // append duplicate rooms.
                            Rooms_Components.clear();

                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject roomObject = dataArray.getJSONObject(i);

                                HashMap<String, String> component = new HashMap<>();
                                // Example: {"id":3,"name":"Kitchen"} becomes id "3", devicesCount
                                // "0", name "Kitchen", desc "" and image "", because missing keys
                                // take the given defaults.
                                component.put("id", String.valueOf(roomObject.optInt("id", -1)));
                                component.put("devicesCount", String.valueOf(roomObject.optInt("devicesCount", 0)));
                                component.put("name", roomObject.optString("name", ""));
                                component.put("desc", roomObject.optString("desc", ""));
                                component.put("image", roomObject.optString("image", ""));

                                Rooms_Components.add(component);
                            }

                            // چاپ لیست کامپوننت‌ها
                            for (HashMap<String, String> room : Rooms_Components) {
                                GW_General_Class.GW_LOG(GW_AddDevice_Step_2_Activity.this, "ID: " + room.get("id") +
                                        ", Name: " + room.get("name") +
                                        ", Devices: " + room.get("devicesCount") +
                                        ", Desc: " + room.get("desc") +
                                        ", Image: " + room.get("image"));
                            }
                            // The adapter is rebuilt only after the loop finishes, so the list
                            // updates once per fetch.
                            GW_Update_List_View_Rooms();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The list is still redrawn from whatever Rooms_Components holds:
                            // previous rooms if parsing failed before the clear, or the rooms
                            // parsed so far if it failed inside the loop.
                            GW_Update_List_View_Rooms();
                            GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_2_Activity.this, "خطا در دریافت اطلاعات اتاق‌ها");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
    }

    /**
     * A new adapter replaces the old one on each call. Names come from optString with a ""
     * default, so a room without a name shows as an empty row rather than null.
     */
    public void GW_Update_List_View_Rooms(){
        List<String> roomNames = new ArrayList<>();
        for (HashMap<String, String> component : Rooms_Components) {
            roomNames.add(component.get("name"));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                GW_AddDevice_Step_2_Activity.this,
                R.layout.list_item_1, // استفاده از لایه تعریف شده
                R.id.space_name,    // ID ویوی متنی در لایه
                roomNames
        );
        GW_ListView_Rooms.setAdapter(adapter);
    }
}
