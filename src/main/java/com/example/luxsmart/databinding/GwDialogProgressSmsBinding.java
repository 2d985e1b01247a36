/*
 * Binds the gw_dialog_progress_sms layout to four step image views and two text views. inflate
 * creates the layout and forwards its root to bind; bind checks the six ids in a fixed order,
 * Step_1 to Step_4 first and then the text and title, and then builds the binding. Callers either
 * get all six views or an exception that names the first id that was missing. The class keeps no
 * state beyond the final references it is built with.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

/**
 * All seven fields are final and filled only through bind, so none can be null on a returned
 * binding.
 */
public final class GwDialogProgressSmsBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a root of another type throws ClassCastException before
   * any binding is built.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the next three are filled from the Step_1 to Step_4 ids in that order.
   */
  @NonNull
  public final ImageView GWIDDialogProgressSMSImageViewStep1;

  @NonNull
  public final ImageView GWIDDialogProgressSMSImageViewStep2;

  @NonNull
  public final ImageView GWIDDialogProgressSMSImageViewStep3;

  @NonNull
  public final ImageView GWIDDialogProgressSMSImageViewStep4;

  @NonNull
  public final TextView GWIDDialogProgressSMSTextViewText;

  @NonNull
  public final TextView GWIDDialogProgressSMSTextViewTitle;

  /**
   * Private, so every binding passes through bind's checks first; the constructor itself validates
   * nothing.
   */
  private GwDialogProgressSmsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView GWIDDialogProgressSMSImageViewStep1,
      @NonNull ImageView GWIDDialogProgressSMSImageViewStep2,
      @NonNull ImageView GWIDDialogProgressSMSImageViewStep3,
      @NonNull ImageView GWIDDialogProgressSMSImageViewStep4,
      @NonNull TextView GWIDDialogProgressSMSTextViewText,
      @NonNull TextView GWIDDialogProgressSMSTextViewTitle) {
    this.rootView = rootView;
    this.GWIDDialogProgressSMSImageViewStep1 = GWIDDialogProgressSMSImageViewStep1;
    this.GWIDDialogProgressSMSImageViewStep2 = GWIDDialogProgressSMSImageViewStep2;
    this.GWIDDialogProgressSMSImageViewStep3 = GWIDDialogProgressSMSImageViewStep3;
    this.GWIDDialogProgressSMSImageViewStep4 = GWIDDialogProgressSMSImageViewStep4;
    this.GWIDDialogProgressSMSTextViewText = GWIDDialogProgressSMSTextViewText;
    this.GWIDDialogProgressSMSTextViewTitle = GWIDDialogProgressSMSTextViewTitle;
  }

  /**
   * Returns the same root that was handed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached with no parent, so the root has no layout params from a container.
   */
  @NonNull
  public static GwDialogProgressSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwDialogProgressSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the code below; a non-null parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.gw_dialog_progress_sms, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a missing view surfaces only after the root is in
    // parent.
    return bind(root);
  }

  @NonNull
  public static GwDialogProgressSmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The step images are checked before the two text views, so if Step_2 and the title are both
      // missing, only Step_2 is reported.
      id = R.id.GW_ID_Dialog_ProgressSMS_ImageView_Step_1;
      ImageView GWIDDialogProgressSMSImageViewStep1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogProgressSMSImageViewStep1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_ProgressSMS_ImageView_Step_2;
      ImageView GWIDDialogProgressSMSImageViewStep2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogProgressSMSImageViewStep2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_ProgressSMS_ImageView_Step_3;
      ImageView GWIDDialogProgressSMSImageViewStep3 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogProgressSMSImageViewStep3 == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_ProgressSMS_ImageView_Step_4;
      ImageView GWIDDialogProgressSMSImageViewStep4 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogProgressSMSImageViewStep4 == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_ProgressSMS_TextView_Text;
      TextView GWIDDialogProgressSMSTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogProgressSMSTextViewText == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_ProgressSMS_TextView_Title;
      TextView GWIDDialogProgressSMSTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogProgressSMSTextViewTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found under rootView.
      return new GwDialogProgressSmsBinding((FrameLayout) rootView,
          GWIDDialogProgressSMSImageViewStep1, GWIDDialogProgressSMSImageViewStep2,
          GWIDDialogProgressSMSImageViewStep3, GWIDDialogProgressSMSImageViewStep4,
          GWIDDialogProgressSMSTextViewText, GWIDDialogProgressSMSTextViewTitle);
    }
    // id is the id of the lookup that returned null; getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
