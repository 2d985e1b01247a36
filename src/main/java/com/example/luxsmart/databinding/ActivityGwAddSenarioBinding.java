/*
 * Binds the views of the activity_gw_add_senario layout to typed final fields, so calling code can
 * reach them without its own findViewById calls. A caller gets an instance through inflate, which
 * inflates the layout and passes the new root to bind, or calls bind directly on a root that is
 * already inflated. bind looks up 53 child views one after another, and the first one it can't
 * find ends the lookup with a NullPointerException naming that view's resource. The root itself is
 * not looked up but cast, and the same object fills both rootView and main. After construction
 * every reference stays fixed, so an instance always points at the one view tree it was built
 * from.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Each instance belongs to exactly one inflated tree; binding a second tree needs a new instance
 * from bind or inflate, because no field can be reassigned after the constructor runs.
 */
public final class ActivityGwAddSenarioBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind casts the root it receives to FrameLayout, so
   * any other root type fails before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two description TextViews come first in bind's lookup order, so a layout missing either
   * one reports that view before any other.
   */
  @NonNull
  public final TextView GWAddSenarioStep3Desc;

  @NonNull
  public final TextView GWAddSenarioStep4Desc;

  /**
   * The two ImageViews with the Add and User suffixes are looked up separately from the Part3
   * ImageViews and come earlier in bind's sequence.
   */
  @NonNull
  public final ImageView GWIDAddSenarioStep11ImageViewAdd;

  @NonNull
  public final ImageView GWIDAddSenarioStep11ImageViewUser;

  /**
   * RadioGroup looked up by its own id, independent of the four RadioButton fields further down,
   * which bind finds by their own ids.
   */
  @NonNull
  public final RadioGroup GWIDAddSenarioStep1ActivityRadioGroup;

  /**
   * The Part1 and Part2 fields are LinearLayouts, while the Part3 fields are ImageViews and the
   * Part4 and Part5 fields are TextViews, so code that uses them must keep to those types.
   */
  @NonNull
  public final LinearLayout GWIDPart1AddSenarioStep11Activity;

  @NonNull
  public final LinearLayout GWIDPart2AddSenarioStep11Activity;

  @NonNull
  public final ImageView GWIDPart3AddSenarioStep11Activity;

  @NonNull
  public final ImageView GWIDPart3AddSenarioStep2Activity;

  @NonNull
  public final ImageView GWIDPart3AddSenarioStep3Activity;

  @NonNull
  public final ImageView GWIDPart3AddSenarioStep4Activity;

  @NonNull
  public final TextView GWIDPart4AddSenarioStep11Activity;

  @NonNull
  public final TextView GWIDPart4AddSenarioStep2Activity;

  @NonNull
  public final TextView GWIDPart4AddSenarioStep3Activity;

  @NonNull
  public final TextView GWIDPart4AddSenarioStep4Activity;

  @NonNull
  public final TextView GWIDPart5AddSenarioStep11Activity;

  @NonNull
  public final TextView GWIDPart5AddSenarioStep2Activity;

  /**
   * Four ScrollViews, one per add_scen_step id from 1 to 4; bind only requires that each exists
   * and gives no view an initial visibility.
   */
  @NonNull
  public final ScrollView addScenStep1;

  @NonNull
  public final ScrollView addScenStep2;

  @NonNull
  public final ScrollView addScenStep3;

  @NonNull
  public final ScrollView addScenStep4;

  /**
   * There are four next buttons but only three previous buttons, for steps 2 to 4, so no
   * btnPrevStep1 field exists to wire up.
   */
  @NonNull
  public final Button btnNextStep1;

  @NonNull
  public final Button btnNextStep2;

  @NonNull
  public final Button btnNextStep3;

  @NonNull
  public final Button btnNextStep4;

  @NonNull
  public final Button btnPrevStep2;

  @NonNull
  public final Button btnPrevStep3;

  @NonNull
  public final Button btnPrevStep4;

  /**
   * Both ChipGroups are required; bind gives no chip an initial selection, so selection state is
   * whatever the layout and later code set.
   */
  @NonNull
  public final ChipGroup dayChipGroup;

  @NonNull
  public final ChipGroup deviceTypeChipGroup;

  /**
   * Text fields for the scenario description and name; bind fills no text, so they start with
   * whatever the layout gives them.
   */
  @NonNull
  public final TextInputEditText editTextScenDesc;

  @NonNull
  public final TextInputEditText editTextScenName;

  /**
   * Seven separate ImageViews for the scenario pictures, each a required lookup of its own;
   * imgSelected below is a further, separate view.
   */
  @NonNull
  public final ImageView imgScenHi;

  @NonNull
  public final ImageView imgScenMorning;

  @NonNull
  public final ImageView imgScenNight;

  @NonNull
  public final ImageView imgScenNoon;

  @NonNull
  public final ImageView imgScenOut;

  @NonNull
  public final ImageView imgScenParty;

  @NonNull
  public final ImageView imgScenSleep;

  @NonNull
  public final ImageView imgSelected;

  /**
   * linearDeviceType binds id linear_device_type, while linearDeviceType1 binds the id
   * linear_device_type_ with a trailing underscore; the field name gains a 1 in place of the
   * underscore.
   */
  @NonNull
  public final LinearLayout linearDeviceType;

  @NonNull
  public final LinearLayout linearDeviceType1;

  /**
   * Start and end time containers are LinearLayouts, while the chosen times appear in the separate
   * txtSelectedStartTime and txtSelectedEndTime TextViews.
   */
  @NonNull
  public final LinearLayout linearEndTime;

  @NonNull
  public final LinearLayout linearStartTime;

  /**
   * Two ListViews; the one with the Step4 suffix binds list_view_devices_container_step4, a
   * different view from list_view_devices_container.
   */
  @NonNull
  public final ListView listViewDevicesContainer;

  @NonNull
  public final ListView listViewDevicesContainerStep4;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by looking up an id.
   */
  @NonNull
  public final FrameLayout main;

  /**
   * Four RadioButtons bound by id; grouping them into exclusive choices depends on the layout, and
   * bind checks only that each one exists.
   */
  @NonNull
  public final RadioButton radioBtnDate;

  @NonNull
  public final RadioButton radioBtnDays;

  @NonNull
  public final RadioButton radioBtnImmediateScen;

  @NonNull
  public final RadioButton radioBtnTimingScen;

  /**
   * txtRunDate and the two selected-time TextViews are the last three views bind looks up, so they
   * are reported missing only after every earlier view was found.
   */
  @NonNull
  public final TextView txtRunDate;

  @NonNull
  public final TextView txtSelectedEndTime;

  @NonNull
  public final TextView txtSelectedStartTime;

  /**
   * Private, so bind is the only way to build an instance, which guarantees every argument was
   * found and non-null before any field is set.
   */
  private ActivityGwAddSenarioBinding(@NonNull FrameLayout rootView,
      @NonNull TextView GWAddSenarioStep3Desc, @NonNull TextView GWAddSenarioStep4Desc,
      @NonNull ImageView GWIDAddSenarioStep11ImageViewAdd,
      @NonNull ImageView GWIDAddSenarioStep11ImageViewUser,
      @NonNull RadioGroup GWIDAddSenarioStep1ActivityRadioGroup,
      @NonNull LinearLayout GWIDPart1AddSenarioStep11Activity,
      @NonNull LinearLayout GWIDPart2AddSenarioStep11Activity,
      @NonNull ImageView GWIDPart3AddSenarioStep11Activity,
      @NonNull ImageView GWIDPart3AddSenarioStep2Activity,
      @NonNull ImageView GWIDPart3AddSenarioStep3Activity,
      @NonNull ImageView GWIDPart3AddSenarioStep4Activity,
      @NonNull TextView GWIDPart4AddSenarioStep11Activity,
      @NonNull TextView GWIDPart4AddSenarioStep2Activity,
      @NonNull TextView GWIDPart4AddSenarioStep3Activity,
      @NonNull TextView GWIDPart4AddSenarioStep4Activity,
      @NonNull TextView GWIDPart5AddSenarioStep11Activity,
      @NonNull TextView GWIDPart5AddSenarioStep2Activity, @NonNull ScrollView addScenStep1,
      @NonNull ScrollView addScenStep2, @NonNull ScrollView addScenStep3,
      @NonNull ScrollView addScenStep4, @NonNull Button btnNextStep1, @NonNull Button btnNextStep2,
      @NonNull Button btnNextStep3, @NonNull Button btnNextStep4, @NonNull Button btnPrevStep2,
      @NonNull Button btnPrevStep3, @NonNull Button btnPrevStep4, @NonNull ChipGroup dayChipGroup,
      @NonNull ChipGroup deviceTypeChipGroup, @NonNull TextInputEditText editTextScenDesc,
      @NonNull TextInputEditText editTextScenName, @NonNull ImageView imgScenHi,
      @NonNull ImageView imgScenMorning, @NonNull ImageView imgScenNight,
      @NonNull ImageView imgScenNoon, @NonNull ImageView imgScenOut, @NonNull ImageView imgScenParty,
      @NonNull ImageView imgScenSleep, @NonNull ImageView imgSelected,
      @NonNull LinearLayout linearDeviceType, @NonNull LinearLayout linearDeviceType1,
      @NonNull LinearLayout linearEndTime, @NonNull LinearLayout linearStartTime,
      @NonNull ListView listViewDevicesContainer, @NonNull ListView listViewDevicesContainerStep4,
      @NonNull FrameLayout main, @NonNull RadioButton radioBtnDate,
      @NonNull RadioButton radioBtnDays, @NonNull RadioButton radioBtnImmediateScen,
      @NonNull RadioButton radioBtnTimingScen, @NonNull TextView txtRunDate,
      @NonNull TextView txtSelectedEndTime, @NonNull TextView txtSelectedStartTime) {
    // Keeps the cast root; bind passes the same reference again as main, so the two fields can't
    // differ.
    this.rootView = rootView;
    this.GWAddSenarioStep3Desc = GWAddSenarioStep3Desc;
    this.GWAddSenarioStep4Desc = GWAddSenarioStep4Desc;
    this.GWIDAddSenarioStep11ImageViewAdd = GWIDAddSenarioStep11ImageViewAdd;
    this.GWIDAddSenarioStep11ImageViewUser = GWIDAddSenarioStep11ImageViewUser;
    this.GWIDAddSenarioStep1ActivityRadioGroup = GWIDAddSenarioStep1ActivityRadioGroup;
    this.GWIDPart1AddSenarioStep11Activity = GWIDPart1AddSenarioStep11Activity;
    this.GWIDPart2AddSenarioStep11Activity = GWIDPart2AddSenarioStep11Activity;
    this.GWIDPart3AddSenarioStep11Activity = GWIDPart3AddSenarioStep11Activity;
    this.GWIDPart3AddSenarioStep2Activity = GWIDPart3AddSenarioStep2Activity;
    this.GWIDPart3AddSenarioStep3Activity = GWIDPart3AddSenarioStep3Activity;
    this.GWIDPart3AddSenarioStep4Activity = GWIDPart3AddSenarioStep4Activity;
    this.GWIDPart4AddSenarioStep11Activity = GWIDPart4AddSenarioStep11Activity;
    this.GWIDPart4AddSenarioStep2Activity = GWIDPart4AddSenarioStep2Activity;
    this.GWIDPart4AddSenarioStep3Activity = GWIDPart4AddSenarioStep3Activity;
    this.GWIDPart4AddSenarioStep4Activity = GWIDPart4AddSenarioStep4Activity;
    this.GWIDPart5AddSenarioStep11Activity = GWIDPart5AddSenarioStep11Activity;
    this.GWIDPart5AddSenarioStep2Activity = GWIDPart5AddSenarioStep2Activity;
    this.addScenStep1 = addScenStep1;
    this.addScenStep2 = addScenStep2;
    this.addScenStep3 = addScenStep3;
    this.addScenStep4 = addScenStep4;
    this.btnNextStep1 = btnNextStep1;
    this.btnNextStep2 = btnNextStep2;
    this.btnNextStep3 = btnNextStep3;
    this.btnNextStep4 = btnNextStep4;
    this.btnPrevStep2 = btnPrevStep2;
    this.btnPrevStep3 = btnPrevStep3;
    this.btnPrevStep4 = btnPrevStep4;
    this.dayChipGroup = dayChipGroup;
    this.deviceTypeChipGroup = deviceTypeChipGroup;
    this.editTextScenDesc = editTextScenDesc;
    this.editTextScenName = editTextScenName;
    this.imgScenHi = imgScenHi;
    this.imgScenMorning = imgScenMorning;
    this.imgScenNight = imgScenNight;
    this.imgScenNoon = imgScenNoon;
    this.imgScenOut = imgScenOut;
    this.imgScenParty = imgScenParty;
    this.imgScenSleep = imgScenSleep;
    this.imgSelected = imgSelected;
    this.linearDeviceType = linearDeviceType;
    this.linearDeviceType1 = linearDeviceType1;
    this.linearEndTime = linearEndTime;
    this.linearStartTime = linearStartTime;
    this.listViewDevicesContainer = listViewDevicesContainer;
    this.listViewDevicesContainerStep4 = listViewDevicesContainerStep4;
    this.main = main;
    this.radioBtnDate = radioBtnDate;
    this.radioBtnDays = radioBtnDays;
    this.radioBtnImmediateScen = radioBtnImmediateScen;
    this.radioBtnTimingScen = radioBtnTimingScen;
    this.txtRunDate = txtRunDate;
    this.txtSelectedEndTime = txtSelectedEndTime;
    this.txtSelectedStartTime = txtSelectedStartTime;
  }

  /**
   * Returns the exact FrameLayout passed to bind, never a copy, so an activity can hand it
   * straight to setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
   * from a container and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityGwAddSenarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it;
   * with false, parent only supplies layout parameters for the root.
   */
  @NonNull
  public static ActivityGwAddSenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater and attaches manually below, so the returned root is
    // the layout's own root and not parent, which bind needs to cast to FrameLayout.
    View root = inflater.inflate(R.layout.activity_gw_add_senario, parent, false);
    // Attaching happens before bind, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends in bind, so inflate enforces the same required-view checks
    // as a direct bind call.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout holding all the required views; a missing view
   * gives a NullPointerException, and a root of another type gives a ClassCastException at the
   * cast.
   */
  @NonNull
  public static ActivityGwAddSenarioBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to the exception below.
    int id;
    // id sits outside the labeled block so it still holds the last id tried when a break lands at
    // the exception; the block only returns normally once all lookups have succeeded.
    missingId: {
      // The lookups go in field-name order with uppercase names first; for example, if both
      // add_scen_step_2 and btn_next_step_1 are missing, add_scen_step_2 is the one reported,
      // because its field name sorts earlier.
      id = R.id.GW_AddSenarioStep_3_Desc;
      TextView GWAddSenarioStep3Desc = ViewBindings.findChildViewById(rootView, id);
      if (GWAddSenarioStep3Desc == null) {
        break missingId;
      }

      id = R.id.GW_AddSenarioStep_4_Desc;
      TextView GWAddSenarioStep4Desc = ViewBindings.findChildViewById(rootView, id);
      if (GWAddSenarioStep4Desc == null) {
        break missingId;
      }

      // Each step assigns id before calling findChildViewById, which is what lets the message
      // after the block name the view that failed rather than an earlier one.
      id = R.id.GW_ID_AddSenarioStep_1_1_ImageView_Add;
      ImageView GWIDAddSenarioStep11ImageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddSenarioStep11ImageViewAdd == null) {
        break missingId;
      }

      id = R.id.GW_ID_AddSenarioStep_1_1_ImageView_User;
      ImageView GWIDAddSenarioStep11ImageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddSenarioStep11ImageViewUser == null) {
        break missingId;
      }

      id = R.id.GW_ID_Add_Senario_Step1_Activity_RadioGroup;
      RadioGroup GWIDAddSenarioStep1ActivityRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (GWIDAddSenarioStep1ActivityRadioGroup == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part1_AddSenarioStep_1_1_Activity;
      LinearLayout GWIDPart1AddSenarioStep11Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart1AddSenarioStep11Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part2_AddSenarioStep_1_1_Activity;
      LinearLayout GWIDPart2AddSenarioStep11Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart2AddSenarioStep11Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part3_AddSenarioStep_1_1_Activity;
      ImageView GWIDPart3AddSenarioStep11Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart3AddSenarioStep11Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part3_AddSenarioStep_2_Activity;
      ImageView GWIDPart3AddSenarioStep2Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart3AddSenarioStep2Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part3_AddSenarioStep_3_Activity;
      ImageView GWIDPart3AddSenarioStep3Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart3AddSenarioStep3Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part3_AddSenarioStep_4_Activity;
      ImageView GWIDPart3AddSenarioStep4Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart3AddSenarioStep4Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part4_AddSenarioStep_1_1_Activity;
      TextView GWIDPart4AddSenarioStep11Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart4AddSenarioStep11Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part4_AddSenarioStep_2_Activity;
      TextView GWIDPart4AddSenarioStep2Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart4AddSenarioStep2Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part4_AddSenarioStep_3_Activity;
      TextView GWIDPart4AddSenarioStep3Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart4AddSenarioStep3Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part4_AddSenarioStep_4_Activity;
      TextView GWIDPart4AddSenarioStep4Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart4AddSenarioStep4Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part5_AddSenarioStep_1_1_Activity;
      TextView GWIDPart5AddSenarioStep11Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart5AddSenarioStep11Activity == null) {
        break missingId;
      }

      id = R.id.GW_ID_Part5_AddSenarioStep_2_Activity;
      TextView GWIDPart5AddSenarioStep2Activity = ViewBindings.findChildViewById(rootView, id);
      if (GWIDPart5AddSenarioStep2Activity == null) {
        break missingId;
      }

      // From here the ids are lowercase snake case, and the field names turn them into camel case,
      // so add_scen_step_1 becomes addScenStep1.
      id = R.id.add_scen_step_1;
      ScrollView addScenStep1 = ViewBindings.findChildViewById(rootView, id);
      if (addScenStep1 == null) {
        break missingId;
      }

      id = R.id.add_scen_step_2;
      ScrollView addScenStep2 = ViewBindings.findChildViewById(rootView, id);
      if (addScenStep2 == null) {
        break missingId;
      }

      id = R.id.add_scen_step_3;
      ScrollView addScenStep3 = ViewBindings.findChildViewById(rootView, id);
      if (addScenStep3 == null) {
        break missingId;
      }

      id = R.id.add_scen_step_4;
      ScrollView addScenStep4 = ViewBindings.findChildViewById(rootView, id);
      if (addScenStep4 == null) {
        break missingId;
      }

      // The seven button lookups run back to back, next buttons 1 to 4 then previous buttons 2 to
      // 4; a missing previous button stops bind only after all next buttons were found.
      id = R.id.btn_next_step_1;
      Button btnNextStep1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep1 == null) {
        break missingId;
      }

      id = R.id.btn_next_step_2;
      Button btnNextStep2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep2 == null) {
        break missingId;
      }

      id = R.id.btn_next_step_3;
      Button btnNextStep3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep3 == null) {
        break missingId;
      }

      id = R.id.btn_next_step_4;
      Button btnNextStep4 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep4 == null) {
        break missingId;
      }

      id = R.id.btn_prev_step_2;
      Button btnPrevStep2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevStep2 == null) {
        break missingId;
      }

      id = R.id.btn_prev_step_3;
      Button btnPrevStep3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevStep3 == null) {
        break missingId;
      }

      id = R.id.btn_prev_step_4;
      Button btnPrevStep4 = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevStep4 == null) {
        break missingId;
      }

      // ChipGroup lookups return Material components, so the layout must declare these ids on
      // ChipGroup views; findChildViewById casts to the declared local type.
      id = R.id.dayChipGroup;
      ChipGroup dayChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (dayChipGroup == null) {
        break missingId;
      }

      id = R.id.device_type_ChipGroup;
      ChipGroup deviceTypeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeChipGroup == null) {
        break missingId;
      }

      id = R.id.edit_text_scen_desc;
      TextInputEditText editTextScenDesc = ViewBindings.findChildViewById(rootView, id);
      if (editTextScenDesc == null) {
        break missingId;
      }

      id = R.id.edit_text_scen_name;
      TextInputEditText editTextScenName = ViewBindings.findChildViewById(rootView, id);
      if (editTextScenName == null) {
        break missingId;
      }

      id = R.id.img_scen_hi;
      ImageView imgScenHi = ViewBindings.findChildViewById(rootView, id);
      if (imgScenHi == null) {
        break missingId;
      }

      id = R.id.img_scen_morning;
      ImageView imgScenMorning = ViewBindings.findChildViewById(rootView, id);
      if (imgScenMorning == null) {
        break missingId;
      }

      id = R.id.img_scen_night;
      ImageView imgScenNight = ViewBindings.findChildViewById(rootView, id);
      if (imgScenNight == null) {
        break missingId;
      }

      id = R.id.img_scen_noon;
      ImageView imgScenNoon = ViewBindings.findChildViewById(rootView, id);
      if (imgScenNoon == null) {
        break missingId;
      }

      id = R.id.img_scen_out;
      ImageView imgScenOut = ViewBindings.findChildViewById(rootView, id);
      if (imgScenOut == null) {
        break missingId;
      }

      id = R.id.img_scen_party;
      ImageView imgScenParty = ViewBindings.findChildViewById(rootView, id);
      if (imgScenParty == null) {
        break missingId;
      }

      id = R.id.img_scen_sleep;
      ImageView imgScenSleep = ViewBindings.findChildViewById(rootView, id);
      if (imgScenSleep == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      // linear_device_type and linear_device_type_ are two distinct ids, so both must exist;
      // removing either from the layout makes bind throw.
      id = R.id.linear_device_type;
      LinearLayout linearDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (linearDeviceType == null) {
        break missingId;
      }

      // The trailing underscore in this id is why the field is called linearDeviceType1; keeping
      // the two field names distinct prevents them from colliding.
      id = R.id.linear_device_type_;
      LinearLayout linearDeviceType1 = ViewBindings.findChildViewById(rootView, id);
      if (linearDeviceType1 == null) {
        break missingId;
      }

      id = R.id.linear_end_time;
      LinearLayout linearEndTime = ViewBindings.findChildViewById(rootView, id);
      if (linearEndTime == null) {
        break missingId;
      }

      id = R.id.linear_start_time;
      LinearLayout linearStartTime = ViewBindings.findChildViewById(rootView, id);
      if (linearStartTime == null) {
        break missingId;
      }

      id = R.id.list_view_devices_container;
      ListView listViewDevicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (listViewDevicesContainer == null) {
        break missingId;
      }

      id = R.id.list_view_devices_container_step4;
      ListView listViewDevicesContainerStep4 = ViewBindings.findChildViewById(rootView, id);
      if (listViewDevicesContainerStep4 == null) {
        break missingId;
      }

      // main is not searched for, because findChildViewById looks below the root; it is the root
      // itself, so this cast throws ClassCastException when the root is not a FrameLayout.
      FrameLayout main = (FrameLayout) rootView;

      // The lookups resume after main because radio sorts after main in field-name order; the cast
      // above already happened, so a wrong root type is reported before any missing RadioButton.
      id = R.id.radio_btn_date;
      RadioButton radioBtnDate = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnDate == null) {
        break missingId;
      }

      id = R.id.radio_btn_days;
      RadioButton radioBtnDays = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnDays == null) {
        break missingId;
      }

      id = R.id.radio_btn_immediate_scen;
      RadioButton radioBtnImmediateScen = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnImmediateScen == null) {
        break missingId;
      }

      id = R.id.radio_btn_timing_scen;
      RadioButton radioBtnTimingScen = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnTimingScen == null) {
        break missingId;
      }

      id = R.id.txt_run_date;
      TextView txtRunDate = ViewBindings.findChildViewById(rootView, id);
      if (txtRunDate == null) {
        break missingId;
      }

      id = R.id.txt_selected_end_time;
      TextView txtSelectedEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedEndTime == null) {
        break missingId;
      }

      // Last required lookup; once it passes, each local holds a non-null view and the constructor
      // below can run.
      id = R.id.txt_selected_start_time;
      TextView txtSelectedStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedStartTime == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; several neighbours
      // share a type, such as the four Part4 TextViews, so swapping two of them compiles but binds
      // the wrong views.
      return new ActivityGwAddSenarioBinding((FrameLayout) rootView, GWAddSenarioStep3Desc,
          GWAddSenarioStep4Desc, GWIDAddSenarioStep11ImageViewAdd, GWIDAddSenarioStep11ImageViewUser,
          GWIDAddSenarioStep1ActivityRadioGroup, GWIDPart1AddSenarioStep11Activity,
          GWIDPart2AddSenarioStep11Activity, GWIDPart3AddSenarioStep11Activity,
          GWIDPart3AddSenarioStep2Activity, GWIDPart3AddSenarioStep3Activity,
          GWIDPart3AddSenarioStep4Activity, GWIDPart4AddSenarioStep11Activity,
          GWIDPart4AddSenarioStep2Activity, GWIDPart4AddSenarioStep3Activity,
          GWIDPart4AddSenarioStep4Activity, GWIDPart5AddSenarioStep11Activity,
          GWIDPart5AddSenarioStep2Activity, addScenStep1, addScenStep2, addScenStep3, addScenStep4,
          btnNextStep1, btnNextStep2, btnNextStep3, btnNextStep4, btnPrevStep2, btnPrevStep3,
          btnPrevStep4, dayChipGroup, deviceTypeChipGroup, editTextScenDesc, editTextScenName,
          imgScenHi, imgScenMorning, imgScenNight, imgScenNoon, imgScenOut, imgScenParty,
          imgScenSleep, imgSelected, linearDeviceType, linearDeviceType1, linearEndTime,
          linearStartTime, listViewDevicesContainer, listViewDevicesContainerStep4, main,
          radioBtnDate, radioBtnDays, radioBtnImmediateScen, radioBtnTimingScen, txtRunDate,
          txtSelectedEndTime, txtSelectedStartTime);
    }
    // Reached only through a break, so id is the failing view's id; getResourceName gives the full
    // name in package:type/entry form, for example ending in id/btn_next_step_3 when that button
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix to that resource name; a NullPointerException is thrown
    // instead of returning null, so callers of bind and inflate never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
