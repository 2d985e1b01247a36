/*
 * Maps the views of the gw_bottomsheet_status_thermostat layout onto typed, final fields, so
 * callers reach them without their own findViewById calls. The static inflate methods turn the
 * layout resource into a view tree and hand its root to bind. bind looks up each required child id
 * in a fixed order, stops at the first one that is absent, and throws a NullPointerException
 * naming that id. When every lookup succeeds, bind casts the root to LinearLayout and passes it,
 * with all found views, to the private constructor, which only stores them. The instance holds no
 * other state, and getRoot returns the stored root so it can be placed in a window, dialog or
 * parent.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds one reference per bound view plus the root. All of them are final and set once in the
 * constructor, so a binding stays tied to the single view tree it was built from. Binding another
 * tree means calling bind or inflate again to get a new instance.
 */
public final class GwBottomsheetStatusThermostatBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it is
   * given to LinearLayout before storing it, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * From here on each field is a public final reference, readable by callers but never replaced.
   * Each is non-null once the constructor runs, because bind rejects any absent view, and each
   * maps to one id that bind looks up in the same order as these fields are declared.
   */
  @NonNull
  public final ImageView GWIDCardViewDeviceMainComponentsImageViewMode;

  @NonNull
  public final ImageView GWIDCardViewDeviceMainComponentsImageViewSenario;

  @NonNull
  public final LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutMode;

  @NonNull
  public final LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutSenario;

  @NonNull
  public final TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionMode;

  @NonNull
  public final TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionSenario;

  @NonNull
  public final TextView GWIDCardViewDeviceMainComponentsTextViewTitleMode;

  @NonNull
  public final TextView GWIDCardViewDeviceMainComponentsTextViewTitleSenario;

  /**
   * Typed as the androidx CardView rather than a platform class, so the view under this id in the
   * layout must be that CardView class or a subclass of it.
   */
  @NonNull
  public final CardView GWIDThermostatStatusBottomSheetCardViewHintLimit;

  @NonNull
  public final ImageView GWIDThermostatStatusBottomSheetImageViewComponentFan;

  @NonNull
  public final ImageView GWIDThermostatStatusBottomSheetImageViewComponentValve;

  @NonNull
  public final ImageView GWIDThermostatStatusBottomSheetImageViewDownSetPoint;

  @NonNull
  public final ImageView GWIDThermostatStatusBottomSheetImageViewHumidity;

  @NonNull
  public final ImageView GWIDThermostatStatusBottomSheetImageViewLock;

  @NonNull
  public final ImageView GWIDThermostatStatusBottomSheetImageViewMenu;

  @NonNull
  public final ImageView GWIDThermostatStatusBottomSheetImageViewMore;

  @NonNull
  public final ImageView GWIDThermostatStatusBottomSheetImageViewStar;

  @NonNull
  public final ImageView GWIDThermostatStatusBottomSheetImageViewTemp2;

  @NonNull
  public final ImageView GWIDThermostatStatusBottomSheetImageViewUpSetPoint;

  /**
   * Typed as the MPAndroidChart LineChart, so chart data and styling are applied through this
   * reference. bind fails with the missing-view error if the layout has no view under this id.
   */
  @NonNull
  public final LineChart GWIDThermostatStatusBottomSheetLineChart;

  @NonNull
  public final LinearLayout GWIDThermostatStatusBottomSheetLinearLayoutHintChart;

  @NonNull
  public final LinearLayout GWIDThermostatStatusBottomSheetLinearLayoutMore;

  @NonNull
  public final LinearLayout GWIDThermostatStatusBottomSheetLinearLayoutTemp2;

  /**
   * Declared as LinearLayout, and bind looks it up with that type, so the view under this id must
   * be a LinearLayout whatever its name suggests.
   */
  @NonNull
  public final LinearLayout GWIDThermostatStatusBottomSheetRelativeLayoutTemp;

  /**
   * Unlike the field above, this one is a RelativeLayout, so these two similar ids point to
   * containers of different types.
   */
  @NonNull
  public final RelativeLayout GWIDThermostatStatusBottomSheetRelativeLayoutTemp1;

  /**
   * A platform SeekBar. Its range and listener are not set in this class, so callers start with
   * whatever the layout declares.
   */
  @NonNull
  public final SeekBar GWIDThermostatStatusBottomSheetSeekBarLight;

  /**
   * Uses the platform android.widget.Switch, so callers get the platform's checked-state API on
   * this reference.
   */
  @NonNull
  public final Switch GWIDThermostatStatusBottomSheetSwitchONOrOFF;

  @NonNull
  public final TextView GWIDThermostatStatusBottomSheetTextViewHumidity;

  /**
   * This text view and the next sit beside the seek bar's reference, but nothing here ties their
   * text to its progress. Any syncing between them is left to the code that uses this binding.
   */
  @NonNull
  public final TextView GWIDThermostatStatusBottomSheetTextViewSeekBarLevel;

  @NonNull
  public final TextView GWIDThermostatStatusBottomSheetTextViewSeekBarPercent;

  @NonNull
  public final TextView GWIDThermostatStatusBottomSheetTextViewTemp2;

  @NonNull
  public final TextView GWIDThermostatStatusBottomSheetTextViewTempSetPointUnit;

  @NonNull
  public final TextView GWIDThermostatStatusBottomSheetTextViewTempSetPointValue;

  @NonNull
  public final TextView GWIDThermostatStatusBottomSheetTextViewTempUnit;

  @NonNull
  public final TextView GWIDThermostatStatusBottomSheetTextViewTempValue;

  /**
   * A separate TextView from the one above, with its own id, so setting text on one leaves the
   * other unchanged.
   */
  @NonNull
  public final TextView GWIDThermostatStatusBottomSheetTextViewTempValueBackground;

  /**
   * These last two fields use ids without the common prefix. bind looks them up last, so they are
   * reported missing only after every other lookup has succeeded.
   */
  @NonNull
  public final LinearLayout layoutHumidity;

  @NonNull
  public final LinearLayout layoutTemp;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument list at the end of bind. Many parameters share a
   * type, so swapping two of the same type would still compile and would quietly bind the wrong
   * views.
   */
  private GwBottomsheetStatusThermostatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView GWIDCardViewDeviceMainComponentsImageViewMode,
      @NonNull ImageView GWIDCardViewDeviceMainComponentsImageViewSenario,
      @NonNull LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutMode,
      @NonNull LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutSenario,
      @NonNull TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionMode,
      @NonNull TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionSenario,
      @NonNull TextView GWIDCardViewDeviceMainComponentsTextViewTitleMode,
      @NonNull TextView GWIDCardViewDeviceMainComponentsTextViewTitleSenario,
      @NonNull CardView GWIDThermostatStatusBottomSheetCardViewHintLimit,
      @NonNull ImageView GWIDThermostatStatusBottomSheetImageViewComponentFan,
      @NonNull ImageView GWIDThermostatStatusBottomSheetImageViewComponentValve,
      @NonNull ImageView GWIDThermostatStatusBottomSheetImageViewDownSetPoint,
      @NonNull ImageView GWIDThermostatStatusBottomSheetImageViewHumidity,
      @NonNull ImageView GWIDThermostatStatusBottomSheetImageViewLock,
      @NonNull ImageView GWIDThermostatStatusBottomSheetImageViewMenu,
      @NonNull ImageView GWIDThermostatStatusBottomSheetImageViewMore,
      @NonNull ImageView GWIDThermostatStatusBottomSheetImageViewStar,
      @NonNull ImageView GWIDThermostatStatusBottomSheetImageViewTemp2,
      @NonNull ImageView GWIDThermostatStatusBottomSheetImageViewUpSetPoint,
      @NonNull LineChart GWIDThermostatStatusBottomSheetLineChart,
      @NonNull LinearLayout GWIDThermostatStatusBottomSheetLinearLayoutHintChart,
      @NonNull LinearLayout GWIDThermostatStatusBottomSheetLinearLayoutMore,
      @NonNull LinearLayout GWIDThermostatStatusBottomSheetLinearLayoutTemp2,
      @NonNull LinearLayout GWIDThermostatStatusBottomSheetRelativeLayoutTemp,
      @NonNull RelativeLayout GWIDThermostatStatusBottomSheetRelativeLayoutTemp1,
      @NonNull SeekBar GWIDThermostatStatusBottomSheetSeekBarLight,
      @NonNull Switch GWIDThermostatStatusBottomSheetSwitchONOrOFF,
      @NonNull TextView GWIDThermostatStatusBottomSheetTextViewHumidity,
      @NonNull TextView GWIDThermostatStatusBottomSheetTextViewSeekBarLevel,
      @NonNull TextView GWIDThermostatStatusBottomSheetTextViewSeekBarPercent,
      @NonNull TextView GWIDThermostatStatusBottomSheetTextViewTemp2,
      @NonNull TextView GWIDThermostatStatusBottomSheetTextViewTempSetPointUnit,
      @NonNull TextView GWIDThermostatStatusBottomSheetTextViewTempSetPointValue,
      @NonNull TextView GWIDThermostatStatusBottomSheetTextViewTempUnit,
      @NonNull TextView GWIDThermostatStatusBottomSheetTextViewTempValue,
      @NonNull TextView GWIDThermostatStatusBottomSheetTextViewTempValueBackground,
      @NonNull LinearLayout layoutHumidity, @NonNull LinearLayout layoutTemp) {
    // Plain assignments with no checks or copying. The non-null guarantee on every field rests on
    // the lookups in bind.
    this.rootView = rootView;
    this.GWIDCardViewDeviceMainComponentsImageViewMode = GWIDCardViewDeviceMainComponentsImageViewMode;
    this.GWIDCardViewDeviceMainComponentsImageViewSenario = GWIDCardViewDeviceMainComponentsImageViewSenario;
    this.GWIDCardViewDeviceMainComponentsLinearLayoutMode = GWIDCardViewDeviceMainComponentsLinearLayoutMode;
    this.GWIDCardViewDeviceMainComponentsLinearLayoutSenario = GWIDCardViewDeviceMainComponentsLinearLayoutSenario;
    this.GWIDCardViewDeviceMainComponentsTextViewDescriptionMode = GWIDCardViewDeviceMainComponentsTextViewDescriptionMode;
    this.GWIDCardViewDeviceMainComponentsTextViewDescriptionSenario = GWIDCardViewDeviceMainComponentsTextViewDescriptionSenario;
    this.GWIDCardViewDeviceMainComponentsTextViewTitleMode = GWIDCardViewDeviceMainComponentsTextViewTitleMode;
    this.GWIDCardViewDeviceMainComponentsTextViewTitleSenario = GWIDCardViewDeviceMainComponentsTextViewTitleSenario;
    this.GWIDThermostatStatusBottomSheetCardViewHintLimit = GWIDThermostatStatusBottomSheetCardViewHintLimit;
    this.GWIDThermostatStatusBottomSheetImageViewComponentFan = GWIDThermostatStatusBottomSheetImageViewComponentFan;
    this.GWIDThermostatStatusBottomSheetImageViewComponentValve = GWIDThermostatStatusBottomSheetImageViewComponentValve;
    this.GWIDThermostatStatusBottomSheetImageViewDownSetPoint = GWIDThermostatStatusBottomSheetImageViewDownSetPoint;
    this.GWIDThermostatStatusBottomSheetImageViewHumidity = GWIDThermostatStatusBottomSheetImageViewHumidity;
    this.GWIDThermostatStatusBottomSheetImageViewLock = GWIDThermostatStatusBottomSheetImageViewLock;
    this.GWIDThermostatStatusBottomSheetImageViewMenu = GWIDThermostatStatusBottomSheetImageViewMenu;
    this.GWIDThermostatStatusBottomSheetImageViewMore = GWIDThermostatStatusBottomSheetImageViewMore;
    this.GWIDThermostatStatusBottomSheetImageViewStar = GWIDThermostatStatusBottomSheetImageViewStar;
    this.GWIDThermostatStatusBottomSheetImageViewTemp2 = GWIDThermostatStatusBottomSheetImageViewTemp2;
    this.GWIDThermostatStatusBottomSheetImageViewUpSetPoint = GWIDThermostatStatusBottomSheetImageViewUpSetPoint;
    this.GWIDThermostatStatusBottomSheetLineChart = GWIDThermostatStatusBottomSheetLineChart;
    this.GWIDThermostatStatusBottomSheetLinearLayoutHintChart = GWIDThermostatStatusBottomSheetLinearLayoutHintChart;
    this.GWIDThermostatStatusBottomSheetLinearLayoutMore = GWIDThermostatStatusBottomSheetLinearLayoutMore;
    this.GWIDThermostatStatusBottomSheetLinearLayoutTemp2 = GWIDThermostatStatusBottomSheetLinearLayoutTemp2;
    this.GWIDThermostatStatusBottomSheetRelativeLayoutTemp = GWIDThermostatStatusBottomSheetRelativeLayoutTemp;
    this.GWIDThermostatStatusBottomSheetRelativeLayoutTemp1 = GWIDThermostatStatusBottomSheetRelativeLayoutTemp1;
    this.GWIDThermostatStatusBottomSheetSeekBarLight = GWIDThermostatStatusBottomSheetSeekBarLight;
    this.GWIDThermostatStatusBottomSheetSwitchONOrOFF = GWIDThermostatStatusBottomSheetSwitchONOrOFF;
    this.GWIDThermostatStatusBottomSheetTextViewHumidity = GWIDThermostatStatusBottomSheetTextViewHumidity;
    this.GWIDThermostatStatusBottomSheetTextViewSeekBarLevel = GWIDThermostatStatusBottomSheetTextViewSeekBarLevel;
    this.GWIDThermostatStatusBottomSheetTextViewSeekBarPercent = GWIDThermostatStatusBottomSheetTextViewSeekBarPercent;
    this.GWIDThermostatStatusBottomSheetTextViewTemp2 = GWIDThermostatStatusBottomSheetTextViewTemp2;
    this.GWIDThermostatStatusBottomSheetTextViewTempSetPointUnit = GWIDThermostatStatusBottomSheetTextViewTempSetPointUnit;
    this.GWIDThermostatStatusBottomSheetTextViewTempSetPointValue = GWIDThermostatStatusBottomSheetTextViewTempSetPointValue;
    this.GWIDThermostatStatusBottomSheetTextViewTempUnit = GWIDThermostatStatusBottomSheetTextViewTempUnit;
    this.GWIDThermostatStatusBottomSheetTextViewTempValue = GWIDThermostatStatusBottomSheetTextViewTempValue;
    this.GWIDThermostatStatusBottomSheetTextViewTempValueBackground = GWIDThermostatStatusBottomSheetTextViewTempValueBackground;
    this.layoutHumidity = layoutHumidity;
    this.layoutTemp = layoutTemp;
  }

  /**
   * Returns LinearLayout rather than View, which the ViewBinding interface allows through a
   * covariant return. Callers can therefore use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The root gets no layout params from a parent, and the
   * caller must attach the view returned by getRoot itself.
   */
  @NonNull
  public static GwBottomsheetStatusThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. Setting attachToParent to true requires a non-null
   * parent, because addView is called on parent directly.
   */
  @NonNull
  public static GwBottomsheetStatusThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so inflate returns the layout's own root
    // rather than parent. With true, the inflater would return parent, and bind would then search
    // and cast the wrong view. A non-null parent is still used here to build layout params for the
    // root.
    View root = inflater.inflate(R.layout.gw_bottomsheet_status_thermostat, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent, keeping the layout params the inflater built from
      // parent.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while root
    // stays added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, such as one from a custom inflater or an existing
   * view. It looks up 38 child ids and builds a binding only when every one of them is present.
   */
  @NonNull
  public static GwBottomsheetStatusThermostatBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below, with id set to the missing view's id.
    int id;
    // The labeled block lets each failed check leave with a plain break. The block's last
    // statement returns, so reaching the code after the block always means that one lookup
    // returned null.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      // The order of these pairs decides which id is reported when several are absent. For
      // example, if both the Lock and the Menu views are absent, Lock is checked first, so the
      // error names Lock's resource.
      id = R.id.GW_ID_CardView_DeviceMainComponents_ImageView_Mode;
      // findChildViewById searches the views below rootView. Its result is cast to the type of the
      // local variable, so a view of the wrong class under a correct id fails with a
      // ClassCastException rather than the missing-view error.
      ImageView GWIDCardViewDeviceMainComponentsImageViewMode = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsImageViewMode == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_ImageView_Senario;
      ImageView GWIDCardViewDeviceMainComponentsImageViewSenario = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsImageViewSenario == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Mode;
      LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutMode = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsLinearLayoutMode == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Senario;
      LinearLayout GWIDCardViewDeviceMainComponentsLinearLayoutSenario = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsLinearLayoutSenario == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_TextView_Description_Mode;
      TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionMode = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsTextViewDescriptionMode == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_TextView_Description_Senario;
      TextView GWIDCardViewDeviceMainComponentsTextViewDescriptionSenario = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsTextViewDescriptionSenario == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_TextView_Title_Mode;
      TextView GWIDCardViewDeviceMainComponentsTextViewTitleMode = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsTextViewTitleMode == null) {
        break missingId;
      }

      id = R.id.GW_ID_CardView_DeviceMainComponents_TextView_Title_Senario;
      TextView GWIDCardViewDeviceMainComponentsTextViewTitleSenario = ViewBindings.findChildViewById(rootView, id);
      if (GWIDCardViewDeviceMainComponentsTextViewTitleSenario == null) {
        break missingId;
      }

      // The checks from here use the second id prefix. They follow the same pattern, and each one
      // depends on id being set on the line just before its lookup.
      id = R.id.GW_ID_Thermostat_Status_BottomSheet_CardView_Hint_Limit;
      CardView GWIDThermostatStatusBottomSheetCardViewHintLimit = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetCardViewHintLimit == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Component_Fan;
      ImageView GWIDThermostatStatusBottomSheetImageViewComponentFan = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetImageViewComponentFan == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Component_Valve;
      ImageView GWIDThermostatStatusBottomSheetImageViewComponentValve = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetImageViewComponentValve == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Down_SetPoint;
      ImageView GWIDThermostatStatusBottomSheetImageViewDownSetPoint = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetImageViewDownSetPoint == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Humidity;
      ImageView GWIDThermostatStatusBottomSheetImageViewHumidity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetImageViewHumidity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Lock;
      ImageView GWIDThermostatStatusBottomSheetImageViewLock = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetImageViewLock == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Menu;
      ImageView GWIDThermostatStatusBottomSheetImageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetImageViewMenu == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_More;
      ImageView GWIDThermostatStatusBottomSheetImageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetImageViewMore == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Star;
      ImageView GWIDThermostatStatusBottomSheetImageViewStar = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetImageViewStar == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Temp_2;
      ImageView GWIDThermostatStatusBottomSheetImageViewTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetImageViewTemp2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Up_SetPoint;
      ImageView GWIDThermostatStatusBottomSheetImageViewUpSetPoint = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetImageViewUpSetPoint == null) {
        break missingId;
      }

      // The chart is found like any other view. The MPAndroidChart view must be in the layout
      // under this id, or bind throws.
      id = R.id.GW_ID_Thermostat_Status_BottomSheet_LineChart;
      LineChart GWIDThermostatStatusBottomSheetLineChart = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetLineChart == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_LinearLayout_Hint_Chart;
      LinearLayout GWIDThermostatStatusBottomSheetLinearLayoutHintChart = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetLinearLayoutHintChart == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_LinearLayout_More;
      LinearLayout GWIDThermostatStatusBottomSheetLinearLayoutMore = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetLinearLayoutMore == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_LinearLayout_Temp_2;
      LinearLayout GWIDThermostatStatusBottomSheetLinearLayoutTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetLinearLayoutTemp2 == null) {
        break missingId;
      }

      // Looked up as LinearLayout to match its field, despite the RelativeLayout in its id. A
      // RelativeLayout placed under this id would fail the cast here.
      id = R.id.GW_ID_Thermostat_Status_BottomSheet_RelativeLayout_Temp;
      LinearLayout GWIDThermostatStatusBottomSheetRelativeLayoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetRelativeLayoutTemp == null) {
        break missingId;
      }

      // Looked up as RelativeLayout, unlike the previous id, matching the type of its field.
      id = R.id.GW_ID_Thermostat_Status_BottomSheet_RelativeLayout_Temp_1;
      RelativeLayout GWIDThermostatStatusBottomSheetRelativeLayoutTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetRelativeLayoutTemp1 == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_SeekBar_Light;
      SeekBar GWIDThermostatStatusBottomSheetSeekBarLight = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetSeekBarLight == null) {
        break missingId;
      }

      // The platform Switch type is fixed by this local variable, so a layout element of another
      // class under this id fails the cast.
      id = R.id.GW_ID_Thermostat_Status_BottomSheet_Switch_ON_Or_OFF;
      Switch GWIDThermostatStatusBottomSheetSwitchONOrOFF = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetSwitchONOrOFF == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Humidity;
      TextView GWIDThermostatStatusBottomSheetTextViewHumidity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetTextViewHumidity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_SeekBar_Level;
      TextView GWIDThermostatStatusBottomSheetTextViewSeekBarLevel = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetTextViewSeekBarLevel == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_SeekBar_Percent;
      TextView GWIDThermostatStatusBottomSheetTextViewSeekBarPercent = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetTextViewSeekBarPercent == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_2;
      TextView GWIDThermostatStatusBottomSheetTextViewTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetTextViewTemp2 == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_SetPoint_Unit;
      TextView GWIDThermostatStatusBottomSheetTextViewTempSetPointUnit = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetTextViewTempSetPointUnit == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_SetPoint_Value;
      TextView GWIDThermostatStatusBottomSheetTextViewTempSetPointValue = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetTextViewTempSetPointValue == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_Unit;
      TextView GWIDThermostatStatusBottomSheetTextViewTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetTextViewTempUnit == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_Value;
      TextView GWIDThermostatStatusBottomSheetTextViewTempValue = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetTextViewTempValue == null) {
        break missingId;
      }

      id = R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_Value_Background;
      TextView GWIDThermostatStatusBottomSheetTextViewTempValueBackground = ViewBindings.findChildViewById(rootView, id);
      if (GWIDThermostatStatusBottomSheetTextViewTempValueBackground == null) {
        break missingId;
      }

      // The last two lookups use ids without the common prefix. Adding a view means adding a new
      // lookup pair here, a new field, a new constructor parameter and a new assignment, all kept
      // in the same order.
      id = R.id.layout_humidity;
      LinearLayout layoutHumidity = ViewBindings.findChildViewById(rootView, id);
      if (layoutHumidity == null) {
        break missingId;
      }

      id = R.id.layout_temp;
      LinearLayout layoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemp == null) {
        break missingId;
      }

      // Reached only when all 38 lookups have succeeded. The cast to LinearLayout throws a
      // ClassCastException if the layout root is another type, a different failure from the
      // missing-view error. Each argument's position must match the constructor's parameter list.
      return new GwBottomsheetStatusThermostatBinding((LinearLayout) rootView,
          GWIDCardViewDeviceMainComponentsImageViewMode, GWIDCardViewDeviceMainComponentsImageViewSenario,
          GWIDCardViewDeviceMainComponentsLinearLayoutMode, GWIDCardViewDeviceMainComponentsLinearLayoutSenario,
          GWIDCardViewDeviceMainComponentsTextViewDescriptionMode, GWIDCardViewDeviceMainComponentsTextViewDescriptionSenario,
          GWIDCardViewDeviceMainComponentsTextViewTitleMode, GWIDCardViewDeviceMainComponentsTextViewTitleSenario,
          GWIDThermostatStatusBottomSheetCardViewHintLimit, GWIDThermostatStatusBottomSheetImageViewComponentFan,
          GWIDThermostatStatusBottomSheetImageViewComponentValve, GWIDThermostatStatusBottomSheetImageViewDownSetPoint,
          GWIDThermostatStatusBottomSheetImageViewHumidity, GWIDThermostatStatusBottomSheetImageViewLock,
          GWIDThermostatStatusBottomSheetImageViewMenu, GWIDThermostatStatusBottomSheetImageViewMore,
          GWIDThermostatStatusBottomSheetImageViewStar, GWIDThermostatStatusBottomSheetImageViewTemp2,
          GWIDThermostatStatusBottomSheetImageViewUpSetPoint, GWIDThermostatStatusBottomSheetLineChart,
          GWIDThermostatStatusBottomSheetLinearLayoutHintChart, GWIDThermostatStatusBottomSheetLinearLayoutMore,
          GWIDThermostatStatusBottomSheetLinearLayoutTemp2, GWIDThermostatStatusBottomSheetRelativeLayoutTemp,
          GWIDThermostatStatusBottomSheetRelativeLayoutTemp1, GWIDThermostatStatusBottomSheetSeekBarLight,
          GWIDThermostatStatusBottomSheetSwitchONOrOFF, GWIDThermostatStatusBottomSheetTextViewHumidity,
          GWIDThermostatStatusBottomSheetTextViewSeekBarLevel, GWIDThermostatStatusBottomSheetTextViewSeekBarPercent,
          GWIDThermostatStatusBottomSheetTextViewTemp2, GWIDThermostatStatusBottomSheetTextViewTempSetPointUnit,
          GWIDThermostatStatusBottomSheetTextViewTempSetPointValue, GWIDThermostatStatusBottomSheetTextViewTempUnit,
          GWIDThermostatStatusBottomSheetTextViewTempValue, GWIDThermostatStatusBottomSheetTextViewTempValueBackground,
          layoutHumidity, layoutTemp);
    }
    // Turns the numeric id into its full resource name through the root's Resources, in
    // package:type/entry form, so the message names the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so callers of inflate and bind see this exception directly and never
    // get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
