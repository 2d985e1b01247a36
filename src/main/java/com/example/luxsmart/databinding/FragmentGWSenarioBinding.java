/*
 * Binds the scenario-fragment layout to typed final fields: a FrameLayout root holding an
 * ImageView, a ListView, a LinearLayout and three TextViews. inflate creates the tree from the
 * layout resource and optionally adds it to a parent, then bind resolves all six children by id in
 * a fixed order. Instances are built only through bind, so every field of a returned binding is
 * non-null. Any lookup that finds nothing aborts construction with a NullPointerException carrying
 * the resource name of that id.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

public final class FragmentGWSenarioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView GWIDPart3SenarioFragmentActivity;

  @NonNull
  public final TextView GWIDPart4SenarioFragmentActivity;

  @NonNull
  public final ListView GWIDSenarioFragmentListViewALLSenario;

  @NonNull
  public final LinearLayout GWIDSenarioFragmentTabContainer;

  @NonNull
  public final TextView GWIDTabImmediate;

  @NonNull
  public final TextView GWIDTabTimed;

  private FragmentGWSenarioBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView GWIDPart3SenarioFragmentActivity,
      @NonNull TextView GWIDPart4SenarioFragmentActivity,
      @NonNull ListView GWIDSenarioFragmentListViewALLSenario,
      @NonNull LinearLayout GWIDSenarioFragmentTabContainer, @NonNull TextView GWIDTabImmediate,
      @NonNull TextView GWIDTabTimed) {
    this.rootView = rootView;
    this.GWIDPart3SenarioFragmentActivity = GWIDPart3SenarioFragmentActivity;
    this.GWIDPart4SenarioFragmentActivity = GWIDPart4SenarioFragmentActivity;
    this.GWIDSenarioFragmentListViewALLSenario = GWIDSenarioFragmentListViewALLSenario;
    this.GWIDSenarioFragmentTabContainer = GWIDSenarioFragmentTabContainer;
    this.GWIDTabImmediate = GWIDTabImmediate;
    this.GWIDTabTimed = GWIDTabTimed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGWSenarioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is never
    // attached, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGWSenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding happens afterwards, so one path
    // serves both attach modes.
    View root = inflater.inflate(R.layout.fragment_g_w__senario_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGWSenarioBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, with id naming it.
    int id;
    // Lookups run in field order. If both tab TextViews are missing, id is left holding the
    // immediate tab's id, so only that one is reported.
    missingId: {
      id = R.id.GW_ID_Part3_SenarioFragment_Activity;
      ImageView GWIDPart3SenarioFragmentActivity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart3SenarioFragmentActivity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part4_SenarioFragment_Activity;
      TextView GWIDPart4SenarioFragmentActivity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart4SenarioFragmentActivity == null) {
        break missingId;
      }

      id = R.id.GW_ID_SenarioFragment_ListView_ALLSenario;
      ListView GWIDSenarioFragmentListViewALLSenario = ViewBindings.findChildViewById(rootView, id);
      if (GWIDSenarioFragmentListViewALLSenario == null) {
        break missingId;
      }

      id = R.id.GW_ID_SenarioFragment_TabContainer;
      LinearLayout GWIDSenarioFragmentTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (GWIDSenarioFragmentTabContainer == null) {
        break missingId;
      }

      id = R.id.GW_ID_Tab_Immediate;
      TextView GWIDTabImmediate = ViewBindings.findChildViewById(rootView, id);
      if (GWIDTabImmediate == null) {
        break missingId;
      }

      id = R.id.GW_ID_Tab_Timed;
      TextView GWIDTabTimed = ViewBindings.findChildViewById(rootView, id);
      if (GWIDTabTimed == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a FrameLayout.
      return new FragmentGWSenarioBinding((FrameLayout) rootView, GWIDPart3SenarioFragmentActivity,
          GWIDPart4SenarioFragmentActivity, GWIDSenarioFragmentListViewALLSenario,
          GWIDSenarioFragmentTabContainer, GWIDTabImmediate, GWIDTabTimed);
    }
    // Reached only through a break, never after the return. getResourceName gives the full
    // package, type and entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
