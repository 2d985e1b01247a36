package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.R;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home Fragment
 */

public class GW_Home_Fragment extends Fragment {

    View GW_ParentHolder;
    Activity GW_ReferenceActivity;
    LinearLayout GW_LinearLayout_All_Item;

    /**
     * There is one generated id per pointer card, in the order the cards were added.
     */
    ArrayList<Integer> GW_ID_TextView_Pointer_SpaceName;
    ArrayList<Integer> GW_ID_ImageView_Pointer_Space;

    /**
     * This holds visible components in display order across all cards built so far. Click handlers
     * resolve views through the ids stored here.
     */
    ArrayList<GW_Main_Component> GW_All_Components;

    ArrayList<GW_Device_Detail> GW_ALL_Device_Detail;
    ArrayList<GW_Curtain_Detail> GW_ALL_Curtain;

    /**
     * While this is true, UpdateDeviceState messages are dropped, not queued.
     */
    boolean GW_Sending_Data_To_Server = false;

    /**
     * deviceType selects the behaviour. Type 6 is a curtain, type 4 a thermostat chosen further by
     * systemType, and type 5 an air cooler.
     */
    public class GW_Device_Detail {

        public int deviceID;
        public int deviceType;
        public boolean isFavorite;

        public String icon;
        public String name;

        public String systemType;
        public boolean is_lock;
        public boolean is_ON_Status;
        public boolean is_online;

        public int Pulse_Time;
        public int Save_State;

        public GW_Device_Detail(int deviceID, int deviceType, boolean isFavorite,
                                String icon, String name,
                                boolean is_lock, boolean is_ON_Status, boolean is_online, int pulse_time, String systemType, int save_State) {
            this.deviceID = deviceID;
            this.deviceType = deviceType;
            this.isFavorite = isFavorite;
            this.icon = icon;
            this.name = name;
            this.systemType = systemType;
            this.is_lock = is_lock;
            this.is_ON_Status = is_ON_Status;
            this.is_online = is_online;
            this.Pulse_Time = pulse_time;
            this.Save_State = save_State;
        }

    }

    /**
     * The four view id fields stay 0 until the component is placed on a card.
     */
    public class GW_Main_Component {

        public int layoutId;      // ID واقعی LinearLayout
        public int imageViewId;   // ID واقعی ImageView
        public int titleTextViewId;
        public int descTextViewId;

        public String title;
        public String description;
        public String percent;
        public int iconRes;
        public int iconResSize;
        public int visibility;
        public int backgroundRes;

        public int statusIcon1;
        public int statusIcon2;
        public int status1Visible;
        public int status2Visible;

        public GW_Main_Component(String title, String description, String percent,
                                 int iconRes, int iconResSize, int visibility, int backgroundRes,
                                 int statusIcon1, int statusIcon2, int status1Visible, int status2Visible) {
            this.title = title;
            this.description = description;
            this.percent = percent;
            this.iconRes = iconRes;
            this.iconResSize = iconResSize;
            this.visibility = visibility;
            this.backgroundRes = backgroundRes;
            this.statusIcon1 = statusIcon1;
            this.statusIcon2 = statusIcon2;
            this.status1Visible = status1Visible;
            this.status2Visible = status2Visible;
        }

    }

