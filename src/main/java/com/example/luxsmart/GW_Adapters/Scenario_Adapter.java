/*
 * Shows a list of home-automation scenarios, one row per ScenDto, and handles the row actions for
 * each. getView binds each row: icon, name, a grid of device cards with their target states, and
 * either a run button (manual scenarios) or the start/end times, weekdays and run date (timed
 * scenarios). Each row's expanded state is kept by position in expandedStates; toggleExpansion,
 * expandAll, collapseAll, updateData and a successful delete all rewrite that map so it stays in
 * step with scens. Run and delete send authenticated HTTP requests through GW_HTTP_Class, and
 * their callbacks read the reply from GW_Global_Variable.GW_HTTP_Response.
 */
package com.example.luxsmart.GW_Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.example.luxsmart.GW_AddComponents.GW_Edit_Senario_Activity;
import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_General_Dialog;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.GW_Models.DataRequest;
import com.example.luxsmart.GW_Models.Enums.Starter;
import com.example.luxsmart.GW_Models.ScenDeviceData;
import com.example.luxsmart.GW_Models.ScenDto;
import com.example.luxsmart.GW_Models.Shared.Result;
import com.example.luxsmart.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Scenario_Adapter extends BaseAdapter {
    /**
     * Backing list, held by reference; a successful delete removes from it directly, and
     * updateData swaps it for a new list.
     */
    private List<ScenDto> scens;
    /**
     * Used as the Context for inflating views, building dialogs, toasts and HTTP calls, and for
     * starting the edit screen.
     */
    private Activity GW_ReferenceActivity;
    /**
     * Maps each row position to whether its details panel is open. It is keyed by position, not by
     * scenario id, so every change to the list has to re-key it.
     */
    private Map<Integer, Boolean> expandedStates;
    /**
     * Set while a delete request is in flight, so a second delete confirmed meanwhile only shows a
     * busy toast. The success callback, the failure callback and the request-setup catch block
     * each clear it.
     */
    private boolean GW_Sending_Data_To_Server = false;

    /**
     * Starts every row collapsed, with one false entry per scenario at positions 0 through size-1.
     */
    public Scenario_Adapter(List<ScenDto> scens, Activity activity) {
        this.scens = scens;
        this.GW_ReferenceActivity = activity;
        this.expandedStates = new HashMap<>();

        for (int i = 0; i < scens.size(); i++) {
            expandedStates.put(i, false);
        }
    }


    @Override
    public int getCount() {
        return scens.size();
    }

    @Override
    public Object getItem(int position) {
        return scens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when rows are removed or the list is replaced.
        return position;
    }


    /**
     * Binds one row, reusing convertView and its ViewHolder when the list recycles a row. Every
     * view whose content differs between scenarios is set or reset here, because a recycled row
     * still holds the previous scenario's state. Any exception is caught and printed, and whatever
     * view exists at that point is returned.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            ViewHolder holder;

            // First use of this row view: inflate it and cache each child lookup in a ViewHolder
            // stored as the view's tag, so later binds skip findViewById.
            if (view == null) {
                view = LayoutInflater.from(GW_ReferenceActivity).inflate(R.layout.list_item_5, parent, false);
                holder = new ViewHolder();
                holder.icon = view.findViewById(R.id.img_scenario);
                holder.name = view.findViewById(R.id.txt_scenario_name);
                holder.btnExec = view.findViewById(R.id.btn_execute);
                holder.menu = view.findViewById(R.id.img_menu);
                holder.linearDetails = view.findViewById(R.id.linear_details);
                holder.expandableDetails = view.findViewById(R.id.expandable_details);
                holder.grid_scen_devices = view.findViewById(R.id.grid_scen_devices);

                holder.timing_scenario_week = view.findViewById(R.id.timing_scenario_week);
                holder.timing_scenario_date = view.findViewById(R.id.timing_scenario_date);
                holder.run_date = view.findViewById(R.id.txt_date_of_scen);
                holder.txt_sat = view.findViewById(R.id.txt_sat);
                holder.txt_sun = view.findViewById(R.id.txt_sun);
                holder.txt_mon = view.findViewById(R.id.txt_mon);
                holder.txt_tue = view.findViewById(R.id.txt_tue);
                holder.txt_wed = view.findViewById(R.id.txt_wed);
                holder.txt_thu = view.findViewById(R.id.txt_thu);
                holder.txt_fri = view.findViewById(R.id.txt_fri);
                holder.txt_start_time_of_scen = view.findViewById(R.id.txt_start_time_of_scen);
                holder.txt_end_time_of_scen = view.findViewById(R.id.txt_end_time_of_scen);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            ScenDto scen = scens.get(position);


            // The icon field is matched by keyword against the local drawables; see
            // GW_GetLocalImageFromUrl.
            int iconRes = GW_GetLocalImageFromUrl(scen.getIcon());
            if (iconRes == 0)
                iconRes = R.drawable.gw_icon_sleep_2;
            holder.icon.setImageResource(iconRes);
            holder.name.setText(scen.getName());
            holder.run_date.setText(scen.RunDate);

            // The grid is cleared before the cards are added again, so a recycled row does not
            // keep the devices of the scenario it showed before.
            holder.grid_scen_devices.removeAllViews();
            for (ScenDeviceData device : scen.getDevices()) {
                CardView card = (CardView) LayoutInflater.from(GW_ReferenceActivity)
                        .inflate(R.layout.gw_scen_device_card, holder.grid_scen_devices, false);

                TextView deviceName = card.findViewById(R.id.txt_device_name);
                TextView deviceState = card.findViewById(R.id.txt_device_status);

                deviceName.setText(device.getName());
                // set state text based on switch case
                switch (device.getState()) {
                    case "true":
                        deviceState.setText("روشن");
                        break;
                    case "false":
                        deviceState.setText("خاموش");
                        break;
                    case "open":
                        deviceState.setText("باز");
                        break;
                    case "close":
                        deviceState.setText("بسته");
                        break;
                    default:
                        deviceState.setText("  روشن" + device.getState());
                        break;
                }


                // Fixed card size of 100x70 density-independent units, turned into pixels. For
                // example, at density 2.0 the card is 200x140 px.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = (int) (100 * GW_ReferenceActivity.getResources().getDisplayMetrics().density);
                params.height = (int) (70 * GW_ReferenceActivity.getResources().getDisplayMetrics().density);
                params.setMargins(8, 8, 8, 8);
                // The grid's current child count places cards in three columns, filling row by
                // row. The fourth card (count 3) goes to column 0, row 1; the fifth (count 4) goes
                // to column 1, row 1.
                params.columnSpec = GridLayout.spec(holder.grid_scen_devices.getChildCount() % 3);
                params.rowSpec = GridLayout.spec(holder.grid_scen_devices.getChildCount() / 3);
                card.setLayoutParams(params);

                holder.grid_scen_devices.addView(card);
            }

            holder.expandableDetails.setVisibility(
                    scen.getDevices().isEmpty() ? View.GONE : View.VISIBLE
            );
            // Manual scenarios are started by hand, so only the run button shows. Timed scenarios
            // hide that button and show their schedule instead.
            if (scen.getStarter() == Starter.MANUAL) {
                holder.btnExec.setVisibility(View.VISIBLE);
                holder.timing_scenario_week.setVisibility(View.GONE);
                holder.timing_scenario_date.setVisibility(View.GONE);
            } else {
                // Start and end times are read as minutes from midnight and shown as HH:MM:00. For
                // example, 510 gives 08:30:00, and 1439 gives 23:59:00.
                holder.txt_start_time_of_scen.setText(String.format(Locale.US, "%02d:%02d:00",
                        scen.getStartTime() / 60, scen.getStartTime() % 60));
                holder.txt_end_time_of_scen.setText(String.format(Locale.US, "%02d:%02d:00",
                        scen.getEndTime() / 60, scen.getEndTime() % 60));

                // INVISIBLE rather than GONE, so the button still takes up its space and the row
                // layout stays the same for timed scenarios.
                holder.btnExec.setVisibility(View.INVISIBLE);
                holder.timing_scenario_date.setVisibility(View.VISIBLE);
                // An empty weekday string hides the whole weekday strip. Otherwise the string is
                // read as comma-separated day indexes.
                if (scen.getRunDayOfWeek().isEmpty()) {
                    holder.timing_scenario_week.setVisibility(View.GONE);
                } else {
                    String[] data = scen.getRunDayOfWeek().split(",");
                    holder.timing_scenario_week.setVisibility(View.VISIBLE);
                    // Every label is hidden first, so a reused row shows only this scenario's days.
                    for (View day : new View[]{holder.txt_sat, holder.txt_sun, holder.txt_mon, holder.txt_tue, holder.txt_wed, holder.txt_thu, holder.txt_fri})
                        day.setVisibility(View.GONE);
                    // Tokens "0" to "6" show the Saturday-to-Friday labels in that order. For
                    // example, "0,2,4" shows sat, mon and wed. Tokens must match exactly: " 1" or
                    // "7" show nothing.
                    for (String item : data) {
                        switch (item) {
                            case "0":
                                holder.txt_sat.setVisibility(View.VISIBLE);
                                break;
                            case "1":
                                holder.txt_sun.setVisibility(View.VISIBLE);
                                break;
                            case "2":
                                holder.txt_mon.setVisibility(View.VISIBLE);
                                break;
                            case "3":
                                holder.txt_tue.setVisibility(View.VISIBLE);
                                break;
                            case "4":
                                holder.txt_wed.setVisibility(View.VISIBLE);
                                break;
                            case "5":
                                holder.txt_thu.setVisibility(View.VISIBLE);
                                break;
                            case "6":
                                holder.txt_fri.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                }
                // A timed scenario with no run date shows a placeholder. Otherwise the date is
                // converted by GW_General_Class.convertToPersianDate. For manual scenarios the raw
                // RunDate set above stays.
                if (scen.getRunDate() == null)
                    holder.run_date.setText("---");
                else
                    holder.run_date.setText(GW_General_Class.convertToPersianDate(scen.getRunDate()));
            }

            // A missing map entry counts as collapsed. This check sets the panel's final
            // visibility, after the device-count check above.
            boolean isExpanded = expandedStates.get(position) != null && expandedStates.get(position);
            if (isExpanded) {
                holder.expandableDetails.setVisibility(View.VISIBLE);
                // Alpha is reset to 1 because collapse fades the panel to 0. A recycled or
                // re-bound view could otherwise be visible but transparent.
                holder.expandableDetails.setAlpha(1f);
            } else {
                holder.expandableDetails.setVisibility(View.GONE);
            }

            // The listener is set again on every bind, so the captured position and holder always
            // belong to the row currently shown.
            final ViewHolder finalHolder = holder;
            holder.linearDetails.setOnClickListener(v -> toggleExpansion(position, finalHolder));

            // Only the scenario id is sent; see GW_Run_Scenario.
            holder.btnExec.setOnClickListener(v -> GW_Run_Scenario(scen.getId()));
            // edit / delete action handler
            holder.menu.setOnClickListener(v -> {
                // The menu dialog gets two callbacks, delete first and edit second. Delete asks
                // for confirmation before any request is sent.
                GW_General_Dialog.GW_DeleteOrEditDialog(
                        GW_ReferenceActivity,
                        new Runnable() {
                            @Override
                            public void run() {
                                // delete
                                GW_General_Dialog.GW_AlertDialog(
                                        GW_ReferenceActivity,
                                        false,
                                        "حذف سناریو",
                                        "ایا از حذف " + scen.getName() + " اطمینان دارید؟",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // yes
                                                if (!GW_Sending_Data_To_Server) {
                                                    // flag do not send
                                                    GW_Sending_Data_To_Server = true;
                                                    try {
                                                        int GW_Scenario_Id = scen.getId();


                                                        // The request body carries only the scenario id,
                                                        // under the key "Id".
                                                        JSONObject GW_HTTP_Body = new JSONObject();
                                                        GW_HTTP_Body.put("Id", GW_Scenario_Id);

                                                        // start HTTP request cycle
                                                        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(
                                                                GW_ReferenceActivity,
                                                                true,
                                                                GW_Global_Variable.GW_TimeOut_HTTP_Request_ms + 25000,
                                                                GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Scen/Delete",
                                                                GW_HTTP_Body,
                                                                GW_Global_Variable.GW_Global_Token,
                                                                "DELETE",
                                                                new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // reset flag so sending is allowed again
                                                                        GW_Sending_Data_To_Server = false;
                                                                        // log response
                                                                        GW_General_Class.GW_LOG(
                                                                                GW_ReferenceActivity,
                                                                                GW_Global_Variable.GW_HTTP_Response
                                                                        );

                                                                        try {
                                                                            // A reply that is not JSON throws here and is only
                                                                            // logged. The list stays unchanged and the flag has
                                                                            // already been cleared.
                                                                            JSONObject GW_Json = new JSONObject(GW_Global_Variable.GW_HTTP_Response);

                                                                            // extract status
                                                                            boolean GW_IsSuccessful = GW_Json.optBoolean("success", false);

                                                                            // status true or false
                                                                            if (GW_IsSuccessful) {
                                                                                // Uses the position captured when this row was
                                                                                // bound, and shifts each later expansion state down
                                                                                // one slot so states follow their scenarios. For
                                                                                // example, deleting position 0 of three: 0 takes 1's
                                                                                // state, 1 takes 2's, and key 2 is removed.
                                                                                scens.remove(position);
                                                                                for (int i = position; i < scens.size(); i++)
                                                                                    expandedStates.put(i, expandedStates.get(i + 1));
                                                                                expandedStates.remove(scens.size());
                                                                                notifyDataSetChanged();

                                                                            } else {
                                                                                // extract error message
                                                                                String GW_Message = GW_Json.optString("message", "خطا در پاسخ سرور");

                                                                                GW_General_Dialog.GW_WarningDialog(
                                                                                        GW_ReferenceActivity,
                                                                                        "خطا!",
                                                                                        GW_Message
                                                                                );
                                                                            }

                                                                        } catch (Exception GW_Error) {
                                                                            // log error
                                                                            GW_General_Class.GW_LOG_Error(
                                                                                    GW_ReferenceActivity,
                                                                                    GW_Error.toString()
                                                                            );

                                                                        }
                                                                    }
                                                                },
                                                                new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // reset flag so sending is allowed again
                                                                        GW_Sending_Data_To_Server = false;

                                                                    }
                                                                }
                                                        );

                                                    } catch (Exception GW_Error) {
                                                        // Clears the flag here too, so an error while
                                                        // building or sending the request does not block
                                                        // later deletes.
                                                        GW_Sending_Data_To_Server = false;

                                                        // log error
                                                        GW_General_Class.GW_LOG_Error(
                                                                GW_ReferenceActivity,
                                                                GW_Error.toString()
                                                        );

                                                    }

                                                } else {
                                                    // make toast
                                                    GW_General_Class.GW_Create_Toast(
                                                            GW_ReferenceActivity,
                                                            "سرور مشغول است"
                                                    );

                                                }
                                            }
                                        },
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // no
                                            }
                                        }
                                );
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                // edit
                                Intent i = new Intent(GW_ReferenceActivity, GW_Edit_Senario_Activity.class);
                                // The edit screen gets the scenario id under the extra key
                                // "scenId" and loads the rest itself.
                                i.putExtra("scenId", scen.getId());
                                GW_ReferenceActivity.startActivity(i);
                            }
                        }


                );
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Flips one row's panel with an animation and records the new state. The map is updated at
     * once, while a collapse hides the view only after its fade ends.
     */
    private void toggleExpansion(int position, ViewHolder holder) {
        boolean isExpanded = expandedStates.get(position) != null && expandedStates.get(position);

        if (isExpanded) {
            collapse(holder.expandableDetails);
            expandedStates.put(position, false);
        } else {
            expand(holder.expandableDetails);
            expandedStates.put(position, true);
        }
    }

    /**
     * Shows the view first so the fade-in toward alpha 1 can be seen, starting from whatever alpha
     * the view has now.
     */
    private void expand(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300).start();
    }

    /**
     * Fades to alpha 0 and only then sets GONE. The panel stays at alpha 0, which is why expand
     * and getView set it back to 1.
     */
    private void collapse(View view) {
        view.animate().alpha(0f).setDuration(300).withEndAction(() -> {
            view.setVisibility(View.GONE);
        }).start();
    }

    /**
     * Takes the new list by reference and starts every row collapsed again, because old position
     * keys would not match the new list.
     */
    public void updateData(List<ScenDto> newScens) {
        this.scens = newScens;
        expandedStates.clear();

        for (int i = 0; i < newScens.size(); i++) {
            expandedStates.put(i, false);
        }

        notifyDataSetChanged();
    }

    /**
     * Marks every current position as expanded. getView then shows each panel at full alpha when
     * the list is redrawn, with no animation.
     */
    public void expandAll() {
        for (int i = 0; i < scens.size(); i++) {
            expandedStates.put(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks every current position as collapsed and redraws, so each panel is hidden without
     * animation.
     */
    public void collapseAll() {
        for (int i = 0; i < scens.size(); i++) {
            expandedStates.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches one row's child views so a recycled row can be bound again without new lookups.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
        Button btnExec;
        ImageView menu;
        LinearLayout linearDetails;
        LinearLayout expandableDetails;
        GridLayout grid_scen_devices;
        LinearLayout timing_scenario_week;
        LinearLayout timing_scenario_date;
        TextView run_date;
        TextView txt_sat;
        TextView txt_sun;
        TextView txt_mon;
        TextView txt_tue;
        TextView txt_wed;
        TextView txt_thu;
        TextView txt_fri;
        TextView txt_start_time_of_scen;
        TextView txt_end_time_of_scen;
    }

    /**
     * Picks a bundled drawable by keyword, checked in a fixed order, so the first match wins. For
     * example, "night_out.png" gives the night icon, not the out icon. Null, blank or unmatched
     * values give the morning icon.
     */
    private int GW_GetLocalImageFromUrl(final String GW_ImageURL) {
        if (GW_ImageURL == null || GW_ImageURL.trim().isEmpty()) {
            return R.drawable.gw_icon_morning;
        }

        if (GW_ImageURL.contains("morning"))
            return R.drawable.gw_icon_morning;

        else if (GW_ImageURL.contains("night"))
            return R.drawable.gw_icon_night;

        else if (GW_ImageURL.contains("noon"))
            return R.drawable.gw_icon_noon;

        else if (GW_ImageURL.contains("out"))
            return R.drawable.gw_icon_out;

        else if (GW_ImageURL.contains("party"))
            return R.drawable.gw_icon_party;

        else if (GW_ImageURL.contains("sleep"))
            return R.drawable.gw_icon_sleep;

        else
            return R.drawable.gw_icon_morning;
    }

    /**
     * Builds the request body by turning DataRequest into JSON with Gson and parsing it into a
     * JSONObject, which is the body type the HTTP helper takes.
     */
    private void GW_Run_Scenario(int id) {
        DataRequest data = new DataRequest(id);

        Gson gson = new Gson();
        String json = gson.toJson(data);
        try {
            JSONObject jsonObject = new JSONObject(json);

            // A POST-style call with the standard timeout and the global token. The empty second
            // runnable means a failed request shows nothing here.
            GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(
                    GW_ReferenceActivity,
                    true,
                    GW_Global_Variable.GW_TimeOut_HTTP_Request_ms,
                    GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Scen/Run", // Static URL
                    jsonObject,
                    GW_Global_Variable.GW_Global_Token, // Global : Token
                    new Runnable() {
                        @Override
                        public void run() {
                            // log response
                            GW_General_Class.GW_LOG(
                                    GW_ReferenceActivity,
                                    GW_Global_Variable.GW_HTTP_Response
                            );

                            //  parse response
                            try {
                                Gson gson = new Gson();
                                // The shared reply string is parsed into Result. A parse error, or
                                // a null result from an empty reply, is caught and only printed.
                                Type type = new TypeToken<Result>() {
                                }.getType();
                                Result result = gson.fromJson(GW_Global_Variable.GW_HTTP_Response, type);
                                if (result.isSuccess()) {
                                    // SUCCESS

                                    Toast.makeText(GW_ReferenceActivity, "انجام شد.", Toast.LENGTH_LONG).show();

                                } else {
                                    // ERROR
                                    GW_General_Dialog.GW_WarningDialog(
                                            GW_ReferenceActivity,
                                            "خطای سرور",
                                            "خطای سرور اصلی جهت اجرای فرمان"
                                    );
                                }
                            } catch (Exception GW_Error) {
                                GW_Error.printStackTrace();
                            }
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
        } catch (JSONException e) {
            // A JSONException while building the body is rethrown unchecked, so the failure
            // reaches the click handler instead of being swallowed.
            throw new RuntimeException(e);
        }
    }

}
