/*
 * Binds the views of the gw_cardview_add_scen_switch layout to public final fields, with an on/off
 * chip pair in place of an open/close one. Both inflate overloads inflate the layout without
 * attaching it through the inflater and hand the root to bind. bind casts the root to CardView and
 * looks up eleven children in a fixed order. The first one that cannot be found aborts with an
 * exception naming its ID. A binding therefore exists only when every field is non-null.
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

public final class GwCardviewAddScenSwitchBinding implements ViewBinding {
  /**
   * Same instance as cardViewAddScenSwitch. It is private so that the ViewBinding contract exposes
   * it only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not found by ID: bind fills it by casting the root view passed in.
   */
  @NonNull
  public final CardView cardViewAddScenSwitch;

  @NonNull
  public final MaterialCardView cardViewDeviceBox;

  @NonNull
  public final MaterialCheckBox checkboxRevert;

  @NonNull
  public final ChipGroup chipGroupOnOff;

  @NonNull
  public final Chip chipOff;

  @NonNull
  public final Chip chipOn;

  @NonNull
  public final LinearLayout expandableDetails;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imgDeviceIcon;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final LinearLayout linearRevert;

  @NonNull
  public final TextView txtDeviceName;

  /**
   * Only bind calls this, after every lookup has succeeded, so the non-null promises on the
   * parameters hold.
   */
  private GwCardviewAddScenSwitchBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewAddScenSwitch, @NonNull MaterialCardView cardViewDeviceBox,
      @NonNull MaterialCheckBox checkboxRevert, @NonNull ChipGroup chipGroupOnOff,
      @NonNull Chip chipOff, @NonNull Chip chipOn, @NonNull LinearLayout expandableDetails,
      @NonNull LinearLayout headerLayout, @NonNull ImageView imgDeviceIcon,
      @NonNull LinearLayout linearDetails, @NonNull LinearLayout linearRevert,
      @NonNull TextView txtDeviceName) {
    this.rootView = rootView;
    this.cardViewAddScenSwitch = cardViewAddScenSwitch;
    this.cardViewDeviceBox = cardViewDeviceBox;
    this.checkboxRevert = checkboxRevert;
    this.chipGroupOnOff = chipGroupOnOff;
    this.chipOff = chipOff;
    this.chipOn = chipOn;
    this.expandableDetails = expandableDetails;
    this.headerLayout = headerLayout;
    this.imgDeviceIcon = imgDeviceIcon;
    this.linearDetails = linearDetails;
    this.linearRevert = linearRevert;
    this.txtDeviceName = txtDeviceName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GwCardviewAddScenSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent for layout parameters. The caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwCardviewAddScenSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view because attachToRoot is false. parent is used only so
    // the root gets LayoutParams suited to that container type.
    View root = inflater.inflate(R.layout.gw_cardview_add_scen_switch, parent, false);
    // Calling with attachToParent true and a null parent fails here on parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwCardviewAddScenSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any null check below jumps past the return to the throw, carrying the failing
    // ID in id.
    missingId: {
      // A root of any other class fails here with ClassCastException, before any child is
      // searched.
      CardView cardViewAddScenSwitch = (CardView) rootView;

      // Lookups run in this fixed order and stop at the first miss. With chip_on missing, id holds
      // R.id.chip_on when the block is left.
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

      id = R.id.chip_group_on_off;
      ChipGroup chipGroupOnOff = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupOnOff == null) {
        break missingId;
      }

      id = R.id.chip_off;
      Chip chipOff = ViewBindings.findChildViewById(rootView, id);
      if (chipOff == null) {
        break missingId;
      }

      id = R.id.chip_on;
      Chip chipOn = ViewBindings.findChildViewById(rootView, id);
      if (chipOn == null) {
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

      // rootView is cast again here, so the root field and cardViewAddScenSwitch refer to one
      // object.
      return new GwCardviewAddScenSwitchBinding((CardView) rootView, cardViewAddScenSwitch,
          cardViewDeviceBox, checkboxRevert, chipGroupOnOff, chipOff, chipOn, expandableDetails,
          headerLayout, imgDeviceIcon, linearDetails, linearRevert, txtDeviceName);
    }
    // Resolves the ID kept in id to its resource name so the failure names the missing view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is the only outcome when a required view is absent; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
