/*
 * Binds the list_item_4 layout, whose root is a LinearLayout, to nine views: two image views, two
 * linear layouts and two text views for Key_1 and Key_2, plus three linear layouts with Part5,
 * Part6 and Part8 ids. Both inflate overloads inflate the layout and forward its root to bind.
 * bind checks the nine ids in a fixed order and builds the binding through the private constructor
 * only when every lookup succeeds. A missing view produces an exception naming the first id that
 * failed, so no caller sees a partly filled binding.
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

/**
 * All ten fields are final and set once by the constructor, so the binding is fixed to one
 * inflated row.
 */
public final class ListItem4Binding implements ViewBinding {
  /**
   * The row root, which bind casts to LinearLayout; a root of another type throws
   * ClassCastException after all the lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the next five come in Key_1 and Key_2 pairs, one pair each for the image,
   * layout and text views.
   */
  @NonNull
  public final ImageView GWIDListViewAllDeviceImageViewKey1;

  @NonNull
  public final ImageView GWIDListViewAllDeviceImageViewKey2;

  @NonNull
  public final LinearLayout GWIDListViewAllDeviceLinearLayoutKey1;

  @NonNull
  public final LinearLayout GWIDListViewAllDeviceLinearLayoutKey2;

  @NonNull
  public final TextView GWIDListViewAllDeviceTextViewKey1;

  @NonNull
  public final TextView GWIDListViewAllDeviceTextViewKey2;

  /**
   * Found by a Part5 id, alongside the Part6 and Part8 fields below.
   */
  @NonNull
  public final LinearLayout GWIDPart5HomeFragmentActivity;

  @NonNull
  public final LinearLayout GWIDPart6HomeFragmentActivity;

  @NonNull
  public final LinearLayout GWIDPart8HomeFragmentActivity;

  /**
   * Private, so bind is the only caller; the argument order matches the order of bind's lookups.
   */
  private ListItem4Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView GWIDListViewAllDeviceImageViewKey1,
      @NonNull ImageView GWIDListViewAllDeviceImageViewKey2,
      @NonNull LinearLayout GWIDListViewAllDeviceLinearLayoutKey1,
      @NonNull LinearLayout GWIDListViewAllDeviceLinearLayoutKey2,
      @NonNull TextView GWIDListViewAllDeviceTextViewKey1,
      @NonNull TextView GWIDListViewAllDeviceTextViewKey2,
      @NonNull LinearLayout GWIDPart5HomeFragmentActivity,
      @NonNull LinearLayout GWIDPart6HomeFragmentActivity,
      @NonNull LinearLayout GWIDPart8HomeFragmentActivity) {
    this.rootView = rootView;
    this.GWIDListViewAllDeviceImageViewKey1 = GWIDListViewAllDeviceImageViewKey1;
    this.GWIDListViewAllDeviceImageViewKey2 = GWIDListViewAllDeviceImageViewKey2;
    this.GWIDListViewAllDeviceLinearLayoutKey1 = GWIDListViewAllDeviceLinearLayoutKey1;
    this.GWIDListViewAllDeviceLinearLayoutKey2 = GWIDListViewAllDeviceLinearLayoutKey2;
    this.GWIDListViewAllDeviceTextViewKey1 = GWIDListViewAllDeviceTextViewKey1;
    this.GWIDListViewAllDeviceTextViewKey2 = GWIDListViewAllDeviceTextViewKey2;
    this.GWIDPart5HomeFragmentActivity = GWIDPart5HomeFragmentActivity;
    this.GWIDPart6HomeFragmentActivity = GWIDPart6HomeFragmentActivity;
    this.GWIDPart8HomeFragmentActivity = GWIDPart8HomeFragmentActivity;
  }

  /**
   * Returns the root given to bind; this is the view a caller adds to a list or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ListItem4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItem4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.list_item_4, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a missing view is reported only after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ListItem4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the id that returned null.
      id = R.id.GW_ID_ListView_AllDevice_ImageView_Key_1;
      ImageView GWIDListViewAllDeviceImageViewKey1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDListViewAllDeviceImageViewKey1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_ListView_AllDevice_ImageView_Key_2;
      ImageView GWIDListViewAllDeviceImageViewKey2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDListViewAllDeviceImageViewKey2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_ListView_AllDevice_LinearLayout_Key_1;
      LinearLayout GWIDListViewAllDeviceLinearLayoutKey1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDListViewAllDeviceLinearLayoutKey1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_ListView_AllDevice_LinearLayout_Key_2;
      LinearLayout GWIDListViewAllDeviceLinearLayoutKey2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDListViewAllDeviceLinearLayoutKey2 == null) {
        break missingId;
      }

      // The text views are checked after all the image views and layouts, so if an image view is
      // missing, these lookups never run.
      id = R.id.GW_ID_ListView_AllDevice_TextView_Key_1;
      TextView GWIDListViewAllDeviceTextViewKey1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDListViewAllDeviceTextViewKey1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_ListView_AllDevice_TextView_Key_2;
      TextView GWIDListViewAllDeviceTextViewKey2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDListViewAllDeviceTextViewKey2 == null) {
        break missingId;
      }

      // The Part ids come last in the order: 5, then 6, then 8.
      id = R.id.GW_ID_Part5_HomeFragment_Activity;
      LinearLayout GWIDPart5HomeFragmentActivity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart5HomeFragmentActivity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part6_HomeFragment_Activity;
      LinearLayout GWIDPart6HomeFragmentActivity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart6HomeFragmentActivity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part8_HomeFragment_Activity;
      LinearLayout GWIDPart8HomeFragmentActivity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart8HomeFragmentActivity == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ListItem4Binding((LinearLayout) rootView, GWIDListViewAllDeviceImageViewKey1,
          GWIDListViewAllDeviceImageViewKey2, GWIDListViewAllDeviceLinearLayoutKey1,
          GWIDListViewAllDeviceLinearLayoutKey2, GWIDListViewAllDeviceTextViewKey1,
          GWIDListViewAllDeviceTextViewKey2, GWIDPart5HomeFragmentActivity,
          GWIDPart6HomeFragmentActivity, GWIDPart8HomeFragmentActivity);
    }
    // For example, if only the Part8 layout is missing, the first eight lookups succeed and the
    // message names GW_ID_Part8_HomeFragment_Activity.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no ListItem4Binding is created with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
