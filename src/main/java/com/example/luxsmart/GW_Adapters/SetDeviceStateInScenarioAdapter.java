/*
 * Shows a scenario's devices as cards where the user selects devices and sets a target state for
 * each one. The constructor first gives blank devices a default state. getView then inflates one
 * of three layouts by device type, and bindDataToView copies the device state into the widgets
 * while their listeners are detached. After that, getView attaches listeners that write the user's
 * edits back into the same ScenDeviceData objects. The adapter keeps four pieces of state: the
 * shown list, the full list, the selected ids and an expansion map keyed by position. filter
 * rebuilds the shown list, and getSelectedItems reads back the result.
 */
package com.example.luxsmart.GW_Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Models.ScenDeviceData;
import com.example.luxsmart.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetDeviceStateInScenarioAdapter extends BaseAdapter {

   /**
    * Used to inflate rows, resolve the selection colour and own the warning dialog shown when a
    * row fails to build.
    */
   private Activity GW_ReferenceActivity;
   /**
    * Keyed by row position in the shown list, not by device id; a missing key counts as collapsed
    * because bindDataToView tests it with Boolean.TRUE.equals.
    */
   private Map<Integer, Boolean> expandedStates;
   private boolean GW_Sending_Data_To_Server = false;

   /**
    * The rows currently shown; filter clears and refills it, so positions change whenever the
    * filter changes.
    */
   private List<ScenDeviceData> devices;
   /**
    * The list object passed to the constructor, which is never rebuilt. The shown list holds the
    * same ScenDeviceData objects, so a state change made through a row is visible here too.
    */
   private List<ScenDeviceData> allDevices;
   /**
    * Ids of the devices whose details row was tapped an odd number of times; being id-based, a
    * selection survives filtering and row recycling.
    */
   private List<Integer> selectedDevices;

   public SetDeviceStateInScenarioAdapter(Activity activity, List<ScenDeviceData> devices) {
      GW_ReferenceActivity = activity;
      allDevices = devices;
      // A new list is built so that filter can clear and refill it without emptying the caller's
      // list.
      this.devices = new ArrayList<>(devices);
      selectedDevices = new ArrayList<>();
      expandedStates = new HashMap<>();
      // Starts every row collapsed; only positions that exist at construction time are filled.
      for (int i = 0; i < devices.size(); i++) {
         expandedStates.put(i, false);
      }

      // Blank states get a per-type default so each widget has something to show, for example a
      // type 4 thermostat starts at "25" and a type 6 curtain at "open". States that are already
      // set, and types outside 1 to 7, are left as they are.
      for (ScenDeviceData dev : allDevices){
         if (dev.getState() == null || dev.getState().isEmpty()){
            switch (dev.getType()){
               case 1:
               case 2:
               case 3:
               case 5:
                  dev.setState("true");
                  break;

               case 4:
                  dev.setState("25");
                  break;

                  case 6:
                  case 7:
                  dev.setState("open");
                  break;
            }
         }
      }
   }

   @Override
   public int getCount() {
      return devices.size();
   }

   @Override
   public Object getItem(int position) {
      return devices.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   /**
    * Reads the whole list, not the filtered one, so devices picked under another type filter are
    * kept.
    */
   public List<ScenDeviceData> getSelectedItems() {
      return allDevices.stream().filter(item -> selectedDevices.contains(item.getId())).toList();
   }

   @Override
   public int getViewTypeCount() {
      // Must be larger than every value getItemViewType returns (0 to 4), or ListView recycling
      // breaks.
      return 5;
   }

   @Override
   public int getItemViewType(int position) {
      // Types 1, 2 and 5 share view type 0, while type 3 gets 1 even though it inflates the same
      // layout. Types 6 and 7 use the curtain layout under view types 4 and 3. Any other type,
      // such as 8, falls back to 0 and the switch layout.
      ScenDeviceData dev = devices.get(position);
      switch (dev.getType()){
         case 1:
         case 2:
         case 5:
            return 0;

         case 3:
            return 1;

         case 4:
            return 2;

         case 6:
            return 4;

         case 7:
            return 3;

         default:
            return 0;
      }
   }

   /**
    * Fields missing from the inflated layout stay null; bindDataToView uses those nulls to decide
    * which widgets to bind, so the switch holder has no temperature views and the curtain holder
    * has no on/off chips.
    */
   static class ViewHolder {
      ImageView img_device_icon;
      TextView txt_name;
      MaterialCardView card_view_device_box;
      ChipGroup chip_group_on_off, chip_group_open_close;
      MaterialCheckBox check_box_revert_to_prev_state;
      LinearLayout expandable_details, linear_details;
      MaterialButton btn_plus, btn_minus;
      TextView txt_temperature;
      LinearLayout linear_temperature;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {

      ScenDeviceData device = devices.get(position);
      ViewHolder holder;
      try {
         // A new row is built only when ListView has nothing to recycle; otherwise the holder
         // stored in the tag is reused and only rebound.
         if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(GW_ReferenceActivity);
            holder = new ViewHolder();

            // The layout is chosen by device type; unknown types reach the default branch and get
            // the switch card.
            switch (device.getType()){
               case 1:
               case 2:
               case 5:
               default:
                  convertView = inflater.inflate(R.layout.gw_cardview_add_scen_switch, parent, false);
                  holder.img_device_icon = convertView.findViewById(R.id.img_device_icon);
                  holder.txt_name = convertView.findViewById(R.id.txt_device_name);
                  holder.chip_group_on_off = convertView.findViewById(R.id.chip_group_on_off);
                  holder.check_box_revert_to_prev_state = convertView.findViewById(R.id.checkbox_revert);
                  holder.expandable_details = convertView.findViewById(R.id.expandable_details);
                  holder.linear_details = convertView.findViewById(R.id.linear_details);
                  holder.card_view_device_box = convertView.findViewById(R.id.card_view_device_box);
                  convertView.setTag(holder);
                  break;

               case 3:
                  convertView = inflater.inflate(R.layout.gw_cardview_add_scen_switch, parent, false);
                  holder.img_device_icon = convertView.findViewById(R.id.img_device_icon);
                  holder.txt_name = convertView.findViewById(R.id.txt_device_name);
                  holder.chip_group_on_off = convertView.findViewById(R.id.chip_group_on_off);
                  holder.check_box_revert_to_prev_state = convertView.findViewById(R.id.checkbox_revert);
                  holder.expandable_details = convertView.findViewById(R.id.expandable_details);
                  holder.linear_details = convertView.findViewById(R.id.linear_details);
                  holder.card_view_device_box = convertView.findViewById(R.id.card_view_device_box);
                  convertView.setTag(holder);
                  break;

               case 4:
                  convertView = inflater.inflate(R.layout.gw_cardview_add_scen_thermostat, parent, false);
                  holder.img_device_icon = convertView.findViewById(R.id.img_device_icon);
                  holder.txt_name = convertView.findViewById(R.id.txt_device_name);
                  holder.chip_group_on_off = convertView.findViewById(R.id.chip_group_on_off);
                  holder.check_box_revert_to_prev_state = convertView.findViewById(R.id.checkbox_revert);
                  holder.expandable_details = convertView.findViewById(R.id.expandable_details);
                  holder.linear_details = convertView.findViewById(R.id.linear_details);
                  holder.btn_plus = convertView.findViewById(R.id.btn_plus);
                  holder.btn_minus = convertView.findViewById(R.id.btn_minus);
                  holder.txt_temperature = convertView.findViewById(R.id.txt_temperature);
                  holder.card_view_device_box = convertView.findViewById(R.id.card_view_device_box);
                  holder.linear_temperature = convertView.findViewById(R.id.linear_temperature);
                  convertView.setTag(holder);
                  break;

               case 6:
               case 7:
                  convertView = inflater.inflate(R.layout.gw_cardview_add_scen_curtain, parent, false);
                  holder.img_device_icon = convertView.findViewById(R.id.img_device_icon);
                  holder.txt_name = convertView.findViewById(R.id.txt_device_name);
                  holder.chip_group_open_close = convertView.findViewById(R.id.chip_group_open_close);
                  holder.check_box_revert_to_prev_state = convertView.findViewById(R.id.checkbox_revert);
                  holder.expandable_details = convertView.findViewById(R.id.expandable_details);
                  holder.linear_details = convertView.findViewById(R.id.linear_details);
                  holder.card_view_device_box = convertView.findViewById(R.id.card_view_device_box);
                  convertView.setTag(holder);
                  bindDataToView(holder, device, position);
                  break;
            }
            // Binding happens before the listeners below are attached, because bindDataToView
            // detaches them while it checks chips and boxes.
            bindDataToView(holder, device, position);
         }else {
            holder = (ViewHolder) convertView.getTag();
            bindDataToView(holder, device, position);
         }

         // رویداد کلیک روی آیتم
         ViewHolder finalHolder = holder;
         // One tap on the details row both expands or collapses the card and toggles the device's
         // selection, so an expanded card is normally also selected.
         holder.linear_details.setOnClickListener(v -> {
            toggleExpansion(position, finalHolder, device, parent);
            toggleDeviceSelection(device, finalHolder, position);
         });
         // Listeners are attached only after binding, so checking chips in code does not feed
         // values back into the device. Types without a case here, such as 8, are shown but get no
         // state listeners.
         switch (device.getType()) {
            case 1:
            case 2:
            case 3:
            case 5:
               holder.txt_name.setText(device.getName());
               int iconType= GW_GetLocalImageFromUrl(device.getIcon(), device.getType());
               if(iconType==0) iconType=R.drawable.gw_icon_light_on;
               holder.img_device_icon.setImageResource(iconType);

               // An empty checkedIds happens when the group is cleared; returning keeps the
               // previous state instead of writing nothing.
               holder.chip_group_on_off.setOnCheckedStateChangeListener((group, checkedIds) -> {

                  if (checkedIds.isEmpty())
                     return;

                  if (group.getCheckedChipId() == R.id.chip_on) {
                     device.setState("true");
                  } else if (group.getCheckedChipId() == R.id.chip_off) {
                     device.setState("false");
                  }
               });
               // This adds a listener rather than replacing one; bindDataToView clears the
               // listener list on every bind, so recycled rows do not pile up old listeners for
               // other devices.
               holder.check_box_revert_to_prev_state.addOnCheckedStateChangedListener((materialCheckBox, i) -> {
                  device.setRevertToPrevState(materialCheckBox.isChecked());
               });
               break;

            case 4:
               holder.txt_name.setText(device.getName());
               int iconType1= GW_GetLocalImageFromUrl(device.getIcon(), device.getType());
               if(iconType1==0) iconType1=R.drawable.gw_icon_lamp1;
               holder.img_device_icon.setImageResource(iconType1);
               holder.chip_group_on_off.setOnCheckedStateChangeListener((group, checkedIds) -> {

                  if (checkedIds.isEmpty())
                     return;

                  if (group.getCheckedChipId() == R.id.chip_on) {
                     // Switching the thermostat on stores the number currently shown (for example
                     // "25") as the state, and switching it off stores "false" and hides the
                     // temperature row.
                     device.setState((String) holder.txt_temperature.getText());
                     holder.linear_temperature.setVisibility(View.VISIBLE);
                  } else if (group.getCheckedChipId() == R.id.chip_off) {
                     device.setState("false");
                     holder.linear_temperature.setVisibility(View.GONE);
                  }
               });
               holder.check_box_revert_to_prev_state.addOnCheckedStateChangedListener((materialCheckBox, i) -> {
                  device.setRevertToPrevState(materialCheckBox.isChecked());
               });

               // Each press reads the shown number, steps it by one and writes it to both the
               // device and the label, so "25" becomes "26" in both places.
               holder.btn_plus.setOnClickListener(v -> {
                  int temper = Integer.parseInt((String) holder.txt_temperature.getText()) + 1;
                  device.setState(String.valueOf(temper));
                  holder.txt_temperature.setText(String.valueOf(temper));
               });

               holder.btn_minus.setOnClickListener(v -> {
                  int temper = Integer.parseInt((String) holder.txt_temperature.getText()) - 1;
                  device.setState(String.valueOf(temper));
                  holder.txt_temperature.setText(String.valueOf(temper));
               });
               break;

            case 6:
            case 7:
               holder.txt_name.setText(device.getName());
               int iconType2= GW_GetLocalImageFromUrl(device.getIcon(), device.getType());
               if(iconType2==0) iconType2=R.drawable.gw_icon_lamp1;
               holder.img_device_icon.setImageResource(iconType2);
               holder.chip_group_open_close.setOnCheckedStateChangeListener((group, checkedIds) -> {

                  if (checkedIds.isEmpty())
                     return;

                  if (group.getCheckedChipId() == R.id.chip_open) {
                     device.setState("open");
                  } else if (group.getCheckedChipId() == R.id.chip_close) {
                     device.setState("close");
                  }
               });
               holder.check_box_revert_to_prev_state.addOnCheckedStateChangedListener((materialCheckBox, i) -> {
                  device.setRevertToPrevState(materialCheckBox.isChecked());
               });
               break;
         }
      } catch (Exception error) {
         // Any failure while building or binding a row is reported in a dialog with the exception
         // message instead of being thrown.
         GW_General_Dialog.GW_WarningDialog(GW_ReferenceActivity, "خطای رفرش صفحه", error.getMessage());
      }

      // If inflation itself failed, convertView is still null and an empty View is returned so
      // ListView always gets a non-null row.
      return convertView == null ? new View(GW_ReferenceActivity) : convertView;
   }

   /**
    * Pushes the device's current values into a possibly recycled holder, resetting every widget
    * the layout has so no value from the row's previous device remains.
    */
   private void bindDataToView(ViewHolder holder, ScenDeviceData device, int position) {
      holder.txt_name.setText(device.getName());
      int iconType= GW_GetLocalImageFromUrl(device.getIcon(), device.getType());
      if(iconType==0) iconType=R.drawable.gw_icon_lamp1;
      holder.img_device_icon.setImageResource(iconType);

      // به روزرسانی وضعیت انتخاب
      updateSelectionBorder(holder, device);

      // Listeners are removed before setChecked so restoring the stored value does not call a
      // listener bound to this or an earlier device.
      holder.check_box_revert_to_prev_state.clearOnCheckedStateChangedListeners();
      holder.check_box_revert_to_prev_state.setChecked(device.isRevertToPrevState());
      // Only the "false" state checks Off; any other non-empty state, including a thermostat
      // number such as "22", checks On, and a null or empty state leaves both chips clear.
      if (holder.chip_group_on_off != null) {
         holder.chip_group_on_off.setOnCheckedStateChangeListener(null);
         if ("false".equals(device.getState()))
            holder.chip_group_on_off.check(R.id.chip_off);
         else if (device.getState() != null && !device.getState().isEmpty())
            holder.chip_group_on_off.check(R.id.chip_on);
         else
            holder.chip_group_on_off.clearCheck();
      }
      if (holder.chip_group_open_close != null) {
         holder.chip_group_open_close.setOnCheckedStateChangeListener(null);
         // Only "close" checks Close; every other value, null included, shows Open.
         if ("close".equals(device.getState()))
            holder.chip_group_open_close.check(R.id.chip_close);
         else
            holder.chip_group_open_close.check(R.id.chip_open);
      }
      if (holder.txt_temperature != null) {
         boolean off = "false".equals(device.getState());
         // The label shows the stored number only when the state is an optional minus sign
         // followed by digits. So "-3" shows "-3", while "false" or "true" show "25".
         holder.txt_temperature.setText(off || !device.getState().matches("-?\\d+") ? "25" : device.getState());
         holder.linear_temperature.setVisibility(off ? View.GONE : View.VISIBLE);
      }
      // Expansion is restored without animation: alpha and visibility are set directly so a
      // recycled row opens or closes immediately.
      boolean expanded = Boolean.TRUE.equals(expandedStates.get(position));
      // Stops a fade that may still be running on this recycled view, so it does not override the
      // alpha and visibility set here.
      holder.expandable_details.animate().cancel();
      holder.expandable_details.setAlpha(expanded ? 1f : 0f);
      holder.expandable_details.setVisibility(expanded ? View.VISIBLE : View.GONE);

      holder.card_view_device_box.setClickable(true);
   }

   private void toggleDeviceSelection(ScenDeviceData device, ViewHolder holder, int position) {
      // The id is held as an Integer so that remove below removes it by value, not by index.
      Integer deviceId = device.getId();

      if (selectedDevices.contains(deviceId)) {
         // حذف از لیست انتخاب شده‌ها
         selectedDevices.remove(deviceId);
         // The stroke is changed here directly because the row is not rebound after a tap;
         // updateSelectionBorder applies the same rule on rebind.
         holder.card_view_device_box.setStrokeWidth(0);
      } else {
         // اضافه کردن به لیست انتخاب شده‌ها
         selectedDevices.add(deviceId);
         // 4 pixels of orange stroke marks a selected card; zero width removes the border.
         holder.card_view_device_box.setStrokeWidth(4);
         holder.card_view_device_box.setStrokeColor(GW_ReferenceActivity.getColor(R.color.color_orange_5));
      }
   }

   private void updateSelectionBorder(ViewHolder holder, ScenDeviceData device) {
      // Reapplies the border from selectedDevices on every bind, so a recycled card does not keep
      // the previous device's border.
      if (selectedDevices.contains(device.getId())) {
         holder.card_view_device_box.setStrokeWidth(4);
         holder.card_view_device_box.setStrokeColor(GW_ReferenceActivity.getColor(R.color.color_orange_5));

      } else {
         holder.card_view_device_box.setStrokeWidth(0);
      }
   }

   /**
    * Resets the flag for every position of the shown list and rebinds all rows, which sets each
    * row's details to hidden without animation.
    */
   public void collapseAll() {
      for (int i = 0; i < devices.size(); i++) {
         expandedStates.put(i, false);
      }
      notifyDataSetChanged();
   }

   /**
    * parent must be the ListView hosting these rows, because the expand branch casts it to reach
    * the on-screen children.
    */
   private void toggleExpansion(int position, ViewHolder holder, ScenDeviceData device, ViewGroup parent) {
      //  بررسی اینکه آیا آیتم فعلی باز است
      if (expandedStates.get(position) != null && expandedStates.get(position)) {
         // بستن آیتم فعلی
         collapse(holder.expandable_details);
         // Collapsing fades the details out; the flag is cleared at once so a rebind during the
         // fade binds the row as closed.
         expandedStates.put(position, false);
      } else {
         // بستن تمام آیتم‌های باز شده
         ListView listView = (ListView) parent;
         // Only rows on screen have views to animate; off-screen rows are handled through
         // expandedStates.
         int firstVisiblePosition = listView.getFirstVisiblePosition();
         int lastVisiblePosition = listView.getLastVisiblePosition();

         for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (i != position) {
               // Child views are indexed from the first visible row. For example, with position 10
               // at the top, position 12 is child 2.
               View visibleView = listView.getChildAt(i - firstVisiblePosition);
               if (visibleView != null) {
                  LinearLayout expandableDetails = visibleView.findViewById(R.id.expandable_details);
                  MaterialCardView card_view_device_box = visibleView.findViewById(R.id.card_view_device_box);
                  // Only details that are currently visible are faded out, so rows that are
                  // already closed are left alone.
                  if (expandableDetails != null && expandableDetails.getVisibility() == View.VISIBLE) {
                     collapse(expandableDetails);
                  }
               }
            }
         }
         // Clearing the whole map closes every off-screen row as well, so at most one row is
         // flagged expanded after this branch.
         expandedStates.clear();

         // باز کردن آیتم فعلی
         expand(holder.expandable_details);
         // The flag is set after the clear so that it survives.
         expandedStates.put(position, true);
      }
   }

   private void expand(View view) {
      // The view must be visible before the fade starts, or the alpha change could not be seen.
      view.setVisibility(View.VISIBLE);
      view.animate()
              .alpha(1f)
              .setDuration(300)
              .start();
   }

   private void collapse(View view) {
      // Fades to transparent over 300 ms and only then sets GONE, so the details keep their space
      // until the fade ends.
      view.animate()
              .alpha(0f)
              .setDuration(300)
              .withEndAction(() -> {
                 view.setVisibility(View.GONE);
              })
              .start();
   }

   /**
    * Maps an icon reference to a bundled drawable by substring matching rather than by loading the
    * URL.
    */
   private int GW_GetLocalImageFromUrl(String remoteImageUrl, int type) {
      // Returned when nothing matches; this is lamp1 itself, not its "_on" variant.
      int GW_Return = R.drawable.gw_icon_lamp1;    //default drawable

      // With no usable reference, the icon comes from the type alone. Types 1 and 3 get the light
      // icon, 5 the cooler, 4 the thermostat and 6 the curtain; other types such as 2 or 7 fall
      // through to the default.
      if (remoteImageUrl == null || remoteImageUrl.trim().isEmpty()) {
         if (type == 1)
            return R.drawable.gw_icon_light_on;
         else if (type == 3)
            return R.drawable.gw_icon_light_on;
         else if (type == 5)
            return R.drawable.gw_icon_cooler2_on;
         else if (type == 4)
            return R.drawable.gw_icon_thermostat_on;
         else if (type == 6)
            return R.drawable.gw_icon_curtain2_on;
         return GW_Return;
      }

      // The first matching substring wins, so order matters. "dishwasher2" is tested before
      // "dishwasher", so a reference like "dishwasher2.png" does not pick the plain dishwasher
      // icon.
      if (remoteImageUrl.contains("lamp1"))
         GW_Return = R.drawable.gw_icon_lamp1_on;
      else if (remoteImageUrl.contains("lamp2"))
         GW_Return = R.drawable.gw_icon_lamp2_on;
      else if (remoteImageUrl.contains("lamp3"))
         GW_Return = R.drawable.gw_icon_lamp3_on;
      else if (remoteImageUrl.contains("lamp4"))
         GW_Return = R.drawable.gw_icon_lamp4_on;
      else if (remoteImageUrl.contains("lamp5"))
         GW_Return = R.drawable.gw_icon_lamp5_on;
      else if (remoteImageUrl.contains("lustr"))
         GW_Return = R.drawable.gw_icon_lustr_on;
      else if (remoteImageUrl.contains("cooler1"))
         GW_Return = R.drawable.gw_icon_cooler1_on;
      else if (remoteImageUrl.contains("cooler2"))
         GW_Return = R.drawable.gw_icon_cooler2_on;
      else if (remoteImageUrl.contains("cooler4"))
         GW_Return = R.drawable.gw_icon_cooler4_on;
      else if (remoteImageUrl.contains("curtain1"))
         GW_Return = R.drawable.gw_icon_curtain1_on;
      else if (remoteImageUrl.contains("curtain2"))
         GW_Return = R.drawable.gw_icon_curtain2_on;
      else if (remoteImageUrl.contains("curtain3"))
         GW_Return = R.drawable.gw_icon_curtain3_on;
      else if (remoteImageUrl.contains("curtain4"))
         GW_Return = R.drawable.gw_icon_curtain4_on;
      else if (remoteImageUrl.contains("shir1"))
         GW_Return = R.drawable.gw_icon_shir1_on;
      else if (remoteImageUrl.contains("shir2"))
         GW_Return = R.drawable.gw_icon_shir2_on;
      else if (remoteImageUrl.contains("shir3"))
         GW_Return = R.drawable.gw_icon_shir3_on;
      else if (remoteImageUrl.contains("dishwasher2"))
         GW_Return = R.drawable.gw_icon_dishwasher2_on;
      else if (remoteImageUrl.contains("dishwasher"))
         GW_Return = R.drawable.gw_icon_dishwasher_on;
      else if (remoteImageUrl.contains("security1"))
         GW_Return = R.drawable.gw_icon_security1_on;
      else if (remoteImageUrl.contains("tv1"))
         GW_Return = R.drawable.gw_icon_tv1_on;
      else if (remoteImageUrl.contains("tv2"))
         GW_Return = R.drawable.gw_icon_tv2_on;
      else if (remoteImageUrl.contains("tv3"))
         GW_Return = R.drawable.gw_icon_tv3_on;
      else if (remoteImageUrl.contains("oven"))
         GW_Return = R.drawable.gw_icon_oven_on;

      // A non-empty reference that matches no name gets the default lamp1 drawable.
      return GW_Return;
   }

   /**
    * Rebuilds the shown list from allDevices for a type code and refreshes the ListView.
    */
   public void filter(int type) {
      // Clearing first means an unknown type code leaves the list empty.
      devices.clear();
      switch (type) {
         case 0: // All
            devices.addAll(allDevices);
            break;
         // Codes 1 and 2 both show types 1 and 2 together.
         case 1:
         case 2:
            for (ScenDeviceData device : allDevices) {
               if (device.getType() == 1 || device.getType() == 2) {
                  // A device whose id is already in the shown list is skipped, so when ids repeat
                  // in allDevices only the first one is kept.
                  if (devices.stream().noneMatch(item -> item.getId() == device.getId())) {
                     devices.add(device);
                  }
               }
            }
            break;
         case 3:
            for (ScenDeviceData device : allDevices) {
               if (device.getType() == 3 && devices.stream().noneMatch(item -> item.getId() == device.getId())) {
                  devices.add(device);
               }
            }
            break;
         case 4:
            for (ScenDeviceData device : allDevices) {
               if (device.getType() == 4 && devices.stream().noneMatch(item -> item.getId() == device.getId())) {
                  devices.add(device);
               }
            }
            break;
         case 5:
            for (ScenDeviceData device : allDevices) {
               if (device.getType() == 5 && devices.stream().noneMatch(item -> item.getId() == device.getId())) {
                  devices.add(device);
               }
            }
            break;
         case 6:
            for (ScenDeviceData device : allDevices) {
               if (device.getType() == 6 && devices.stream().noneMatch(item -> item.getId() == device.getId())) {
                  devices.add(device);
               }
            }
            break;
         case 7:
            for (ScenDeviceData device : allDevices) {
               if (device.getType() == 7 && devices.stream().noneMatch(item -> item.getId() == device.getId())) {
                  devices.add(device);
               }
            }
            break;
         // Type 8 has a filter here but no case of its own in getView, so its rows use the default
         // switch card and get no state listeners.
         case 8:
            for (ScenDeviceData device : allDevices) {
               if (device.getType() == 8 && devices.stream().noneMatch(item -> item.getId() == device.getId())) {
                  devices.add(device);
               }
            }
            break;
      }
      // The rows are rebound at their new positions; selection is kept by id.
      notifyDataSetChanged();
   }
}
