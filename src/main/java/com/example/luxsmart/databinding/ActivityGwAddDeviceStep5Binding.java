/*
 * Exposes the seventeen required descendant views of the activity_gw_add_device_step5 layout as
 * final fields. The layout is a FrameLayout tree with Cancel and Next buttons, a done CheckBox,
 * status texts and images, and a circular ProgressBar. Inflation through either inflate overload
 * ends in bind, which can also wrap an existing tree. bind looks up each id in turn and throws at
 * the first one not found, so only complete instances exist. The object holds references only and
 * sets no text, visibility or progress on any view.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

/**
 * The private constructor leaves bind as the single way to obtain an instance, so all seventeen
 * fields are non-null for any object callers see.
 */
public final class ActivityGwAddDeviceStep5Binding implements ViewBinding {
  /**
   * Obtained in bind by casting the supplied view. A root that is not a FrameLayout throws
   * ClassCastException after every lookup has already passed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Cancel button, bound from R.id.GW_ID_AddDeviceStep_5_Activity_Button_Cancel, which is the
   * first id checked in bind.
   */
  @NonNull
  public final Button GWIDAddDeviceStep5ActivityButtonCancel;

  @NonNull
  public final Button GWIDAddDeviceStep5ActivityButtonNext;

  /**
   * The buttons container is looked up as its own view, separately from the Cancel and Next
   * buttons. All three only need to be somewhere among the root's descendants, not nested in each
   * other.
   */
  @NonNull
  public final LinearLayout GWIDAddDeviceStep5ActivityButtonsContainer;

  /**
   * The done CheckBox, bound from R.id.GW_ID_AddDeviceStep_5_Activity_CheckBox_Done. The binding
   * stores it and attaches no listener.
   */
  @NonNull
  public final CheckBox GWIDAddDeviceStep5ActivityCheckBoxDone;

  @NonNull
  public final LinearLayout GWIDAddDeviceStep5ActivityLinearLayoutConnectionDevice;

  @NonNull
  public final TextView GWIDAddDeviceStep5ActivityTextViewDeviceName;

  @NonNull
  public final TextView GWIDAddDeviceStep5ActivityTextViewInfo;

  @NonNull
  public final TextView GWIDAddDeviceStep5ActivityTextViewStatusBar;

  @NonNull
  public final ImageView GWIDAddDeviceStep5ImageViewAdd;

  @NonNull
  public final ImageView GWIDAddDeviceStep5ImageViewUser;

  @NonNull
  public final LinearLayout GWIDPart1AddDeviceStep5Activity;

  @NonNull
  public final LinearLayout GWIDPart2AddDeviceStep5Activity;

  /**
   * The Part fields of this step keep the ids' extra suffixes with the underscores dropped. For
   * example, R.id.GW_ID_Part3_AddDeviceStep_5_Activity_ImageView_StatusBar appears as
   * GWIDPart3AddDeviceStep5ActivityImageViewStatusBar.
   */
  @NonNull
  public final ImageView GWIDPart3AddDeviceStep5ActivityImageViewStatusBar;

  @NonNull
  public final TextView GWIDPart5AddDeviceStep5ActivityTextViewStatus;

  @NonNull
  public final ImageView GWIDPart6AddDeviceStep5ActivityImageViewBackGround1;

  @NonNull
  public final ImageView GWIDPart7AddDeviceStep5ActivityImageviewStatus;

  /**
   * Unlike the other fields, this one's id, R.id.circularProgressBar, has no GW_ID prefix, and the
   * field name equals it unchanged.
   */
  @NonNull
  public final ProgressBar circularProgressBar;

