/*
 * Binds the delete-or-edit dialog layout, whose root is a FrameLayout, and keeps references to its
 * two LinearLayout entries. The inflate overloads build the view tree and hand it to bind, which
 * resolves both ids or throws, naming the missing one.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

public final class GwDialogGeneralDeleteOrEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout GWIDDialogDeleteOrEditIconDelete;

  @NonNull
  public final LinearLayout GWIDDialogDeleteOrEditIconEdit;

  /**
   * Takes only views already confirmed non-null by bind.
   */
  private GwDialogGeneralDeleteOrEditBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout GWIDDialogDeleteOrEditIconDelete,
      @NonNull LinearLayout GWIDDialogDeleteOrEditIconEdit) {
    this.rootView = rootView;
    this.GWIDDialogDeleteOrEditIconDelete = GWIDDialogDeleteOrEditIconDelete;
    this.GWIDDialogDeleteOrEditIconEdit = GWIDDialogDeleteOrEditIconEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static GwDialogGeneralDeleteOrEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwDialogGeneralDeleteOrEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gw_dialog_general_delete_or_edit, parent, false);
    // Requires a non-null parent whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout for the final cast to succeed.
   */
  @NonNull
  public static GwDialogGeneralDeleteOrEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The Delete entry is checked before the Edit entry, so if both are missing, the Delete id
      // is named in the exception.
      id = R.id.GW_ID_Dialog_DeleteOrEdit_Icon_Delete;
      LinearLayout GWIDDialogDeleteOrEditIconDelete = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogDeleteOrEditIconDelete == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_DeleteOrEdit_Icon_Edit;
      LinearLayout GWIDDialogDeleteOrEditIconEdit = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogDeleteOrEditIconEdit == null) {
        break missingId;
      }

      return new GwDialogGeneralDeleteOrEditBinding((FrameLayout) rootView,
          GWIDDialogDeleteOrEditIconDelete, GWIDDialogDeleteOrEditIconEdit);
    }
    // getResourceName gives the package-qualified name, which makes the failing layout easy to
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
