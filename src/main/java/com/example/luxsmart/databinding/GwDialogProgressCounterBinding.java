/*
 * Binds the gw_dialog_progress_counter layout to one progress bar, three text views and one image
 * view. inflate creates the layout and forwards its root to bind, which resolves the five views in
 * order and builds the binding through the private constructor. bind either returns a complete
 * binding or throws, naming the first id it could not find.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

/**
 * Every field is final and filled once, so a binding stays fixed to one inflated view tree.
 */
public final class GwDialogProgressCounterBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to FrameLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar GWIDDialogCounterProgressProgressBar;

  @NonNull
  public final TextView GWIDDialogCounterProgressTextViewText;

  @NonNull
  public final TextView GWIDDialogCounterProgressTextViewTextProgressCounter;

  @NonNull
  public final TextView GWIDDialogCounterProgressTextViewTitle;

  @NonNull
  public final ImageView GWIDDialogGeneralInfoImageViewIcon;

  /**
   * Only bind calls this private constructor, after all five lookups have succeeded.
   */
  private GwDialogProgressCounterBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar GWIDDialogCounterProgressProgressBar,
      @NonNull TextView GWIDDialogCounterProgressTextViewText,
      @NonNull TextView GWIDDialogCounterProgressTextViewTextProgressCounter,
      @NonNull TextView GWIDDialogCounterProgressTextViewTitle,
      @NonNull ImageView GWIDDialogGeneralInfoImageViewIcon) {
    this.rootView = rootView;
    this.GWIDDialogCounterProgressProgressBar = GWIDDialogCounterProgressProgressBar;
    this.GWIDDialogCounterProgressTextViewText = GWIDDialogCounterProgressTextViewText;
    this.GWIDDialogCounterProgressTextViewTextProgressCounter = GWIDDialogCounterProgressTextViewTextProgressCounter;
    this.GWIDDialogCounterProgressTextViewTitle = GWIDDialogCounterProgressTextViewTitle;
    this.GWIDDialogGeneralInfoImageViewIcon = GWIDDialogGeneralInfoImageViewIcon;
  }

  /**
   * Gives back the root that bind received, so callers can place the whole layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to add the root wherever it is
   * needed.
   */
  @NonNull
  public static GwDialogProgressCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwDialogProgressCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when it is asked for, attaching happens in the next step
    // instead.
    View root = inflater.inflate(R.layout.gw_dialog_progress_counter, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind happens after the root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static GwDialogProgressCounterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run top to bottom, and each one overwrites id, so the id that last failed is the
      // one reported.
      id = R.id.GW_ID_Dialog_CounterProgress_ProgressBar;
      ProgressBar GWIDDialogCounterProgressProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogCounterProgressProgressBar == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_CounterProgress_TextView_Text;
      TextView GWIDDialogCounterProgressTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogCounterProgressTextViewText == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_CounterProgress_TextView_Text_ProgressCounter;
      TextView GWIDDialogCounterProgressTextViewTextProgressCounter = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogCounterProgressTextViewTextProgressCounter == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_CounterProgress_TextView_Title;
      TextView GWIDDialogCounterProgressTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogCounterProgressTextViewTitle == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_GeneralInfo_ImageView_Icon;
      ImageView GWIDDialogGeneralInfoImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralInfoImageViewIcon == null) {
        break missingId;
      }

      // Reached only when no lookup came back null.
      return new GwDialogProgressCounterBinding((FrameLayout) rootView,
          GWIDDialogCounterProgressProgressBar, GWIDDialogCounterProgressTextViewText,
          GWIDDialogCounterProgressTextViewTextProgressCounter, GWIDDialogCounterProgressTextViewTitle,
          GWIDDialogGeneralInfoImageViewIcon);
    }
    // For example, if the title text view is absent, id equals
    // GW_ID_Dialog_CounterProgress_TextView_Title and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
