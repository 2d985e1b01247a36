/*
 * Binds the space-fragment layout, a FrameLayout root with an ImageView, a TextView and a
 * LinearLayout, each held in a final field. The inflate overloads create the tree from the layout
 * resource and delegate to bind, which finds the three children by id one after another. A binding
 * exists only once every lookup succeeds. Otherwise bind throws a NullPointerException naming the
 * first id it could not find, and no partial binding is returned.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

public final class FragmentGWSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView GWIDPart3SpaceFragmentActivity;

  @NonNull
  public final TextView GWIDPart4SpaceFragmentActivity;

  @NonNull
  public final LinearLayout GWIDSpaceFragmentLinearLayoutALLItem;

  private FragmentGWSpaceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView GWIDPart3SpaceFragmentActivity,
      @NonNull TextView GWIDPart4SpaceFragmentActivity,
      @NonNull LinearLayout GWIDSpaceFragmentLinearLayoutALLItem) {
    this.rootView = rootView;
    this.GWIDPart3SpaceFragmentActivity = GWIDPart3SpaceFragmentActivity;
    this.GWIDPart4SpaceFragmentActivity = GWIDPart4SpaceFragmentActivity;
    this.GWIDSpaceFragmentLinearLayoutALLItem = GWIDSpaceFragmentLinearLayoutALLItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGWSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller must add the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGWSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_g_w__space_, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGWSpaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with id naming it.
    int id;
    // If only the LinearLayout is absent, the first two lookups pass and id is left at the
    // LinearLayout's id, so the message reports that entry.
    missingId: {
      id = R.id.GW_ID_Part3_SpaceFragment_Activity;
      ImageView GWIDPart3SpaceFragmentActivity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart3SpaceFragmentActivity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part4_SpaceFragment_Activity;
      TextView GWIDPart4SpaceFragmentActivity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart4SpaceFragmentActivity == null) {
        break missingId;
      }

      id = R.id.GW_ID_SpaceFragment_LinearLayout_ALLItem;
      LinearLayout GWIDSpaceFragmentLinearLayoutALLItem = ViewBindings.findChildViewById(rootView, id);
      if (GWIDSpaceFragmentLinearLayoutALLItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when all three children
      // were found.
      return new FragmentGWSpaceBinding((FrameLayout) rootView, GWIDPart3SpaceFragmentActivity,
          GWIDPart4SpaceFragmentActivity, GWIDSpaceFragmentLinearLayoutALLItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
