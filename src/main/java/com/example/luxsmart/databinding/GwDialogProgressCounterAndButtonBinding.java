/*
 * Binds the views of the gw_dialog_progress_counter_and_button layout to typed fields, so callers
 * can reach them without doing their own lookups. Both inflate overloads inflate that layout and
 * pass its root to bind. bind looks up six views by id in a fixed order and hands them, with the
 * root, to the private constructor. bind can also be called directly on a root that was inflated
 * elsewhere. Because a missing view makes bind throw instead of returning, every instance holds
 * all six views.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * All fields are final and set once by the private constructor, which only bind calls, so a
 * binding never changes after it is built.
 */
public final class GwDialogProgressCounterAndButtonBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts it to FrameLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button GWIDDialogCounterProgressButtonCancel;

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
   * Only stores the references and checks nothing; it relies on bind having found every view
   * first.
   */
  private GwDialogProgressCounterAndButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button GWIDDialogCounterProgressButtonCancel,
      @NonNull ProgressBar GWIDDialogCounterProgressProgressBar,
      @NonNull TextView GWIDDialogCounterProgressTextViewText,
      @NonNull TextView GWIDDialogCounterProgressTextViewTextProgressCounter,
      @NonNull TextView GWIDDialogCounterProgressTextViewTitle,
      @NonNull ImageView GWIDDialogGeneralInfoImageViewIcon) {
    this.rootView = rootView;
    this.GWIDDialogCounterProgressButtonCancel = GWIDDialogCounterProgressButtonCancel;
    this.GWIDDialogCounterProgressProgressBar = GWIDDialogCounterProgressProgressBar;
    this.GWIDDialogCounterProgressTextViewText = GWIDDialogCounterProgressTextViewText;
    this.GWIDDialogCounterProgressTextViewTextProgressCounter = GWIDDialogCounterProgressTextViewTextProgressCounter;
    this.GWIDDialogCounterProgressTextViewTitle = GWIDDialogCounterProgressTextViewTitle;
    this.GWIDDialogGeneralInfoImageViewIcon = GWIDDialogGeneralInfoImageViewIcon;
  }

  /**
   * Returns the exact view that was passed to bind, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * to anything.
   */
  @NonNull
  public static GwDialogProgressCounterAndButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwDialogProgressCounterAndButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from attaching the root; a non-null parent only supplies
    // layout params, and any attaching is done by the next step.
    View root = inflater.inflate(R.layout.gw_dialog_progress_counter_and_button, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is already a child of parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static GwDialogProgressCounterAndButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The id is assigned before each lookup so that the throw after the block can name it;
      // findChildViewById returns null when no view under rootView has this id.
      id = R.id.GW_ID_Dialog_CounterProgress_Button_Cancel;
      Button GWIDDialogCounterProgressButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogCounterProgressButtonCancel == null) {
        break missingId;
      }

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

      // Reached only when all six lookups returned views.
      return new GwDialogProgressCounterAndButtonBinding((FrameLayout) rootView,
          GWIDDialogCounterProgressButtonCancel, GWIDDialogCounterProgressProgressBar,
          GWIDDialogCounterProgressTextViewText, GWIDDialogCounterProgressTextViewTextProgressCounter,
          GWIDDialogCounterProgressTextViewTitle, GWIDDialogGeneralInfoImageViewIcon);
    }
    // id still holds the id whose lookup failed, and no later id is tried; for example, a missing
    // cancel button gives a message naming GW_ID_Dialog_CounterProgress_Button_Cancel, even if
    // other views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
