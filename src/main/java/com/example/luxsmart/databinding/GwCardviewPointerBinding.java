/*
 * Binds the small R.layout.gw_cardview_pointer card, exposing a LinearLayout, an ImageView and a
 * TextView found under its root. inflate produces the root and bind looks up the three IDs in
 * order, failing with a NullPointerException that names the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

public final class GwCardviewPointerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so it is the one reported when none of the three views exist.
   */
  @NonNull
  public final LinearLayout GWIDCardViewActivity;

  @NonNull
  public final ImageView GWIDCardViewImageViewPointerSpace;

  @NonNull
  public final TextView GWIDCardViewTextViewPointerSpaceName;

  private GwCardviewPointerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout GWIDCardViewActivity,
      @NonNull ImageView GWIDCardViewImageViewPointerSpace,
      @NonNull TextView GWIDCardViewTextViewPointerSpaceName) {
    this.rootView = rootView;
    this.GWIDCardViewActivity = GWIDCardViewActivity;
    this.GWIDCardViewImageViewPointerSpace = GWIDCardViewImageViewPointerSpace;
    this.GWIDCardViewTextViewPointerSpaceName = GWIDCardViewTextViewPointerSpaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GwCardviewPointerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwCardviewPointerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind; attaching happens next only
    // if requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.gw_cardview_pointer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwCardviewPointerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // id is set before each search, so a break leaves it on the failed ID.
      id = R.id.GW_ID_CardView_Activity;
      LinearLayout GWIDCardViewActivity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewActivity == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_ImageView_Pointer_Space;
      ImageView GWIDCardViewImageViewPointerSpace = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewImageViewPointerSpace == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_TextView_Pointer_SpaceName;
      TextView GWIDCardViewTextViewPointerSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewTextViewPointerSpaceName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new GwCardviewPointerBinding((LinearLayout) rootView, GWIDCardViewActivity,
          GWIDCardViewImageViewPointerSpace, GWIDCardViewTextViewPointerSpaceName);
    }
    // Only reached after a break; the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
