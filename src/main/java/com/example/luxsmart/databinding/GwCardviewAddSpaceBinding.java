/*
 * Wraps one inflated card layout and exposes its child views as typed final fields, so callers
 * need no findViewById calls of their own. Both inflate overloads build the view tree from
 * R.layout.gw_cardview_add_space and hand the root to bind. bind looks up eleven IDs in a fixed
 * order and builds the binding only if every one is found. The first ID that finds nothing ends
 * the run with a NullPointerException naming that ID's resource. Each field is set once in the
 * private constructor, which only bind calls, so a returned binding never holds a null view.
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

public final class GwCardviewAddSpaceBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot hands back this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is found under the root by its matching R.id, so it can be used
   * straight away without a null check.
   */
  @NonNull
  public final ImageView GWIDCardViewSpaceComponentsImageViewMenu1;

  @NonNull
  public final ImageView GWIDCardViewSpaceComponentsImageViewMenu2;

  @NonNull
  public final ImageView GWIDCardViewSpaceComponentsImageViewTitleSpace1;

  @NonNull
  public final ImageView GWIDCardViewSpaceComponentsImageViewTitleSpace2;

  @NonNull
  public final LinearLayout GWIDCardViewSpaceComponentsItem1;

  @NonNull
  public final LinearLayout GWIDCardViewSpaceComponentsItem2;

  @NonNull
  public final LinearLayout GWIDCardViewSpaceComponentsLinearLayoutComponents1;

  @NonNull
  public final LinearLayout GWIDCardViewSpaceComponentsLinearLayoutComponents2;

  @NonNull
  public final TextView GWIDCardViewSpaceComponentsTextViewTitleSpace1;

  @NonNull
  public final TextView GWIDCardViewSpaceComponentsTextViewTitleSpace2;

  /**
   * Found by ID under the root like the other views and kept apart from rootView.
   */
  @NonNull
  public final LinearLayout GWIDPart8HomeFragmentActivity;

  /**
   * Stores the views as given with no checks of its own; bind has already ruled out nulls before
   * calling it.
   */
  private GwCardviewAddSpaceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView GWIDCardViewSpaceComponentsImageViewMenu1,
      @NonNull ImageView GWIDCardViewSpaceComponentsImageViewMenu2,
      @NonNull ImageView GWIDCardViewSpaceComponentsImageViewTitleSpace1,
      @NonNull ImageView GWIDCardViewSpaceComponentsImageViewTitleSpace2,
      @NonNull LinearLayout GWIDCardViewSpaceComponentsItem1,
      @NonNull LinearLayout GWIDCardViewSpaceComponentsItem2,
      @NonNull LinearLayout GWIDCardViewSpaceComponentsLinearLayoutComponents1,
      @NonNull LinearLayout GWIDCardViewSpaceComponentsLinearLayoutComponents2,
      @NonNull TextView GWIDCardViewSpaceComponentsTextViewTitleSpace1,
      @NonNull TextView GWIDCardViewSpaceComponentsTextViewTitleSpace2,
      @NonNull LinearLayout GWIDPart8HomeFragmentActivity) {
    this.rootView = rootView;
    this.GWIDCardViewSpaceComponentsImageViewMenu1 = GWIDCardViewSpaceComponentsImageViewMenu1;
    this.GWIDCardViewSpaceComponentsImageViewMenu2 = GWIDCardViewSpaceComponentsImageViewMenu2;
    this.GWIDCardViewSpaceComponentsImageViewTitleSpace1 = GWIDCardViewSpaceComponentsImageViewTitleSpace1;
    this.GWIDCardViewSpaceComponentsImageViewTitleSpace2 = GWIDCardViewSpaceComponentsImageViewTitleSpace2;
    this.GWIDCardViewSpaceComponentsItem1 = GWIDCardViewSpaceComponentsItem1;
    this.GWIDCardViewSpaceComponentsItem2 = GWIDCardViewSpaceComponentsItem2;
    this.GWIDCardViewSpaceComponentsLinearLayoutComponents1 = GWIDCardViewSpaceComponentsLinearLayoutComponents1;
    this.GWIDCardViewSpaceComponentsLinearLayoutComponents2 = GWIDCardViewSpaceComponentsLinearLayoutComponents2;
    this.GWIDCardViewSpaceComponentsTextViewTitleSpace1 = GWIDCardViewSpaceComponentsTextViewTitleSpace1;
    this.GWIDCardViewSpaceComponentsTextViewTitleSpace2 = GWIDCardViewSpaceComponentsTextViewTitleSpace2;
    this.GWIDPart8HomeFragmentActivity = GWIDPart8HomeFragmentActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind stored, the same object on every call.
    return rootView;
  }

  @NonNull
  public static GwCardviewAddSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwCardviewAddSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.gw_cardview_add_space, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GwCardviewAddSpaceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // id is declared outside the block so the code after it can still read which lookup failed.
    missingId: {
      // id is set before every lookup, so a break leaves it on the view that was not found: with
      // both menu images present and the first title image missing, id is
      // GW_ID_CardView_SpaceComponents_ImageView_Title_Space_1.
      id = R.id.GW_ID_CardView_SpaceComponents_ImageView_Menu_1;
      ImageView GWIDCardViewSpaceComponentsImageViewMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewSpaceComponentsImageViewMenu1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_SpaceComponents_ImageView_Menu_2;
      ImageView GWIDCardViewSpaceComponentsImageViewMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewSpaceComponentsImageViewMenu2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_SpaceComponents_ImageView_Title_Space_1;
      ImageView GWIDCardViewSpaceComponentsImageViewTitleSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewSpaceComponentsImageViewTitleSpace1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_SpaceComponents_ImageView_Title_Space_2;
      ImageView GWIDCardViewSpaceComponentsImageViewTitleSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewSpaceComponentsImageViewTitleSpace2 == null) {
        break missingId;
      }

      // Checks run in this fixed order and stop at the first miss, so if both Item views are
      // absent only Item_1 is reported.
      id = R.id.GW_ID_CardView_SpaceComponents_Item_1;
      LinearLayout GWIDCardViewSpaceComponentsItem1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewSpaceComponentsItem1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_SpaceComponents_Item_2;
      LinearLayout GWIDCardViewSpaceComponentsItem2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewSpaceComponentsItem2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_SpaceComponents_LinearLayout_components_1;
      LinearLayout GWIDCardViewSpaceComponentsLinearLayoutComponents1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewSpaceComponentsLinearLayoutComponents1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_SpaceComponents_LinearLayout_components_2;
      LinearLayout GWIDCardViewSpaceComponentsLinearLayoutComponents2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewSpaceComponentsLinearLayoutComponents2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_SpaceComponents_TextView_Title_Space_1;
      TextView GWIDCardViewSpaceComponentsTextViewTitleSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewSpaceComponentsTextViewTitleSpace1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_SpaceComponents_TextView_Title_Space_2;
      TextView GWIDCardViewSpaceComponentsTextViewTitleSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewSpaceComponentsTextViewTitleSpace2 == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all eleven views exist and the binding can be
      // built.
      id = R.id.GW_ID_Part8_HomeFragment_Activity;
      LinearLayout GWIDPart8HomeFragmentActivity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart8HomeFragmentActivity == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new GwCardviewAddSpaceBinding((LinearLayout) rootView,
          GWIDCardViewSpaceComponentsImageViewMenu1, GWIDCardViewSpaceComponentsImageViewMenu2,
          GWIDCardViewSpaceComponentsImageViewTitleSpace1,
          GWIDCardViewSpaceComponentsImageViewTitleSpace2, GWIDCardViewSpaceComponentsItem1,
          GWIDCardViewSpaceComponentsItem2, GWIDCardViewSpaceComponentsLinearLayoutComponents1,
          GWIDCardViewSpaceComponentsLinearLayoutComponents2,
          GWIDCardViewSpaceComponentsTextViewTitleSpace1,
          GWIDCardViewSpaceComponentsTextViewTitleSpace2, GWIDPart8HomeFragmentActivity);
    }
    // Reached only through a break, because the success path returns inside the block; the int ID
    // becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
