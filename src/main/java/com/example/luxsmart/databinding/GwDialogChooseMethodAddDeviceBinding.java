/*
 * Binds the add-device dialog layout and keeps references to its four LinearLayout rows, so
 * callers can attach click handling without looking up ids. Every creation path runs through bind,
 * which either resolves all four ids under the root or throws, naming the first id it could not
 * find. The binding only holds views; it keeps no other state.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

public final class GwDialogChooseMethodAddDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout GWIDDialogAddDeviceLinearLayoutAddDevice;

  @NonNull
  public final LinearLayout GWIDDialogAddDeviceLinearLayoutAddHome;

  @NonNull
  public final LinearLayout GWIDDialogAddDeviceLinearLayoutAddScenario;

  @NonNull
  public final LinearLayout GWIDDialogAddDeviceLinearLayoutAddSpace;

  /**
   * Private so the only instances are the ones bind builds after all four lookups succeed.
   */
  private GwDialogChooseMethodAddDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout GWIDDialogAddDeviceLinearLayoutAddDevice,
      @NonNull LinearLayout GWIDDialogAddDeviceLinearLayoutAddHome,
      @NonNull LinearLayout GWIDDialogAddDeviceLinearLayoutAddScenario,
      @NonNull LinearLayout GWIDDialogAddDeviceLinearLayoutAddSpace) {
    this.rootView = rootView;
    this.GWIDDialogAddDeviceLinearLayoutAddDevice = GWIDDialogAddDeviceLinearLayoutAddDevice;
    this.GWIDDialogAddDeviceLinearLayoutAddHome = GWIDDialogAddDeviceLinearLayoutAddHome;
    this.GWIDDialogAddDeviceLinearLayoutAddScenario = GWIDDialogAddDeviceLinearLayoutAddScenario;
    this.GWIDDialogAddDeviceLinearLayoutAddSpace = GWIDDialogAddDeviceLinearLayoutAddSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, which suits content that is handed to a dialog
   * rather than placed in an existing ViewGroup.
   */
  @NonNull
  public static GwDialogChooseMethodAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwDialogChooseMethodAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root; the parent only shapes layout
    // params. The explicit addView below then attaches the root only when asked.
    View root = inflater.inflate(R.layout.gw_dialog_choose_method_add_device, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout, because the constructor call casts it to one. Any
   * other root type causes a ClassCastException even when all four rows are present.
   */
  @NonNull
  public static GwDialogChooseMethodAddDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The rows are checked in the order AddDevice, AddHome, AddScenario, AddSpace. With only
      // AddScenario and AddSpace missing, the AddScenario id is the one reported.
      id = R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddDevice;
      LinearLayout GWIDDialogAddDeviceLinearLayoutAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogAddDeviceLinearLayoutAddDevice == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddHome;
      LinearLayout GWIDDialogAddDeviceLinearLayoutAddHome = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogAddDeviceLinearLayoutAddHome == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddScenario;
      LinearLayout GWIDDialogAddDeviceLinearLayoutAddScenario = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogAddDeviceLinearLayoutAddScenario == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddSpace;
      LinearLayout GWIDDialogAddDeviceLinearLayoutAddSpace = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogAddDeviceLinearLayoutAddSpace == null) {
        break missingId;
      }

      return new GwDialogChooseMethodAddDeviceBinding((LinearLayout) rootView,
          GWIDDialogAddDeviceLinearLayoutAddDevice, GWIDDialogAddDeviceLinearLayoutAddHome,
          GWIDDialogAddDeviceLinearLayoutAddScenario, GWIDDialogAddDeviceLinearLayoutAddSpace);
    }
    // The id variable still holds the last id tried, which is the missing one, because each break
    // follows the assignment for that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
