/*
 * Shows the devices of a scenario in a ListView, one card per device, and lets the user pick which
 * devices take part and the state each should be set to. The constructor keeps the caller's list
 * as the full set, copies it as the shown list, and seeds the selected ids from each device's own
 * flag. filter then rebuilds the shown list by type. getView inflates one of three card layouts by
 * device type, and bindStateToView writes control changes straight into the EditScenDevice
 * objects, so the caller reads the result through getSelectedItems. A tap on a card's detail area
 * both expands that card, collapsing any other open card on screen, and toggles its selection.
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
import com.example.luxsmart.GW_Models.EditScenDevice;
import com.example.luxsmart.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EditDeviceStateInScenarioAdapter extends BaseAdapter {
    /**
     * The list the ListView shows: a copy of the constructor list at first, then refilled by
     * filter. The positions given to getView, getItem and expandedStates all index into this list.
     */
    private List<EditScenDevice> devices;
    /**
     * The same list object the caller passed in, not a copy, so later changes the caller makes to
     * it are seen by filter and getSelectedItems.
     */
    private List<EditScenDevice> allDevices;
    /**
     * Used to inflate layouts, show the warning dialog, resolve colors and create the empty
     * fallback view.
     */
    private Activity GW_ReferenceActivity;
    /**
     * Whether the card at a position in devices is open. Only toggleExpansion reads it, to decide
     * whether a tap collapses or expands. Keys are positions, not device ids, so after filter they
     * refer to whatever device now sits at that position.
     */
    private Map<Integer, Boolean> expandedStates;
    private boolean GW_Sending_Data_To_Server = false;
    /**
     * Ids of the devices the user has picked. This list, not each device's isSelected flag,
     * decides the border drawn on rebind and the result of getSelectedItems. Tapping a card never
     * changes the device's flag.
     */
    private List<Integer> selectedDevices;

    public EditDeviceStateInScenarioAdapter(Activity GW_ReferenceActivity, List<EditScenDevice> devices) {
        this.GW_ReferenceActivity = GW_ReferenceActivity;
        this.allDevices = devices;
        // The copy lets filter clear and refill the shown list without emptying allDevices.
        this.devices = new ArrayList<>(devices);
        selectedDevices = new ArrayList<>();
        // Pre-selected devices are selected from the start, whether or not their row is ever
        // shown.
        for (EditScenDevice device : devices) {
            if (device.isSelected()) {
                selectedDevices.add(device.getId());
            }
        }

        expandedStates = new HashMap<>();
        // Every position in the constructor list starts closed.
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
        // The position doubles as the id, so ids change whenever filter reorders or shortens the
        // list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are five view types, 0 to 4, which are the values getItemViewType returns.
        // ListView passes getView only a convertView that was built for the same view type.
        return 5;
    }

    /**
     * Reads the whole list, not the filtered one, so devices picked under another type filter are
     * kept. toList() gives an unmodifiable list.
     */
    public List<EditScenDevice> getSelectedItems() {
        return allDevices.stream()
                .filter(device -> selectedDevices.contains(device.getId()))
                .toList();
    }

    @Override
    public int getItemViewType(int position) {

        // Each view type stands for exactly one layout, so a recycled row always has the controls
        // that bindStateToView reaches for. Types 0 and 1 are the switch card (type 3 devices just
        // get their own pool), 2 is the thermostat card, and 3 and 4 are the curtain card for
        // device types 7 and 6.
        EditScenDevice device = devices.get(position);

        int type = device.getType();

        switch (type) {

            case 3:   // لامپ
                return 1;

            case 4:   // ترموستات
                return 2;

            case 6:   // پرده
                return 4;

            case 7:   // شوتر
                return 3;

            default:  // لامپ ها و سوکت و ...
                return 0;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a row built earlier for the same view type, so its holder
        // already matches this device's layout.
        View view = convertView;
        ViewHolder holder;
        EditScenDevice device = devices.get(position);

        try {
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(GW_ReferenceActivity);
                holder = new ViewHolder();

                // The layout is chosen by device type. Types 1, 2, 3, 5 and any unlisted type get
                // the switch card, 4 gets the thermostat card, and 6 and 7 get the curtain card.
                // Holder fields that the chosen layout lacks stay null.
                switch (device.getType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    default:
                        view = inflater.inflate(R.layout.gw_cardview_add_scen_switch, parent, false);

                        holder.img_device_icon = view.findViewById(R.id.img_device_icon);
                        holder.txt_name = view.findViewById(R.id.txt_device_name);
                        //switch
                        holder.chip_group_on_off = view.findViewById(R.id.chip_group_on_off);
                        holder.check_box_revert_to_prev_state = view.findViewById(R.id.checkbox_revert);
                        holder.expandable_details = view.findViewById(R.id.expandable_details);
                        holder.linear_details = view.findViewById(R.id.linear_details);
                        holder.card_view_device_box = view.findViewById(R.id.card_view_device_box);

                        // A new switch or thermostat card takes width 2 from the device's own flag
                        // rather than from selectedDevices. Recycled cards get width 4 or 0
                        // through bindDataToView.
                        if (device.isSelected()) {
                            holder.card_view_device_box.setStrokeWidth(2);
                        }

                        holder.txt_name.setText(device.getName());
                        // The lookup reads only the icon text and the type, so it needs no
                        // network.
                        int drawableId = GW_GetLocalImageFromUrl(device.getIcon(), device.getType());
                        if (drawableId == 0) {
                            drawableId = R.drawable.gw_icon_lamp1;
                        }
                        holder.img_device_icon.setImageResource(drawableId);

                        view.setTag(holder);

                        break;

                    case 4://thermo
                        view = inflater.inflate(R.layout.gw_cardview_add_scen_thermostat, parent, false);

                        holder.img_device_icon = view.findViewById(R.id.img_device_icon);
                        holder.txt_name = view.findViewById(R.id.txt_device_name);
                        //switch
                        holder.chip_group_on_off = view.findViewById(R.id.chip_group_on_off);
                        holder.check_box_revert_to_prev_state = view.findViewById(R.id.checkbox_revert);
                        holder.expandable_details = view.findViewById(R.id.expandable_details);
                        holder.linear_details = view.findViewById(R.id.linear_details);

                        //thermo
                        holder.btn_plus = view.findViewById(R.id.btn_plus);
                        holder.btn_minus = view.findViewById(R.id.btn_minus);
                        holder.txt_temperature = view.findViewById(R.id.txt_temperature);
                        // The thermostat card has the same shared controls as the switch card,
                        // plus the temperature row and its buttons.
                        holder.card_view_device_box = view.findViewById(R.id.card_view_device_box);
                        holder.linear_temperature = view.findViewById(R.id.linear_temperature);

                        if (device.isSelected()) {
                            holder.card_view_device_box.setStrokeWidth(2);
                        }

                        holder.txt_name.setText(device.getName());
                        int drawableId_thermo_ = GW_GetLocalImageFromUrl(device.getIcon(), device.getType());
                        if (drawableId_thermo_ == 0) {
                            drawableId_thermo_ = R.drawable.gw_icon_lamp1;
                        }
                        holder.img_device_icon.setImageResource(drawableId_thermo_);

                        view.setTag(holder);

                        break;
                    case 7://shooter
                    case 6://curtain
                        view = inflater.inflate(R.layout.gw_cardview_add_scen_curtain, parent, false);

                        holder.img_device_icon = view.findViewById(R.id.img_device_icon);
                        holder.txt_name = view.findViewById(R.id.txt_device_name);

                        //curtain
                        holder.chip_group_open_close = view.findViewById(R.id.chip_group_open_close);
                        holder.check_box_revert_to_prev_state = view.findViewById(R.id.checkbox_revert);
                        holder.expandable_details = view.findViewById(R.id.expandable_details);
                        holder.linear_details = view.findViewById(R.id.linear_details);
                        holder.card_view_device_box = view.findViewById(R.id.card_view_device_box);

                        if (device.isSelected()) {
                            holder.card_view_device_box.setStrokeWidth(2);
                        }

                        holder.txt_name.setText(device.getName());
                        int drawableId_curtain = GW_GetLocalImageFromUrl(device.getIcon(), device.getType());
                        if (drawableId_curtain == 0) {
                            drawableId_curtain = R.drawable.gw_icon_lamp1;
                        }
                        holder.img_device_icon.setImageResource(drawableId_curtain);

                        view.setTag(holder);

                        // Of the three new-card branches, only the curtain branch also runs
                        // bindDataToView here, so a new curtain card's border comes from
                        // selectedDevices.
                        bindDataToView(holder, device, position);
                        break;
                }
            } else {
                // Recycled rows refresh the name, the icon and the selection border through
                // bindDataToView; bindStateToView below sets the controls of every row.
                holder = (ViewHolder) view.getTag();
                bindDataToView(holder, device, position);
            }
            bindStateToView(holder, device);
            // A lambda needs an effectively final variable, and holder is assigned in two
            // branches, so a final copy is captured instead.
            ViewHolder finalHolder = holder;
            // The click listener is replaced on every bind, which keeps the captured position and
            // device in step with the row's current item. A single tap both opens or closes the
            // card and adds the device to, or removes it from, the selection.
            holder.linear_details.setOnClickListener(v -> {
                toggleExpansion(position, finalHolder, device, parent);
                toggleDeviceSelection(device, finalHolder, position);
            });
        } catch (Exception e) {
            // An exception thrown while building or binding the row is shown as a warning dialog
            // with its message instead of leaving getView.
            GW_General_Dialog.GW_WarningDialog(
                    GW_ReferenceActivity,
                    "خطای رفرش صفحه",
                    e.getMessage());
        }
        // getView must not return null. When no layout was inflated, an empty View is returned.
        if (view == null) {
            view = new View(GW_ReferenceActivity);
        }
        return view;

    }
    /**
     * Refreshes the parts of a card that depend on which device it shows: the name, the icon, and
     * the border taken from selectedDevices.
     */
    private void bindDataToView(ViewHolder holder, EditScenDevice device, int position) {
        holder.txt_name.setText(device.getName());
        int drawableId = GW_GetLocalImageFromUrl(device.getIcon(), device.getType());
        if (drawableId == 0) {
            drawableId = R.drawable.gw_icon_lamp1;
        }
        holder.img_device_icon.setImageResource(drawableId);

        // Set selection border
        updateSelectionBorder(holder, device);
        holder.card_view_device_box.setClickable(true);

    }

    /**
     * Shows the device's own state in the row's controls and binds them to that device. It runs on
     * every bind, so a recycled row acts on the device now at its position. The old listeners are
     * removed first, so setting the controls does not write into the device the row showed before.
     */
    private void bindStateToView(ViewHolder holder, EditScenDevice device) {
        holder.check_box_revert_to_prev_state.clearOnCheckedStateChangedListeners();
        holder.check_box_revert_to_prev_state.setChecked(device.isRevertToPrevState());
        holder.check_box_revert_to_prev_state.addOnCheckedStateChangedListener((checkBox, state) -> {
            device.setRevertToPrevState(checkBox.isChecked());
        });
        switch (device.getType()) {
            case 1:
            case 2:
            case 3:
            case 5:
            default:
                holder.chip_group_on_off.setOnCheckedStateChangeListener(null);
                // Only the exact string "true" shows as on. A null state, "false" or any other
                // text shows as off.
                if (Objects.equals(device.getState(), "true")) {
                    holder.chip_group_on_off.check(R.id.chip_on);
                } else {
                    holder.chip_group_on_off.check(R.id.chip_off);
                }

                //---------- کنترل چیپ ON/OFF و نحوه قرار گرفتن کامپوننت ها
                holder.chip_group_on_off.setOnCheckedStateChangeListener((group, checkedIds) -> {
                    // An empty list means no chip is checked, as when the checked chip is tapped
                    // again. The device state is then left as it was.
                    if (!checkedIds.isEmpty()) {
                        int selectedId = group.getCheckedChipId();
                        if (selectedId == R.id.chip_on) {
                            device.setState("true");
                        } else if (selectedId == R.id.chip_off) {
                            device.setState("false");
                        }
                    }
                });
                break;

            case 4:
                holder.chip_group_on_off.setOnCheckedStateChangeListener(null);
                // For a thermostat, "false" means off. Any other state is treated as on,
                // and a state that is a whole number is shown as the temperature. Otherwise,
                // and for an off device, 25 is shown, the default a new scenario starts from.
                if (!Objects.equals(device.getState(), "false")) {
                    holder.chip_group_on_off.check(R.id.chip_on);
                    holder.txt_temperature.setText(device.getState() != null && device.getState().matches("-?\\d+") ? device.getState() : "25");
                    holder.linear_temperature.setVisibility(View.VISIBLE);
                } else {
                    holder.chip_group_on_off.check(R.id.chip_off);
                    holder.txt_temperature.setText("25");
                    holder.linear_temperature.setVisibility(View.GONE);
                }

                holder.chip_group_on_off.setOnCheckedStateChangeListener((group, checkedIds) -> {
                    if (!checkedIds.isEmpty()) {
                        int selectedId = group.getCheckedChipId();
                        if (selectedId == R.id.chip_on) {
                            // Turning the thermostat on stores the shown temperature as the state,
                            // so an on thermostat holds a number such as "25" rather than "true".
                            // bindStateToView later reads that number back through the
                            // whole-number check.
                            device.setState((String) holder.txt_temperature.getText());
                            holder.linear_temperature.setVisibility(View.VISIBLE);
                        } else if (selectedId == R.id.chip_off) {
                            // Turning it off hides the temperature row but keeps the shown number,
                            // so turning it on again restores that number.
                            device.setState("false");
                            holder.linear_temperature.setVisibility(View.GONE);
                        }
                    }
                });

                //---------- کنترل دما
                holder.btn_plus.setOnClickListener(v -> {
                    // The temperature is kept both as the displayed text and as the device
                    // state, as a decimal string. For example, "22" becomes 23 and is
                    // written to both. Nothing bounds the value.
                    int temp = Integer.parseInt((String) holder.txt_temperature.getText()) + 1;
                    device.setState(String.valueOf(temp));
                    holder.txt_temperature.setText(String.valueOf(temp));
                });

                holder.btn_minus.setOnClickListener(v -> {
                    // Mirrors btn_plus: "22" becomes 21 in both the text and the state.
                    int temp = Integer.parseInt((String) holder.txt_temperature.getText()) - 1;
                    device.setState(String.valueOf(temp));
                    holder.txt_temperature.setText(String.valueOf(temp));
                });
                break;

            case 7:
            case 6:
                holder.chip_group_open_close.setOnCheckedStateChangeListener(null);
                // Only "open" selects the open chip. A null state, "close" or any other value
                // shows as closed.
                if (Objects.equals(device.getState(), "open")) {
                    holder.chip_group_open_close.check(R.id.chip_open);
                } else {
                    holder.chip_group_open_close.check(R.id.chip_close);
                }

                // چک کردن تغییر وضعیت
                holder.chip_group_open_close.setOnCheckedStateChangeListener((group, checkedIds) -> {
                    if (!checkedIds.isEmpty()) {
                        int selectedId = group.getCheckedChipId();
                        if (selectedId == R.id.chip_open) {
                            // Curtains and shutters store the words "open" and "close" as their
                            // state, unlike the "true"/"false" used by the other types.
                            device.setState("open");
                        } else if (selectedId == R.id.chip_close) {
                            device.setState("close");
                        }
                    }
                });
                break;
        }
    }

    private void toggleDeviceSelection(EditScenDevice device, ViewHolder holder, int position) {
        // The id is kept as an Integer so that List.remove(Object) removes it by value.
        // remove(int) would treat the number as an index. For example, removing id 7 from [3, 7]
        // leaves [3].
        Integer deviceId = device.getId();
        if (selectedDevices.contains(deviceId)) {
            selectedDevices.remove(deviceId);
            holder.card_view_device_box.setStrokeWidth(0);
        } else {
            selectedDevices.add(deviceId);
            // A selected card gets a 4-pixel orange border, and deselecting sets the width to 0,
            // so the color needs no reset.
            holder.card_view_device_box.setStrokeWidth(4);
            holder.card_view_device_box.setStrokeColor(GW_ReferenceActivity.getColor(R.color.color_orange_5));
        }
    }

    private void updateSelectionBorder(ViewHolder holder, EditScenDevice device) {
        // Draws the same width-4 orange border as toggleDeviceSelection, so a rebound card looks
        // the same as it did right after a tap.
        if (selectedDevices.contains(device.getId())) {
            holder.card_view_device_box.setStrokeWidth(4);
            holder.card_view_device_box.setStrokeColor(GW_ReferenceActivity.getColor(R.color.color_orange_5));
        } else {
            holder.card_view_device_box.setStrokeWidth(0);
        }
    }

    /**
     * Marks every shown position closed, so the next tap on any card expands it, and asks the
     * ListView to rebind its rows.
     */
    public void collapseAll() {
        for (int i = 0; i < devices.size(); i++) {
            expandedStates.put(i, false);
        }
        notifyDataSetChanged();
    }

    private void toggleExpansion(int position, ViewHolder holder, EditScenDevice device, ViewGroup parent) {
        // The null check covers a position that has no entry, because unboxing null would throw.
        if (expandedStates.get(position) != null && expandedStates.get(position)) {
            collapse(holder.expandable_details);
            expandedStates.put(position, false);
        } else {
            // The cast means the adapter must be attached to a ListView. Any other parent throws
            // ClassCastException, which the click handler does not catch.
            ListView listView = (ListView) parent;
            int firstVisible = listView.getFirstVisiblePosition();
            int lastVisible = listView.getLastVisiblePosition();

            for (int i = firstVisible; i <= lastVisible; i++) {
                if (i != position) {
                    // Children are indexed from the first visible row. With rows 10 to 14 on
                    // screen, position 12 is child 2.
                    View view = listView.getChildAt(i - firstVisible);
                    if (view != null) {
                        LinearLayout expandableDetails = view.findViewById(R.id.expandable_details);
                        MaterialCardView cardView = view.findViewById(R.id.card_view_device_box);
                        // Only cards that are on screen can be animated. Rows off screen just have
                        // their flag cleared.
                        if (expandableDetails != null && expandableDetails.getVisibility() == View.VISIBLE) {
                            collapse(expandableDetails);
                        }
                    }
                    expandedStates.put(i, false);
                }
            }
            expand(holder.expandable_details);
            expandedStates.put(position, true);
        }
    }

    /**
     * Visibility is set before the fade starts. After collapse has left the view at alpha 0, it
     * fades back to 1 over 300 ms.
     */
    private void expand(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(1f)
                .setDuration(300)
                .start();
    }

    /**
     * Fades to alpha 0 and only then sets GONE, so the view stays VISIBLE for the 300 ms of the
     * fade and its space closes at the end.
     */
    private void collapse(View view) {
        view.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(() -> view.setVisibility(View.GONE))
                .start();
    }

    /**
     * Caches the views of one card and is stored as the row's tag. Fields the inflated layout
     * lacks stay null: switch cards have no open/close group and no temperature controls, and
     * curtain cards have no on/off group.
     */
    static class ViewHolder {
        ImageView img_device_icon;
        TextView txt_name;
        ChipGroup chip_group_on_off;
        ChipGroup chip_group_open_close;
        MaterialCheckBox check_box_revert_to_prev_state;
        LinearLayout expandable_details;
        MaterialCardView card_view_device_box;
        LinearLayout linear_details;

        //thermo
        MaterialButton btn_plus;
        MaterialButton btn_minus;
        TextView txt_temperature;
        LinearLayout linear_temperature;
    }


    /**
     * Maps a device's icon string to a bundled drawable without loading anything. A null or blank
     * string picks a default by device type. Otherwise the first listed substring found in the
     * string wins and the type is ignored, and unmatched text gets lamp1. "dishwasher2" is tested
     * before "dishwasher" because any string that holds the first also holds the second.
     */
    private int GW_GetLocalImageFromUrl(String urlString, int type) {
        // کاربر وارد نکرده
        //--------------------
        if (urlString == null || urlString.trim().isEmpty()) {
            // With no icon text, types 1 and 3 get the lit light, 5 a cooler, 4 a thermostat and 6
            // a curtain. Type 2, type 7 and any other type fall through to lamp1.
            if (type == 1) {
                return R.drawable.gw_icon_light_on;
            }
            if (type == 3) {
                return R.drawable.gw_icon_light_on;
            }
            if (type == 5) {
                return R.drawable.gw_icon_cooler2_on;
            }
            if (type == 4) {
                return R.drawable.gw_icon_thermostat_on;
            }
            if (type == 6) {
                return R.drawable.gw_icon_curtain2_on;
            } else {
                return R.drawable.gw_icon_lamp1;
            }

        }
        //--------------------

        if (urlString.contains("lamp1"))
            return R.drawable.gw_icon_lamp1_on;
        else if (urlString.contains("lamp2"))
            return R.drawable.gw_icon_lamp2_on;
        else if (urlString.contains("lamp3"))
            return R.drawable.gw_icon_lamp3_on;
        else if (urlString.contains("lamp4"))
            return R.drawable.gw_icon_lamp4_on;
        else if (urlString.contains("lamp5"))
            return R.drawable.gw_icon_lamp5_on;
        else if (urlString.contains("lustr"))
            return R.drawable.gw_icon_lustr_on;
        else if (urlString.contains("cooler1"))
            return R.drawable.gw_icon_cooler1_on;
        else if (urlString.contains("cooler2"))
            return R.drawable.gw_icon_cooler2_on;
        else if (urlString.contains("cooler4"))
            return R.drawable.gw_icon_cooler4_on;
        else if (urlString.contains("curtain1"))
            return R.drawable.gw_icon_curtain1_on;
        else if (urlString.contains("curtain2"))
            return R.drawable.gw_icon_curtain2_on;
        else if (urlString.contains("curtain3"))
            return R.drawable.gw_icon_curtain3_on;
        else if (urlString.contains("curtain4"))
            return R.drawable.gw_icon_curtain4_on;
        else if (urlString.contains("shir1"))
            return R.drawable.gw_icon_shir1_on;
        else if (urlString.contains("shir2"))
            return R.drawable.gw_icon_shir2_on;
        else if (urlString.contains("shir3"))
            return R.drawable.gw_icon_shir3_on;
        else if (urlString.contains("dishwasher2"))
            return R.drawable.gw_icon_dishwasher2_on;
        else if (urlString.contains("dishwasher"))
            return R.drawable.gw_icon_dishwasher_on;
        else if (urlString.contains("security1"))
            return R.drawable.gw_icon_security1_on;
        else if (urlString.contains("tv1"))
            return R.drawable.gw_icon_tv1_on;
        else if (urlString.contains("tv2"))
            return R.drawable.gw_icon_tv2_on;
        else if (urlString.contains("tv3"))
            return R.drawable.gw_icon_tv3_on;
        else if (urlString.contains("oven"))
            return R.drawable.gw_icon_oven_on;
        else
            return R.drawable.gw_icon_lamp1;

    }

    /**
     * Rebuilds the shown list from allDevices for a type filter and asks the ListView to redraw. 0
     * shows every device, 1 and 2 both show switches and sockets together, 3 to 8 show only that
     * one type, and any other value leaves the list empty.
     */
    public void filter(int type) {
        // Only the shown copy is cleared, so allDevices and selectedDevices are untouched and
        // earlier picks survive a change of filter.
        devices.clear();

        switch (type) {
            case 0:
                devices.addAll(allDevices);
                break;

            case 1://switch
            case 2://socket

                for (EditScenDevice device : allDevices) {
                    // The noneMatch check scans the list built so far and skips a device whose id
                    // is already in it, so of two entries with the same id only the first is
                    // shown. Case 0 copies the whole list without this check.
                    if ((device.getType() == 1 || device.getType() == 2) && devices.stream().noneMatch(d -> d.getId() == device.getId())) {
                        devices.add(device);
                    }
                }
                break;
            case 3://lamp
                for (EditScenDevice device2 : allDevices) {
                    if (device2.getType() == 3 && devices.stream().noneMatch(d -> d.getId() == device2.getId())) {
                        devices.add(device2);
                    }
                }
                break;
            case 4://thermostat
                for (EditScenDevice device3 : allDevices) {
                    if (device3.getType() == 4 && devices.stream().noneMatch(d -> d.getId() == device3.getId())) {
                        devices.add(device3);
                    }
                }
                break;
            case 5://cooler
                for (EditScenDevice device4 : allDevices) {
                    if (device4.getType() == 5 && devices.stream().noneMatch(d -> d.getId() == device4.getId())) {
                        devices.add(device4);
                    }
                }
                break;
            case 6://curtain
                for (EditScenDevice device5 : allDevices) {
                    if (device5.getType() == 6 && devices.stream().noneMatch(d -> d.getId() == device5.getId())) {
                        devices.add(device5);
                    }
                }
                break;
            case 7://shooter
                for (EditScenDevice device6 : allDevices) {
                    if (device6.getType() == 7 && devices.stream().noneMatch(d -> d.getId() == device6.getId())) {
                        devices.add(device6);
                    }
                }
                break;
            case 8:
                for (EditScenDevice device7 : allDevices) {
                    if (device7.getType() == 8 && devices.stream().noneMatch(d -> d.getId() == device7.getId())) {
                        devices.add(device7);
                    }
                }
                break;
            default:
                break;

        }

        // Rows are rebound from the new list. expandedStates is not reset, so its flags stay tied
        // to positions rather than to devices.
        notifyDataSetChanged();
    }
}
