/*
 * Holds typed references to the eleven descendant views of the activity_gw_add_device_step3
 * layout, whose root is a FrameLayout, so callers use fields instead of repeated id lookups.
 * Either inflate overload builds the view tree and passes its root to bind, and bind can also be
 * called alone on a tree that already exists. bind resolves every id in a fixed order and then
 * either constructs the object or throws, so a partly filled instance is never returned. All
 * fields are final and are set once by the private constructor.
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
 * Instances come only from bind, because the constructor is private, so any instance a caller
 * holds has every view reference set.
 */
public final class ActivityGwAddDeviceStep3Binding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the incoming view to FrameLayout, so a layout with another
   * root type fails there with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every view field, this one is found with ViewBindings.findChildViewById under
   * R.id.GW_ID_AddDeviceStep_3_Activity_Button_Next. That call searches below the root rather than
   * the root itself.
   */
  @NonNull
  public final Button GWIDAddDeviceStep3ActivityButtonNext;

  @NonNull
  public final ListView GWIDAddDeviceStep3ActivityListViewDevice;

  @NonNull
  public final ImageView GWIDAddDeviceStep3ImageViewAdd;

  @NonNull
  public final ImageView GWIDAddDeviceStep3ImageViewUser;

  /**
   * The seven GWIDPart fields follow the R.id.GW_ID_Part1 to Part7 ids in order. Each declared
   * type must match its layout element, because the lookup casts without checking and a mismatch
   * throws ClassCastException inside bind.
   */
  @NonNull
  public final LinearLayout GWIDPart1AddDeviceStep3Activity;

  @NonNull
  public final LinearLayout GWIDPart2AddDeviceStep3Activity;

  @NonNull
  public final ImageView GWIDPart3AddDeviceStep3Activity;

  @NonNull
  public final TextView GWIDPart4AddDeviceStep3Activity;

  @NonNull
  public final TextView GWIDPart5AddDeviceStep3Activity;

  @NonNull
  public final ImageView GWIDPart6AddDeviceStep3Activity;

  @NonNull
  public final ImageView GWIDPart7AddDeviceStep3Activity;

  /**
   * Stores the references as given with no checks, which is why only bind calls it, after
   * confirming that each one is non-null.
   */
  private ActivityGwAddDeviceStep3Binding(@NonNull FrameLayout rootView,
      @NonNull Button GWIDAddDeviceStep3ActivityButtonNext,
      @NonNull ListView GWIDAddDeviceStep3ActivityListViewDevice,
      @NonNull ImageView GWIDAddDeviceStep3ImageViewAdd,
      @NonNull ImageView GWIDAddDeviceStep3ImageViewUser,
      @NonNull LinearLayout GWIDPart1AddDeviceStep3Activity,
      @NonNull LinearLayout GWIDPart2AddDeviceStep3Activity,
      @NonNull ImageView GWIDPart3AddDeviceStep3Activity,
      @NonNull TextView GWIDPart4AddDeviceStep3Activity,
      @NonNull TextView GWIDPart5AddDeviceStep3Activity,
      @NonNull ImageView GWIDPart6AddDeviceStep3Activity,
      @NonNull ImageView GWIDPart7AddDeviceStep3Activity) {
    this.rootView = rootView;
    this.GWIDAddDeviceStep3ActivityButtonNext = GWIDAddDeviceStep3ActivityButtonNext;
    this.GWIDAddDeviceStep3ActivityListViewDevice = GWIDAddDeviceStep3ActivityListViewDevice;
    this.GWIDAddDeviceStep3ImageViewAdd = GWIDAddDeviceStep3ImageViewAdd;
    this.GWIDAddDeviceStep3ImageViewUser = GWIDAddDeviceStep3ImageViewUser;
    this.GWIDPart1AddDeviceStep3Activity = GWIDPart1AddDeviceStep3Activity;
    this.GWIDPart2AddDeviceStep3Activity = GWIDPart2AddDeviceStep3Activity;
    this.GWIDPart3AddDeviceStep3Activity = GWIDPart3AddDeviceStep3Activity;
    this.GWIDPart4AddDeviceStep3Activity = GWIDPart4AddDeviceStep3Activity;
    this.GWIDPart5AddDeviceStep3Activity = GWIDPart5AddDeviceStep3Activity;
    this.GWIDPart6AddDeviceStep3Activity = GWIDPart6AddDeviceStep3Activity;
    this.GWIDPart7AddDeviceStep3Activity = GWIDPart7AddDeviceStep3Activity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ActivityGwAddDeviceStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGwAddDeviceStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root rather than parent, while a non-null
    // parent still supplies layout params. Attaching is done by hand below so that bind always
    // receives the root.
    View root = inflater.inflate(R.layout.activity_gw_add_device_step3, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGwAddDeviceStep3Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id last looked up.
    int id;
    // Lookups run in field order and stop at the first null. If both the Next button and the
    // ListView were absent, the button's id is the one reported.
    missingId: {
      id = R.id.GW_ID_AddDeviceStep_3_Activity_Button_Next;
      Button GWIDAddDeviceStep3ActivityButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep3ActivityButtonNext == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_3_Activity_ListView_Device;
      ListView GWIDAddDeviceStep3ActivityListViewDevice = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep3ActivityListViewDevice == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_3_ImageView_Add;
      ImageView GWIDAddDeviceStep3ImageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep3ImageViewAdd == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_3_ImageView_User;
      ImageView GWIDAddDeviceStep3ImageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep3ImageViewUser == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part1_AddDeviceStep_3_Activity;
      LinearLayout GWIDPart1AddDeviceStep3Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart1AddDeviceStep3Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part2_AddDeviceStep_3_Activity;
      LinearLayout GWIDPart2AddDeviceStep3Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart2AddDeviceStep3Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part3_AddDeviceStep_3_Activity;
      ImageView GWIDPart3AddDeviceStep3Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart3AddDeviceStep3Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part4_AddDeviceStep_3_Activity;
      TextView GWIDPart4AddDeviceStep3Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart4AddDeviceStep3Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part5_AddDeviceStep_3_Activity;
      TextView GWIDPart5AddDeviceStep3Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart5AddDeviceStep3Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part6_AddDeviceStep_3_Activity;
      ImageView GWIDPart6AddDeviceStep3Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart6AddDeviceStep3Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part7_AddDeviceStep_3_Activity;
      ImageView GWIDPart7AddDeviceStep3Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart7AddDeviceStep3Activity == null) {
        break missingId;
      }

      return new ActivityGwAddDeviceStep3Binding((FrameLayout) rootView,
          GWIDAddDeviceStep3ActivityButtonNext, GWIDAddDeviceStep3ActivityListViewDevice,
          GWIDAddDeviceStep3ImageViewAdd, GWIDAddDeviceStep3ImageViewUser,
          GWIDPart1AddDeviceStep3Activity, GWIDPart2AddDeviceStep3Activity,
          GWIDPart3AddDeviceStep3Activity, GWIDPart4AddDeviceStep3Activity,
          GWIDPart5AddDeviceStep3Activity, GWIDPart6AddDeviceStep3Activity,
          GWIDPart7AddDeviceStep3Activity);
    }
    // getResourceName gives the full name, for example
    // com.example.luxsmart:id/GW_ID_AddDeviceStep_3_ImageView_User when that image is absent, and
    // that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
