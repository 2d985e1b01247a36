/*
 * Wraps the views of the layout resource activity_gw_add_senario_step2_time_senario in one object,
 * so callers reach them as typed fields instead of repeating lookups. A caller either calls
 * inflate, which builds the layout and hands its root to bind, or calls bind on a view tree it
 * already holds. bind looks up each required child by ID, and the private constructor only stores
 * what bind found. The root must be a FrameLayout and every listed child must be present, or bind
 * throws before any binding exists. An instance holds nothing beyond these final references, set
 * once.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

/**
 * Every public field is final and assigned only in the constructor, so a binding always reflects
 * the one view tree it was bound to; a new tree needs a new call to bind.
 */
public final class ActivityGwAddSenarioStep2TimeSenarioBinding implements ViewBinding {
    /**
     * Root of the inflated or bound tree, returned by getRoot; it is the same object as the main
     * field.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up first in bind, so if this view is absent the error message names its ID even when
     * later views are missing too.
     */
    @NonNull
    public final RadioButton GWIDAddSenarioStep2ActivityRadioButtonInstantSenario;

    @NonNull
    public final RadioButton GWIDAddSenarioStep2ActivityRadioButtonTimeSenario;

    @NonNull
    public final ImageView GWIDAddSenarioStep2ImageViewAdd;

    @NonNull
    public final ImageView GWIDAddSenarioStep2ImageViewUser;

    @NonNull
    public final LinearLayout GWIDPart1AddSenarioStep2Activity;

    @NonNull
    public final LinearLayout GWIDPart2AddSenarioStep2Activity;

    @NonNull
    public final ImageView GWIDPart3AddSenarioStep2Activity;

    @NonNull
    public final TextView GWIDPart4AddSenarioStep2Activity;

    @NonNull
    public final TextView GWIDPart5AddSenarioStep2Activity;

    @NonNull
    public final Button SDIDActivityAddSenarioStep2ButtonBack;

    @NonNull
    public final Button SDIDActivityAddSenarioStep2ButtonNext;

    /**
     * Looked up under linear_end_time before linear_start_time, so when both are absent the error
     * names the end-time ID.
     */
    @NonNull
    public final LinearLayout linearEndTime;

    @NonNull
    public final LinearLayout linearStartTime;

    /**
     * Same reference as rootView; the layout root is exposed under this name too, without a
     * separate lookup.
     */
    @NonNull
    public final FrameLayout main;