    /**
     * Add Space Name Pointer Card And Save Its View IDs
     */
    private void GW_Add_CardView_Pointer(String Space_Name){

        // The view is inflated with attachToRoot false so it gets the parent's layout params. It
        // is added explicitly once it has been filled in.
        View GW_SpaceName = LayoutInflater.from(GW_ReferenceActivity).inflate(R.layout.gw_cardview_pointer,
                GW_LinearLayout_All_Item,
                false);

        TextView GW_SpaceName_TextView = GW_SpaceName.findViewById(R.id.GW_ID_CardView_TextView_Pointer_SpaceName);
        ImageView GW_Space_ImageView = GW_SpaceName.findViewById(R.id.GW_ID_CardView_ImageView_Pointer_Space);

        // Fresh ids keep repeated pointer cards from sharing the layout's fixed ids. With shared
        // ids, findViewById would always return the first card.
        int GW_TextView_SpaceName_ID = View.generateViewId();
        int GW_Space_ImageView_ID = View.generateViewId();

        GW_SpaceName_TextView.setId(GW_TextView_SpaceName_ID);
        GW_Space_ImageView.setId(GW_Space_ImageView_ID);

        GW_ID_TextView_Pointer_SpaceName.add(GW_TextView_SpaceName_ID);
        GW_ID_ImageView_Pointer_Space.add(GW_Space_ImageView_ID);

        GW_SpaceName_TextView.setText(Space_Name);

        // اضافه کردن به Layout اصلی
        GW_LinearLayout_All_Item.addView(GW_SpaceName);
    }

    /**
     * Add Main Components Design
     */
    private void GW_Add_CardView_DeviceMainComponents(List<GW_Main_Component> GW_Main_Component_List) {

        View GW_SpaceName = LayoutInflater.from(GW_ReferenceActivity)
                .inflate(R.layout.gw_cardview_device_main_component,
                        GW_LinearLayout_All_Item,
                        false);

        // Slot ids are resolved by name with a suffix starting at 1, so the list can be no longer
        // than the numbered slots in the layout. A missing name resolves to 0, findViewById
        // returns null, and setId below throws.
        for (int i = 0; i < GW_Main_Component_List.size(); i++) {
            GW_Main_Component component = GW_Main_Component_List.get(i);

            int layoutId = GW_SpaceName.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceMainComponents_LinearLayout_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int imageViewId = GW_SpaceName.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceMainComponents_ImageView_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int titleViewId = GW_SpaceName.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceMainComponents_TextView_Title_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int descViewId = GW_SpaceName.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceMainComponents_TextView_Description_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            // Only the first component sets the card's single status icon. statusIcon2 and
            // status2Visible are not applied in this card.
            if (i == 0){
                int status1ImageViewId = GW_SpaceName.getResources().getIdentifier(
                        "GW_ID_CardView_DeviceMainComponents_ImageView_status_" + (1),
                        "id",
                        GW_ReferenceActivity.getPackageName());
                ImageView imageView_status1 = GW_SpaceName.findViewById(status1ImageViewId);
                if (imageView_status1 != null) {
                    imageView_status1.setImageResource(component.statusIcon1);
                    imageView_status1.setVisibility(component.status1Visible);
                }
            }

            LinearLayout linearLayout = GW_SpaceName.findViewById(layoutId);
            ImageView imageView = GW_SpaceName.findViewById(imageViewId);
            TextView titleTextView = GW_SpaceName.findViewById(titleViewId);
            TextView descTextView = GW_SpaceName.findViewById(descViewId);

            // Layout ids repeat in every inflated copy of the card, so each view gets a fresh
            // unique id. It is stored in the component so the click setup can find this exact view
            // from GW_ParentHolder. The lookup above must happen before this, while the layout ids
            // are still in place.
            component.layoutId = View.generateViewId();
            component.imageViewId = View.generateViewId();
            component.titleTextViewId = View.generateViewId();
            component.descTextViewId = View.generateViewId();

            int actualLayoutId = component.layoutId;
            int actualImageViewId = component.imageViewId;
            int actualTitleId = component.titleTextViewId;
            int actualDescId = component.descTextViewId;

            linearLayout.setId(actualLayoutId);
            imageView.setId(actualImageViewId);
            titleTextView.setId(actualTitleId);
            descTextView.setId(actualDescId);

            // مقداردهی
            int iconResSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    component.iconResSize,
                    imageView.getResources().getDisplayMetrics());

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = iconResSize;
            layoutParams.height = iconResSize;
            imageView.setLayoutParams(layoutParams);

            imageView.setImageResource(component.iconRes);
            // A non-empty percent replaces the title. percent must not be null, because isEmpty
            // would throw.
            titleTextView.setText(component.percent.isEmpty() ? component.title : component.percent);
            descTextView.setText(component.description);
            linearLayout.setVisibility(component.visibility);
            linearLayout.setBackgroundResource(component.backgroundRes);

            // Only visible components take a position in GW_All_Components. The GONE padding
            // placeholders get no index and no listeners, so the device lists do not need entries
            // for them.
            if (component.visibility != View.GONE) {
                GW_All_Components.add(component);
            }
        }

