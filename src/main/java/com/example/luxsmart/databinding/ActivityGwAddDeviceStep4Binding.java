/*
 * Binds the activity_gw_add_device_step4 layout, rooted at a FrameLayout, to final fields for its
 * eleven required descendant views, including a Try button, a searching image and a device
 * ListView. The inflate overloads create the tree and forward its root to bind, and bind may also
 * be used directly on an existing tree. bind checks every id before constructing anything. A
 * caller therefore gets either a fully populated object or an exception naming the first absent
 * id.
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

public final class ActivityGwAddDeviceStep4Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the view it was given, so the layout's root
   * element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button GWIDAddDeviceStep4ActivityButtonTry;

  /**
   * Found under R.id.GW_ID_AddDeviceStep_4_Activity_ImageView_Searching. The binding only stores
   * it and sets no image or state on it.
   */
  @NonNull
  public final ImageView GWIDAddDeviceStep4ActivityImageViewSearching;

  @NonNull
  public final ListView GWIDAddDeviceStep4ActivityListViewDevice;

  @NonNull
  public final ImageView GWIDAddDeviceStep4ImageViewAdd;

  @NonNull
  public final ImageView GWIDAddDeviceStep4ImageViewUser;

  /**
   * GWIDPart1 to GWIDPart6 match the R.id.GW_ID_Part1 to Part6 ids of this step. A declared type
   * that disagrees with the layout element gives a ClassCastException inside bind rather than the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout GWIDPart1AddDeviceStep4Activity;

  @NonNull
  public final LinearLayout GWIDPart2AddDeviceStep4Activity;

  @NonNull
  public final ImageView GWIDPart3AddDeviceStep4Activity;

  @NonNull
  public final TextView GWIDPart4AddDeviceStep4Activity;

  @NonNull
  public final TextView GWIDPart5AddDeviceStep4Activity;

  @NonNull
  public final ImageView GWIDPart6AddDeviceStep4Activity;

  /**
   * Reached only from bind, which has already rejected every null, so the constructor just copies
   * each argument into its field.
   */
  private ActivityGwAddDeviceStep4Binding(@NonNull FrameLayout rootView,
      @NonNull Button GWIDAddDeviceStep4ActivityButtonTry,
      @NonNull ImageView GWIDAddDeviceStep4ActivityImageViewSearching,
      @NonNull ListView GWIDAddDeviceStep4ActivityListViewDevice,
      @NonNull ImageView GWIDAddDeviceStep4ImageViewAdd,
      @NonNull ImageView GWIDAddDeviceStep4ImageViewUser,
      @NonNull LinearLayout GWIDPart1AddDeviceStep4Activity,
      @NonNull LinearLayout GWIDPart2AddDeviceStep4Activity,
      @NonNull ImageView GWIDPart3AddDeviceStep4Activity,
      @NonNull TextView GWIDPart4AddDeviceStep4Activity,
      @NonNull TextView GWIDPart5AddDeviceStep4Activity,
      @NonNull ImageView GWIDPart6AddDeviceStep4Activity) {
    this.rootView = rootView;
    this.GWIDAddDeviceStep4ActivityButtonTry = GWIDAddDeviceStep4ActivityButtonTry;
    this.GWIDAddDeviceStep4ActivityImageViewSearching = GWIDAddDeviceStep4ActivityImageViewSearching;
    this.GWIDAddDeviceStep4ActivityListViewDevice = GWIDAddDeviceStep4ActivityListViewDevice;
    this.GWIDAddDeviceStep4ImageViewAdd = GWIDAddDeviceStep4ImageViewAdd;
    this.GWIDAddDeviceStep4ImageViewUser = GWIDAddDeviceStep4ImageViewUser;
    this.GWIDPart1AddDeviceStep4Activity = GWIDPart1AddDeviceStep4Activity;
    this.GWIDPart2AddDeviceStep4Activity = GWIDPart2AddDeviceStep4Activity;
    this.GWIDPart3AddDeviceStep4Activity = GWIDPart3AddDeviceStep4Activity;
    this.GWIDPart4AddDeviceStep4Activity = GWIDPart4AddDeviceStep4Activity;
    this.GWIDPart5AddDeviceStep4Activity = GWIDPart5AddDeviceStep4Activity;
    this.GWIDPart6AddDeviceStep4Activity = GWIDPart6AddDeviceStep4Activity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no parent-derived layout params and no attachment, so the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ActivityGwAddDeviceStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGwAddDeviceStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. With true,
    // the inflater would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_gw_add_device_step4, parent, false);
    // When attachToParent is true, parent has to be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGwAddDeviceStep4Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id last looked up.
    int id;
    // The check order is fixed: the Try button, the searching image, the ListView, the add and
    // user images, then the Part views. Only the first absent view is named, so a tree lacking
    // both Part3 and Part5 reports Part3.
    missingId: {
      id = R.id.GW_ID_AddDeviceStep_4_Activity_Button_Try;
      Button GWIDAddDeviceStep4ActivityButtonTry = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep4ActivityButtonTry == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_4_Activity_ImageView_Searching;
      ImageView GWIDAddDeviceStep4ActivityImageViewSearching = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep4ActivityImageViewSearching == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_4_Activity_ListView_Device;
      ListView GWIDAddDeviceStep4ActivityListViewDevice = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep4ActivityListViewDevice == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_4_ImageView_Add;
      ImageView GWIDAddDeviceStep4ImageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep4ImageViewAdd == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_4_ImageView_User;
      ImageView GWIDAddDeviceStep4ImageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep4ImageViewUser == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part1_AddDeviceStep_4_Activity;
      LinearLayout GWIDPart1AddDeviceStep4Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart1AddDeviceStep4Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part2_AddDeviceStep_4_Activity;
      LinearLayout GWIDPart2AddDeviceStep4Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart2AddDeviceStep4Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part3_AddDeviceStep_4_Activity;
      ImageView GWIDPart3AddDeviceStep4Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart3AddDeviceStep4Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part4_AddDeviceStep_4_Activity;
      TextView GWIDPart4AddDeviceStep4Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart4AddDeviceStep4Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part5_AddDeviceStep_4_Activity;
      TextView GWIDPart5AddDeviceStep4Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart5AddDeviceStep4Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part6_AddDeviceStep_4_Activity;
      ImageView GWIDPart6AddDeviceStep4Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart6AddDeviceStep4Activity == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views. The cast of rootView happens
      // here, after the lookups.
      return new ActivityGwAddDeviceStep4Binding((FrameLayout) rootView,
          GWIDAddDeviceStep4ActivityButtonTry, GWIDAddDeviceStep4ActivityImageViewSearching,
          GWIDAddDeviceStep4ActivityListViewDevice, GWIDAddDeviceStep4ImageViewAdd,
          GWIDAddDeviceStep4ImageViewUser, GWIDPart1AddDeviceStep4Activity,
          GWIDPart2AddDeviceStep4Activity, GWIDPart3AddDeviceStep4Activity,
          GWIDPart4AddDeviceStep4Activity, GWIDPart5AddDeviceStep4Activity,
          GWIDPart6AddDeviceStep4Activity);
    }
    // id still holds the last value assigned before the break, and getResourceName renders it in a
    // form like com.example.luxsmart:id/GW_ID_Part3_AddDeviceStep_4_Activity.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract. The message is the fixed prefix joined to that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
