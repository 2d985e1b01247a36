/*
 * Binds the R.layout.gw_cardview_device_main_component card, which holds three numbered sets of
 * image, LinearLayout, title and description views, plus one status image and one further
 * LinearLayout. inflate builds the tree from that layout and passes the root to bind, which
 * searches fourteen IDs in a fixed order. Only when every search succeeds does bind call the
 * private constructor, so each public field of a returned binding refers to a real view. The first
 * failed search ends the run with a NullPointerException naming that ID's resource.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

public final class GwCardviewDeviceMainComponentBinding implements ViewBinding {
  /**
   * Set once from bind's argument after a cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Numbered 1 to 3 like the LinearLayout, title and description fields; each suffix matches the
   * suffix of the R.id it is found by.
   */
  @NonNull
  public final ImageView GWIDCardViewDeviceMainComponentsImageViewComponents1;

  @NonNull
  public final ImageView GWIDCardViewDeviceMainComponentsImageViewComponents2;

  @NonNull
  public final ImageView GWIDCardViewDeviceMainComponentsImageViewComponents3;

  /**
   * The one status view, with no numbered counterparts; bind searches for it right after the three
   * component images.
   */
  @NonNull
  public final ImageView GWIDCardViewDeviceMainComponentsImageViewStatus1;

  /**
   * The three LinearLayouts are searched after the status image and before any TextView.
   */
  @NonNull
  public final LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutComponents1;

  @NonNull
  public final LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutComponents2;

  @NonNull
  public final LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutComponents3;

  /**
   * Descriptions are searched before titles, so a missing description is reported even when a
   * title is also missing.
   */
  @NonNull
  public final TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents1;

  @NonNull
  public final TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents2;

  @NonNull
  public final TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents3;

  @NonNull
  public final TextView GWIDCardViewDeviceMainComponentsTextViewTitleComponents1;

  @NonNull
  public final TextView GWIDCardViewDeviceMainComponentsTextViewTitleComponents2;

  @NonNull
  public final TextView GWIDCardViewDeviceMainComponentsTextViewTitleComponents3;

  /**
   * Found under the root by its own R.id like every other field, and searched last.
   */
  @NonNull
  public final LinearLayout GWIDPart8HomeFragmentActivity;

  /**
   * Takes the root and the fourteen views in bind's search order and only assigns them; bind
   * excludes nulls before this runs.
   */
  private GwCardviewDeviceMainComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView GWIDCardViewDeviceMainComponentsImageViewComponents1,
      @NonNull ImageView GWIDCardViewDeviceMainComponentsImageViewComponents2,
      @NonNull ImageView GWIDCardViewDeviceMainComponentsImageViewComponents3,
      @NonNull ImageView GWIDCardViewDeviceMainComponentsImageViewStatus1,
      @NonNull LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutComponents1,
      @NonNull LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutComponents2,
      @NonNull LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutComponents3,
      @NonNull TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents1,
      @NonNull TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents2,
      @NonNull TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents3,
      @NonNull TextView GWIDCardViewDeviceMainComponentsTextViewTitleComponents1,
      @NonNull TextView GWIDCardViewDeviceMainComponentsTextViewTitleComponents2,
      @NonNull TextView GWIDCardViewDeviceMainComponentsTextViewTitleComponents3,
      @NonNull LinearLayout GWIDPart8HomeFragmentActivity) {
    this.rootView = rootView;
    this.GWIDCardViewDeviceMainComponentsImageViewComponents1 = GWIDCardViewDeviceMainComponentsImageViewComponents1;
    this.GWIDCardViewDeviceMainComponentsImageViewComponents2 = GWIDCardViewDeviceMainComponentsImageViewComponents2;
    this.GWIDCardViewDeviceMainComponentsImageViewComponents3 = GWIDCardViewDeviceMainComponentsImageViewComponents3;
    this.GWIDCardViewDeviceMainComponentsImageViewStatus1 = GWIDCardViewDeviceMainComponentsImageViewStatus1;
    this.GWIDCardViewDeviceMainComponentsLinearLayoutComponents1 = GWIDCardViewDeviceMainComponentsLinearLayoutComponents1;
    this.GWIDCardViewDeviceMainComponentsLinearLayoutComponents2 = GWIDCardViewDeviceMainComponentsLinearLayoutComponents2;
    this.GWIDCardViewDeviceMainComponentsLinearLayoutComponents3 = GWIDCardViewDeviceMainComponentsLinearLayoutComponents3;
    this.GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents1 = GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents1;
    this.GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents2 = GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents2;
    this.GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents3 = GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents3;
    this.GWIDCardViewDeviceMainComponentsTextViewTitleComponents1 = GWIDCardViewDeviceMainComponentsTextViewTitleComponents1;
    this.GWIDCardViewDeviceMainComponentsTextViewTitleComponents2 = GWIDCardViewDeviceMainComponentsTextViewTitleComponents2;
    this.GWIDCardViewDeviceMainComponentsTextViewTitleComponents3 = GWIDCardViewDeviceMainComponentsTextViewTitleComponents3;
    this.GWIDPart8HomeFragmentActivity = GWIDPart8HomeFragmentActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the object bind received, so changes made through it show in the displayed card.
    return rootView;
  }

  @NonNull
  public static GwCardviewDeviceMainComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent, so nothing is attached and no parent
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwCardviewDeviceMainComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so inflate returns this
    // layout's root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.gw_cardview_device_main_component, parent, false);
    if (attachToParent) {
      // Precondition: if attachToParent is true and parent is null, this call fails.
      parent.addView(root);
    }
    // Runs after any attach, so a failing bind can leave the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static GwCardviewDeviceMainComponentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // The block ends before the error code, so breaking out skips the return and falls into the
    // exception.
    missingId: {
      // id is updated before each search rather than after, which keeps it equal to the ID being
      // tried at the moment a break happens.
      id = R.id.GW_ID_CardView_DeviceMainComponents_ImageView_components_1;
      ImageView GWIDCardViewDeviceMainComponentsImageViewComponents1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsImageViewComponents1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_ImageView_components_2;
      ImageView GWIDCardViewDeviceMainComponentsImageViewComponents2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsImageViewComponents2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_ImageView_components_3;
      ImageView GWIDCardViewDeviceMainComponentsImageViewComponents3 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsImageViewComponents3 == null) {
        break missingId;
      }

      // For example, with the three component images present and this status image missing, the
      // block is left here with id holding GW_ID_CardView_DeviceMainComponents_ImageView_status_1.
      id = R.id.GW_ID_CardView_DeviceMainComponents_ImageView_status_1;
      ImageView GWIDCardViewDeviceMainComponentsImageViewStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsImageViewStatus1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_components_1;
      LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutComponents1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsLinearLayoutComponents1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_components_2;
      LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutComponents2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsLinearLayoutComponents2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_components_3;
      LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutComponents3 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsLinearLayoutComponents3 == null) {
        break missingId;
      }

      // From here on the six TextViews are searched, descriptions 1 to 3 and then titles 1 to 3.
      id = R.id.GW_ID_CardView_DeviceMainComponents_TextView_Description_components_1;
      TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_TextView_Description_components_2;
      TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_TextView_Description_components_3;
      TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents3 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents3 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_TextView_Title_components_1;
      TextView GWIDCardViewDeviceMainComponentsTextViewTitleComponents1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsTextViewTitleComponents1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_TextView_Title_components_2;
      TextView GWIDCardViewDeviceMainComponentsTextViewTitleComponents2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsTextViewTitleComponents2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_TextView_Title_components_3;
      TextView GWIDCardViewDeviceMainComponentsTextViewTitleComponents3 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsTextViewTitleComponents3 == null) {
        break missingId;
      }

      // This is the fourteenth lookup; once it passes, every constructor argument is known to be
      // non-null.
      id = R.id.GW_ID_Part8_HomeFragment_Activity;
      LinearLayout GWIDPart8HomeFragmentActivity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart8HomeFragmentActivity == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; any other view type throws
      // ClassCastException here instead of the missing-view error.
      return new GwCardviewDeviceMainComponentBinding((LinearLayout) rootView,
          GWIDCardViewDeviceMainComponentsImageViewComponents1,
          GWIDCardViewDeviceMainComponentsImageViewComponents2,
          GWIDCardViewDeviceMainComponentsImageViewComponents3,
          GWIDCardViewDeviceMainComponentsImageViewStatus1,
          GWIDCardViewDeviceMainComponentsLinearLayoutComponents1,
          GWIDCardViewDeviceMainComponentsLinearLayoutComponents2,
          GWIDCardViewDeviceMainComponentsLinearLayoutComponents3,
          GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents1,
          GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents2,
          GWIDCardViewDeviceMainComponentsTextViewDescriptionComponents3,
          GWIDCardViewDeviceMainComponentsTextViewTitleComponents1,
          GWIDCardViewDeviceMainComponentsTextViewTitleComponents2,
          GWIDCardViewDeviceMainComponentsTextViewTitleComponents3, GWIDPart8HomeFragmentActivity);
    }
    // Only a break reaches this point; getResourceName gives the ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, so the failing view can be found in
    // the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