        // The card is attached only after every slot is filled.
        GW_LinearLayout_All_Item.addView(GW_SpaceName);
    }

    /**
     * Add Device Components Design
     */
    private void GW_Add_CardView_DeviceComponents(List<GW_Main_Component> GW_Main_Component_List) {

        View GW_SpaceName = LayoutInflater.from(GW_ReferenceActivity)
                .inflate(R.layout.gw_cardview_device_component,
                        GW_LinearLayout_All_Item,
                        false);

        for (int i = 0; i < GW_Main_Component_List.size(); i++) {

            GW_Main_Component component = GW_Main_Component_List.get(i);

            // Get Pointer Of Views In Layout
            int layoutId = GW_SpaceName.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceComponents_LinearLayout_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int imageViewId = GW_SpaceName.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceComponents_ImageView_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int titleViewId = GW_SpaceName.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceComponents_TextView_Title_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            int descViewId = GW_SpaceName.getResources().getIdentifier(
                    "GW_ID_CardView_DeviceComponents_TextView_Description_components_" + (i + 1),
                    "id",
                    GW_ReferenceActivity.getPackageName());

            LinearLayout linearLayout = GW_SpaceName.findViewById(layoutId);
            ImageView imageView = GW_SpaceName.findViewById(imageViewId);
            TextView titleTextView = GW_SpaceName.findViewById(titleViewId);
            TextView descTextView = GW_SpaceName.findViewById(descViewId);


            component.layoutId = View.generateViewId();
            component.imageViewId = View.generateViewId();
            component.titleTextViewId = View.generateViewId();
            component.descTextViewId = View.generateViewId();


            linearLayout.setId(component.layoutId);
            imageView.setId(component.imageViewId);
            titleTextView.setId(component.titleTextViewId);
            descTextView.setId(component.descTextViewId);


            int iconResSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    component.iconResSize,
                    imageView.getResources().getDisplayMetrics());

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = iconResSize;
            layoutParams.height = iconResSize;
            imageView.setLayoutParams(layoutParams);



            imageView.setImageResource(component.iconRes);

            titleTextView.setId(component.titleTextViewId);
            descTextView.setId(component.descTextViewId);

            String title = component.percent.isEmpty() ? component.title : component.percent;
            String description = component.description;

            titleTextView.setText(title);
            descTextView.setText(description);

            linearLayout.setVisibility(component.visibility);
            linearLayout.setBackgroundResource(component.backgroundRes);

            if (component.visibility != View.GONE) {
                GW_All_Components.add(component);
            }
        }

        GW_LinearLayout_All_Item.addView(GW_SpaceName);
    }

    /**
     * Show the given components: the first three in the main card, the rest in cards of two
     */
    private void GW_Execute_Show_Component(List<GW_Main_Component> GW_Component_List){

        // Worked example: 5 components give a main card with 0..2 and one two-slot card with 3 and
        // 4. With 6 components, item 5 shares a card with a hidden placeholder.
        int GW_List_Component_Size = GW_Component_List.size();

        switch (GW_List_Component_Size) {
            case 0:
                break;
            case 1:
            case 2:
            case 3:
                // Padding is done on a copy, so the caller's list keeps its size. One or two items
                // are filled up to three with GONE placeholders.
                List<GW_Main_Component> GW_new_list = new ArrayList<>(GW_Component_List);
                while (GW_new_list.size() < 3) {
                    // The value 4 is View.INVISIBLE, so the placeholder's status icons stay hidden
                    // even before the card itself is GONE.
                    GW_new_list.add(new GW_Main_Component("", "", "",
                            0, 40, View.GONE, R.drawable.card_bg_gray1_rounded, R.drawable.gw_icon_cool, 4, R.drawable.gw_icon_cool, 4));
                }
                GW_Add_CardView_DeviceMainComponents(GW_new_list);
                break;
            default:
                // Exactly the first three go to the main card. The rest go two per card from index
                // 3.
                List<GW_Main_Component> GW_new_list1 = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    GW_new_list1.add(GW_Component_List.get(i));
                }
                GW_Add_CardView_DeviceMainComponents(GW_new_list1);

                for (int i = 3; i < GW_List_Component_Size; i += 2) {
                    List<GW_Main_Component> components = new ArrayList<>();
                    components.add(GW_Component_List.get(i));

                    // An odd leftover is paired with a GONE placeholder so the two-slot layout is
                    // always fully filled.
                    if (i + 1 < GW_List_Component_Size) {
                        components.add(GW_Component_List.get(i + 1));
                    } else {
                        // اگر کامپوننت دوم وجود ندارد، دمی اضافه شود
                        GW_Main_Component GW_main_Component = new GW_Main_Component("", "", "",
                                R.drawable.gw_icon_light_off, 40, View.GONE, R.drawable.card_bg_gray1_rounded, R.drawable.gw_icon_cool, 4, R.drawable.gw_icon_cool, 4);
                        components.add(GW_main_Component);
                    }

                    GW_Add_CardView_DeviceComponents(components);
                }
                break;
        }

        // This runs after the cards are added, because views are found by generated id under
        // GW_ParentHolder. It walks every collected component, including those from earlier calls,
        // and replaces their listeners. With an empty list it still runs over what was collected
        // before.
        GW_SetOnClickListener_For_All_DeviceComponents();
    }

    /**
     * Set On Click Listener For All Device Component
     */
    private void GW_SetOnClickListener_For_All_DeviceComponents() {
        for (int i = 0; i < GW_All_Components.size(); i++) {
            GW_Main_Component component = GW_All_Components.get(i);

            // دریافت Layout و ImageView مربوط به هر کامپوننت
            LinearLayout linearLayout = GW_ParentHolder.findViewById(component.layoutId);
            ImageView imageView = GW_ParentHolder.findViewById(component.imageViewId);
            TextView descTextView = GW_ParentHolder.findViewById(component.descTextViewId);

            // بررسی null برای جلوگیری از خطا
            if (linearLayout == null || imageView == null) {
                continue;
            }

            // The index is a position in GW_All_Components, and it is also used to index
            // GW_ALL_Device_Detail and GW_ALL_Curtain. Those lists must hold the same devices in
            // the same order as the visible components, or a tap reaches the wrong device.
            final int index = i; // برای دسترسی توی lambda

            linearLayout.setOnClickListener(v -> {
                Log.d("GW_Component_Click", "Clicked on index: " + index + " | Title: " + component.title);
                // This needs an entry at index in GW_ALL_Device_Detail. For type 6 it also needs
                // one in GW_ALL_Curtain.
                if (GW_ALL_Device_Detail.get(index).is_online) {
                    if (GW_ALL_Device_Detail.get(index).deviceType == 6) {
                        JSONObject GW_Command_Execution_Send_To_Server = new JSONObject();

                        JSONObject GW_JSONObject_Command_Params = new JSONObject();
                        JSONObject GW_JSONObject_Command = new JSONObject();

                        try {
                            // The value sent is the opposite of the cached status. The cached
                            // status and the UI change only inside the runnable passed on below,
                            // not here.
                            if (Objects.equals(GW_ALL_Curtain.get(index).GW_OpenStatus, "open")) {
                                GW_JSONObject_Command_Params.put(
                                    GW_Global_Variable.action.devices.param.Open,
                                    "close"
                                );
                            } else {
                                GW_JSONObject_Command_Params.put(
                                    GW_Global_Variable.action.devices.param.Open,
                                    "open"
                                );
                            }

                            GW_JSONObject_Command.put(
                                "command",
                                GW_Global_Variable.action.devices.commands.OpenClose
                            );
                            GW_JSONObject_Command.put(
                                "params",
                                GW_JSONObject_Command_Params
                            );

                            GW_Command_Execution_Send_To_Server.put(
                                "deviceId",
                                GW_ALL_Device_Detail.get(index).deviceID
                            );
                            GW_Command_Execution_Send_To_Server.put(
                                "execution",
                                GW_JSONObject_Command
                            );
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // در ادامه برای ارسال یا استفاده از JSON
                        String extraLabel = "Execute_Change_Status_Component";
                        GW_Execute_Command_Send_To_Server(extraLabel, index, GW_Command_Execution_Send_To_Server,new Runnable() {
                            @Override
                            public void run() {
                                if (Objects.equals(GW_ALL_Curtain.get(index).GW_OpenStatus, "open")) {
                                    GW_ALL_Curtain.get(index).GW_OpenStatus = "close";
                                    linearLayout.setBackgroundResource(R.drawable.card_bg_blue1_rounded);
                                    imageView.setImageResource(R.drawable.gw_icon_curtain4);
                                    descTextView.setText("بسته است");

                                } else {
                                    GW_ALL_Curtain.get(index).GW_OpenStatus = "open";
                                    linearLayout.setBackgroundResource(R.drawable.card_bg_yellow1_rounded);
                                    imageView.setImageResource(R.drawable.gw_icon_curtain_5);
                                    descTextView.setText("باز است");
                                }
                            }
                        });
                    }else {

                        int Device_ID = 0;
                        boolean is_ON_Status = false;
                        boolean is_online = false;

                        // If the index is beyond the list, this falls back to device 0 with status
                        // off.
                        if (index < GW_ALL_Device_Detail.size()) {
                            Device_ID = GW_ALL_Device_Detail.get(index).deviceID;
                            is_ON_Status = GW_ALL_Device_Detail.get(index).is_ON_Status;
                            is_online = GW_ALL_Device_Detail.get(index).is_online;
                        }
                        // Create JSON Schema For On-Off Device
                        JSONObject GW_Command_Execution_Send_To_Server = new JSONObject();

                        JSONObject GW_JSONObject_Command_Params = new JSONObject();
                        JSONObject GW_JSONObject_Command = new JSONObject();

                        try {

                            GW_JSONObject_Command_Params.put("on", !is_ON_Status);

                            GW_JSONObject_Command.put("command", "action.devices.commands.OnOff");
                            GW_JSONObject_Command.put("params", GW_JSONObject_Command_Params);

                            GW_Command_Execution_Send_To_Server.put("deviceId", Device_ID);
                            GW_Command_Execution_Send_To_Server.put("execution", GW_JSONObject_Command);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // در ادامه برای ارسال یا استفاده از JSON
                        String extraLabel = "Execute_Change_Status_Component";
                        GW_Execute_Command_Send_To_Server(extraLabel, index, GW_Command_Execution_Send_To_Server, new Runnable() {
                            @Override
                            public void run() {
                                // The new state comes from flipping the cached value, not from a
                                // server reply.
                                GW_ALL_Device_Detail.get(index).is_ON_Status = !GW_ALL_Device_Detail.get(index).is_ON_Status;
                                if (GW_ALL_Device_Detail.get(index).is_ON_Status) {
                                    linearLayout.setBackgroundResource(R.drawable.card_bg_yellow1_rounded);
                                    descTextView.setText("روشن است");
                                } else {
                                    linearLayout.setBackgroundResource(R.drawable.card_bg_blue1_rounded);
                                    descTextView.setText("خاموش است");
                                }
                            }
                        });
                    }
                }else {
                    GW_General_Class.GW_Create_Toast(GW_ReferenceActivity, "این دستگاه افلاین است");
                }
            });

            linearLayout.setOnLongClickListener(v -> {

                // نمایش شماره اندیس برای دیباگ
                Log.d("GW_Component_LongClick", "Clicked on index: " + index +" | Title: " + component.title);
                // Types 1 and 3 share the switch sheet. Types not listed here get no sheet.
                if (GW_ALL_Device_Detail.get(index).deviceType == 1 || GW_ALL_Device_Detail.get(index).deviceType == 3) {
                    GW_BottomSheet_Status_Switch(index);
                }else {
                    if (GW_ALL_Device_Detail.get(index).deviceType == 4) {

                        // A switch on a null String throws NullPointerException, so type 4 devices
                        // need a systemType. Values other than GT, AC and FH open nothing.
                        switch (GW_ALL_Device_Detail.get(index).systemType) {
                            case "GT" -> GW_BottomSheet_Status_Thermostat_GT(index);
                            case "AC" -> GW_BottomSheet_Status_Thermostat_AC(index);
                            case "FH" -> GW_BottomSheet_Status_Thermostat_FH(index);
                        }

                    } else if (GW_ALL_Device_Detail.get(index).deviceType == 5) {
                        GW_BottomSheet_Status_AirCooler(index);
                    }else if (GW_ALL_Device_Detail.get(index).deviceType == 6){
                        GW_BottomSheet_Status_Curtain(index);
                    }
                }

                // Returning false leaves the long press unconsumed, so Android also delivers the
                // normal click when the finger lifts. A long press opens the bottom sheet and also
                // runs the toggle above.
                return false;
            });
        }
    }

    /**
     * Setting SignalR for receiving data from server
     */
    private void GW_SignalR_Started(){
        // Without a connection only the warning is shown. No hub is built, and nothing here
        // retries.
        if (!GW_General_Class.GW_Check_InternetConnected(GW_ReferenceActivity)) {

            GW_General_Dialog.GW_WarningDialog(
                    GW_ReferenceActivity,
                    "خطا!",
                    "اتصال به اینترنت خود را بررسی کنید. و سپس دوباره وارد صفحه شوید."
            );

            return;
        }

        // The token is read when the connection asks for it, not when the builder runs, so a later
        // token value is picked up.
        HubConnection GW_HubConnection_Connection = HubConnectionBuilder.create("" + GW_Global_Variable.GW_BackEnd_Server_IP + "/deviceHub")
                .withAccessTokenProvider(Single.defer(() -> Single.just(GW_Global_Variable.GW_Global_Token)))
                .build();

        // Start is asynchronous, so this method returns before the connection is up. The onError
        // consumer in subscribe stops RxJava from sending the failure to its global error handler.
        // A failure is logged twice, once by doOnError and once by subscribe.
        GW_HubConnection_Connection.start()
                .doOnComplete(() ->
                        GW_General_Class.GW_LOG(GW_ReferenceActivity, "Connected to SignalR!")
                )
                .doOnError(e ->
                        GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, "Connection error (doOnError): " + e.getMessage())
                )
                .subscribe(
                        () -> {
                            // فقط موفقیت (کامپلیت خورد)
                        },
                        e ->
                                GW_General_Class.GW_LOG_Error(GW_ReferenceActivity, "Connection error (subscribe onError): " + e.getMessage())
                );


        // دریافت داده‌های زنده از سرور
        GW_HubConnection_Connection.on("UpdateDeviceState", () -> {
            // SignalR handlers run off the UI thread, so the page refresh is posted to it.
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when a message arrives.
            if (!GW_Sending_Data_To_Server) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GW_Update_Page_Components(null); // آپدیت کامپوننت‌ها
                        GW_General_Class.GW_LOG(GW_ReferenceActivity,"SignalR Have Message");
                    }
                });
            }
        });
    }

}
