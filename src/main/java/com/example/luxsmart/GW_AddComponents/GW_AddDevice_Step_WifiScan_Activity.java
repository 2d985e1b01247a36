/*
 * Lists nearby device networks found by a Wi-Fi scan and lets the user join one of them to
 * continue adding a device. A scan runs when the screen opens and again each time the search
 * button is pressed. Only SSIDs that contain a known device-type keyword are kept. Each match adds
 * one entry to each of four parallel lists: a display label, the full SSID, a second copy of the
 * label and an icon. The list view's adapter reads those same list objects. Tapping a row joins
 * that row's SSID; on success the label is stored in a global and the next add-device step opens
 * in place of this screen.
 */
package com.example.luxsmart.GW_AddComponents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_WiFi;
import com.example.luxsmart.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GW_AddDevice_Step_WifiScan_Activity extends AppCompatActivity {
    Button GW_Button_Searching;
    ListView GW_ListView_Device;

    /**
     * DeviceName, GW_SSID_Name, GW_DeviceName and icons are parallel lists. Index i in each one
     * describes the same scanned network, and both the adapter and the item-click handler depend
     * on that alignment.
     */
    List<String> DeviceName = new ArrayList<>();
    List<String> GW_SSID_Name = new ArrayList<>();
    List<String> GW_DeviceName = new ArrayList<>();

    List<Integer> icons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_add_device_step_wifi_scan);

        GW_Button_Searching = findViewById(R.id.GW_ID_AddDeviceStep_WifiScan_Activity_Button_Searching);
        GW_ListView_Device = findViewById(R.id.GW_ID_AddDeviceStep_WifiScan_Activity_ListView_Device);

        // The first scan runs on entry, so the list fills without a button press.
        GW_Scan_Wifi();

        GW_Button_Searching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four lists are cleared together so they stay index-aligned. The adapter is
                // detached because it reads these same list objects; a new adapter is built when
                // the scan finishes.
                DeviceName.clear();
                GW_SSID_Name.clear();
                GW_DeviceName.clear();
                icons.clear();
                GW_ListView_Device.setAdapter(null);
                GW_Scan_Wifi();
            }
        });


        // هندلر برای کلیک روی هر آیتم
        GW_ListView_Device.setOnItemClickListener((parent, view, position, id) -> {

            // The radio is checked before any connection attempt. When it is off, the only result
            // is a toast asking the user to turn Wi-Fi on.
            boolean GW_Wifi_ON_OFF = GW_WiFi.GW_Check_WiFi_On_or_OFF(GW_AddDevice_Step_WifiScan_Activity.this);

            if (GW_Wifi_ON_OFF) {

                // Joins the tapped network using the full SSID at the same position and a fixed
                // password. The first Runnable runs when the connection succeeds and the second
                // when it fails.
                GW_WiFi.GW_WiFi_Connection_Full_Cycle(
                        GW_AddDevice_Step_WifiScan_Activity.this,
                        GW_SSID_Name.get(position),
                        "12345678",
                        false,
                        new Runnable() {
                            @Override
                            public void run() {
                                GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_WifiScan_Activity.this,"Wifi Connected ("+GW_SSID_Name.get(position)+")");
                                // The label for this position is handed to the next step through a
                                // global. The screen is then finished, so Back from step 2 does
                                // not return to the scan list.
                                GW_Global_Variable.GW_FOR_ADD_DEVICE__DeviceName = GW_DeviceName.get(position);
                                startActivity(new Intent(GW_AddDevice_Step_WifiScan_Activity.this, GW_AddDevice_Step_2_Activity.class));
                                finish();
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_WifiScan_Activity.this,"Wifi Not Connected");
                            }
                        }
                );
            } else {
                GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_WifiScan_Activity.this, "لطفا وای فای را روشن کنید");
            }

        });

    }

    /**
     * Shows a progress dialog and requests a scan. On success, each SSID that names a known device
     * type becomes one labelled, iconed row. The shared global progress dialog is dismissed on
     * both the success path and the failure path.
     */
    private void GW_Scan_Wifi() {

        GW_General_Dialog.GW_ProgressDialog(this,"در حال جستجو","در حال جستجو دستگاه هستیم. لطفا صبور باشید...");

        GW_WiFi.GW_WiFi_Scan_Networks(GW_AddDevice_Step_WifiScan_Activity.this, new GW_WiFi.OnWiFiScanListener() {
            @Override
            public void onScanSuccess(List<String> ssidList) {
              // Device networks found in this scan
              List<String> allNetworks = new ArrayList<>();

              // List of possible device types to search for
              List<String> deviceTypes = Arrays.asList("SWITCH", "ACTUATOR", "THERMOSTAT", "AIRCOOLER", "CURTAIN", "VALVE");

                for (String network : ssidList) {

                    // Null SSIDs from the scan result are skipped, so they never produce a row.
                    if (network != null) {
                        // Check each device type to see if it's contained in the network name
                        for (String type : deviceTypes) {
                            // Types are tested in list order and the loop breaks on the first hit,
                            // so each SSID yields at most one row. For example, an SSID that
                            // contains both SWITCH and VALVE is listed only as a switch.
                            if (network.contains(type)) {
                                // Parse network name for display
                                String[] parts = network.split("\\.");
                                String deviceType = parts.length > 1 ? parts[1] : "";
                                String subDevice = parts.length > 2 ? parts[2] : "";

                                // Determine device name in Persian based on device type
                                switch (type) {
                                    case "SWITCH":
                                        deviceType = "کلید";
                                        icons.add(R.drawable.gw_icon_light_on);
                                        break;
                                    case "ACTUATOR":
                                        deviceType = "عملگر";
                                        icons.add(R.drawable.gw_icon_light_on);
                                        break;
                                    case "THERMOSTAT":
                                        deviceType = "ترموستات";
                                        icons.add(R.drawable.gw_icon_thermostat_on);
                                        break;
                                    case "AIRCOOLER":
                                        deviceType = "کولر آبی";
                                        icons.add(R.drawable.gw_icon_air_cooler_on);
                                        break;
                                    case "CURTAIN":
                                        deviceType = "پرده برقی";
                                        icons.add(R.drawable.gw_icon_curtain_on);
                                        break;
                                    case "VALVE":
                                        deviceType = "شیر برقی";
                                        icons.add(R.drawable.gw_icon_valve_on);
                                        break;
                                }

                                // Format the sub-device number; only a channel part ("...CH") is shown
                                String channel = "";
                                // For "3CH", the text "3" is parsed and shown with a Persian
                                // suffix. "ABCH" fails to parse and is shown unchanged. An empty
                                // third part, or one not ending in CH, leaves channel empty, so
                                // the entry ends with a trailing space.
                                if (subDevice.endsWith("CH")) {
                                    try {
                                        int channelNumber = Integer.parseInt(subDevice.replace("CH", ""));
                                        channel = channelNumber + " پل";
                                    } catch (NumberFormatException e) {
                                        // If parsing fails, keep original format
                                        channel = subDevice;
                                    }
                                }

                                // Create both the combined string and the full SSID for future connection
                                String entry = deviceType + " " + channel;
                                GW_General_Class.GW_LOG(GW_AddDevice_Step_WifiScan_Activity.this, "Found Device SSID: " + network + " → " + entry);

                                // The label and SSID lists each grow by one here, matching the
                                // icon added above. allNetworks only supplies the count shown in
                                // the toast below.
                                DeviceName.add(entry);
                                GW_SSID_Name.add(network);
                                GW_DeviceName.add(entry);
                                allNetworks.add(network);

                                break; // Stop checking after finding the first match
                            }
                        }
                    }
                }

                // The adapter is created after the loop, over the same DeviceName and icons list
                // objects the loop filled.
                DeviceAdapter adapter = new DeviceAdapter(GW_AddDevice_Step_WifiScan_Activity.this,DeviceName,icons);
                GW_ListView_Device.setAdapter(adapter);
                GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_WifiScan_Activity.this,"Found " + allNetworks.size() + " Device Networks");

                // The dialog is closed only after the list and toast are in place. The failure
                // Runnable below closes it as well.
                GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
            }
        }, new Runnable() {
            @Override
            public void run() {
                GW_General_Class.GW_Create_Toast(GW_AddDevice_Step_WifiScan_Activity.this,"Scan Failed");
                GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
            }
        });


    }


    /**
     * Shows one row per label, with the icon at the same index. It keeps references to the
     * activity's lists rather than its own data, so row count and content follow those lists.
     */
    private static class DeviceAdapter extends BaseAdapter {
        private Context context;
        private List<String> DeviceNames;
        private List<Integer> iconIds;

        public DeviceAdapter(Context context, List<String> names, List<Integer> icons) {
            this.context = context;
            this.DeviceNames = names;
            this.iconIds = icons;
        }

        @Override
        public int getCount() {
            // The row count comes from the label list only, so iconIds must be at least as long
            // for every row to render.
            return DeviceNames.size();
        }

        @Override
        public Object getItem(int position) {
            return DeviceNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused when one is offered; a new one is inflated only when
            // convertView is null.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_2, parent, false);
            }
            TextView text = convertView.findViewById(R.id.text1);
            ImageView icon = convertView.findViewById(R.id.icon1);

            text.setText(DeviceNames.get(position));
            // Each position needs an icon entry, which the scan loop ensures by adding exactly one
            // icon per listed device.
            icon.setImageResource(iconIds.get(position));
            return convertView;
        }
    }


}
