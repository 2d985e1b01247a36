/*
 * Gives typed, non-null access to the widgets of the air cooler status bottom sheet. bind looks up
 * seventeen required views of seven widget classes under the root, in the order the fields are
 * declared, and passes them with the root to a private constructor; the first view it cannot find
 * ends the lookup with a NullPointerException carrying that view's resource name. The two inflate
 * overloads only build the view tree and hand it to bind. All fields are final, so a binding keeps
 * pointing at the one tree it was created for.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

/**
 * ViewBinding requires only getRoot, which here narrows the return type to LinearLayout.
 */
public final class GwBottomsheetStatusAirCoolerBinding implements ViewBinding {
  /**
   * Top-level view of the sheet; bind casts the given root to LinearLayout, so any other root
   * class fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each widget field below holds the descendant of the root whose id matches the R.id constant
   * used for it in bind; a field is never null since bind throws rather than construct with a
   * missing view.
   */
  @NonNull
  public final ImageView GWIDAirCoolerStatusBottomSheetImageViewComponentIcon;

  @NonNull
  public final ImageView GWIDAirCoolerStatusBottomSheetImageViewLock;

  @NonNull
  public final ImageView GWIDAirCoolerStatusBottomSheetImageViewMenu;

  @NonNull
  public final ImageView GWIDAirCoolerStatusBottomSheetImageViewMotor;

  @NonNull
  public final ImageView GWIDAirCoolerStatusBottomSheetImageViewStar;

  @NonNull
  public final ImageView GWIDAirCoolerStatusBottomSheetImageViewWater;

  @NonNull
  public final LinearLayout GWIDAirCoolerStatusBottomSheetLinearLayoutMotor;

  @NonNull
  public final LinearLayout GWIDAirCoolerStatusBottomSheetLinearLayoutWater;

  /**
   * The three hour buttons are bound as separate fields next to their RadioGroup; bind finds each
   * by its own id under the root, not through the group, and looks them up before the group.
   */
  @NonNull
  public final AppCompatRadioButton GWIDAirCoolerStatusBottomSheetRadioButton1Hour;

  @NonNull
  public final AppCompatRadioButton GWIDAirCoolerStatusBottomSheetRadioButton2Hour;

  @NonNull
  public final AppCompatRadioButton GWIDAirCoolerStatusBottomSheetRadioButton3Hour;

  @NonNull
  public final RadioGroup GWIDAirCoolerStatusBottomSheetRadioButtonGroupHour;

  /**
   * Found like the other views; bind sets no state on any view, so its range and progress are
   * whatever the layout defines.
   */
  @NonNull
  public final SeekBar GWIDAirCoolerStatusBottomSheetSeekBarSpeed;

  @NonNull
  public final TextView GWIDAirCoolerStatusBottomSheetTextViewDeviceName;

  @NonNull
  public final TextView GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent1;

  @NonNull
  public final TextView GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent2;

  /**
   * Last view looked up in bind, so its id appears in the error only when all sixteen views before
   * it were found.
   */
  @NonNull
  public final Switch GWIDThermostatStatusBottomSheetSwitchONOrOFF;