  /**
   * Copies the seventeen references without checks. bind calls it only after every lookup has
   * succeeded.
   */
  private ActivityGwAddDeviceStep5Binding(@NonNull FrameLayout rootView,
      @NonNull Button GWIDAddDeviceStep5ActivityButtonCancel,
      @NonNull Button GWIDAddDeviceStep5ActivityButtonNext,
      @NonNull LinearLayout GWIDAddDeviceStep5ActivityButtonsContainer,
      @NonNull CheckBox GWIDAddDeviceStep5ActivityCheckBoxDone,
      @NonNull LinearLayout GWIDAddDeviceStep5ActivityLinearLayoutConnectionDevice,
      @NonNull TextView GWIDAddDeviceStep5ActivityTextViewDeviceName,
      @NonNull TextView GWIDAddDeviceStep5ActivityTextViewInfo,
      @NonNull TextView GWIDAddDeviceStep5ActivityTextViewStatusBar,
      @NonNull ImageView GWIDAddDeviceStep5ImageViewAdd,
      @NonNull ImageView GWIDAddDeviceStep5ImageViewUser,
      @NonNull LinearLayout GWIDPart1AddDeviceStep5Activity,
      @NonNull LinearLayout GWIDPart2AddDeviceStep5Activity,
      @NonNull ImageView GWIDPart3AddDeviceStep5ActivityImageViewStatusBar,
      @NonNull TextView GWIDPart5AddDeviceStep5ActivityTextViewStatus,
      @NonNull ImageView GWIDPart6AddDeviceStep5ActivityImageViewBackGround1,
      @NonNull ImageView GWIDPart7AddDeviceStep5ActivityImageviewStatus,
      @NonNull ProgressBar circularProgressBar) {
    this.rootView = rootView;
    this.GWIDAddDeviceStep5ActivityButtonCancel = GWIDAddDeviceStep5ActivityButtonCancel;
    this.GWIDAddDeviceStep5ActivityButtonNext = GWIDAddDeviceStep5ActivityButtonNext;
    this.GWIDAddDeviceStep5ActivityButtonsContainer = GWIDAddDeviceStep5ActivityButtonsContainer;
    this.GWIDAddDeviceStep5ActivityCheckBoxDone = GWIDAddDeviceStep5ActivityCheckBoxDone;
    this.GWIDAddDeviceStep5ActivityLinearLayoutConnectionDevice = GWIDAddDeviceStep5ActivityLinearLayoutConnectionDevice;
    this.GWIDAddDeviceStep5ActivityTextViewDeviceName = GWIDAddDeviceStep5ActivityTextViewDeviceName;
    this.GWIDAddDeviceStep5ActivityTextViewInfo = GWIDAddDeviceStep5ActivityTextViewInfo;
    this.GWIDAddDeviceStep5ActivityTextViewStatusBar = GWIDAddDeviceStep5ActivityTextViewStatusBar;
    this.GWIDAddDeviceStep5ImageViewAdd = GWIDAddDeviceStep5ImageViewAdd;
    this.GWIDAddDeviceStep5ImageViewUser = GWIDAddDeviceStep5ImageViewUser;
    this.GWIDPart1AddDeviceStep5Activity = GWIDPart1AddDeviceStep5Activity;
    this.GWIDPart2AddDeviceStep5Activity = GWIDPart2AddDeviceStep5Activity;
    this.GWIDPart3AddDeviceStep5ActivityImageViewStatusBar = GWIDPart3AddDeviceStep5ActivityImageViewStatusBar;
    this.GWIDPart5AddDeviceStep5ActivityTextViewStatus = GWIDPart5AddDeviceStep5ActivityTextViewStatus;
    this.GWIDPart6AddDeviceStep5ActivityImageViewBackGround1 = GWIDPart6AddDeviceStep5ActivityImageViewBackGround1;
    this.GWIDPart7AddDeviceStep5ActivityImageviewStatus = GWIDPart7AddDeviceStep5ActivityImageviewStatus;
    this.circularProgressBar = circularProgressBar;
  }

