/*
 * Binds the views of layout activity_gw_add_device_step2 to typed final fields, including a Button
 * and a ListView besides the images, texts and containers. Both inflate methods inflate the layout
 * from resources and pass its root to bind. bind finds each of the eleven required children by id
 * inside that root and only then calls the private constructor. As a result, every field of a
 * returned instance refers to a real view, while a missing id ends in an exception that names it.
 * getRoot returns the FrameLayout that tops the layout.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

/**
 * Annotated helper class for accessing the objects of the layout resource activity_gw_add_device_step2.
 */

@SuppressWarnings("all")
public final class ActivityGwAddDeviceStep2Binding implements ViewBinding {
    /**
     * Top-level FrameLayout of the layout; it is not looked up by id but taken from the view
     * passed to bind.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Public fields are final and set once in the constructor, so they keep pointing to the same
     * views for the life of this binding.
     */
    @NonNull
    public final Button GWIDAddDeviceStep2ActivityButtonTry;

    /**
     * The ListView is only bound here; its adapter and items are left to the code that uses the
     * binding.
     */
    @NonNull
    public final ListView GWIDAddDeviceStep2ActivityListViewSpace;

    @NonNull
    public final ImageView GWIDAddDeviceStep2ImageViewAdd;

    @NonNull
    public final ImageView GWIDAddDeviceStep2ImageViewUser;

    @NonNull
    public final LinearLayout GWIDPart1AddDeviceStep2Activity;

    @NonNull
    public final LinearLayout GWIDPart2AddDeviceStep2Activity;

    @NonNull
    public final ImageView GWIDPart3AddDeviceStep2Activity;

    @NonNull
    public final TextView GWIDPart4AddDeviceStep2Activity;

    @NonNull
    public final TextView GWIDPart5AddDeviceStep2Activity;

    @NonNull
    public final ImageView GWIDPart6AddDeviceStep2Activity;

    @NonNull
    public final ImageView GWIDPart7AddDeviceStep2Activity;

