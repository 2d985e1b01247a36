/*
 * Binds the list_item_3 layout, whose root is a LinearLayout, to eight views: two button layouts
 * and their container, a password container with an input and a toggle image, and a wifi icon and
 * name. inflate creates the layout and forwards its root to bind. bind looks up each view in a
 * fixed order and builds the binding only after all eight are found. Any wiring of clicks or input
 * is left to the code that holds the binding.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

/**
 * Every field is final and assigned once, so the references stay tied to one inflated row.
 */
public final class ListItem3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel and btnConfirm are typed as LinearLayout rather than Button, so any click handling
   * has to be set on those layouts.
   */
  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RelativeLayout passwordContainer;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final TextView wifiName;

  /**
   * Takes the root plus the eight views in the order bind resolves them; it performs no checks of
   * its own.
   */
  private ListItem3Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCancel,
      @NonNull LinearLayout btnConfirm, @NonNull LinearLayout buttonContainer,
      @NonNull RelativeLayout passwordContainer, @NonNull EditText passwordInput,
      @NonNull ImageView passwordToggle, @NonNull ImageView wifiIcon, @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.buttonContainer = buttonContainer;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.passwordToggle = passwordToggle;
    this.wifiIcon = wifiIcon;
    this.wifiName = wifiName;
  }

  /**
   * Returns the root passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_3, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, and the
    // root is attached before bind can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItem3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups go in this order: cancel, confirm, button container, password container, input,
      // toggle, icon, name; the first null one ends the block.
      id = R.id.btn_cancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      LinearLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.password_container;
      RelativeLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_input;
      // The lookup is typed as EditText, so a view with this id of another type would fail when it
      // is assigned.
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.wifi_icon;
      ImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiIcon == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      TextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new ListItem3Binding((LinearLayout) rootView, btnCancel, btnConfirm, buttonContainer,
          passwordContainer, passwordInput, passwordToggle, wifiIcon, wifiName);
    }
    // For example, if only wifi_name is absent, the seven earlier lookups succeed and the message
    // names wifi_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