  /**
   * Always returns the same FrameLayout that bind received, which contains every bound view
   * beneath it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the layout params written on the layout's root in
   * the XML are not applied, and the caller attaches getRoot() later.
   */
  @NonNull
  public static ActivityGwAddDeviceStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGwAddDeviceStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: with true it would return parent instead of the new
    // root, and bind would cast and search that parent. Passing parent still lets the inflater
    // build layout params for the root.
    View root = inflater.inflate(R.layout.activity_gw_add_device_step5, parent, false);
    // Needs a non-null parent here, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGwAddDeviceStep5Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id last looked up.
    int id;
    // The seventeen lookups run in field order and the first null stops them. With both the
    // CheckBox and circularProgressBar absent, only the CheckBox id is reported.
    missingId: {
      id = R.id.GW_ID_AddDeviceStep_5_Activity_Button_Cancel;
      Button GWIDAddDeviceStep5ActivityButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep5ActivityButtonCancel == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_5_Activity_Button_Next;
      Button GWIDAddDeviceStep5ActivityButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep5ActivityButtonNext == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_5_Activity_Buttons_Container;
      LinearLayout GWIDAddDeviceStep5ActivityButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep5ActivityButtonsContainer == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_5_Activity_CheckBox_Done;
      CheckBox GWIDAddDeviceStep5ActivityCheckBoxDone = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep5ActivityCheckBoxDone == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_5_Activity_LinearLayout_Connection_Device;
      LinearLayout GWIDAddDeviceStep5ActivityLinearLayoutConnectionDevice = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep5ActivityLinearLayoutConnectionDevice == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_5_Activity_TextView_DeviceName;
      TextView GWIDAddDeviceStep5ActivityTextViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep5ActivityTextViewDeviceName == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_5_Activity_TextView_Info;
      TextView GWIDAddDeviceStep5ActivityTextViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep5ActivityTextViewInfo == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_5_Activity_TextView_StatusBar;
      TextView GWIDAddDeviceStep5ActivityTextViewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep5ActivityTextViewStatusBar == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_5_ImageView_Add;
      ImageView GWIDAddDeviceStep5ImageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep5ImageViewAdd == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddDeviceStep_5_ImageView_User;
      ImageView GWIDAddDeviceStep5ImageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddDeviceStep5ImageViewUser == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part1_AddDeviceStep_5_Activity;
      LinearLayout GWIDPart1AddDeviceStep5Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart1AddDeviceStep5Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part2_AddDeviceStep_5_Activity;
      LinearLayout GWIDPart2AddDeviceStep5Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart2AddDeviceStep5Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part3_AddDeviceStep_5_Activity_ImageView_StatusBar;
      ImageView GWIDPart3AddDeviceStep5ActivityImageViewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart3AddDeviceStep5ActivityImageViewStatusBar == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part5_AddDeviceStep_5_Activity_TextView_Status;
      TextView GWIDPart5AddDeviceStep5ActivityTextViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart5AddDeviceStep5ActivityTextViewStatus == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part6_AddDeviceStep_5_Activity_ImageView_BackGround_1;
      ImageView GWIDPart6AddDeviceStep5ActivityImageViewBackGround1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart6AddDeviceStep5ActivityImageViewBackGround1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part7_AddDeviceStep_5_Activity_Imageview_Status;
      ImageView GWIDPart7AddDeviceStep5ActivityImageviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart7AddDeviceStep5ActivityImageviewStatus == null) {
        break missingId;
      }

      // Checked last, so a tree missing only the progress bar passes sixteen lookups before
      // failing on R.id.circularProgressBar.
      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found. The argument order must match the
      // constructor's parameter order. Adjacent values of the same type, such as the Cancel and
      // Next buttons or the DeviceName, Info and StatusBar TextViews, would still compile if
      // swapped but would bind the wrong views.
      return new ActivityGwAddDeviceStep5Binding((FrameLayout) rootView,
          GWIDAddDeviceStep5ActivityButtonCancel, GWIDAddDeviceStep5ActivityButtonNext,
          GWIDAddDeviceStep5ActivityButtonsContainer, GWIDAddDeviceStep5ActivityCheckBoxDone,
          GWIDAddDeviceStep5ActivityLinearLayoutConnectionDevice,
          GWIDAddDeviceStep5ActivityTextViewDeviceName, GWIDAddDeviceStep5ActivityTextViewInfo,
          GWIDAddDeviceStep5ActivityTextViewStatusBar, GWIDAddDeviceStep5ImageViewAdd,
          GWIDAddDeviceStep5ImageViewUser, GWIDPart1AddDeviceStep5Activity,
          GWIDPart2AddDeviceStep5Activity, GWIDPart3AddDeviceStep5ActivityImageViewStatusBar,
          GWIDPart5AddDeviceStep5ActivityTextViewStatus,
          GWIDPart6AddDeviceStep5ActivityImageViewBackGround1,
          GWIDPart7AddDeviceStep5ActivityImageviewStatus, circularProgressBar);
    }
    // id keeps the value set just before the failed lookup, and getResourceName turns it into a
    // name such as com.example.luxsmart:id/circularProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, for example Missing required view with
    // ID: com.example.luxsmart:id/circularProgressBar. Throwing here keeps the @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
