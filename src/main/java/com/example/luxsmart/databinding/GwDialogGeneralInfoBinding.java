/*
 * Binds the general info dialog layout and keeps references to its two FrameLayout buttons, the
 * icon and two text views, all under a FrameLayout root. Inflating goes through the two-step
 * inflate path and ends in bind, and binding an existing root calls bind directly. bind checks the
 * five ids one after another, and a single missing view aborts the whole binding with an exception
 * naming that view's resource. All fields are final and set once.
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

public final class GwDialogGeneralInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout GWIDDialogGeneralInfoFrameLayoutButtonNo;

  @NonNull
  public final FrameLayout GWIDDialogGeneralInfoFrameLayoutButtonOk;

  @NonNull
  public final ImageView GWIDDialogGeneralInfoImageViewIcon;

  @NonNull
  public final TextView GWIDDialogGeneralInfoTextViewText;

  @NonNull
  public final TextView GWIDDialogGeneralInfoTextViewTitle;

  /**
   * Receives the five views in the same order bind looks them up, each already confirmed non-null.
   */
  private GwDialogGeneralInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout GWIDDialogGeneralInfoFrameLayoutButtonNo,
      @NonNull FrameLayout GWIDDialogGeneralInfoFrameLayoutButtonOk,
      @NonNull ImageView GWIDDialogGeneralInfoImageViewIcon,
      @NonNull TextView GWIDDialogGeneralInfoTextViewText,
      @NonNull TextView GWIDDialogGeneralInfoTextViewTitle) {
    this.rootView = rootView;
    this.GWIDDialogGeneralInfoFrameLayoutButtonNo = GWIDDialogGeneralInfoFrameLayoutButtonNo;
    this.GWIDDialogGeneralInfoFrameLayoutButtonOk = GWIDDialogGeneralInfoFrameLayoutButtonOk;
    this.GWIDDialogGeneralInfoImageViewIcon = GWIDDialogGeneralInfoImageViewIcon;
    this.GWIDDialogGeneralInfoTextViewText = GWIDDialogGeneralInfoTextViewText;
    this.GWIDDialogGeneralInfoTextViewTitle = GWIDDialogGeneralInfoTextViewTitle;
  }

  /**
   * Returns the FrameLayout that bind was given. Adding it to a window or a dialog is left to the
   * caller.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the layout_ attributes on the root element are not applied to the
   * inflated view.
   */
  @NonNull
  public static GwDialogGeneralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwDialogGeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. It is told not to attach, so the
    // inflated root is what bind receives.
    View root = inflater.inflate(R.layout.gw_dialog_general_info, parent, false);
    // A null parent combined with a true attachToParent throws a NullPointerException at this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout. A root of another type passes all lookups but fails the cast
   * when the binding is built.
   */
  @NonNull
  public static GwDialogGeneralInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order is No, Ok, icon, text, title, and the first failure decides the reported id.
      // With both buttons missing, the No button's id appears in the message.
      id = R.id.GW_ID_Dialog_GeneralInfo_FrameLayoutButton_No;
      FrameLayout GWIDDialogGeneralInfoFrameLayoutButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralInfoFrameLayoutButtonNo == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_GeneralInfo_FrameLayoutButton_Ok;
      FrameLayout GWIDDialogGeneralInfoFrameLayoutButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralInfoFrameLayoutButtonOk == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_GeneralInfo_ImageView_Icon;
      ImageView GWIDDialogGeneralInfoImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralInfoImageViewIcon == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_GeneralInfo_TextView_Text;
      TextView GWIDDialogGeneralInfoTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralInfoTextViewText == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_GeneralInfo_TextView_Title;
      TextView GWIDDialogGeneralInfoTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralInfoTextViewTitle == null) {
        break missingId;
      }

      return new GwDialogGeneralInfoBinding((FrameLayout) rootView,
          GWIDDialogGeneralInfoFrameLayoutButtonNo, GWIDDialogGeneralInfoFrameLayoutButtonOk,
          GWIDDialogGeneralInfoImageViewIcon, GWIDDialogGeneralInfoTextViewText,
          GWIDDialogGeneralInfoTextViewTitle);
    }
    // Resolves the stored id to its package-qualified resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is produced, because any missing view ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
