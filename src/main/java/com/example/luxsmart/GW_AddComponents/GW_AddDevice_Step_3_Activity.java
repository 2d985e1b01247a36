/*
 * Shows a fixed list of three device types, each with an icon, through the private DeviceAdapter.
 * The Next button opens step 4 without finishing this screen, so Back returns here. Names and
 * icons are held in two parallel lists that are paired by index.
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

import com.example.luxsmart.R;

import java.util.Arrays;
import java.util.List;

public class GW_AddDevice_Step_3_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_gw_add_device_step3);

        Button GW_Button_Next = findViewById(R.id.GW_ID_AddDeviceStep_3_Activity_Button_Next);
        ListView GW_ListView_Device = findViewById(R.id.GW_ID_AddDeviceStep_3_Activity_ListView_Device);

        GW_Button_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GW_AddDevice_Step_3_Activity.this, GW_AddDevice_Step_4_Activity.class);
                startActivity(intent);
            }
        });

        // Initialize the List
        List<String> deviceNames = Arrays.asList("پرده", "ترموستات", "شیر برقی"); // نام دستگاه‌ها
        // Icons pair with names by index; both lists need the same length, because getCount uses
        // only the names while getView reads both at each position.
        List<Integer> iconIds = Arrays.asList(R.drawable.gw_icon_curtain_on, R.drawable.gw_icon_light_on, R.drawable.gw_icon_valve_on); // ID تصاویر

        // Create and set adapter
        DeviceAdapter adapter = new DeviceAdapter(this, deviceNames, iconIds);
        GW_ListView_Device.setAdapter(adapter);
    }



    // Custom Adapter
    private static class DeviceAdapter extends BaseAdapter {
        /**
         * Used only to get a LayoutInflater for new rows.
         */
        private Context context;
        private List<String> DeviceNames;
        private List<Integer> iconIds;

        public DeviceAdapter(Context context, List<String> deviceNames, List<Integer> iconIds) {
            this.context = context;
            this.DeviceNames = deviceNames;
            this.iconIds = iconIds;
        }

        @Override
        public int getCount() {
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
            // A recycled row is reused as it is; only a null convertView inflates list_item_2,
            // with the parent given for layout params but not attached.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_2, parent, false);
            }

            // Looked up on every call, including reused rows. Both the text and the image are then
            // reset, so a recycled row never shows another position's data.
            TextView textView = convertView.findViewById(R.id.text1);
            ImageView imageView = convertView.findViewById(R.id.icon1);

            textView.setText(DeviceNames.get(position)); // تنظیم نام دستگاه
            imageView.setImageResource(iconIds.get(position)); // تنظیم تصویر

            return convertView;
        }
    }
}
