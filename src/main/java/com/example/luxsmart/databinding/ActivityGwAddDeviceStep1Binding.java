/*
 * Binds the views of layout activity_gw_add_device_step1 to typed final fields, so callers need no
 * findViewById. Both inflate methods inflate the layout and pass its root to bind. bind looks up
 * every required child by id and builds the object through the private constructor, so an instance
 * exists only when all ten views were found. getRoot returns the FrameLayout at the top of the
 * layout, and a missing view makes bind throw instead of return.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

/**
 * Annotated helper class for accessing the objects of the layout resource activity_gw_add_device_step1.
 */

@SuppressWarnings("all")
public final class ActivityGwAddDeviceStep1Binding implements ViewBinding {
    /**
     * Top-level view of the layout; bind casts it to FrameLayout and getRoot returns it, and it is
     * not one of the looked-up children.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field holds the view found under the matching id in bind, and none is null once
     * construction completes.
     */
    @NonNull
    public final Button GWIDAddDevice1ActivityButtonNext;

    @NonNull
    public final ImageView GWIDAddDeviceStep1ImageViewAdd;

    @NonNull
    public final ImageView GWIDAddDeviceStep1ImageViewUser;

    @NonNull
    public final LinearLayout GWIDPart1AddDeviceStep1Activity;

    @NonNull
    public final LinearLayout GWIDPart2AddDeviceStep1Activity;

    @NonNull
    public final ImageView GWIDPart3AddDeviceStep1Activity;

    @NonNull
    public final TextView GWIDPart4AddDeviceStep1Activity;

    @NonNull
    public final TextView GWIDPart5AddDeviceStep1Activity;

    @NonNull
    public final ImageView GWIDPart6AddDeviceStep1Activity;

    @NonNull
    public final ImageView GWIDPart7AddDeviceStep1Activity;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityGwAddDeviceStep1Binding(@NonNull FrameLayout rootView,
            @NonNull Button GWIDAddDevice1ActivityButtonNext,
            @NonNull ImageView GWIDAddDeviceStep1ImageViewAdd,
            @NonNull ImageView GWIDAddDeviceStep1ImageViewUser,
            @NonNull LinearLayout GWIDPart1AddDeviceStep1Activity,
            @NonNull LinearLayout GWIDPart2AddDeviceStep1Activity,
            @NonNull ImageView GWIDPart3AddDeviceStep1Activity,
            @NonNull TextView GWIDPart4AddDeviceStep1Activity,
            @NonNull TextView GWIDPart5AddDeviceStep1Activity,
            @NonNull ImageView GWIDPart6AddDeviceStep1Activity,
            @NonNull ImageView GWIDPart7AddDeviceStep1Activity) {
        this.rootView = rootView;
        this.GWIDAddDevice1ActivityButtonNext = GWIDAddDevice1ActivityButtonNext;
        this.GWIDAddDeviceStep1ImageViewAdd = GWIDAddDeviceStep1ImageViewAdd;
        this.GWIDAddDeviceStep1ImageViewUser = GWIDAddDeviceStep1ImageViewUser;
        this.GWIDPart1AddDeviceStep1Activity = GWIDPart1AddDeviceStep1Activity;
        this.GWIDPart2AddDeviceStep1Activity = GWIDPart2AddDeviceStep1Activity;
        this.GWIDPart3AddDeviceStep1Activity = GWIDPart3AddDeviceStep1Activity;
        this.GWIDPart4AddDeviceStep1Activity = GWIDPart4AddDeviceStep1Activity;
        this.GWIDPart5AddDeviceStep1Activity = GWIDPart5AddDeviceStep1Activity;
        this.GWIDPart6AddDeviceStep1Activity = GWIDPart6AddDeviceStep1Activity;
        this.GWIDPart7AddDeviceStep1Activity = GWIDPart7AddDeviceStep1Activity;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGwAddDeviceStep1Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout parameters that need a parent are not applied, and
        // the view is left unattached for the caller to place, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGwAddDeviceStep1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then adding the root by hand lets the parent
        // still shape the root's layout parameters, while attaching stays under attachToParent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_gw_add_device_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGwAddDeviceStep1Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block
        // and its resource name is reported in the exception below.
        int id;
        // A break jumps past the return straight to the throw, with id still holding the
        // identifier of the lookup that failed.
        missingId: {
            // Lookups run in the order of the constructor's parameters, so the first absent view
            // in that order is the one reported.
            id = R.id.GW_ID_AddDevice_1_Activity_Button_Next;
            Button GWIDAddDevice1ActivityButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (GWIDAddDevice1ActivityButtonNext == null) {
                break missingId;
            }

            id = R.id.GW_ID_AddDeviceStep_1_ImageView_Add;
            ImageView GWIDAddDeviceStep1ImageViewAdd = ViewBindings.findChildViewById(rootView, id);
            if (GWIDAddDeviceStep1ImageViewAdd == null) {
                break missingId;
            }

            id = R.id.GW_ID_AddDeviceStep_1_ImageView_User;
            ImageView GWIDAddDeviceStep1ImageViewUser = ViewBindings.findChildViewById(rootView, id);
            if (GWIDAddDeviceStep1ImageViewUser == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part1_AddDeviceStep_1_Activity;
            LinearLayout GWIDPart1AddDeviceStep1Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart1AddDeviceStep1Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part2_AddDeviceStep_1_Activity;
            LinearLayout GWIDPart2AddDeviceStep1Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart2AddDeviceStep1Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part3_AddDeviceStep_1_Activity;
            ImageView GWIDPart3AddDeviceStep1Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart3AddDeviceStep1Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part4_AddDeviceStep_1_Activity;
            TextView GWIDPart4AddDeviceStep1Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart4AddDeviceStep1Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part5_AddDeviceStep_1_Activity;
            TextView GWIDPart5AddDeviceStep1Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart5AddDeviceStep1Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part6_AddDeviceStep_1_Activity;
            ImageView GWIDPart6AddDeviceStep1Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart6AddDeviceStep1Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part7_AddDeviceStep_1_Activity;
            ImageView GWIDPart7AddDeviceStep1Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart7AddDeviceStep1Activity == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a FrameLayout, for
            // example when bind is called on the root of some other layout.
            return new ActivityGwAddDeviceStep1Binding((FrameLayout) rootView,
                    GWIDAddDevice1ActivityButtonNext, GWIDAddDeviceStep1ImageViewAdd,
                    GWIDAddDeviceStep1ImageViewUser, GWIDPart1AddDeviceStep1Activity,
                    GWIDPart2AddDeviceStep1Activity, GWIDPart3AddDeviceStep1Activity,
                    GWIDPart4AddDeviceStep1Activity, GWIDPart5AddDeviceStep1Activity,
                    GWIDPart6AddDeviceStep1Activity, GWIDPart7AddDeviceStep1Activity);
        }
        // getResourceName gives the full package:type/entry form, for example
        // com.example.luxsmart:id/GW_ID_Part3_AddDeviceStep_1_Activity when that view is the
        // missing one.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a view fail at binding time rather than later,
        // when one of the fields is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
