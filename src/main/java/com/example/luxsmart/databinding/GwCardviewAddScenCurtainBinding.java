/*
 * Gives typed access to the views of the gw_cardview_add_scen_curtain layout so callers do not
 * search the tree themselves. Either inflate overload inflates the layout and passes its root to
 * bind. bind can also be called directly on a view inflated elsewhere. It checks that the root is
 * a CardView, finds all twelve required children by ID, and only then calls the private
 * constructor. Every field is final and set once, so one instance stays valid for as long as its
 * views are used.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class GwCardviewAddScenCurtainBinding implements ViewBinding {
  /**
   * Holds the same object as cardViewAddScenCurtain. getRoot returns it with the concrete CardView
   * type rather than plain View.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This is the root itself, not a child. bind casts rootView instead of searching for it, so this
   * field and getRoot always give the same instance.
   */
  @NonNull
  public final CardView cardViewAddScenCurtain;

  @NonNull
  public final MaterialCardView cardViewDeviceBox;

  @NonNull
  public final MaterialCheckBox checkboxRevert;

  @NonNull
  public final Chip chipClose;

  @NonNull
  public final ChipGroup chipGroupOpenClose;

  @NonNull
  public final Chip chipOpen;

  @NonNull
  public final LinearLayout expandableDetails;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imgDeviceIcon;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final LinearLayout linearDeviceBox;

  @NonNull
  public final LinearLayout linearRevert;

  @NonNull
  public final TextView txtDeviceName;

  /**
   * Private so that bind is the only way to build an instance, which ensures every argument has
   * already passed its null check.
   */
  private GwCardviewAddScenCurtainBinding(@NonNull CardView rootView, @NonNull CardView cardViewAddScenCurtain,
      @NonNull MaterialCardView cardViewDeviceBox, @NonNull MaterialCheckBox checkboxRevert,
      @NonNull Chip chipClose, @NonNull ChipGroup chipGroupOpenClose, @NonNull Chip chipOpen,
      @NonNull LinearLayout expandableDetails, @NonNull LinearLayout headerLayout,
      @NonNull ImageView imgDeviceIcon, @NonNull LinearLayout linearDetails,
      @NonNull LinearLayout linearDeviceBox, @NonNull LinearLayout linearRevert,
      @NonNull TextView txtDeviceName) {
    this.rootView = rootView;
    this.cardViewAddScenCurtain = cardViewAddScenCurtain;
    this.cardViewDeviceBox = cardViewDeviceBox;
    this.checkboxRevert = checkboxRevert;
    this.chipClose = chipClose;
    this.chipGroupOpenClose = chipGroupOpenClose;
    this.chipOpen = chipOpen;
    this.expandableDetails = expandableDetails;
    this.headerLayout = headerLayout;
    this.imgDeviceIcon = imgDeviceIcon;
    this.linearDetails = linearDetails;
    this.linearDeviceBox = linearDeviceBox;
    this.linearRevert = linearRevert;
    this.txtDeviceName = txtDeviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GwCardviewAddScenCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes may not take effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwCardviewAddScenCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. Passing parent still lets
    // the inflater create matching LayoutParams, and attaching by hand below keeps root, not
    // parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.gw_cardview_add_scen_curtain, parent, false);
    // parent must be non-null whenever attachToParent is true. The one-argument overload passes
    // null with false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwCardviewAddScenCurtainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one exit for every failed lookup. Each null check breaks out to the
    // throw below, and only a full set of views reaches the return.
    missingId: {
      // Throws ClassCastException if the layout's root is not a CardView, before any child lookup
      // runs.
      CardView cardViewAddScenCurtain = (CardView) rootView;

      // id is overwritten before each lookup, so after a break it holds the ID of the first view
      // not found. Lookups stop at that first miss: if chip_close is absent, the message names
      // chip_close even when later views are also missing.
      id = R.id.card_view_device_box;
      MaterialCardView cardViewDeviceBox = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDeviceBox == null) {
        break missingId;
      }

      id = R.id.checkbox_revert;
      MaterialCheckBox checkboxRevert = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRevert == null) {
        break missingId;
      }

      id = R.id.chip_close;
      Chip chipClose = ViewBindings.findChildViewById(rootView, id);
      if (chipClose == null) {
        break missingId;
      }

      id = R.id.chip_group_open_close;
      ChipGroup chipGroupOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupOpenClose == null) {
        break missingId;
      }

      id = R.id.chip_open;
      Chip chipOpen = ViewBindings.findChildViewById(rootView, id);
      if (chipOpen == null) {
        break missingId;
      }

      id = R.id.expandable_details;
      LinearLayout expandableDetails = ViewBindings.findChildViewById(rootView, id);
      if (expandableDetails == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.img_device_icon;
      ImageView imgDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceIcon == null) {
        break missingId;
      }

      id = R.id.linear_details;
      LinearLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.linear_device_box;
      LinearLayout linearDeviceBox = ViewBindings.findChildViewById(rootView, id);
      if (linearDeviceBox == null) {
        break missingId;
      }

      id = R.id.linear_revert;
      LinearLayout linearRevert = ViewBindings.findChildViewById(rootView, id);
      if (linearRevert == null) {
        break missingId;
      }

      id = R.id.txt_device_name;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      return new GwCardviewAddScenCurtainBinding((CardView) rootView, cardViewAddScenCurtain,
          cardViewDeviceBox, checkboxRevert, chipClose, chipGroupOpenClose, chipOpen,
          expandableDetails, headerLayout, imgDeviceIcon, linearDetails, linearDeviceBox,
          linearRevert, txtDeviceName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the ID as written in the layout, ending in id/chip_close in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller can never hold a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