    /**
     * Private so that only bind can create an instance, which means every argument has already
     * passed its null check.
     */
    private ActivityGwAddSenarioStep2TimeSenarioBinding(@NonNull FrameLayout rootView,
                                                        @NonNull RadioButton GWIDAddSenarioStep2ActivityRadioButtonInstantSenario,
                                                        @NonNull RadioButton GWIDAddSenarioStep2ActivityRadioButtonTimeSenario,
                                                        @NonNull ImageView GWIDAddSenarioStep2ImageViewAdd,
                                                        @NonNull ImageView GWIDAddSenarioStep2ImageViewUser,
                                                        @NonNull LinearLayout GWIDPart1AddSenarioStep2Activity,
                                                        @NonNull LinearLayout GWIDPart2AddSenarioStep2Activity,
                                                        @NonNull ImageView GWIDPart3AddSenarioStep2Activity,
                                                        @NonNull TextView GWIDPart4AddSenarioStep2Activity,
                                                        @NonNull TextView GWIDPart5AddSenarioStep2Activity,
                                                        @NonNull Button SDIDActivityAddSenarioStep2ButtonBack,
                                                        @NonNull Button SDIDActivityAddSenarioStep2ButtonNext,
                                                        @NonNull LinearLayout linearEndTime,
                                                        @NonNull LinearLayout linearStartTime,
                                                        @NonNull FrameLayout main) {
        this.rootView = rootView;
        this.GWIDAddSenarioStep2ActivityRadioButtonInstantSenario = GWIDAddSenarioStep2ActivityRadioButtonInstantSenario;
        this.GWIDAddSenarioStep2ActivityRadioButtonTimeSenario = GWIDAddSenarioStep2ActivityRadioButtonTimeSenario;
        this.GWIDAddSenarioStep2ImageViewAdd = GWIDAddSenarioStep2ImageViewAdd;
        this.GWIDAddSenarioStep2ImageViewUser = GWIDAddSenarioStep2ImageViewUser;
        this.GWIDPart1AddSenarioStep2Activity = GWIDPart1AddSenarioStep2Activity;
        this.GWIDPart2AddSenarioStep2Activity = GWIDPart2AddSenarioStep2Activity;
        this.GWIDPart3AddSenarioStep2Activity = GWIDPart3AddSenarioStep2Activity;
        this.GWIDPart4AddSenarioStep2Activity = GWIDPart4AddSenarioStep2Activity;
        this.GWIDPart5AddSenarioStep2Activity = GWIDPart5AddSenarioStep2Activity;
        this.SDIDActivityAddSenarioStep2ButtonBack = SDIDActivityAddSenarioStep2ButtonBack;
        this.SDIDActivityAddSenarioStep2ButtonNext = SDIDActivityAddSenarioStep2ButtonNext;
        this.linearEndTime = linearEndTime;
        this.linearStartTime = linearStartTime;
        this.main = main;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGwAddSenarioStep2TimeSenarioBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with no parent, no container layout parameters are applied, and
        // the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGwAddSenarioStep2TimeSenarioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater use parent only to compute layout parameters and return
        // the layout root itself; with true it would return parent instead.
        View root = inflater.inflate(R.layout.activity_gw_add_senario_step2_time_senario, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing child still throws even though the view has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityGwAddSenarioStep2TimeSenarioBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup; because it is assigned before each search, after a
        // break it names exactly the view that was not found.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below and skips
        // construction, so reaching the return means every lookup succeeded.
        missingId:
        {
            // Lookups run in field order and stop at the first failure, so one call reports only
            // one missing ID even if several are absent.
            id = R.id.GW_ID_Add_Senario_Step2_Activity_RadioButton_InstantSenario;
            RadioButton GWIDAddSenarioStep2ActivityRadioButtonInstantSenario = ViewBindings.findChildViewById(rootView, id);
            if (GWIDAddSenarioStep2ActivityRadioButtonInstantSenario == null) {
                break missingId;
            }

            id = R.id.GW_ID_Add_Senario_Step2_Activity_RadioButton_TimeSenario;
            RadioButton GWIDAddSenarioStep2ActivityRadioButtonTimeSenario = ViewBindings.findChildViewById(rootView, id);
            if (GWIDAddSenarioStep2ActivityRadioButtonTimeSenario == null) {
                break missingId;
            }

            id = R.id.GW_ID_AddSenarioStep_2_ImageView_Add;
            ImageView GWIDAddSenarioStep2ImageViewAdd = ViewBindings.findChildViewById(rootView, id);
            if (GWIDAddSenarioStep2ImageViewAdd == null) {
                break missingId;
            }

            id = R.id.GW_ID_AddSenarioStep_2_ImageView_User;
            ImageView GWIDAddSenarioStep2ImageViewUser = ViewBindings.findChildViewById(rootView, id);
            if (GWIDAddSenarioStep2ImageViewUser == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part1_AddSenarioStep_2_Activity;
            LinearLayout GWIDPart1AddSenarioStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart1AddSenarioStep2Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part2_AddSenarioStep_2_Activity;
            LinearLayout GWIDPart2AddSenarioStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart2AddSenarioStep2Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part3_AddSenarioStep_2_Activity;
            ImageView GWIDPart3AddSenarioStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart3AddSenarioStep2Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part4_AddSenarioStep_2_Activity;
            TextView GWIDPart4AddSenarioStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart4AddSenarioStep2Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part5_AddSenarioStep_2_Activity;
            TextView GWIDPart5AddSenarioStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart5AddSenarioStep2Activity == null) {
                break missingId;
            }

            id = R.id.SD_ID_Activity_AddSenarioStep_2_Button_Back;
            Button SDIDActivityAddSenarioStep2ButtonBack = ViewBindings.findChildViewById(rootView, id);
            if (SDIDActivityAddSenarioStep2ButtonBack == null) {
                break missingId;
            }

            id = R.id.SD_ID_Activity_AddSenarioStep_2_Button_Next;
            Button SDIDActivityAddSenarioStep2ButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (SDIDActivityAddSenarioStep2ButtonNext == null) {
                break missingId;
            }

            id = R.id.linear_end_time;
            LinearLayout linearEndTime = ViewBindings.findChildViewById(rootView, id);
            if (linearEndTime == null) {
                break missingId;
            }

            id = R.id.linear_start_time;
            LinearLayout linearStartTime = ViewBindings.findChildViewById(rootView, id);
            if (linearStartTime == null) {
                break missingId;
            }

            // This cast throws ClassCastException when the root is not a FrameLayout; the same
            // reference is passed as both rootView and main.
            FrameLayout main = (FrameLayout) rootView;

            // Each argument here is non-null by the checks above, matching the @NonNull fields.
            return new ActivityGwAddSenarioStep2TimeSenarioBinding((FrameLayout) rootView, GWIDAddSenarioStep2ActivityRadioButtonInstantSenario,
                    GWIDAddSenarioStep2ActivityRadioButtonTimeSenario, GWIDAddSenarioStep2ImageViewAdd,
                    GWIDAddSenarioStep2ImageViewUser, GWIDPart1AddSenarioStep2Activity,
                    GWIDPart2AddSenarioStep2Activity, GWIDPart3AddSenarioStep2Activity,
                    GWIDPart4AddSenarioStep2Activity, GWIDPart5AddSenarioStep2Activity,
                    SDIDActivityAddSenarioStep2ButtonBack, SDIDActivityAddSenarioStep2ButtonNext, linearEndTime, linearStartTime,
                    main);
        }
        // Converts the numeric ID to its full resource name, for example
        // com.example.luxsmart:id/linear_start_time, so the message points at the layout element
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers need no try block; a layout that lacks a required view fails here
        // at inflate or bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