  /**
   * Private: only bind calls it, with arguments already checked; it stores the references as given
   * and does no validation.
   */
  private GwBottomsheetStatusAirCoolerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView GWIDAirCoolerStatusBottomSheetImageViewComponentIcon,
      @NonNull ImageView GWIDAirCoolerStatusBottomSheetImageViewLock,
      @NonNull ImageView GWIDAirCoolerStatusBottomSheetImageViewMenu,
      @NonNull ImageView GWIDAirCoolerStatusBottomSheetImageViewMotor,
      @NonNull ImageView GWIDAirCoolerStatusBottomSheetImageViewStar,
      @NonNull ImageView GWIDAirCoolerStatusBottomSheetImageViewWater,
      @NonNull LinearLayout GWIDAirCoolerStatusBottomSheetLinearLayoutMotor,
      @NonNull LinearLayout GWIDAirCoolerStatusBottomSheetLinearLayoutWater,
      @NonNull AppCompatRadioButton GWIDAirCoolerStatusBottomSheetRadioButton1Hour,
      @NonNull AppCompatRadioButton GWIDAirCoolerStatusBottomSheetRadioButton2Hour,
      @NonNull AppCompatRadioButton GWIDAirCoolerStatusBottomSheetRadioButton3Hour,
      @NonNull RadioGroup GWIDAirCoolerStatusBottomSheetRadioButtonGroupHour,
      @NonNull SeekBar GWIDAirCoolerStatusBottomSheetSeekBarSpeed,
      @NonNull TextView GWIDAirCoolerStatusBottomSheetTextViewDeviceName,
      @NonNull TextView GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent1,
      @NonNull TextView GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent2,
      @NonNull Switch GWIDThermostatStatusBottomSheetSwitchONOrOFF) {
    this.rootView = rootView;
    this.GWIDAirCoolerStatusBottomSheetImageViewComponentIcon = GWIDAirCoolerStatusBottomSheetImageViewComponentIcon;
    this.GWIDAirCoolerStatusBottomSheetImageViewLock = GWIDAirCoolerStatusBottomSheetImageViewLock;
    this.GWIDAirCoolerStatusBottomSheetImageViewMenu = GWIDAirCoolerStatusBottomSheetImageViewMenu;
    this.GWIDAirCoolerStatusBottomSheetImageViewMotor = GWIDAirCoolerStatusBottomSheetImageViewMotor;
    this.GWIDAirCoolerStatusBottomSheetImageViewStar = GWIDAirCoolerStatusBottomSheetImageViewStar;
    this.GWIDAirCoolerStatusBottomSheetImageViewWater = GWIDAirCoolerStatusBottomSheetImageViewWater;
    this.GWIDAirCoolerStatusBottomSheetLinearLayoutMotor = GWIDAirCoolerStatusBottomSheetLinearLayoutMotor;
    this.GWIDAirCoolerStatusBottomSheetLinearLayoutWater = GWIDAirCoolerStatusBottomSheetLinearLayoutWater;
    this.GWIDAirCoolerStatusBottomSheetRadioButton1Hour = GWIDAirCoolerStatusBottomSheetRadioButton1Hour;
    this.GWIDAirCoolerStatusBottomSheetRadioButton2Hour = GWIDAirCoolerStatusBottomSheetRadioButton2Hour;
    this.GWIDAirCoolerStatusBottomSheetRadioButton3Hour = GWIDAirCoolerStatusBottomSheetRadioButton3Hour;
    this.GWIDAirCoolerStatusBottomSheetRadioButtonGroupHour = GWIDAirCoolerStatusBottomSheetRadioButtonGroupHour;
    this.GWIDAirCoolerStatusBottomSheetSeekBarSpeed = GWIDAirCoolerStatusBottomSheetSeekBarSpeed;
    this.GWIDAirCoolerStatusBottomSheetTextViewDeviceName = GWIDAirCoolerStatusBottomSheetTextViewDeviceName;
    this.GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent1 = GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent1;
    this.GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent2 = GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent2;
    this.GWIDThermostatStatusBottomSheetSwitchONOrOFF = GWIDThermostatStatusBottomSheetSwitchONOrOFF;
  }

  /**
   * Returns the view passed to bind itself, so attaching or styling it affects the views the
   * fields point to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static GwBottomsheetStatusAirCoolerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwBottomsheetStatusAirCoolerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent is still used for the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.gw_bottomsheet_status_air_cooler, parent, false);
    // Attaching through addView means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, and both overloads share bind's checks.
    return bind(root);
  }

  /**
   * Usable on any view tree already inflated from this layout; rootView must be a LinearLayout
   * with all seventeen ids among its descendants.
   */
  @NonNull
  public static GwBottomsheetStatusAirCoolerBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    // Labelled block used as a forward jump: a failed check breaks to the code after it, while
    // success returns from inside, so the code after the block handles only the missing-view case.
    missingId: {
      // Checks run in field order, which decides the reported id: if the icon and the lock are
      // both absent, only the icon's id is named.
      id = R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Component_Icon;
      // findChildViewById walks the root's children and their descendants, skipping the root
      // itself, and returns null for an id it cannot find; the target type comes from this local,
      // so a view of a different class under the id raises ClassCastException here.
      ImageView GWIDAirCoolerStatusBottomSheetImageViewComponentIcon = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetImageViewComponentIcon == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Lock;
      ImageView GWIDAirCoolerStatusBottomSheetImageViewLock = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetImageViewLock == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Menu;
      ImageView GWIDAirCoolerStatusBottomSheetImageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetImageViewMenu == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Motor;
      ImageView GWIDAirCoolerStatusBottomSheetImageViewMotor = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetImageViewMotor == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Star;
      ImageView GWIDAirCoolerStatusBottomSheetImageViewStar = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetImageViewStar == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Water;
      ImageView GWIDAirCoolerStatusBottomSheetImageViewWater = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetImageViewWater == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_LinearLayout_Motor;
      LinearLayout GWIDAirCoolerStatusBottomSheetLinearLayoutMotor = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetLinearLayoutMotor == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_LinearLayout_Water;
      LinearLayout GWIDAirCoolerStatusBottomSheetLinearLayoutWater = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetLinearLayoutWater == null) {
        break missingId;
      }

      // Typed as AppCompatRadioButton, so the view with this id must be that class or a subclass,
      // not just any RadioButton.
      id = R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButton_1_Hour;
      AppCompatRadioButton GWIDAirCoolerStatusBottomSheetRadioButton1Hour = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetRadioButton1Hour == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButton_2_Hour;
      AppCompatRadioButton GWIDAirCoolerStatusBottomSheetRadioButton2Hour = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetRadioButton2Hour == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButton_3_Hour;
      AppCompatRadioButton GWIDAirCoolerStatusBottomSheetRadioButton3Hour = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetRadioButton3Hour == null) {
        break missingId;
      }

      // The group is checked after its three buttons, so when a button and the group are both
      // missing the button's id is the one reported.
      id = R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButtonGroup_Hour;
      RadioGroup GWIDAirCoolerStatusBottomSheetRadioButtonGroupHour = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetRadioButtonGroupHour == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_SeekBar_Speed;
      SeekBar GWIDAirCoolerStatusBottomSheetSeekBarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetSeekBarSpeed == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_TextView_DeviceName;
      TextView GWIDAirCoolerStatusBottomSheetTextViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetTextViewDeviceName == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_TextView_SeekBar_Percent_1;
      TextView GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_AirCooler_Status_BottomSheet_TextView_SeekBar_Percent_2;
      TextView GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_Switch_ON_Or_OFF;
      Switch GWIDThermostatStatusBottomSheetSwitchONOrOFF = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetSwitchONOrOFF == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several share a type, so a swap
      // would still compile yet put views in the wrong fields.
      return new GwBottomsheetStatusAirCoolerBinding((LinearLayout) rootView,
          GWIDAirCoolerStatusBottomSheetImageViewComponentIcon,
          GWIDAirCoolerStatusBottomSheetImageViewLock, GWIDAirCoolerStatusBottomSheetImageViewMenu,
          GWIDAirCoolerStatusBottomSheetImageViewMotor, GWIDAirCoolerStatusBottomSheetImageViewStar,
          GWIDAirCoolerStatusBottomSheetImageViewWater,
          GWIDAirCoolerStatusBottomSheetLinearLayoutMotor,
          GWIDAirCoolerStatusBottomSheetLinearLayoutWater,
          GWIDAirCoolerStatusBottomSheetRadioButton1Hour,
          GWIDAirCoolerStatusBottomSheetRadioButton2Hour,
          GWIDAirCoolerStatusBottomSheetRadioButton3Hour,
          GWIDAirCoolerStatusBottomSheetRadioButtonGroupHour,
          GWIDAirCoolerStatusBottomSheetSeekBarSpeed, GWIDAirCoolerStatusBottomSheetTextViewDeviceName,
          GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent1,
          GWIDAirCoolerStatusBottomSheetTextViewSeekBarPercent2,
          GWIDThermostatStatusBottomSheetSwitchONOrOFF);
    }
    // id holds the resource of the first failed lookup; getResourceName renders it as
    // package:type/name and throws Resources.NotFoundException if these resources have no such id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the fixed prefix and that name; for example a missing
    // SeekBar yields a message ending in its id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
