/*
 * Holds direct references to the widgets of the thermostat edit bottom sheet so callers read them
 * as typed fields instead of looking them up by id. Control runs from either inflate overload into
 * bind, which looks up fifteen required child views in a fixed order and, if all exist, passes
 * them with the root to the private constructor. The first absent view stops the lookup and
 * becomes a NullPointerException naming that view's resource id. Every field is final and set only
 * by the constructor, so an instance never changes once built.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the layout through
 * getRoot.
 */
public final class GwBottomsheetEditThermostatBinding implements ViewBinding {
  /**
   * Root of the inflated sheet; bind casts whatever view it is given to LinearLayout, so the
   * layout's top element has to be one or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public widget field holds the view found under the root for its matching R.id constant in
   * bind, and is never null because bind throws before the constructor runs if any lookup returns
   * null.
   */
  @NonNull
  public final Button GWIDThermostatEditBottomSheetButtonCancel;

  @NonNull
  public final Button GWIDThermostatEditBottomSheetButtonSave;

  @NonNull
  public final TextInputEditText GWIDThermostatEditBottomSheetEditTextDeviceName;

  @NonNull
  public final ImageView GWIDThermostatEditBottomSheetImageViewDown;

  @NonNull
  public final ImageView GWIDThermostatEditBottomSheetImageViewUp;

  @NonNull
  public final LinearLayout GWIDThermostatEditBottomSheetLinearLayoutTemp2;

  /**
   * Typed LinearLayout: the lookup in bind assigns to a LinearLayout variable, so the view
   * carrying this id must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout GWIDThermostatEditBottomSheetRelativeLayoutTemp;

  @NonNull
  public final RelativeLayout GWIDThermostatEditBottomSheetRelativeLayoutTemp1;

  @NonNull
  public final Spinner GWIDThermostatEditBottomSheetSpinnerRooms;

  @NonNull
  public final TextView GWIDThermostatEditBottomSheetTextViewTemp2Unit;

  @NonNull
  public final TextView GWIDThermostatEditBottomSheetTextViewTemp2Value;

  @NonNull
  public final TextView GWIDThermostatEditBottomSheetTextViewTempUnit;

  @NonNull
  public final TextView GWIDThermostatEditBottomSheetTextViewTempUnitBackGround;

  @NonNull
  public final TextView GWIDThermostatEditBottomSheetTextViewTempValue;

  @NonNull
  public final TextView GWIDThermostatEditBottomSheetTextViewTempValueBackGround;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked each
   * argument; the constructor just stores the references without checking them.
   */
  private GwBottomsheetEditThermostatBinding(@NonNull LinearLayout rootView,
      @NonNull Button GWIDThermostatEditBottomSheetButtonCancel,
      @NonNull Button GWIDThermostatEditBottomSheetButtonSave,
      @NonNull TextInputEditText GWIDThermostatEditBottomSheetEditTextDeviceName,
      @NonNull ImageView GWIDThermostatEditBottomSheetImageViewDown,
      @NonNull ImageView GWIDThermostatEditBottomSheetImageViewUp,
      @NonNull LinearLayout GWIDThermostatEditBottomSheetLinearLayoutTemp2,
      @NonNull LinearLayout GWIDThermostatEditBottomSheetRelativeLayoutTemp,
      @NonNull RelativeLayout GWIDThermostatEditBottomSheetRelativeLayoutTemp1,
      @NonNull Spinner GWIDThermostatEditBottomSheetSpinnerRooms,
      @NonNull TextView GWIDThermostatEditBottomSheetTextViewTemp2Unit,
      @NonNull TextView GWIDThermostatEditBottomSheetTextViewTemp2Value,
      @NonNull TextView GWIDThermostatEditBottomSheetTextViewTempUnit,
      @NonNull TextView GWIDThermostatEditBottomSheetTextViewTempUnitBackGround,
      @NonNull TextView GWIDThermostatEditBottomSheetTextViewTempValue,
      @NonNull TextView GWIDThermostatEditBottomSheetTextViewTempValueBackGround) {
    this.rootView = rootView;
    this.GWIDThermostatEditBottomSheetButtonCancel = GWIDThermostatEditBottomSheetButtonCancel;
    this.GWIDThermostatEditBottomSheetButtonSave = GWIDThermostatEditBottomSheetButtonSave;
    this.GWIDThermostatEditBottomSheetEditTextDeviceName = GWIDThermostatEditBottomSheetEditTextDeviceName;
    this.GWIDThermostatEditBottomSheetImageViewDown = GWIDThermostatEditBottomSheetImageViewDown;
    this.GWIDThermostatEditBottomSheetImageViewUp = GWIDThermostatEditBottomSheetImageViewUp;
    this.GWIDThermostatEditBottomSheetLinearLayoutTemp2 = GWIDThermostatEditBottomSheetLinearLayoutTemp2;
    this.GWIDThermostatEditBottomSheetRelativeLayoutTemp = GWIDThermostatEditBottomSheetRelativeLayoutTemp;
    this.GWIDThermostatEditBottomSheetRelativeLayoutTemp1 = GWIDThermostatEditBottomSheetRelativeLayoutTemp1;
    this.GWIDThermostatEditBottomSheetSpinnerRooms = GWIDThermostatEditBottomSheetSpinnerRooms;
    this.GWIDThermostatEditBottomSheetTextViewTemp2Unit = GWIDThermostatEditBottomSheetTextViewTemp2Unit;
    this.GWIDThermostatEditBottomSheetTextViewTemp2Value = GWIDThermostatEditBottomSheetTextViewTemp2Value;
    this.GWIDThermostatEditBottomSheetTextViewTempUnit = GWIDThermostatEditBottomSheetTextViewTempUnit;
    this.GWIDThermostatEditBottomSheetTextViewTempUnitBackGround = GWIDThermostatEditBottomSheetTextViewTempUnitBackGround;
    this.GWIDThermostatEditBottomSheetTextViewTempValue = GWIDThermostatEditBottomSheetTextViewTempValue;
    this.GWIDThermostatEditBottomSheetTextViewTempValueBackGround = GWIDThermostatEditBottomSheetTextViewTempValueBackGround;
  }

