/*
 * Backs a ListView that shows a read-only review of a scenario's devices, one card per device,
 * with the layout chosen by the device's numeric type: an on/off switch card, an open/close
 * curtain card, or a thermostat card with a temperature. Each card's chips, buttons and checkbox
 * are disabled, so the only interaction is tapping the details row, which fades a details panel in
 * or out. The expandedStates map, keyed by list position, is shared by getView, bindDataToView,
 * toggleExpansion and collapseAll. It lets at most one row be expanded and restores that choice
 * when rows are recycled or rebound.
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

import com.example.luxsmart.GW_Models.EditScenDevice;
import com.example.luxsmart.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ReviewEditDeviceStateAdapter extends BaseAdapter {

    /**
     * Snapshot of the caller's list taken in the constructor; positions in this list are the keys
     * of expandedStates.
     */
    private List<EditScenDevice> devices;
    private boolean GW_Sending_Data_To_Server = false;

    /**
     * Used only as the context for LayoutInflater when a row is first created.
     */
    private Activity GW_ReferenceActivity;
    private Map<Integer, Boolean> expandedStates; // Keeps track of each item's expanded state

    /**
     * Copies the list, so later adds or removes on the caller's list do not reach the adapter, and
     * marks every position as collapsed; a null list fails at the copy.
     */
    public ReviewEditDeviceStateAdapter(Activity activity, List<EditScenDevice> deviceList) {
        this.GW_ReferenceActivity = activity;
        this.devices = new ArrayList<>(deviceList);
        expandedStates = new HashMap<>();

        for (int i = 0; i < deviceList.size(); i++) expandedStates.put(i, false); // Initially collapsed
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
     * Returns the adapter's own list object rather than a copy, so changes made by the caller show
     * up in later getView calls.
     */
    public List<EditScenDevice> getSelectedItems() {
        return this.devices;
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than the highest value getItemViewType returns (4), or the ListView
        // recycler rejects the type.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Device types 3, 4, 7 and 6 get recycler types 1 to 4, and every other device type shares
        // 0; for example type 5 and type 1 both map to 0. Because each recycler type always reuses
        // one layout, a recycled view always matches the layout getView would inflate.
        EditScenDevice device = devices.get(position);

        switch (device.getType()) {
            case 3:
                return 1;

            case 4:
                return 2;

            case 7:
                return 3;

            case 6:
                return 4;
        }
        return 0; // Default view type for unhandled cases
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditScenDevice item = devices.get(position);
        int deviceType = item.getType();

        // Any exception raised while inflating or binding is rethrown wrapped in a
        // RuntimeException, so a bad row stops the list instead of showing a half-bound card.
        try {
            ViewHolder holder;

            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(GW_ReferenceActivity);
                holder = new ViewHolder();
                // holder is assigned in both branches and so is not effectively final; this copy
                // lets the click lambdas below capture it.
                ViewHolder rowHolder = holder;

                // Types 1, 2, 3 and 5, and any other type, use the switch card, 6 and 7 the
                // curtain card, and 4 the thermostat card.
                switch (deviceType) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    default:
                        convertView = inflater.inflate(R.layout.gw_cardview_add_scen_switch, parent, false);
                        holder.img_device_icon = convertView.findViewById(R.id.img_device_icon);
                        holder.txt_name = convertView.findViewById(R.id.txt_device_name);
                        holder.chip_group_on_off = convertView.findViewById(R.id.chip_group_on_off);
                        holder.chip_on = convertView.findViewById(R.id.chip_on);
                        holder.chip_off = convertView.findViewById(R.id.chip_off);
                        holder.check_box_revert_to_prev_state = convertView.findViewById(R.id.checkbox_revert);
                        holder.expandable_details = convertView.findViewById(R.id.expandable_details);
                        holder.linear_details = convertView.findViewById(R.id.linear_details);
                        holder.card_view_device_box = convertView.findViewById(R.id.card_view_device_box);

                        // Only the exact string "true" selects On; null or any other value, such
                        // as "false" or "1", shows Off.
                        if (Objects.equals(item.getState(), "true")) holder.chip_group_on_off.check(R.id.chip_on);
                        else holder.chip_group_on_off.check(R.id.chip_off);
                        // Both chips are disabled after the check, so the card shows the saved
                        // state but the user cannot change it here.
                        holder.chip_off.setEnabled(false);
                        holder.chip_on.setEnabled(false);
                        // The lambda captures this row's position and item; a recycled view
                        // replaces the listener in the else branch so taps act on the new
                        // position.
                        holder.linear_details.setOnClickListener(v -> {
                            toggleExpansion(position, rowHolder, item, parent);
                        });
                        holder.txt_name.setText(item.getName());
                        int iconRes = GW_GetLocalImageFromUrl(item.getIcon(),item.getType());
                        if (iconRes == 0) iconRes = R.drawable.gw_icon_lamp1;
                        holder.img_device_icon.setImageResource(iconRes);

                        holder.check_box_revert_to_prev_state.setChecked(item.isRevertToPrevState());
                        holder.check_box_revert_to_prev_state.setEnabled(false);

                        convertView.setTag(holder);
                        break;

                    case 6:
                    case 7:
                        convertView = inflater.inflate(R.layout.gw_cardview_add_scen_curtain, parent, false);
                        holder.img_device_icon = convertView.findViewById(R.id.img_device_icon);
                        holder.txt_name = convertView.findViewById(R.id.txt_device_name);

                        holder.chip_group_open_close = convertView.findViewById(R.id.chip_group_open_close);
                        holder.chip_open = convertView.findViewById(R.id.chip_open);
                        holder.chip_close = convertView.findViewById(R.id.chip_close);

                        holder.check_box_revert_to_prev_state = convertView.findViewById(R.id.checkbox_revert);
                        holder.expandable_details = convertView.findViewById(R.id.expandable_details);
                        holder.linear_details = convertView.findViewById(R.id.linear_details);
                        holder.card_view_device_box = convertView.findViewById(R.id.card_view_device_box);

                        holder.linear_details.setOnClickListener(v -> {
                            toggleExpansion(position, rowHolder, item, parent);
                        });
                        // Only the exact string "open" selects Open; null or any other value shows
                        // Close.
                        if (Objects.equals(item.getState(), "open")) holder.chip_group_open_close.check(R.id.chip_open);
                        else holder.chip_group_open_close.check(R.id.chip_close);
                        holder.chip_close.setEnabled(false);
                        holder.chip_open.setEnabled(false);
                        holder.linear_details.setOnClickListener(v -> {
                            toggleExpansion(position, rowHolder, item, parent);
                        });
                        holder.txt_name.setText(item.getName());
                        iconRes = GW_GetLocalImageFromUrl(item.getIcon(),item.getType());
                        if (iconRes == 0) iconRes = R.drawable.gw_icon_lamp1;
                        holder.img_device_icon.setImageResource(iconRes);

                        holder.check_box_revert_to_prev_state.setChecked(item.isRevertToPrevState());
                        holder.check_box_revert_to_prev_state.setEnabled(false);

                        convertView.setTag(holder);
                        break;

                    case 4:
                        convertView = inflater.inflate(R.layout.gw_cardview_add_scen_thermostat, parent, false);
                        holder.img_device_icon = convertView.findViewById(R.id.img_device_icon);
                        holder.txt_name = convertView.findViewById(R.id.txt_device_name);
                        holder.chip_group_on_off = convertView.findViewById(R.id.chip_group_on_off);
                        holder.chip_on = convertView.findViewById(R.id.chip_on);
                        holder.chip_off = convertView.findViewById(R.id.chip_off);

                        holder.check_box_revert_to_prev_state = convertView.findViewById(R.id.checkbox_revert);
                        holder.expandable_details = convertView.findViewById(R.id.expandable_details);
                        holder.linear_details = convertView.findViewById(R.id.linear_details);

                        holder.btn_plus = convertView.findViewById(R.id.btn_plus);
                        holder.btn_minus = convertView.findViewById(R.id.btn_minus);

                        holder.txt_temperature = convertView.findViewById(R.id.txt_temperature);
                        holder.card_view_device_box = convertView.findViewById(R.id.card_view_device_box);

                        holder.linear_temperature = convertView.findViewById(R.id.linear_temperature);
                        holder.linear_details.setOnClickListener(v -> {
                            toggleExpansion(position, rowHolder, item, parent);
                        });
                        // For a thermostat, the state is either "false" (off, temperature row
                        // hidden) or a value shown as the temperature; for example "24" checks On
                        // and shows 24 with the +/- buttons disabled.
                        if (Objects.equals(item.getState(), "false") ) {
                            holder.chip_group_on_off.check(R.id.chip_off);
                            holder.linear_temperature.setVisibility(View.GONE);
                        } else {
                            holder.chip_group_on_off.check(R.id.chip_on);
                            holder.txt_temperature.setText(item.getState());
                            holder.btn_minus.setEnabled(false);
                            holder.btn_plus.setEnabled(false);
                        }
                        holder.chip_off.setEnabled(false);
                        holder.chip_on.setEnabled(false);

                        holder.linear_details.setOnClickListener(v -> {
                            toggleExpansion(position, rowHolder, item, parent);
                        });
                        holder.txt_name.setText(item.getName());
                        iconRes = GW_GetLocalImageFromUrl(item.getIcon(),item.getType());
                        if (iconRes == 0) iconRes = R.drawable.gw_icon_lamp1;
                        holder.img_device_icon.setImageResource(iconRes);
                        if (Objects.equals(item.getState(), "false"))
                            holder.chip_group_on_off.check(R.id.chip_off);
                        else holder.chip_group_on_off.check(R.id.chip_on);
                        holder.chip_off.setEnabled(false);
                        holder.chip_on.setEnabled(false);

                        holder.linear_details.setOnClickListener(v -> {
                            toggleExpansion(position, rowHolder, item, parent);
                        });


                        holder.check_box_revert_to_prev_state.setChecked(item.isRevertToPrevState());
                        holder.check_box_revert_to_prev_state.setEnabled(false);

                        convertView.setTag(holder);
                        break;
                }
            } else {
                // A recycled view keeps the holder; its listener, chip states, temperature and
                // checkbox are set again here for the current item.
                holder = (ViewHolder) convertView.getTag();
                ViewHolder rowHolder = holder;
                holder.linear_details.setOnClickListener(v -> {
                    toggleExpansion(position, rowHolder, item, parent);
                });
                // The recycled holder's non-null fields tell which layout it came from: only
                // curtain cards set chip_group_open_close, only thermostat cards set
                // linear_temperature, and anything else is a switch card.
                if (holder.chip_group_open_close != null) {
                    if (Objects.equals(item.getState(), "open")) holder.chip_group_open_close.check(R.id.chip_open);
                    else holder.chip_group_open_close.check(R.id.chip_close);
                } else if (holder.linear_temperature != null) {
                    if (Objects.equals(item.getState(), "false")) {
                        holder.chip_group_on_off.check(R.id.chip_off);
                        holder.linear_temperature.setVisibility(View.GONE);
                    } else {
                        holder.chip_group_on_off.check(R.id.chip_on);
                        // Set back to VISIBLE because this view may last have shown a thermostat
                        // that was off, which hid the temperature row.
                        holder.linear_temperature.setVisibility(View.VISIBLE);
                        holder.txt_temperature.setText(item.getState());
                        holder.btn_minus.setEnabled(false);
                        holder.btn_plus.setEnabled(false);
                    }
                } else if (Objects.equals(item.getState(), "true")) holder.chip_group_on_off.check(R.id.chip_on);
                else holder.chip_group_on_off.check(R.id.chip_off);
                holder.check_box_revert_to_prev_state.setChecked(item.isRevertToPrevState());
            }
            // Runs on both paths so name, icon and the expanded state always reflect the current
            // position, whether the view is new or reused.
            bindDataToView(holder, item, position);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return convertView;
    }

    /**
     * Rebinds name, icon, card clickability and expanded state; runs for both new and recycled
     * rows.
     */
    private void bindDataToView(ViewHolder holder, EditScenDevice item, int position) {
        holder.txt_name.setText(item.getName());
        int iconRes = GW_GetLocalImageFromUrl(item.getIcon(),item.getType());
        if (iconRes == 0) iconRes = R.drawable.gw_icon_lamp1; // Default fallback image
        holder.img_device_icon.setImageResource(iconRes);

        holder.card_view_device_box.setClickable(true);

        // A missing entry, as after expandedStates.clear(), counts as collapsed.
        boolean expanded = Boolean.TRUE.equals(expandedStates.get(position));
        // Cancelling stops a fade still running from the view's previous row; a cancelled
        // animation does not run its end action, so an old collapse cannot hide this row after the
        // lines below set its visibility.
        holder.expandable_details.animate().cancel();
        holder.expandable_details.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.expandable_details.setAlpha(expanded ? 1f : 0f);
        // The stroke marks the expanded card; the width of 2 matches what toggleExpansion sets, so
        // the outline looks the same after a rebind.
        holder.card_view_device_box.setStrokeWidth(expanded ? 2 : 0);
    }

    /**
     * Caches the views of one inflated card. Fields that the card's layout lacks stay null, which
     * the recycled branch of getView relies on to tell the layouts apart.
     */
    static class ViewHolder {
        ImageView img_device_icon;
        TextView txt_name;

        ChipGroup chip_group_on_off, chip_group_open_close;
        Chip chip_on, chip_off, chip_open, chip_close;
        MaterialButton btn_plus, btn_minus;
        TextView txt_temperature;

        LinearLayout expandable_details, linear_details, linear_temperature;

        MaterialCardView card_view_device_box;


        MaterialCheckBox check_box_revert_to_prev_state;
    }


    /**
     * Marks every position collapsed and asks the list to rebind, so visible rows snap shut
     * through bindDataToView without a fade.
     */
    public void collapseAll() {
        for (int i = 0; i < devices.size(); i++)  expandedStates.put(i, false);

        notifyDataSetChanged();
    }

    private void toggleExpansion(int position, ViewHolder holder, EditScenDevice item,  ViewGroup parent) {

        // Tapping an expanded row fades its panel out and clears its outline.
        if (expandedStates.get(position) != null  && expandedStates.get(position)) { // Collapse if already expanded
            collapse(holder.expandable_details);
            expandedStates.put(position, false);
            holder.card_view_device_box.setStrokeWidth(0);
        } else { // Expand the selected item and collapse others

            // Assumes the adapter is attached to a ListView; any other parent type throws
            // ClassCastException here, which the catch in getView does not cover.
            ListView listView = (ListView) parent;

            int firstVisible = listView.getFirstVisiblePosition();
            int lastVisible = listView.getLastVisiblePosition();

            for (int i = firstVisible; i <= lastVisible; i++) {
                if (i != position) {
                    // Child indices count from the first visible row, so with rows 5 to 9 on
                    // screen, position 7 is child 2. Rows off screen are not touched here; they
                    // show as collapsed when next bound because the map is cleared below.
                    View itemView = listView.getChildAt(i - firstVisible);
                    if (itemView != null) {
                        LinearLayout details = itemView.findViewById(R.id.expandable_details);
                        MaterialCardView card = itemView.findViewById(R.id.card_view_device_box);

                        if (details != null) {
                            if (details.getVisibility() == View.VISIBLE) collapse(details);
                        }
                        if (card != null) card.setStrokeWidth(0);
                    }
                }
            }
            // Clearing before recording the new position leaves exactly one true entry, which is
            // what keeps a single row expanded.
            expandedStates.clear();

            expand(holder.expandable_details);
            expandedStates.put(position, true);
            holder.card_view_device_box.setStrokeWidth(2);
        }
    }

    /**
     * Visibility is set first so the 300 ms fade from the current alpha, usually 0 after binding a
     * collapsed row, can be seen.
     */
    private void expand(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300).start();
    }

    private void collapse(View view) {
        // The view becomes GONE only after the 300 ms fade ends normally; if bindDataToView
        // cancels the animation first, the end action does not run.
        view.animate().alpha(0f).setDuration(300).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    private int GW_GetLocalImageFromUrl(String iconUrl, int type) {
        // With no icon name, the device type picks a default: types 1 and 3 give the light icon, 5
        // the cooler, 4 the thermostat, 6 the curtain, and other types, 7 included, the plain
        // lamp.
        if (iconUrl == null || iconUrl.trim().isEmpty()) {
            if (type == 1) return R.drawable.gw_icon_light_on;
            if (type == 3) return R.drawable.gw_icon_light_on;
            if (type == 5) return R.drawable.gw_icon_cooler2_on;
            if (type == 4) return R.drawable.gw_icon_thermostat_on;
            if (type == 6) return R.drawable.gw_icon_curtain2_on;
            return R.drawable.gw_icon_lamp1;
        }

        // Matching is by substring and the first match wins, so the order of these checks decides
        // the icon; for example a name containing both "lamp2" and "tv1" gets the lamp2 icon.
        if (iconUrl.contains("lamp1")) return R.drawable.gw_icon_lamp1_on;
        if (iconUrl.contains("lamp2")) return R.drawable.gw_icon_lamp2_on;
        if (iconUrl.contains("lamp3")) return R.drawable.gw_icon_lamp3_on;
        if (iconUrl.contains("lamp4")) return R.drawable.gw_icon_lamp4_on;
        if (iconUrl.contains("lamp5")) return R.drawable.gw_icon_lamp5_on;
        if (iconUrl.contains("lustr")) return R.drawable.gw_icon_lustr_on;
        if (iconUrl.contains("cooler1")) return R.drawable.gw_icon_cooler1_on;
        if (iconUrl.contains("cooler2")) return R.drawable.gw_icon_cooler2_on;
        if (iconUrl.contains("cooler4")) return R.drawable.gw_icon_cooler4_on;
        if (iconUrl.contains("curtain1")) return R.drawable.gw_icon_curtain1_on;
        if (iconUrl.contains("curtain2")) return R.drawable.gw_icon_curtain2_on;
        if (iconUrl.contains("curtain3")) return R.drawable.gw_icon_curtain3_on;
        if (iconUrl.contains("curtain4")) return R.drawable.gw_icon_curtain4_on;
        if (iconUrl.contains("shir1")) return R.drawable.gw_icon_shir1_on;
        if (iconUrl.contains("shir2")) return R.drawable.gw_icon_shir2_on;
        if (iconUrl.contains("shir3")) return R.drawable.gw_icon_shir3_on;
        // "dishwasher2" is tested before "dishwasher" because any name containing the first also
        // contains the second and would otherwise get the plain dishwasher icon.
        if (iconUrl.contains("dishwasher2")) return R.drawable.gw_icon_dishwasher2_on;
        if (iconUrl.contains("dishwasher")) return R.drawable.gw_icon_dishwasher_on;
        if (iconUrl.contains("security1")) return R.drawable.gw_icon_security1_on;
        if (iconUrl.contains("tv1")) return R.drawable.gw_icon_tv1_on;
        if (iconUrl.contains("tv2")) return R.drawable.gw_icon_tv2_on;
        if (iconUrl.contains("tv3")) return R.drawable.gw_icon_tv3_on;
        if (iconUrl.contains("oven")) return R.drawable.gw_icon_oven_on;
        // Names that match none of the substrings above get the plain lamp icon, the same one used
        // for unknown types when no name is given.
        return R.drawable.gw_icon_lamp1; // Default fallback
    }
}
