/*
 * Wraps the spinner_item_1 layout, whose root is a single TextView, in a binding object. Both
 * inflate overloads inflate the layout and pass the root to bind, which casts it and stores it
 * twice, as the root and as spinnerItemText.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.luxsmart.R;

public final class SpinnerItem1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; the layout has no children to look up.
   */
  @NonNull
  public final TextView spinnerItemText;

  private SpinnerItem1Binding(@NonNull TextView rootView, @NonNull TextView spinnerItemText) {
    this.rootView = rootView;
    this.spinnerItemText = spinnerItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the TextView itself; the optional attach happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItem1Binding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", since there is no child lookup that
    // would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView spinnerItemText = (TextView) rootView;

    return new SpinnerItem1Binding((TextView) rootView, spinnerItemText);
  }
}
