/*
 * Lists the user's scenarios under two tabs. Each time the fragment resumes, it requests the
 * scenario list from the back end with the global token. On success it parses the JSON wrapper
 * with Gson, splits the entries by starter into timed and immediate lists, and wires both tab
 * labels to one click handler that rebuilds the list adapter from the matching list. It then
 * selects the immediate tab in code. The failure callback leaves the page as it was.
 */
package com.example.luxsmart.GW_FragmentManager;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.luxsmart.GW_Adapters.Scenario_Adapter;
import com.example.luxsmart.GW_Class.GW_General_Class;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_Class.GW_HTTP_Class;
import com.example.luxsmart.GW_Models.Enums.Starter;
import com.example.luxsmart.GW_Models.ScenDto;
import com.example.luxsmart.GW_Models.Shared.Result;
import com.example.luxsmart.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GW_Senario_Fragment extends Fragment {
    // Context
    Activity GW_ReferenceActivity;
    View GW_ParentHolder; // inflated root view of this fragment

//    ImageView
    ImageView GW_ImageView_BrandCompany;
    ImageView GW_ImageView_Add;

//    TextView
    TextView GW_TextView_Tab_Immediate;
    TextView GW_TextView_Tab_Timed;

    ListView GW_ListView_Senario_Components;

    private Scenario_Adapter adapter;
    /**
     * Full list from the last successful fetch. It is replaced as a whole on each fetch, never
     * merged.
     */
    private List<ScenDto> scenarioList;
    /**
     * Scenarios whose starter is TIMING, shown under the timed tab.
     */
    private List<ScenDto> timing;
    /**
     * Every scenario whose starter is not TIMING, including a null starter, shown under the
     * immediate tab.
     */
    private List<ScenDto> immediate;

    @Override
    public View onCreateView(LayoutInflater GW_inflater, ViewGroup GW_container, Bundle GW_savedInstanceState) {
        // Inflate the layout for this fragment
        GW_ReferenceActivity = getActivity();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        GW_ParentHolder =  GW_inflater.inflate(R.layout.fragment_g_w__senario_, GW_container, false);
        // Runs after inflation, because bindViews looks up the views inside GW_ParentHolder.
        init();
        return GW_ParentHolder;
    }

    private void init() {
        bindViews();
    }

    private void bindViews() {
        GW_TextView_Tab_Immediate = (TextView) GW_ParentHolder.findViewById(R.id.GW_ID_Tab_Immediate);
        GW_TextView_Tab_Timed = (TextView) GW_ParentHolder.findViewById(R.id.GW_ID_Tab_Timed);
        GW_ListView_Senario_Components = (ListView) GW_ParentHolder.findViewById(R.id.GW_ID_SenarioFragment_ListView_ALLSenario);
    }

    @Override
    public void onResume() {
        // Reloading here rather than in onCreateView refreshes the list each time the user
        // returns, for example from the add-scenario screen.
        super.onResume();
        // Update Page Components
        GW_Update_Page_Components();
    }


    /**
     * The response body is not passed to the success runnable. The runnable reads it from the
     * global GW_HTTP_Response field.
     */
    private void GW_Update_Page_Components() {
        // Retrieve scenarios from the back end
        GW_HTTP_Class.GW_HTTP_Request_Full_Cycle_in_NET_by_Token(GW_ReferenceActivity, true, GW_Global_Variable.GW_TimeOut_HTTP_Request_ms, GW_Global_Variable.GW_BackEnd_Server_IP + "/api/Scen/Scens", null, GW_Global_Variable.GW_Global_Token, new Runnable() {
            @Override
            public void run() { // Success

                // Log the response received
                GW_General_Class.GW_LOG(GW_ReferenceActivity, GW_Global_Variable.GW_HTTP_Response);

                try {
                    // Use Gson to parse JSON strings
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // ScenDto objects rather than generic maps.
                    Type resultType = new TypeToken<Result<List<ScenDto>>>() {}.getType();
                    // The new lists are filled before any field is assigned. If parsing or the
                    // loop throws, the catch leaves the earlier lists and adapter untouched.
                    List<ScenDto> newTiming = new ArrayList<>();
                    List<ScenDto> newImmediate = new ArrayList<>();

                    // Use Gson to parse JSON strings
                    Result<List<ScenDto>> ResultObject = gson.fromJson(GW_Global_Variable.GW_HTTP_Response, resultType);

                    // Response full list of scenario
                    List<ScenDto> newScenarios = ResultObject.getData();

                    // Group scenarios into "Timing" and "Immediate" lists
                    for (ScenDto scenario : newScenarios) {
                        // Example: starters TIMING, IMMEDIATE, TIMING give two timed entries and
                        // one immediate entry.
                        if (scenario.getStarter() == Starter.TIMING) {
                            newTiming.add(scenario);
                        } else {
                            newImmediate.add(scenario);
                        }
                    }
                    // The three fields are swapped in together, so the tab handler never sees a
                    // mix of old and new lists.
                    scenarioList = newScenarios;
                    timing = newTiming;
                    immediate = newImmediate;

                    // test list scenario
                    for (ScenDto scenario : scenarioList) {
                        // log test
                        GW_General_Class.GW_LOG(GW_ReferenceActivity, "ID: " + scenario.getId() + ", Name: " + scenario.getName() + ", Starter: " + scenario.getStarter());
                    }

                    // Handle click on tabs
                    View.OnClickListener tabClickListener = view -> {
                        // Unselect the previously selected tab
                        GW_TextView_Tab_Immediate.setSelected(false);
                        // Both tabs are reset before the tapped one is marked, so only one tab
                        // looks selected.
                        GW_TextView_Tab_Timed.setSelected(false);
                        GW_TextView_Tab_Immediate.setTextColor(getResources().getColor(R.color.black));
                        GW_TextView_Tab_Timed.setTextColor(getResources().getColor(R.color.black));

                        // Select the clicked tab
                        view.setSelected(true);
                        ((TextView) view).setTextColor(getResources().getColor(R.color.color_orange_5));

                        // Update the list based on the selected tab
                        if (view.getId() == R.id.GW_ID_Tab_Immediate) {
                            // A new adapter is built on each tab tap, over the list the field
                            // holds at that moment.
                            adapter = new Scenario_Adapter(immediate , GW_ReferenceActivity);
                            GW_ListView_Senario_Components.setAdapter(adapter);
                        } else {
                            // Any view other than the immediate tab falls here, so the timed tab
                            // needs no id check.
                            adapter = new Scenario_Adapter(timing, GW_ReferenceActivity);
                            GW_ListView_Senario_Components.setAdapter(adapter);
                        }

                    };


// Tab selection for both texts
                    GW_TextView_Tab_Immediate.setOnClickListener(tabClickListener);
                    // The immediate tab is then clicked in code, so every refresh runs the handler
                    // and returns to the immediate tab, even if the timed tab was showing.
                    GW_TextView_Tab_Timed.setOnClickListener(tabClickListener);

                    // Initially select the "Immediate" tab
                    GW_TextView_Tab_Immediate.performClick();


                } catch (Exception e) {
                    // A null response or null data makes the code above throw, and the exception
                    // ends up here. The page keeps its earlier state.
                    e.printStackTrace();
                }
            }
        }, new Runnable() {
            // Failure callback: nothing on the page changes, so any list shown earlier stays
            // visible.
            @Override
            public void run() { }
        });
    }
}
