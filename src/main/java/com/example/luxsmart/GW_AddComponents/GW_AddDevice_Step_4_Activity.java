/*
 * Lists the Wi-Fi networks that a device being added can see, and sends the chosen network's
 * password to that device over a WebSocket. GW_Updating_SSID connects and sends a type 1 request,
 * and stores the reply as the device's unique id. It then waits 200 ms and sends a type 2 request,
 * whose '#'-separated "ssid*signal" reply becomes a list of WifiItem rows. WIFI_Adapter shows each
 * row. Tapping a row expands a password field, and Confirm sends a type 3 message with the SSID
 * and password, then opens step 5. At each of the three scan steps, the second Runnable passed to
 * GW_WebSocket finishes this activity.
 */
package com.example.luxsmart.GW_AddComponents;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_WebSocket;
import com.example.luxsmart.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GW_AddDevice_Step_4_Activity extends AppCompatActivity
{
    // =========================================================================
    // SECTION 1: FIELDS
    // =========================================================================
    // List for Wi-Fi
    List<String> GW_WiFi_SSID = new ArrayList<>();
    List<String> GW_WiFi_Signal = new ArrayList<>();
    Button GW_Button_Try;
    ListView GW_ListView_Wifi;
    ImageView GW_ImageView_Searching;
    /**
     * Replaced by a new adapter on every successful scan, so expanded rows and typed passwords
     * from an earlier scan do not survive a Try.
     */
    private WIFI_Adapter adapter;

    //===========================================================================================================================================================
    // ============================================= Main Function =============================================
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_add_device_step4);

        GW_Button_Try = findViewById(R.id.GW_ID_AddDeviceStep_4_Activity_Button_Try);
        GW_ListView_Wifi = findViewById(R.id.GW_ID_AddDeviceStep_4_Activity_ListView_Device);
        GW_ImageView_Searching = findViewById(R.id.GW_ID_AddDeviceStep_4_Activity_ImageView_Searching);

        // Spins the searching icon forever; nothing in this class stops or cancels the animator
        // once it is started.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(GW_ImageView_Searching, "rotation", 0f, 360f);
        rotation.setDuration(2000); // زمان یک دور چرخش
        rotation.setRepeatCount(Animation.INFINITE); // تکرار بی‌نهایت
        rotation.setInterpolator(new LinearInterpolator()); // سرعت ثابت
        rotation.start();

        // The first scan runs as soon as the screen opens; Try repeats the whole connect, type 1,
        // type 2 cycle from the beginning.
        GW_Updating_SSID();

        GW_Button_Try.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GW_Updating_SSID();
            }
        });

    }
    //===========================================================================================================================================================
    //============================================================================================================================= GW_Updating_SSID ==========
    private void GW_Updating_SSID()
    {
        // Each step runs inside the previous step's first Runnable, so the order is fixed:
        // connect, then type 1, then type 2. The second Runnable at each level finishes the
        // activity.
        GW_WebSocket.GW_ConnectWebSocket_Full_Cycle(this, GW_Global_Variable.GW_Device_WebSocket_IP, new Runnable() {
            @Override
            public void run() {

                // Scan requests differ only in the type field; ssid and password are sent as empty
                // strings.
                JSONObject jsonObject = new JSONObject();
                try
                {
                    jsonObject.put("type", 1);
                    jsonObject.put("ssid", "");
                    jsonObject.put("password", "");
                }
                catch (JSONException e)
                {
                    // Only logged; the object, possibly incomplete, is still serialised and sent.
                    GW_General_Class.GW_LOG_Error(GW_AddDevice_Step_4_Activity.this, e.toString());
                }

                GW_WebSocket.GW_SendMessage_Full_Cycle(GW_AddDevice_Step_4_Activity.this, jsonObject.toString(), new Runnable() {
                    @Override
                    public void run()
                    {
                        // Read from the shared static reply field right after the type 1 exchange,
                        // before the type 2 reply overwrites it; step 5 later splits this value on
                        // '#' and posts it to the server.
                        GW_Global_Variable.GW_FOR_ADD_DEVICE__Device_Unique_ID = GW_WebSocket.GW_WebSocket_Get_Message;
                        GW_General_Class.GW_LOG(GW_AddDevice_Step_4_Activity.this, GW_WebSocket.GW_WebSocket_Get_Message);

                        // A new local that shadows the outer one; the delayed lambda below
                        // captures it, which works because it is never reassigned.
                        JSONObject jsonObject = new JSONObject();
                        try
                        {
                            jsonObject.put("type", 2);
                            jsonObject.put("ssid", "");
                            jsonObject.put("password", "");
                        }
                        catch (JSONException e)
                        {
                            GW_General_Class.GW_LOG_Error(GW_AddDevice_Step_4_Activity.this, e.toString());
                        }
                        // The no-argument Handler uses the calling thread's Looper; the type 2
                        // request is sent 200 ms after the type 1 reply is handled.
                        new Handler().postDelayed(() -> {
                            GW_WebSocket.GW_SendMessage_Full_Cycle(GW_AddDevice_Step_4_Activity.this, jsonObject.toString(), new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    GW_General_Class.GW_LOG(GW_AddDevice_Step_4_Activity.this, GW_WebSocket.GW_WebSocket_Get_Message);


                                    // Example: "Home*-55#Office*-80" splits into "Home*-55" and
                                    // "Office*-80", then each splits on a literal '*' (escaped
                                    // because split takes a regex) into ("Home", -55) and
                                    // ("Office", -80). Entries that do not split into exactly two
                                    // parts, such as an SSID containing '*', are skipped. A
                                    // non-numeric signal makes Integer.parseInt throw, and this
                                    // method does not catch that.
                                    String ssidString = GW_WebSocket.GW_WebSocket_Get_Message;
                                    String[] items = ssidString.split("#");
                                    GW_WiFi_SSID.clear();
                                    GW_WiFi_Signal.clear();

                                    List<WifiItem> wifiItems = new ArrayList<>();
                                    for (String item : items)
                                    {
                                        String[] parts = item.split("\\*");
                                        if (parts.length == 2)
                                        {
                                            String ssid = parts[0];
                                            int signal = Integer.parseInt(parts[1]);

                                            GW_WiFi_SSID.add(ssid);
                                            GW_WiFi_Signal.add(parts[1]);

                                            int iconRes;
                                            // The signal is compared against two thresholds, for
                                            // example -50 takes the first branch, -70 the second
                                            // and -80 the last.
                                            if (signal >= -60)
                                            {
                                                iconRes = R.drawable.gw_icon_wifi;
                                            }
                                            else if (signal >= -75)
                                            {
                                                iconRes = R.drawable.gw_icon_wifi;
                                            }
                                            else
                                            {
                                                iconRes = R.drawable.gw_icon_wifi;
                                            }
                                            wifiItems.add(new WifiItem(ssid, iconRes));
                                        }
                                    }
                                    // The adapter copies wifiItems into its own list, so later
                                    // changes to this local list do not reach the view.
                                    adapter = new WIFI_Adapter(GW_AddDevice_Step_4_Activity.this, wifiItems);
                                    GW_ListView_Wifi.setAdapter(adapter);
                                }
                            }, new Runnable()
                            {
                                @Override
                                public void run() {
                                    GW_AddDevice_Step_4_Activity.this.finish();
                                }
                            });
                        }, 200);
                    }
                }, new Runnable() {
                    @Override
                    public void run()
                    {
                        GW_AddDevice_Step_4_Activity.this.finish();
                    }
                });
            }
        }, new Runnable()
        {
            @Override
            public void run()
            {
                GW_AddDevice_Step_4_Activity.this.finish();
            }
        });
    }
    //===========================================================================================================================================================
    //================================================================================================================================== WifiItem and Adapter ==
    private static class WifiItem
    {
        /**
         * Besides the display data, password and isExpanded hold per-row UI state on the item
         * rather than on the row view, so a recycled view shows the right state when it is bound
         * again.
         */
        public String ssid;
        public int iconResId;
        public String password = "";
        public boolean isExpanded = false;

        public WifiItem(String ssid, int iconResId)
        {
            this.ssid = ssid;
            this.iconResId = iconResId;
        }
    }

    /**
     * An inner class rather than a static one, so its listeners can use the activity as a context
     * for logging, sending and starting step 5.
     */
    private class WIFI_Adapter extends BaseAdapter
    {
        private final List<WifiItem> items;
        private final Context context;

        public WIFI_Adapter(Context context, List<WifiItem> items)
        {
            this.context = context;
            // The list is copied so the adapter owns its rows; getItems exposes that copy, not the
            // caller's list.
            this.items = new ArrayList<>(items);
        }

        @Override public int getCount() { return items.size(); }
        @Override public Object getItem(int position) { return items.get(position); }
        /**
         * Ids are just positions, so they are stable only within one adapter instance.
         */
        @Override public long getItemId(int position) { return position; }
        public List<WifiItem> getItems() { return items; }

        /**
         * Caches the child views of one inflated row; stored as the row's tag so a recycled row
         * skips the findViewById calls.
         */
        class ViewHolder
        {
            TextView wifiName;
            ImageView wifiIcon;
            EditText passwordInput;
            View passwordContainer;
            View buttonContainer;
            ImageView password_show;
            View btnConfirm;
            View btnCancel;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // The ListView passes a non-null convertView when recycling a row, and that row
            // already carries a ViewHolder tag.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_3, parent, false);
                holder = new ViewHolder();
                holder.wifiName = convertView.findViewById(R.id.wifi_name);
                holder.wifiIcon = convertView.findViewById(R.id.wifi_icon);
                holder.passwordInput = convertView.findViewById(R.id.password_input);
                holder.passwordContainer = convertView.findViewById(R.id.password_container);
                holder.buttonContainer = convertView.findViewById(R.id.button_container);
                holder.password_show = convertView.findViewById(R.id.password_toggle); // مطمئن شوید ID صحیح است
                holder.btnConfirm = convertView.findViewById(R.id.btn_confirm);
                holder.btnCancel = convertView.findViewById(R.id.btn_cancel);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            WifiItem item = items.get(position);

            holder.wifiName.setText(item.ssid);
            holder.wifiIcon.setImageResource(item.iconResId);
            // Every field is rewritten from the item, and every listener below is replaced on each
            // bind, so a recycled row never keeps the previous item's text, visibility or
            // callbacks.
            holder.passwordInput.setText(item.password);
            holder.passwordContainer.setVisibility(item.isExpanded ? View.VISIBLE : View.GONE);
            holder.buttonContainer.setVisibility(item.isExpanded ? View.VISIBLE : View.GONE);

            // ذخیره پسورد هنگام تغییر فوکوس EditText
            holder.passwordInput.setOnFocusChangeListener((v, hasFocus) ->
            {
                if (!hasFocus) {
                    item.password = holder.passwordInput.getText().toString();
                }
            });

            // Show/Hide پسورد
            holder.password_show.setOnClickListener(v ->
            {
                // Only the exact hidden-password type switches to visible; any other input type,
                // including one the layout might declare, falls to the else branch and becomes
                // hidden.
                if (holder.passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD))
                {
                    holder.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    holder.password_show.setImageResource(R.drawable.gw_icon_eye); // replace with visible icon
                }
                else
                {
                    holder.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    holder.password_show.setImageResource(R.drawable.gw_icon_eye); // replace with hidden icon
                }
                // Puts the cursor at the end of the text after the input type changes.
                holder.passwordInput.setSelection(holder.passwordInput.getText().length());
            });

            // Confirm
            holder.btnConfirm.setOnClickListener(v ->
            {
                // Reads the field directly, because the focus listener may not have run yet when
                // the button is tapped.
                item.password = holder.passwordInput.getText().toString();

                JSONObject jsonObject1 = new JSONObject();
                try
                {
                    // Type 3 carries the chosen network's credentials; it is sent with
                    // GW_SendMessage_Full_Cycle alone, with no new connect step here.
                    jsonObject1.put("type", 3);
                    jsonObject1.put("ssid", item.ssid);
                    jsonObject1.put("password", item.password);
                }
                catch (JSONException e)
                {
                    GW_General_Class.GW_LOG_Error(GW_AddDevice_Step_4_Activity.this, e.toString());
                }

                GW_WebSocket.GW_SendMessage_Full_Cycle(GW_AddDevice_Step_4_Activity.this, jsonObject1.toString(), new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Step 5 opens only from the first Runnable. The second Runnable is empty,
                        // so in that case the user stays on this list.
                        Intent intent = new Intent(GW_AddDevice_Step_4_Activity.this, GW_AddDevice_Step_5_Activity.class);
                        GW_AddDevice_Step_4_Activity.this.startActivity(intent);
                        GW_AddDevice_Step_4_Activity.this.finish();
                    }

                }, new Runnable()
                {
                    @Override
                    public void run()
                    {

                    }
                });
            });

            // Cancel
            holder.btnCancel.setOnClickListener(v ->
            {
                // Clears both the field and the item, so that rebinding the row does not bring the
                // old password back.
                holder.passwordInput.setText("");
                item.password = "";
                Toast.makeText(context, "Password cleared for " + item.ssid, Toast.LENGTH_SHORT).show();
            });

            // Toggle expand/collapse
            convertView.setOnClickListener(v ->
            {
                // Flipping the flag and calling notifyDataSetChanged makes getView run again,
                // which shows or hides the containers; other rows keep their own state, so several
                // can be open at once.
                item.isExpanded = !item.isExpanded;
                notifyDataSetChanged();
            });

            return convertView;
        }
    }
    //===========================================================================================================================================================

}
