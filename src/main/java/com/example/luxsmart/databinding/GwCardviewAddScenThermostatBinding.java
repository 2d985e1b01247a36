/*
 * Binds the views of the gw_cardview_add_scen_thermostat layout: the device header and revert
 * checkbox, an on/off chip group, and a temperature row with minus and plus buttons. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves sixteen children by ID and
 * the root as a CardView before the private constructor runs. Any missing child ends with an
 * exception that names the first absent ID. All fields are final, so a binding is a fixed snapshot
 * of the view references found at bind time.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class GwCardviewAddScenThermostatBinding implements ViewBinding {
  /**
   * Refers to the same view as cardViewAddScenThermostat. getRoot exposes it with its CardView
   * type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Found inside the root by ID. bind fails if it is absent, so code using this field need not
   * check for null.
   */
  @NonNull
  public final MaterialButton btnMinus;

  @NonNull
  public final MaterialButton btnPlus;

  /**
   * The root view itself, obtained by cast rather than by a child lookup.
   */
  @NonNull
  public final CardView cardViewAddScenThermostat;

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
  public final LinearLayout linearDeviceBox;

  @NonNull
  public final LinearLayout linearRevert;

  @NonNull
  public final LinearLayout linearTemperature;

  @NonNull
  public final TextView txtDeviceName;

  @NonNull
  public final TextView txtTemperature;

  /**
   * Private, so instances come only from bind, and every argument is a view that was found.
   */
  private GwCardviewAddScenThermostatBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnMinus, @NonNull MaterialButton btnPlus,
      @NonNull CardView cardViewAddScenThermostat, @NonNull MaterialCardView cardViewDeviceBox,
      @NonNull MaterialCheckBox checkboxRevert, @NonNull ChipGroup chipGroupOnOff,
      @NonNull Chip chipOff, @NonNull Chip chipOn, @NonNull LinearLayout expandableDetails,
      @NonNull LinearLayout headerLayout, @NonNull ImageView imgDeviceIcon,
      @NonNull LinearLayout linearDetails, @NonNull LinearLayout linearDeviceBox,
      @NonNull LinearLayout linearRevert, @NonNull LinearLayout linearTemperature,
      @NonNull TextView txtDeviceName, @NonNull TextView txtTemperature) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.cardViewAddScenThermostat = cardViewAddScenThermostat;
    this.cardViewDeviceBox = cardViewDeviceBox;
    this.checkboxRevert = checkboxRevert;
    this.chipGroupOnOff = chipGroupOnOff;
    this.chipOff = chipOff;
    this.chipOn = chipOn;
    this.expandableDetails = expandableDetails;
    this.headerLayout = headerLayout;
    this.imgDeviceIcon = imgDeviceIcon;
    this.linearDetails = linearDetails;
    this.linearDeviceBox = linearDeviceBox;
    this.linearRevert = linearRevert;
    this.linearTemperature = linearTemperature;
    this.txtDeviceName = txtDeviceName;
    this.txtTemperature = txtTemperature;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GwCardviewAddScenThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent, so the caller adds getRoot() to a container when it needs to be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwCardviewAddScenThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. parent, when given, only shapes the root's LayoutParams, and
    // attachment happens below by addView.
    View root = inflater.inflate(R.layout.gw_cardview_add_scen_thermostat, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwCardviewAddScenThermostatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw at its end, with id set to the ID
    // that was not found.
    missingId: {
      // The buttons are searched before the root is cast. So with both a non-CardView root and a
      // missing btn_minus, the error is the missing-view exception, not ClassCastException.
      id = R.id.btn_minus;
      MaterialButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      MaterialButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a CardView, but only after both buttons
      // were found.
      CardView cardViewAddScenThermostat = (CardView) rootView;

      // Lookups go on in fixed order and stop at the first miss. If txt_temperature is the only
      // absent view, all fifteen earlier lookups succeed and id ends as R.id.txt_temperature.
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

      id = R.id.linear_temperature;
      LinearLayout linearTemperature = ViewBindings.findChildViewById(rootView, id);
      if (linearTemperature == null) {
        break missingId;
      }

      id = R.id.txt_device_name;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      id = R.id.txt_temperature;
      TextView txtTemperature = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperature == null) {
        break missingId;
      }

      // rootView is cast once more for the root field, so getRoot() and cardViewAddScenThermostat
      // return the same object.
      return new GwCardviewAddScenThermostatBinding((CardView) rootView, btnMinus, btnPlus,
          cardViewAddScenThermostat, cardViewDeviceBox, checkboxRevert, chipGroupOnOff, chipOff,
          chipOn, expandableDetails, headerLayout, imgDeviceIcon, linearDetails, linearDeviceBox,
          linearRevert, linearTemperature, txtDeviceName, txtTemperature);
    }
    // Converts the last ID tried into its package:type/entry name so the message shows the
    // layout's ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so bind either returns a complete binding or throws. It never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
