package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Views of R.layout.activity_gw_fragment_manager: the fragment frame, the two header images and the
 * bottom navigation. All four are non-null after bind.
 */
public final class ActivityGwFragmentManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout GWIDFragmentManagerActivityFrameLayout;

  @NonNull
  public final ImageView GWIDManagerFragmentImageViewAdd;

  @NonNull
  public final ImageView GWIDManagerFragmentImageViewBrandCompany;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityGwFragmentManagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout GWIDFragmentManagerActivityFrameLayout,
      @NonNull ImageView GWIDManagerFragmentImageViewAdd,
      @NonNull ImageView GWIDManagerFragmentImageViewBrandCompany,
      @NonNull BottomNavigationView bottomNavigationView) {
    this.rootView = rootView;
    this.GWIDFragmentManagerActivityFrameLayout = GWIDFragmentManagerActivityFrameLayout;
    this.GWIDManagerFragmentImageViewAdd = GWIDManagerFragmentImageViewAdd;
    this.GWIDManagerFragmentImageViewBrandCompany = GWIDManagerFragmentImageViewBrandCompany;
    this.bottomNavigationView = bottomNavigationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGwFragmentManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGwFragmentManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root rather than the parent. addView
    // below does the attaching, and passing the parent still yields matching layout params.
    View root = inflater.inflate(R.layout.activity_gw_fragment_manager, parent, false);
    // Needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGwFragmentManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Stops at the first missing view in this order, and only that ID is reported.
    missingId: {
      id = R.id.GW_ID_FragmentManager_Activity_FrameLayout;
      FrameLayout GWIDFragmentManagerActivityFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (GWIDFragmentManagerActivityFrameLayout == null) {
        break missingId;
      }

      id = R.id.GW_ID_Manager_Fragment_ImageView_Add;
      ImageView GWIDManagerFragmentImageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (GWIDManagerFragmentImageViewAdd == null) {
        break missingId;
      }

      id = R.id.GW_ID_Manager_Fragment_ImageView_BrandCompany;
      ImageView GWIDManagerFragmentImageViewBrandCompany = ViewBindings.findChildViewById(rootView, id);
      if (GWIDManagerFragmentImageViewBrandCompany == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      // The view under this id must be a BottomNavigationView. Another class throws
      // ClassCastException instead of reaching the missing-id path.
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new ActivityGwFragmentManagerBinding((LinearLayout) rootView,
          GWIDFragmentManagerActivityFrameLayout, GWIDManagerFragmentImageViewAdd,
          GWIDManagerFragmentImageViewBrandCompany, bottomNavigationView);
    }
    // The name is package-qualified, e.g.
    // "package:id/GW_ID_FragmentManager_Activity_FrameLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
