/*
 * Binds the general error dialog layout, a FrameLayout root holding an icon and two text views,
 * and exposes them as final fields. The inflate overloads build the tree and pass it to bind,
 * which looks up the icon, the body text and then the title, and either returns a complete binding
 * or throws on the first id it cannot resolve.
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

public final class GwDialogGeneralErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView GWIDDialogGeneralErrorImageViewIcon;

  @NonNull
  public final TextView GWIDDialogGeneralErrorTextViewText;

  @NonNull
  public final TextView GWIDDialogGeneralErrorTextViewTitle;

  /**
   * Called only from bind after all three lookups have returned non-null views.
   */
  private GwDialogGeneralErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView GWIDDialogGeneralErrorImageViewIcon,
      @NonNull TextView GWIDDialogGeneralErrorTextViewText,
      @NonNull TextView GWIDDialogGeneralErrorTextViewTitle) {
    this.rootView = rootView;
    this.GWIDDialogGeneralErrorImageViewIcon = GWIDDialogGeneralErrorImageViewIcon;
    this.GWIDDialogGeneralErrorTextViewText = GWIDDialogGeneralErrorTextViewText;
    this.GWIDDialogGeneralErrorTextViewTitle = GWIDDialogGeneralErrorTextViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with a null parent and no attaching, so the caller decides
   * where the root goes.
   */
  @NonNull
  public static GwDialogGeneralErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwDialogGeneralErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.gw_dialog_general_error, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated root of this layout, as long as that root is a FrameLayout;
   * otherwise the final cast throws.
   */
  @NonNull
  public static GwDialogGeneralErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The icon is looked up first, then text, then title. With only the text and title missing,
      // the text view's id is the one reported.
      id = R.id.GW_ID_Dialog_GeneralError_ImageView_Icon;
      ImageView GWIDDialogGeneralErrorImageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralErrorImageViewIcon == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_GeneralError_TextView_Text;
      TextView GWIDDialogGeneralErrorTextViewText = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralErrorTextViewText == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_GeneralError_TextView_Title;
      TextView GWIDDialogGeneralErrorTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogGeneralErrorTextViewTitle == null) {
        break missingId;
      }

      return new GwDialogGeneralErrorBinding((FrameLayout) rootView,
          GWIDDialogGeneralErrorImageViewIcon, GWIDDialogGeneralErrorTextViewText,
          GWIDDialogGeneralErrorTextViewTitle);
    }
    // id still holds the id whose lookup failed, because each break comes right after that id is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
