/*
 * Binds the R.layout.gw_cardview_device_component card. inflate builds the view tree and passes
 * its root to bind, which fetches nine child views by ID in a fixed order and wraps them with the
 * root in an immutable binding. A lookup that comes back null stops the sequence and raises a
 * NullPointerException carrying that ID's resource name, so a binding exists only when every view
 * is present. Callers then reach the views through the public final fields and the root through
 * getRoot.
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

public final class GwCardviewDeviceComponentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageViews, LinearLayouts, and title and description TextViews come in pairs numbered 1
   * and 2, each set from its own R.id.
   */
  @NonNull
  public final ImageView GWIDCardViewDeviceComponentsImageViewComponents1;

  @NonNull
  public final ImageView GWIDCardViewDeviceComponentsImageViewComponents2;

  @NonNull
  public final LinearLayout GWIDCardViewDeviceComponentsLinearLayoutComponents1;

  @NonNull
  public final LinearLayout GWIDCardViewDeviceComponentsLinearLayoutComponents2;

  @NonNull
  public final TextView GWIDCardViewDeviceComponentsTextViewDescriptionComponents1;

  @NonNull
  public final TextView GWIDCardViewDeviceComponentsTextViewDescriptionComponents2;

  @NonNull
  public final TextView GWIDCardViewDeviceComponentsTextViewTitleComponents1;

  @NonNull
  public final TextView GWIDCardViewDeviceComponentsTextViewTitleComponents2;

  /**
   * Looked up by ID below the root in the same way as the numbered views.
   */
  @NonNull
  public final LinearLayout GWIDPart8HomeFragmentActivity;

  /**
   * Only bind calls this, after every lookup has succeeded, so it copies references without
   * checking them.
   */
  private GwCardviewDeviceComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView GWIDCardViewDeviceComponentsImageViewComponents1,
      @NonNull ImageView GWIDCardViewDeviceComponentsImageViewComponents2,
      @NonNull LinearLayout GWIDCardViewDeviceComponentsLinearLayoutComponents1,
      @NonNull LinearLayout GWIDCardViewDeviceComponentsLinearLayoutComponents2,
      @NonNull TextView GWIDCardViewDeviceComponentsTextViewDescriptionComponents1,
      @NonNull TextView GWIDCardViewDeviceComponentsTextViewDescriptionComponents2,
      @NonNull TextView GWIDCardViewDeviceComponentsTextViewTitleComponents1,
      @NonNull TextView GWIDCardViewDeviceComponentsTextViewTitleComponents2,
      @NonNull LinearLayout GWIDPart8HomeFragmentActivity) {
    this.rootView = rootView;
    this.GWIDCardViewDeviceComponentsImageViewComponents1 = GWIDCardViewDeviceComponentsImageViewComponents1;
    this.GWIDCardViewDeviceComponentsImageViewComponents2 = GWIDCardViewDeviceComponentsImageViewComponents2;
    this.GWIDCardViewDeviceComponentsLinearLayoutComponents1 = GWIDCardViewDeviceComponentsLinearLayoutComponents1;
    this.GWIDCardViewDeviceComponentsLinearLayoutComponents2 = GWIDCardViewDeviceComponentsLinearLayoutComponents2;
    this.GWIDCardViewDeviceComponentsTextViewDescriptionComponents1 = GWIDCardViewDeviceComponentsTextViewDescriptionComponents1;
    this.GWIDCardViewDeviceComponentsTextViewDescriptionComponents2 = GWIDCardViewDeviceComponentsTextViewDescriptionComponents2;
    this.GWIDCardViewDeviceComponentsTextViewTitleComponents1 = GWIDCardViewDeviceComponentsTextViewTitleComponents1;
    this.GWIDCardViewDeviceComponentsTextViewTitleComponents2 = GWIDCardViewDeviceComponentsTextViewTitleComponents2;
    this.GWIDPart8HomeFragmentActivity = GWIDPart8HomeFragmentActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on each call; bind stores it once and nothing replaces it.
    return rootView;
  }

  @NonNull
  public static GwCardviewDeviceComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the root detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwCardviewDeviceComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is this layout's root, not parent;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.gw_cardview_device_component, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwCardviewDeviceComponentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // The break statements below exit this labeled block to reach the error path.
    missingId: {
      // id is written before each lookup so it always matches the search in progress.
      id = R.id.GW_ID_CardView_DeviceComponents_ImageView_components_1;
      ImageView GWIDCardViewDeviceComponentsImageViewComponents1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceComponentsImageViewComponents1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceComponents_ImageView_components_2;
      ImageView GWIDCardViewDeviceComponentsImageViewComponents2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceComponentsImageViewComponents2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceComponents_LinearLayout_components_1;
      LinearLayout GWIDCardViewDeviceComponentsLinearLayoutComponents1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceComponentsLinearLayoutComponents1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceComponents_LinearLayout_components_2;
      LinearLayout GWIDCardViewDeviceComponentsLinearLayoutComponents2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceComponentsLinearLayoutComponents2 == null) {
        break missingId;
      }

      // If both images and both LinearLayouts are found but this TextView is missing, the break
      // leaves id at GW_ID_CardView_DeviceComponents_TextView_Description_components_1 and the
      // message names it.
      id = R.id.GW_ID_CardView_DeviceComponents_TextView_Description_components_1;
      TextView GWIDCardViewDeviceComponentsTextViewDescriptionComponents1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceComponentsTextViewDescriptionComponents1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceComponents_TextView_Description_components_2;
      TextView GWIDCardViewDeviceComponentsTextViewDescriptionComponents2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceComponentsTextViewDescriptionComponents2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceComponents_TextView_Title_components_1;
      TextView GWIDCardViewDeviceComponentsTextViewTitleComponents1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceComponentsTextViewTitleComponents1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceComponents_TextView_Title_components_2;
      TextView GWIDCardViewDeviceComponentsTextViewTitleComponents2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceComponentsTextViewTitleComponents2 == null) {
        break missingId;
      }

      // This is the ninth and final lookup; getting past it means the binding can be built.
      id = R.id.GW_ID_Part8_HomeFragment_Activity;
      LinearLayout GWIDPart8HomeFragmentActivity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart8HomeFragmentActivity == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a LinearLayout.
      return new GwCardviewDeviceComponentBinding((LinearLayout) rootView,
          GWIDCardViewDeviceComponentsImageViewComponents1,
          GWIDCardViewDeviceComponentsImageViewComponents2,
          GWIDCardViewDeviceComponentsLinearLayoutComponents1,
          GWIDCardViewDeviceComponentsLinearLayoutComponents2,
          GWIDCardViewDeviceComponentsTextViewDescriptionComponents1,
          GWIDCardViewDeviceComponentsTextViewDescriptionComponents2,
          GWIDCardViewDeviceComponentsTextViewTitleComponents1,
          GWIDCardViewDeviceComponentsTextViewTitleComponents2, GWIDPart8HomeFragmentActivity);
    }
    // Reached only by a break; getResourceName turns the int ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
