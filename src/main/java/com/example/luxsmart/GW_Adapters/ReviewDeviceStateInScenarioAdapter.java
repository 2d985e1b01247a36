/*
 * Shows a read-only list of the devices in a scenario, each as a card whose chips, temperature
 * text and revert checkbox reflect the stored device state, plus a details panel that can be
 * expanded and collapsed. getView inflates one of three card layouts by device type when a row is
 * first built. For new and recycled rows alike it then calls bindDataToView to refresh the values
 * and sets the click handler that runs toggleExpansion. Expansion is kept per row position in
 * expandedStates, which toggleExpansion, bindDataToView and collapseAll share, and at most one
 * position is marked true at a time. The adapter must sit in a ListView, because toggleExpansion
 * casts the parent to one.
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

import com.example.luxsmart.GW_Models.ScenDeviceData;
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

public class ReviewDeviceStateInScenarioAdapter extends BaseAdapter {
    private Activity GW_ReferenceActivity;
    /**
     * The adapter's own copy of the list passed in; row positions index into it and into
     * expandedStates.
     */
    private List<ScenDeviceData> devices;
    /**
     * Keys are row positions, and true means that row's details panel is shown. After
     * toggleExpansion clears the map, keys can be absent, and callers treat a missing key as
     * collapsed.
     */
    private Map<Integer,Boolean> expandedStates; // Track expanded states
    private boolean GW_Sending_Data_To_Server = false;


    /**
     * Copies the list, so later changes to the caller's list do not alter the rows. It then puts
     * false for every index, so all rows start collapsed.
     */
    public ReviewDeviceStateInScenarioAdapter(Activity activity, List<ScenDeviceData> devices) {
        GW_ReferenceActivity = activity;
        this.devices = new ArrayList<>(devices);
        expandedStates = new HashMap<>();
        // Initialize expanded states for all devices
        for (int i = 0; i < devices.size(); i++) {
            expandedStates.put(i, false);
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

    @Override
    public int getViewTypeCount() {
        // ListView only hands a recycled row to a position with the same view type, so
        // getItemViewType must return values from 0 to 4 and never give two layouts the same
        // number.
        return 5;
    }
    /**
     * Returns the internal list itself, holding every device, so changes made through it alter the
     * adapter's data.
     */
    public List<ScenDeviceData> getSelectedItems() {
        return devices;
    }
    @Override
    public int getItemViewType(int position) {
        // Each view type number stands for exactly one card layout, so a recycled view always has
        // the layout getView expects. Type 3 and unlisted types both use the switch card (as 1 and
        // 0), and types 6 and 7 both use the curtain card (as 4 and 3). For example, type 5 gives
        // 0, the switch card.
        ScenDeviceData device = devices.get(position);
        switch (device.getType()) {
            case 3:
                return 1;
            case 4: // thermostat
                return 2;
            case 6: // curtain
                return 4;
            case 7: // curtain
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public View getView(int position, View GW_ConvertView, ViewGroup parent) {
        // The device and position read here are captured by the click lambdas created below.
        ScenDeviceData device = devices.get(position);
        ViewHolder GW_ViewHolder;
        try {
            // A null convertView means no row is available for reuse, so a card is inflated and
            // its holder filled. Otherwise the holder stored in the view's tag is reused.
            if (GW_ConvertView == null) {

                final LayoutInflater GW_Inflater = LayoutInflater.from(GW_ReferenceActivity);
                GW_ViewHolder = new ViewHolder();
                // Because default sits in the first group, any type other than 4, 6 and 7 gets the
                // switch card. GW_ImageResId is declared in that group but stays in scope for the
                // later groups, since a switch block is one scope, and each group assigns it
                // before reading.
                switch (device.getType()) {
                    case 1: // lamp
                    case 2:
                    case 3:
                    case 5: // cooler
                    default:
                        // Device switch types
                        GW_ConvertView = GW_Inflater.inflate(R.layout.gw_cardview_add_scen_switch, parent, false);
                        GW_ViewHolder.img_device_icon = GW_ConvertView.findViewById(R.id.img_device_icon);
                        GW_ViewHolder.txt_name = GW_ConvertView.findViewById(R.id.txt_device_name);
                        GW_ViewHolder.chip_group_on_off = GW_ConvertView.findViewById(R.id.chip_group_on_off);
                        GW_ViewHolder.chip_on = GW_ConvertView.findViewById(R.id.chip_on);
                        GW_ViewHolder.chip_off = GW_ConvertView.findViewById(R.id.chip_off);
                        GW_ViewHolder.check_box_revert_to_prev_state = GW_ConvertView.findViewById(R.id.checkbox_revert);
                        GW_ViewHolder.expandable_details = GW_ConvertView.findViewById(R.id.expandable_details);
                        GW_ViewHolder.linear_details = GW_ConvertView.findViewById(R.id.linear_details);
                        GW_ViewHolder.card_view_device_box = GW_ConvertView.findViewById(R.id.card_view_device_box);
                        // Only the exact string "true" selects the on chip; any other value, null
                        // included, selects off.
                        if(Objects.equals(device.getState(), "true"))
                            GW_ViewHolder.chip_group_on_off.check(R.id.chip_on); // Set the chip as selected
                        else
                            GW_ViewHolder.chip_group_on_off.check(R.id.chip_off); // Set the chip as selected
                        // The chips and the revert checkbox are disabled, so they show the stored
                        // state but cannot be changed from this list.
                        GW_ViewHolder.chip_off.setEnabled(false);
                        GW_ViewHolder.chip_on.setEnabled(false);
                        // After binding, getView sets this listener again, so the handler that
                        // counts is always the one built with the current position and device.
                        GW_ViewHolder.linear_details.setOnClickListener(v -> toggleExpansion(position, GW_ViewHolder, device, parent));
                        GW_ViewHolder.txt_name.setText(device.getName());
                        // GW_GetLocalImageFromUrl returns 0 only for a blank icon string with an
                        // unlisted type, and that case falls back to the lamp drawable.
                        int GW_ImageResId = GW_GetLocalImageFromUrl(device.getIcon(), (device.getType()));
                        if (GW_ImageResId == 0) {
                            GW_ImageResId = R.drawable.gw_icon_lamp1;
                        }
                        GW_ViewHolder.img_device_icon.setImageResource(GW_ImageResId);
                        GW_ViewHolder.check_box_revert_to_prev_state.setChecked(device.isRevertToPrevState());
                        GW_ViewHolder.check_box_revert_to_prev_state.setEnabled(false);
                        // The tag keeps the holder, so a recycled row can skip the findViewById
                        // lookups.
                        GW_ConvertView.setTag(GW_ViewHolder);

                        break;

                    case 4: // thermostat
                        GW_ConvertView = GW_Inflater.inflate(R.layout.gw_cardview_add_scen_thermostat, parent, false);
                        GW_ViewHolder.img_device_icon = GW_ConvertView.findViewById(R.id.img_device_icon);
                        GW_ViewHolder.txt_name = GW_ConvertView.findViewById(R.id.txt_device_name);
                        GW_ViewHolder.chip_group_on_off = GW_ConvertView.findViewById(R.id.chip_group_on_off);
                        GW_ViewHolder.chip_on = GW_ConvertView.findViewById(R.id.chip_on);
                        GW_ViewHolder.chip_off = GW_ConvertView.findViewById(R.id.chip_off);
                        GW_ViewHolder.check_box_revert_to_prev_state = GW_ConvertView.findViewById(R.id.checkbox_revert);
                        GW_ViewHolder.expandable_details = GW_ConvertView.findViewById(R.id.expandable_details);
                        GW_ViewHolder.linear_details = GW_ConvertView.findViewById(R.id.linear_details);
                        GW_ViewHolder.btn_plus = GW_ConvertView.findViewById(R.id.btn_plus);
                        GW_ViewHolder.btn_minus = GW_ConvertView.findViewById(R.id.btn_minus);
                        GW_ViewHolder.txt_temperature = GW_ConvertView.findViewById(R.id.txt_temperature);
                        GW_ViewHolder.card_view_device_box = GW_ConvertView.findViewById(R.id.card_view_device_box);
                        GW_ViewHolder.linear_temperature = GW_ConvertView.findViewById(R.id.linear_temperature);
                        GW_ViewHolder.linear_details.setOnClickListener(v -> toggleExpansion(position, GW_ViewHolder, device, parent));

                        // The thermostat counts as on unless the state is exactly "false", and the
                        // state string itself is shown as the temperature. For example, "24"
                        // selects on and shows 24 with the plus and minus buttons disabled, while
                        // "false" selects off and hides the temperature row.
                        if(!Objects.equals(device.getState(), "false")) {
                            GW_ViewHolder.chip_group_on_off.check(R.id.chip_on); // Set the chip as selected
                            GW_ViewHolder.txt_temperature.setText(device.getState());
                            GW_ViewHolder.btn_minus.setEnabled(false);
                            GW_ViewHolder.btn_plus.setEnabled(false);
                        }
                        else {
                            GW_ViewHolder.chip_group_on_off.check(R.id.chip_off); // Set the chip as selected
                            GW_ViewHolder.linear_temperature.setVisibility(View.GONE);
                        }

                        GW_ViewHolder.chip_off.setEnabled(false);
                        GW_ViewHolder.chip_on.setEnabled(false);
                        GW_ViewHolder.linear_details.setOnClickListener(v -> toggleExpansion(position, GW_ViewHolder, device, parent));
                        GW_ViewHolder.txt_name.setText(device.getName());
                        GW_ImageResId = GW_GetLocalImageFromUrl(device.getIcon(), (device.getType()));
                        if (GW_ImageResId == 0) {
                            GW_ImageResId = R.drawable.gw_icon_lamp1;
                        }
                        GW_ViewHolder.img_device_icon.setImageResource(GW_ImageResId);
                        // This check uses the same rule as the one above, so the chip ends up the
                        // same.
                        if(!Objects.equals(device.getState(), "false")) {
                            GW_ViewHolder.chip_group_on_off.check(R.id.chip_on); // Set the chip as selected
                        }
                        else
                            GW_ViewHolder.chip_group_on_off.check(R.id.chip_off); // Set the chip as selected
                        GW_ViewHolder.chip_off.setEnabled(false);
                        GW_ViewHolder.chip_on.setEnabled(false);
                        GW_ViewHolder.linear_details.setOnClickListener(v -> toggleExpansion(position, GW_ViewHolder, device, parent));

                        GW_ViewHolder.check_box_revert_to_prev_state.setChecked(device.isRevertToPrevState());
                        GW_ViewHolder.check_box_revert_to_prev_state.setEnabled(false);
                        GW_ConvertView.setTag(GW_ViewHolder);
                        break;

                    case 6: // curtain
                    case 7: // curtain

                        // Only the open and close chip fields are filled for this layout. The
                        // on/off and temperature fields stay null, and bindDataToView uses that to
                        // choose the curtain branch.
                        GW_ConvertView = GW_Inflater.inflate(R.layout.gw_cardview_add_scen_curtain, parent, false);
                        GW_ViewHolder.img_device_icon = GW_ConvertView.findViewById(R.id.img_device_icon);
                        GW_ViewHolder.txt_name = GW_ConvertView.findViewById(R.id.txt_device_name);
                        GW_ViewHolder.chip_group_open_close = GW_ConvertView.findViewById(R.id.chip_group_open_close);
                        GW_ViewHolder.chip_open = GW_ConvertView.findViewById(R.id.chip_open);
                        GW_ViewHolder.chip_close = GW_ConvertView.findViewById(R.id.chip_close);
                        GW_ViewHolder.check_box_revert_to_prev_state = GW_ConvertView.findViewById(R.id.checkbox_revert);
                        GW_ViewHolder.expandable_details = GW_ConvertView.findViewById(R.id.expandable_details);
                        GW_ViewHolder.linear_details = GW_ConvertView.findViewById(R.id.linear_details);
                        GW_ViewHolder.card_view_device_box = GW_ConvertView.findViewById(R.id.card_view_device_box);
                        GW_ViewHolder.linear_details.setOnClickListener(v -> toggleExpansion(position, GW_ViewHolder, device, parent));
                        // Only "open" selects the open chip; any other value, null included,
                        // selects close.
                        if(Objects.equals(device.getState(), "open"))
                            GW_ViewHolder.chip_group_open_close.check(R.id.chip_open); // Set the chip as selected
                        else
                            GW_ViewHolder.chip_group_open_close.check(R.id.chip_close); // Set the chip as selected
                        GW_ViewHolder.chip_close.setEnabled(false);
                        GW_ViewHolder.chip_open.setEnabled(false);
                        GW_ViewHolder.linear_details.setOnClickListener(v -> toggleExpansion(position, GW_ViewHolder, device, parent));
                        GW_ViewHolder.txt_name.setText(device.getName());
                        GW_ImageResId = GW_GetLocalImageFromUrl(device.getIcon(), (device.getType()));
                        if (GW_ImageResId == 0) {
                            GW_ImageResId = R.drawable.gw_icon_lamp1;
                        }
                        GW_ViewHolder.img_device_icon.setImageResource(GW_ImageResId);

                        GW_ViewHolder.check_box_revert_to_prev_state.setChecked(device.isRevertToPrevState());
                        GW_ViewHolder.check_box_revert_to_prev_state.setEnabled(false);
                        GW_ConvertView.setTag(GW_ViewHolder);

                        break;
                }
            } else {
                // The reused holder matches this row's layout, because ListView only passes views
                // of the same view type.
                GW_ViewHolder = (ViewHolder) GW_ConvertView.getTag(); // Reuse existing ViewHolder
            }
            // Binding runs on both paths, so a recycled row gets this device's values and
            // expansion state, not those of the row it last showed.
            bindDataToView(GW_ViewHolder, device, position);
            // This is set last, so the handler uses this call's position and device. A recycled
            // row would otherwise keep the handler made for its previous position.
            GW_ViewHolder.linear_details.setOnClickListener(v -> toggleExpansion(position, GW_ViewHolder, device, parent));
            return GW_ConvertView;
        }
        catch (Exception exGW) {
            // Any exception from inflating or binding is rethrown unchecked, with the original as
            // its cause.
            throw new RuntimeException(exGW);
        }
    }
    /**
     * This runs for both new and recycled rows and refreshes the name, icon, chip, temperature,
     * checkbox values and expansion state from the device at this position.
     */
    private void bindDataToView(ViewHolder viewHolder, ScenDeviceData device, int pos) {
        viewHolder.txt_name.setText(device.getName());
        int GW_ImageResId = GW_GetLocalImageFromUrl(device.getIcon(), (device.getType()));
        if (GW_ImageResId == 0) {
            GW_ImageResId = R.drawable.gw_icon_lamp1;
        }
        viewHolder.img_device_icon.setImageResource(GW_ImageResId);
        viewHolder.card_view_device_box.setClickable(true);
        viewHolder.check_box_revert_to_prev_state.setChecked(device.isRevertToPrevState());
        // The branch follows which holder fields are non-null. The curtain holder has the
        // open/close group, the thermostat holder has the temperature text, and the switch holder
        // has neither.
        if (viewHolder.chip_group_open_close != null) {
            viewHolder.chip_group_open_close.check(Objects.equals(device.getState(), "open") ? R.id.chip_open : R.id.chip_close);
        } else if (viewHolder.txt_temperature != null) {
            boolean on = !Objects.equals(device.getState(), "false");
            viewHolder.chip_group_on_off.check(on ? R.id.chip_on : R.id.chip_off);
            // When the thermostat is off, its temperature row is hidden below, so the buttons are
            // only touched when it is on.
            if (on) {
                viewHolder.txt_temperature.setText(device.getState());
                viewHolder.btn_minus.setEnabled(false);
                viewHolder.btn_plus.setEnabled(false);
            }
            viewHolder.linear_temperature.setVisibility(on ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.chip_group_on_off.check(Objects.equals(device.getState(), "true") ? R.id.chip_on : R.id.chip_off);
        }
        // Boolean.TRUE.equals turns a missing key or a false value into collapsed.
        boolean expanded = Boolean.TRUE.equals(expandedStates.get(pos));
        // This stops any fade still running on this view, perhaps from a row it showed before
        // recycling, so the animation cannot override the visibility and alpha set next.
        viewHolder.expandable_details.animate().cancel();
        viewHolder.expandable_details.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // A collapsed panel gets alpha 0, so a later expand fades it in from fully transparent.
        viewHolder.expandable_details.setAlpha(expanded ? 1f : 0f);
    }
    /**
     * Puts false for every index, then notifyDataSetChanged rebinds the visible rows.
     * bindDataToView hides their panels at once, with no animation.
     */
    public void collapseAll() {
        for (int i = 0; i < devices.size(); i++) {
            expandedStates.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * If the tapped row is expanded, it collapses and is marked false. Otherwise every other
     * visible open panel fades out, all flags are cleared and only this position is marked
     * expanded.
     */
    private void toggleExpansion(int pos, ViewHolder VH, ScenDeviceData device, ViewGroup parent) {
        // Animate and expand/collapse the LinearLayout for the item based on its position
        if (expandedStates.get(pos) != null && expandedStates.get(pos)) {
            // Collapse the item with smooth animation
            collapse(VH.expandable_details);
            // Other entries are left as they are; they are already collapsed, since at most one
            // position is marked true.
            expandedStates.put(pos, false);

        } else {

            // Collapse other expanded items

            ListView listView = ((ListView) parent);
            // parent is cast to ListView here, so attaching the adapter to any other ViewGroup
            // throws ClassCastException on the first tap that expands a row.
            int firstVisible = listView.getFirstVisiblePosition();
            int lastVisible = listView.getLastVisiblePosition();
            // Rows on screen are children indexed from the first visible position: with position
            // 10 first, position 12 is child 2. Visible rows are faded out here; the flags of all
            // rows are cleared below.
            for (int i = firstVisible; i <= lastVisible; i++) {
                if (i != pos) {
                    View view = listView.getChildAt(i - firstVisible);
                    if (view != null) {
                        LinearLayout expandable_details = view.findViewById(R.id.expandable_details);
                        MaterialCardView card_view_device_box = view.findViewById(R.id.card_view_device_box);
                        // Only panels that are currently shown are faded, so hidden panels do not
                        // restart an animation.
                        if (expandable_details != null && expandable_details.getVisibility() == View.VISIBLE) {
                            collapse(expandable_details);
                        }
                    }
                }
            }
            // Clearing every flag also resets rows that are off screen, and bindDataToView shows
            // them collapsed when they scroll back.
            expandedStates.clear();
            // Expand the item with smooth animation
            expand(VH.expandable_details);
            expandedStates.put(pos, true);
        }

    }

    /**
     * The view is made visible before fading, because an animation on a GONE view would not be
     * seen. Alpha goes from its current value, which is 0 after binding a collapsed row, to 1 over
     * 300 ms.
     */
    private void expand(View view) {
        // Animate and make the view fully visible
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(1f)
                .setDuration(300)
                .start();
    }

    /**
     * The end action sets GONE only after the 300 ms fade, so the panel stops taking space once it
     * is invisible.
     */
    private void collapse(View view) {
        // Fade the view out, then hide it once the animation ends
        view.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(() -> view.setVisibility(View.GONE))
                .start();
    }

    /**
     * Maps a device's icon string and type to a drawable id.
     */
    private int GW_GetLocalImageFromUrl(String GW_ImageUrl, int kind) {
        // A null or blank string picks a drawable by type. Types 1 and 3 get the light icon, 5 the
        // cooler, 4 the thermostat and 6 the curtain, and any other type, such as 2 or 7, returns
        // 0.
        if (GW_ImageUrl == null || GW_ImageUrl.trim().isEmpty()){
            if ( kind == 1) // Lamp
                return R.drawable.gw_icon_light_on;
            if ( kind == 3)
                return R.drawable.gw_icon_light_on;
            if ( kind == 5) // Cooler
                return R.drawable.gw_icon_cooler2_on;
            if ( kind == 4) // Thermostat
                return R.drawable.gw_icon_thermostat_on;
            if ( kind == 6) // Curtain
                return R.drawable.gw_icon_curtain2_on;
            return 0; // Default: no image
        }

        // Substring checks run in order and the first match wins, so order matters. "dishwasher2"
        // is tested before "dishwasher", which would also match it. Likewise a string such as
        // "lamp12" contains "lamp1" and gets the lamp1 drawable.
        if (GW_ImageUrl.contains("lamp1")) {
            return R.drawable.gw_icon_lamp1_on;
        } else if (GW_ImageUrl.contains("lamp2")) {
            return R.drawable.gw_icon_lamp2_on;
        } else if (GW_ImageUrl.contains("lamp3")) {
            return R.drawable.gw_icon_lamp3_on;
        }
        else if (GW_ImageUrl.contains("lamp4")) {
            return R.drawable.gw_icon_lamp4_on;
        }
        else if (GW_ImageUrl.contains("lamp5")) {
            return R.drawable.gw_icon_lamp5_on;
        }
        else if (GW_ImageUrl.contains("lustr")) {
            return R.drawable.gw_icon_lustr_on;
        }
        else if (GW_ImageUrl.contains("cooler1")) {
            return R.drawable.gw_icon_cooler1_on;
        } else if (GW_ImageUrl.contains("cooler2")) {
            return R.drawable.gw_icon_cooler2_on;
        } else if (GW_ImageUrl.contains("cooler4")) {
            return R.drawable.gw_icon_cooler4_on;
        }
        else if (GW_ImageUrl.contains("curtain1")){
            return R.drawable.gw_icon_curtain1_on;
        }else if (GW_ImageUrl.contains("curtain2")){
            return R.drawable.gw_icon_curtain2_on;
        }else if (GW_ImageUrl.contains("curtain3")){
            return R.drawable.gw_icon_curtain3_on;
        }else if (GW_ImageUrl.contains("curtain4")){
            return R.drawable.gw_icon_curtain4_on;
        }else if (GW_ImageUrl.contains("shir1")){
            return R.drawable.gw_icon_shir1_on;
        }else if (GW_ImageUrl.contains("shir2")){
            return R.drawable.gw_icon_shir2_on;
        }else if (GW_ImageUrl.contains("shir3")){
            return R.drawable.gw_icon_shir3_on;
        }else if (GW_ImageUrl.contains("dishwasher2")){
            return R.drawable.gw_icon_dishwasher2_on;
        }
        else if (GW_ImageUrl.contains("dishwasher")){
            return R.drawable.gw_icon_dishwasher_on;
        }
        else if (GW_ImageUrl.contains("security1")){
            return R.drawable.gw_icon_security1_on;
        }
        else if (GW_ImageUrl.contains("tv1")){
            return R.drawable.gw_icon_tv1_on;
        }
        else if (GW_ImageUrl.contains("tv2")){
            return R.drawable.gw_icon_tv2_on;
        }
        else if (GW_ImageUrl.contains("tv3")){
            return R.drawable.gw_icon_tv3_on;
        }
        else if (GW_ImageUrl.contains("oven")){
            return R.drawable.gw_icon_oven_on;
        }
        else {
            // A non-blank string that matches none of the checks gets the plain lamp drawable, so
            // this branch never returns 0.
            return R.drawable.gw_icon_lamp1;
        }
    }
    /**
     * Holds the views of one card. Fields the inflated layout lacks stay null, and bindDataToView
     * uses those nulls to tell the three layouts apart.
     */
    static class ViewHolder {

        ChipGroup chip_group_on_off;
        ChipGroup chip_group_open_close;
        ImageView img_device_icon;
        TextView txt_name;
        TextView txt_temperature;
        Chip chip_on;
        Chip chip_off;
        Chip chip_open;
        Chip chip_close;
        MaterialButton btn_plus;
        MaterialButton btn_minus;
        MaterialCheckBox check_box_revert_to_prev_state;
        MaterialCardView card_view_device_box;
        LinearLayout linear_temperature;
        LinearLayout expandable_details;
        LinearLayout linear_details;
    }


}