  /**
   * Returns the exact view bind received, so changes made through it affect the same tree the
   * widget fields live in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout params from a container until
   * something adds it.
   */
  @NonNull
  public static GwBottomsheetEditThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwBottomsheetEditThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a non-null parent still supplies layout params for
    // the root, and any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.gw_bottomsheet_edit_thermostat, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they share its checks and its exception on a missing
    // view.
    return bind(root);
  }

  /**
   * For views inflated elsewhere: rootView must be this layout's LinearLayout root with all
   * fifteen ids among its descendants; the method either returns a fully populated binding or
   * throws.
   */
  @NonNull
  public static GwBottomsheetEditThermostatBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    // The labelled block acts as a forward jump: every failed check breaks out to the code after
    // it, and the only normal exit is the return inside, so the lines after the block run only on
    // failure.
    missingId: {
      // Lookup order fixes which id is reported: if Cancel and Save are both missing, the check
      // here breaks first and the message names only the Cancel id.
      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_Button_Cancel;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no such id exists; because the result's type comes from this
      // variable, a view of another class under the id throws ClassCastException here instead of
      // being treated as missing.
      Button GWIDThermostatEditBottomSheetButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetButtonCancel == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_Button_Save;
      Button GWIDThermostatEditBottomSheetButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetButtonSave == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_EditText_DeviceName;
      TextInputEditText GWIDThermostatEditBottomSheetEditTextDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetEditTextDeviceName == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_ImageView_Down;
      ImageView GWIDThermostatEditBottomSheetImageViewDown = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetImageViewDown == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_ImageView_Up;
      ImageView GWIDThermostatEditBottomSheetImageViewUp = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetImageViewUp == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_LinearLayout_Temp_2;
      LinearLayout GWIDThermostatEditBottomSheetLinearLayoutTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetLinearLayoutTemp2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_RelativeLayout_Temp;
      LinearLayout GWIDThermostatEditBottomSheetRelativeLayoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetRelativeLayoutTemp == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_RelativeLayout_Temp_1;
      RelativeLayout GWIDThermostatEditBottomSheetRelativeLayoutTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetRelativeLayoutTemp1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_Spinner_Rooms;
      Spinner GWIDThermostatEditBottomSheetSpinnerRooms = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetSpinnerRooms == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_TextView_Temp_2_Unit;
      TextView GWIDThermostatEditBottomSheetTextViewTemp2Unit = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetTextViewTemp2Unit == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_TextView_Temp_2_Value;
      TextView GWIDThermostatEditBottomSheetTextViewTemp2Value = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetTextViewTemp2Value == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_TextView_Temp_Unit;
      TextView GWIDThermostatEditBottomSheetTextViewTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetTextViewTempUnit == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_TextView_Temp_Unit_BackGround;
      TextView GWIDThermostatEditBottomSheetTextViewTempUnitBackGround = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetTextViewTempUnitBackGround == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_TextView_Temp_Value;
      TextView GWIDThermostatEditBottomSheetTextViewTempValue = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetTextViewTempValue == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Edit_BottomSheet_TextView_Temp_Value_BackGround;
      TextView GWIDThermostatEditBottomSheetTextViewTempValueBackGround = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatEditBottomSheetTextViewTempValueBackGround == null) {
        break missingId;
      }

      // Reached only when all fifteen checks passed; the arguments follow the constructor's
      // parameter order, and many share a type, so both sides must be kept in the same order.
      return new GwBottomsheetEditThermostatBinding((LinearLayout) rootView,
          GWIDThermostatEditBottomSheetButtonCancel, GWIDThermostatEditBottomSheetButtonSave,
          GWIDThermostatEditBottomSheetEditTextDeviceName,
          GWIDThermostatEditBottomSheetImageViewDown, GWIDThermostatEditBottomSheetImageViewUp,
          GWIDThermostatEditBottomSheetLinearLayoutTemp2,
          GWIDThermostatEditBottomSheetRelativeLayoutTemp,
          GWIDThermostatEditBottomSheetRelativeLayoutTemp1,
          GWIDThermostatEditBottomSheetSpinnerRooms, GWIDThermostatEditBottomSheetTextViewTemp2Unit,
          GWIDThermostatEditBottomSheetTextViewTemp2Value,
          GWIDThermostatEditBottomSheetTextViewTempUnit,
          GWIDThermostatEditBottomSheetTextViewTempUnitBackGround,
          GWIDThermostatEditBottomSheetTextViewTempValue,
          GWIDThermostatEditBottomSheetTextViewTempValueBackGround);
    }
    // id still holds the first failed lookup's resource; getResourceName turns it into its
    // package:type/name form and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix plus that name forms the message; the type is NullPointerException, so
    // callers catching a binding failure must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
