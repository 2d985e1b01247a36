/*
 * Wraps an inflated home-fragment layout whose root is a RelativeLayout and exposes its one
 * required LinearLayout child as a final field. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up the child by id and either returns a binding or throws a
 * NullPointerException naming the absent id. Callers use getRoot for the top view and the field
 * for the child; the binding holds only these references and no other state.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

public final class FragmentGWHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout GWIDHomeFragmentLinearLayoutALLItem;

  private FragmentGWHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout GWIDHomeFragmentLinearLayoutALLItem) {
    this.rootView = rootView;
    this.GWIDHomeFragmentLinearLayoutALLItem = GWIDHomeFragmentLinearLayoutALLItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGWHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGWHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root takes layout parameters from it; attaching is left to
    // the next step, so a null parent works when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_g_w__home_, parent, false);
    // With attachToParent true and a null parent, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGWHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with id naming it.
    int id;
    missingId: {
      id = R.id.GW_ID_HomeFragment_LinearLayout_ALLItem;
      LinearLayout GWIDHomeFragmentLinearLayoutALLItem = ViewBindings.findChildViewById(rootView, id);
      if (GWIDHomeFragmentLinearLayoutALLItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when the
      // child was found.
      return new FragmentGWHomeBinding((RelativeLayout) rootView,
          GWIDHomeFragmentLinearLayoutALLItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
