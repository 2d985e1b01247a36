/*
 * Binds the general warning dialog layout and keeps references to its FrameLayout button, icon,
 * body text and title, all under a FrameLayout root. Whether it starts from inflate or from an
 * existing root, creation ends in bind. bind looks up each id in turn and returns a binding only
 * when all four views exist, otherwise throwing with the resource name of the first one missing.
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

public final class GwDialogGeneralWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout GWIDDialogWarningFrameLayoutButtonOk;

  @NonNull
  public final ImageView GWIDDialogWarningImageViewIcon;

  @NonNull
  public final TextView GWIDDialogWarningTextViewText;

  @NonNull
  public final TextView GWIDDialogWarningTextViewTitle;

  /**
   * Private so that every instance comes from bind with all four views verified non-null.
   */
  private GwDialogGeneralWarningBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout GWIDDialogWarningFrameLayoutButtonOk,
      @NonNull ImageView GWIDDialogWarningImageViewIcon,
      @NonNull TextView GWIDDialogWarningTextViewText,
      @NonNull TextView GWIDDialogWarningTextViewTitle) {
    this.rootView = rootView;
    this.GWIDDialogWarningFrameLayoutButtonOk = GWIDDialogWarningFrameLayoutButtonOk;
    this.GWIDDialogWarningImageViewIcon = GWIDDialogWarningImageViewIcon;
    this.GWIDDialogWarningTextViewText = GWIDDialogWarningTextViewText;
    this.GWIDDialogWarningTextViewTitle = GWIDDialogWarningTextViewTitle;
  }

  /**
   * Returns the FrameLayout root exactly as bind received it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the inflated root carries no layout params derived from its XML
   * layout_ attributes.
   */
  @NonNull
  public static GwDialogGeneralWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwDialogGeneralWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done outside the inflater so the value passed to bind is always the layout
    // root, never the parent.
    View root = inflater.inflate(R.layout.gw_dialog_general_warning, parent, false);
    // Asking to attach with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is a FrameLayout, because the constructor call casts it without a check.
   */
  @NonNull
  public static GwDialogGeneralWarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The button is checked first, then icon, text and title. With the icon and title both
      // missing, the icon's id is reported.
      id = R.id.GW_ID_Dialog_warning_FrameLayoutButton_Ok;
      FrameLayout GWIDDialogWarningFrameLayoutButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogWarningFrameLayoutButtonOk == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_warning_ImageView_Icon;
      ImageView GWIDDialogWarningImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogWarningImageViewIcon == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_warning_TextView_Text;
      TextView GWIDDialogWarningTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogWarningTextViewText == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_warning_TextView_Title;
      TextView GWIDDialogWarningTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogWarningTextViewTitle == null) {
        break missingId;
      }

      return new GwDialogGeneralWarningBinding((FrameLayout) rootView,
          GWIDDialogWarningFrameLayoutButtonOk, GWIDDialogWarningImageViewIcon,
          GWIDDialogWarningTextViewText, GWIDDialogWarningTextViewTitle);
    }
    // Each break comes right after the failing id is stored, so id names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
