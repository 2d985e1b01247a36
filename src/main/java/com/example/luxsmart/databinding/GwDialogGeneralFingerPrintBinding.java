/*
 * Binds the fingerprint dialog layout and exposes its icon, body text and title as final fields,
 * under a FrameLayout root. Both inflate overloads funnel into bind, which checks the three ids in
 * order and builds the binding only when every view is found, otherwise throwing with the first
 * missing id's resource name.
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

public final class GwDialogGeneralFingerPrintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView GWIDDialogFingerPrintImageViewIcon;

  @NonNull
  public final TextView GWIDDialogFingerPrintTextViewText;

  @NonNull
  public final TextView GWIDDialogFingerPrintTextViewTitle;

  /**
   * Instances come only from bind, so each field is guaranteed non-null.
   */
  private GwDialogGeneralFingerPrintBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView GWIDDialogFingerPrintImageViewIcon,
      @NonNull TextView GWIDDialogFingerPrintTextViewText,
      @NonNull TextView GWIDDialogFingerPrintTextViewTitle) {
    this.rootView = rootView;
    this.GWIDDialogFingerPrintImageViewIcon = GWIDDialogFingerPrintImageViewIcon;
    this.GWIDDialogFingerPrintTextViewText = GWIDDialogFingerPrintTextViewText;
    this.GWIDDialogFingerPrintTextViewTitle = GWIDDialogFingerPrintTextViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are ignored and nothing is
   * attached.
   */
  @NonNull
  public static GwDialogGeneralFingerPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwDialogGeneralFingerPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater compute layout params without adding the
    // view. The root is attached below only on request.
    View root = inflater.inflate(R.layout.gw_dialog_general_finger_print, parent, false);
    // Callers must supply a non-null parent when asking to attach, since it is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given root has to be a FrameLayout, because it is cast to one when the binding is built.
   */
  @NonNull
  public static GwDialogGeneralFingerPrintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run icon, text, title. If all three are missing, the icon's id is reported,
      // since the first failed lookup leaves the block.
      id = R.id.GW_ID_Dialog_FingerPrint_ImageView_Icon;
      ImageView GWIDDialogFingerPrintImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogFingerPrintImageViewIcon == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_FingerPrint_TextView_Text;
      TextView GWIDDialogFingerPrintTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogFingerPrintTextViewText == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_FingerPrint_TextView_Title;
      TextView GWIDDialogFingerPrintTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogFingerPrintTextViewTitle == null) {
        break missingId;
      }

      return new GwDialogGeneralFingerPrintBinding((FrameLayout) rootView,
          GWIDDialogFingerPrintImageViewIcon, GWIDDialogFingerPrintTextViewText,
          GWIDDialogFingerPrintTextViewTitle);
    }
    // Converts the failing id into its resource name so the exception text shows a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
