/*
 * Binds the gw_scen_device_card layout, whose root is a CardView, to the card and its two text
 * views. inflate creates the layout and forwards it to bind. bind looks up the name and status
 * text views by id and throws if either is missing.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

/**
 * deviceCard and rootView end up as the same CardView object.
 */
public final class GwScenDeviceCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView deviceCard;

  @NonNull
  public final TextView txtDeviceName;

  @NonNull
  public final TextView txtDeviceStatus;

  /**
   * Stores the references only; bind has already done the checks.
   */
  private GwScenDeviceCardBinding(@NonNull CardView rootView, @NonNull CardView deviceCard,
      @NonNull TextView txtDeviceName, @NonNull TextView txtDeviceStatus) {
    this.rootView = rootView;
    this.deviceCard = deviceCard;
    this.txtDeviceName = txtDeviceName;
    this.txtDeviceStatus = txtDeviceStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GwScenDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwScenDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; attaching, when requested, happens in the next step and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.gw_scen_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwScenDeviceCardBinding bind(@NonNull View rootView) {
    // This method has no summary comment, so note that id records the id of the lookup in progress
    // so that the throw below can name it.
    int id;
    missingId: {
      // The root view is the device card itself.
      CardView deviceCard = (CardView) rootView;

      id = R.id.txt_device_name;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      id = R.id.txt_device_status;
      TextView txtDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceStatus == null) {
        break missingId;
      }

      return new GwScenDeviceCardBinding((CardView) rootView, deviceCard, txtDeviceName,
          txtDeviceStatus);
    }
    // For example, a missing status view gives a message naming txt_device_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
