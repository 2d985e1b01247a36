/*
 * Binds the general progress dialog layout: a FrameLayout root with an icon, two text views and a
 * FrameLayout named frmOk. Both inflate overloads build the tree and call bind, which resolves the
 * four ids in order and either returns the full binding or throws, naming the first missing id.
 * The icon is found by the id GW_ID_Dialog_GeneralInfo_ImageView_Icon, the same id the info dialog
 * binding uses. Because each lookup is limited to the given root, the two layouts do not
 * interfere.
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

public final class GwDialogGeneralProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView GWIDDialogGeneralInfoImageViewIcon;

  @NonNull
  public final TextView GWIDDialogGeneralProgressTextViewText;

  @NonNull
  public final TextView GWIDDialogGeneralProgressTextViewTitle;

  @NonNull
  public final FrameLayout frmOk;

  /**
   * Only bind calls this, after all four views are found, so no field is ever null.
   */
  private GwDialogGeneralProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView GWIDDialogGeneralInfoImageViewIcon,
      @NonNull TextView GWIDDialogGeneralProgressTextViewText,
      @NonNull TextView GWIDDialogGeneralProgressTextViewTitle, @NonNull FrameLayout frmOk) {
    this.rootView = rootView;
    this.GWIDDialogGeneralInfoImageViewIcon = GWIDDialogGeneralInfoImageViewIcon;
    this.GWIDDialogGeneralProgressTextViewText = GWIDDialogGeneralProgressTextViewText;
    this.GWIDDialogGeneralProgressTextViewTitle = GWIDDialogGeneralProgressTextViewTitle;
    this.frmOk = frmOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static GwDialogGeneralProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwDialogGeneralProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent out of the returned tree. The parent is attached below
    // only when asked.
    View root = inflater.inflate(R.layout.gw_dialog_general_progress, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a FrameLayout fails the final cast with ClassCastException.
   */
  @NonNull
  public static GwDialogGeneralProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This lookup uses the info dialog's icon id, so the progress layout must declare a view
      // with that id for binding to succeed.
      id = R.id.GW_ID_Dialog_GeneralInfo_ImageView_Icon;
      ImageView GWIDDialogGeneralInfoImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralInfoImageViewIcon == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_GeneralProgress_TextView_Text;
      TextView GWIDDialogGeneralProgressTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralProgressTextViewText == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_GeneralProgress_TextView_Title;
      TextView GWIDDialogGeneralProgressTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralProgressTextViewTitle == null) {
        break missingId;
      }

      // The frmOk view is checked last. If it and the title are both missing, the title's id is
      // the one reported.
      id = R.id.frmOk;
      FrameLayout frmOk = ViewBindings.findChildViewById(rootView, id);
      if (frmOk == null) {
        break missingId;
      }

      return new GwDialogGeneralProgressBinding((FrameLayout) rootView,
          GWIDDialogGeneralInfoImageViewIcon, GWIDDialogGeneralProgressTextViewText,
          GWIDDialogGeneralProgressTextViewTitle, frmOk);
    }
    // The id left in the variable is the one that failed, converted here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