    /**
     * Private, so the only way to get an instance is through bind, after every argument has passed
     * its null check.
     */
    private ActivityGwAddDeviceStep2Binding(@NonNull FrameLayout rootView,
            @NonNull Button GWIDAddDeviceStep2ActivityButtonTry,
            @NonNull ListView GWIDAddDeviceStep2ActivityListViewSpace,
            @NonNull ImageView GWIDAddDeviceStep2ImageViewAdd,
            @NonNull ImageView GWIDAddDeviceStep2ImageViewUser,
            @NonNull LinearLayout GWIDPart1AddDeviceStep2Activity,
            @NonNull LinearLayout GWIDPart2AddDeviceStep2Activity,
            @NonNull ImageView GWIDPart3AddDeviceStep2Activity,
            @NonNull TextView GWIDPart4AddDeviceStep2Activity,
            @NonNull TextView GWIDPart5AddDeviceStep2Activity,
            @NonNull ImageView GWIDPart6AddDeviceStep2Activity,
            @NonNull ImageView GWIDPart7AddDeviceStep2Activity) {
        this.rootView = rootView;
        this.GWIDAddDeviceStep2ActivityButtonTry = GWIDAddDeviceStep2ActivityButtonTry;
        this.GWIDAddDeviceStep2ActivityListViewSpace = GWIDAddDeviceStep2ActivityListViewSpace;
        this.GWIDAddDeviceStep2ImageViewAdd = GWIDAddDeviceStep2ImageViewAdd;
        this.GWIDAddDeviceStep2ImageViewUser = GWIDAddDeviceStep2ImageViewUser;
        this.GWIDPart1AddDeviceStep2Activity = GWIDPart1AddDeviceStep2Activity;
        this.GWIDPart2AddDeviceStep2Activity = GWIDPart2AddDeviceStep2Activity;
        this.GWIDPart3AddDeviceStep2Activity = GWIDPart3AddDeviceStep2Activity;
        this.GWIDPart4AddDeviceStep2Activity = GWIDPart4AddDeviceStep2Activity;
        this.GWIDPart5AddDeviceStep2Activity = GWIDPart5AddDeviceStep2Activity;
        this.GWIDPart6AddDeviceStep2Activity = GWIDPart6AddDeviceStep2Activity;
        this.GWIDPart7AddDeviceStep2Activity = GWIDPart7AddDeviceStep2Activity;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGwAddDeviceStep2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent; the returned root is not attached anywhere and
        // the caller must add it, for example through setContentView(binding.getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGwAddDeviceStep2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false here even when attachToParent is true, because the addView below
        // does the attaching; the parent is still passed so that it can supply layout parameters
        // for the root.
        View root = inflater.inflate(R.layout.activity_gw_add_device_step2, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGwAddDeviceStep2Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block
        // and its resource name is reported in the exception below.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return; id keeps the
        // value set just before that lookup, so the throw can name it.
        missingId: {
            // The Button comes first in the lookup order, so if it and the ListView are both
            // absent, only the Button's id is reported.
            id = R.id.GW_ID_AddDeviceStep_2_Activity_Button_Try;
            Button GWIDAddDeviceStep2ActivityButtonTry = ViewBindings.findChildViewById(rootView, id);
            if (GWIDAddDeviceStep2ActivityButtonTry == null) {
                break missingId;
            }

            id = R.id.GW_ID_AddDeviceStep_2_Activity_ListView_Space;
            ListView GWIDAddDeviceStep2ActivityListViewSpace = ViewBindings.findChildViewById(rootView, id);
            if (GWIDAddDeviceStep2ActivityListViewSpace == null) {
                break missingId;
            }

            id = R.id.GW_ID_AddDeviceStep_2_ImageView_Add;
            ImageView GWIDAddDeviceStep2ImageViewAdd = ViewBindings.findChildViewById(rootView, id);
            if (GWIDAddDeviceStep2ImageViewAdd == null) {
                break missingId;
            }

            id = R.id.GW_ID_AddDeviceStep_2_ImageView_User;
            ImageView GWIDAddDeviceStep2ImageViewUser = ViewBindings.findChildViewById(rootView, id);
            if (GWIDAddDeviceStep2ImageViewUser == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part1_AddDeviceStep_2_Activity;
            LinearLayout GWIDPart1AddDeviceStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart1AddDeviceStep2Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part2_AddDeviceStep_2_Activity;
            LinearLayout GWIDPart2AddDeviceStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart2AddDeviceStep2Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part3_AddDeviceStep_2_Activity;
            ImageView GWIDPart3AddDeviceStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart3AddDeviceStep2Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part4_AddDeviceStep_2_Activity;
            TextView GWIDPart4AddDeviceStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart4AddDeviceStep2Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part5_AddDeviceStep_2_Activity;
            TextView GWIDPart5AddDeviceStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart5AddDeviceStep2Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part6_AddDeviceStep_2_Activity;
            ImageView GWIDPart6AddDeviceStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart6AddDeviceStep2Activity == null) {
                break missingId;
            }

            id = R.id.GW_ID_Part7_AddDeviceStep_2_Activity;
            ImageView GWIDPart7AddDeviceStep2Activity = ViewBindings.findChildViewById(rootView, id);
            if (GWIDPart7AddDeviceStep2Activity == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top view is a FrameLayout; any other root type
            // makes this line throw ClassCastException.
            return new ActivityGwAddDeviceStep2Binding((FrameLayout) rootView,
                    GWIDAddDeviceStep2ActivityButtonTry, GWIDAddDeviceStep2ActivityListViewSpace,
                    GWIDAddDeviceStep2ImageViewAdd, GWIDAddDeviceStep2ImageViewUser,
                    GWIDPart1AddDeviceStep2Activity, GWIDPart2AddDeviceStep2Activity,
                    GWIDPart3AddDeviceStep2Activity, GWIDPart4AddDeviceStep2Activity,
                    GWIDPart5AddDeviceStep2Activity, GWIDPart6AddDeviceStep2Activity,
                    GWIDPart7AddDeviceStep2Activity);
        }
        // getResourceName turns the numeric id back into its full name, for example
        // com.example.luxsmart:id/GW_ID_AddDeviceStep_2_Activity_ListView_Space when the ListView
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // With the name from above, the message reads "Missing required view with ID: " followed
        // by the package:id/name form, pointing straight at the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
