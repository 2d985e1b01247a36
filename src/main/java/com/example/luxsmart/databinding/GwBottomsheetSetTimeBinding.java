/*
 * Binds the set-time bottom sheet: bind looks up a TextView and a TimePicker under the root and
 * wraps them with the LinearLayout root, or throws a NullPointerException naming whichever id was
 * absent first. Both inflate overloads inflate the layout and then go through bind.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

public final class GwBottomsheetSetTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectedTimeText;

  @NonNull
  public final TimePicker timePicker;

  private GwBottomsheetSetTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectedTimeText, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.selectedTimeText = selectedTimeText;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GwBottomsheetSetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwBottomsheetSetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent if given; addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.gw_bottomsheet_set_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwBottomsheetSetTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      // selectedTimeText is checked before timePicker, so if both are missing the message names
      // selectedTimeText.
      id = R.id.selectedTimeText;
      TextView selectedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (selectedTimeText == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // Runs only when both views were found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new GwBottomsheetSetTimeBinding((LinearLayout) rootView, selectedTimeText, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
