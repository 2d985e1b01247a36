/*
 * Connects the list_item_5 card layout to typed references for its execute button, menu and
 * scenario images, header and detail containers, device grid, scenario name, date and start/end
 * time labels, and one label per weekday. Callers either use an inflate overload, which always
 * ends in bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by id and builds the holder only when all are found; otherwise it throws, naming the first
 * absent id. The root must be a CardView, and getRoot and cardView both return that same object.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

/**
 * Holds one final reference per required view, fixed at construction; instances come only from
 * bind because the constructor is private.
 */
public final class ListItem5Binding implements ViewBinding {
  /**
   * The layout root handed to bind, returned by getRoot; cardView holds this same CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnExecute;

  /**
   * Not a separate child: bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout expandableDetails;

  @NonNull
  public final GridLayout gridScenDevices;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgScenario;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final LinearLayout timingScenarioDate;

  @NonNull
  public final LinearLayout timingScenarioWeek;

  @NonNull
  public final TextView txtDateOfScen;

  @NonNull
  public final TextView txtEndTimeOfScen;

  /**
   * The seven weekday labels, txtMon through txtSun, are each resolved by their own id in bind, so
   * none of them can be null here.
   */
  @NonNull
  public final TextView txtFri;

  @NonNull
  public final TextView txtMon;

  @NonNull
  public final TextView txtSat;

  @NonNull
  public final TextView txtScenarioName;

  @NonNull
  public final TextView txtStartTimeOfScen;

  @NonNull
  public final TextView txtSun;

  @NonNull
  public final TextView txtThu;

  @NonNull
  public final TextView txtTue;

  @NonNull
  public final TextView txtWed;

  /**
   * Stores the views exactly as bind resolved them; it does no lookup or null check of its own.
   */
  private ListItem5Binding(@NonNull CardView rootView, @NonNull Button btnExecute,
      @NonNull CardView cardView, @NonNull LinearLayout expandableDetails,
      @NonNull GridLayout gridScenDevices, @NonNull LinearLayout headerLayout,
      @NonNull ImageView imgMenu, @NonNull ImageView imgScenario,
      @NonNull LinearLayout linearDetails, @NonNull LinearLayout timingScenarioDate,
      @NonNull LinearLayout timingScenarioWeek, @NonNull TextView txtDateOfScen,
      @NonNull TextView txtEndTimeOfScen, @NonNull TextView txtFri, @NonNull TextView txtMon,
      @NonNull TextView txtSat, @NonNull TextView txtScenarioName,
      @NonNull TextView txtStartTimeOfScen, @NonNull TextView txtSun, @NonNull TextView txtThu,
      @NonNull TextView txtTue, @NonNull TextView txtWed) {
    this.rootView = rootView;
    this.btnExecute = btnExecute;
    this.cardView = cardView;
    this.expandableDetails = expandableDetails;
    this.gridScenDevices = gridScenDevices;
    this.headerLayout = headerLayout;
    this.imgMenu = imgMenu;
    this.imgScenario = imgScenario;
    this.linearDetails = linearDetails;
    this.timingScenarioDate = timingScenarioDate;
    this.timingScenarioWeek = timingScenarioWeek;
    this.txtDateOfScen = txtDateOfScen;
    this.txtEndTimeOfScen = txtEndTimeOfScen;
    this.txtFri = txtFri;
    this.txtMon = txtMon;
    this.txtSat = txtSat;
    this.txtScenarioName = txtScenarioName;
    this.txtStartTimeOfScen = txtStartTimeOfScen;
    this.txtSun = txtSun;
    this.txtThu = txtThu;
    this.txtTue = txtTue;
    this.txtWed = txtWed;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the stored card without any new lookup.
    return rootView;
  }

  @NonNull
  public static ListItem5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates list_item_5 and binds it; when attachToParent is true the root is added to parent
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ListItem5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, not parent, which is what
    // bind needs; passing parent still lets inflate build layout params for the root.
    View root = inflater.inflate(R.layout.list_item_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id in a fixed order, from btn_execute to txt_wed,
   * and returns a holder only when every lookup succeeds.
   */
  @NonNull
  public static ListItem5Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error below.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the failing resource,
    // so only the code after the block reports errors; a full pass returns from inside the block.
    missingId: {
      id = R.id.btn_execute;
      Button btnExecute = ViewBindings.findChildViewById(rootView, id);
      if (btnExecute == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root is itself the card; a root of any other type
      // throws ClassCastException here, after btn_execute has already been found.
      CardView cardView = (CardView) rootView;

      id = R.id.expandable_details;
      LinearLayout expandableDetails = ViewBindings.findChildViewById(rootView, id);
      if (expandableDetails == null) {
        break missingId;
      }

      id = R.id.grid_scen_devices;
      GridLayout gridScenDevices = ViewBindings.findChildViewById(rootView, id);
      if (gridScenDevices == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_scenario;
      ImageView imgScenario = ViewBindings.findChildViewById(rootView, id);
      if (imgScenario == null) {
        break missingId;
      }

      id = R.id.linear_details;
      LinearLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.timing_scenario_date;
      LinearLayout timingScenarioDate = ViewBindings.findChildViewById(rootView, id);
      if (timingScenarioDate == null) {
        break missingId;
      }

      id = R.id.timing_scenario_week;
      LinearLayout timingScenarioWeek = ViewBindings.findChildViewById(rootView, id);
      if (timingScenarioWeek == null) {
        break missingId;
      }

      id = R.id.txt_date_of_scen;
      TextView txtDateOfScen = ViewBindings.findChildViewById(rootView, id);
      if (txtDateOfScen == null) {
        break missingId;
      }

      id = R.id.txt_end_time_of_scen;
      TextView txtEndTimeOfScen = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTimeOfScen == null) {
        break missingId;
      }

      id = R.id.txt_fri;
      TextView txtFri = ViewBindings.findChildViewById(rootView, id);
      if (txtFri == null) {
        break missingId;
      }

      id = R.id.txt_mon;
      TextView txtMon = ViewBindings.findChildViewById(rootView, id);
      if (txtMon == null) {
        break missingId;
      }

      id = R.id.txt_sat;
      TextView txtSat = ViewBindings.findChildViewById(rootView, id);
      if (txtSat == null) {
        break missingId;
      }

      id = R.id.txt_scenario_name;
      TextView txtScenarioName = ViewBindings.findChildViewById(rootView, id);
      if (txtScenarioName == null) {
        break missingId;
      }

      id = R.id.txt_start_time_of_scen;
      TextView txtStartTimeOfScen = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTimeOfScen == null) {
        break missingId;
      }

      id = R.id.txt_sun;
      TextView txtSun = ViewBindings.findChildViewById(rootView, id);
      if (txtSun == null) {
        break missingId;
      }

      id = R.id.txt_thu;
      TextView txtThu = ViewBindings.findChildViewById(rootView, id);
      if (txtThu == null) {
        break missingId;
      }

      id = R.id.txt_tue;
      TextView txtTue = ViewBindings.findChildViewById(rootView, id);
      if (txtTue == null) {
        break missingId;
      }

      id = R.id.txt_wed;
      TextView txtWed = ViewBindings.findChildViewById(rootView, id);
      if (txtWed == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so the holder keeps two references to one
      // card.
      return new ListItem5Binding((CardView) rootView, btnExecute, cardView, expandableDetails,
          gridScenDevices, headerLayout, imgMenu, imgScenario, linearDetails, timingScenarioDate,
          timingScenarioWeek, txtDateOfScen, txtEndTimeOfScen, txtFri, txtMon, txtSat,
          txtScenarioName, txtStartTimeOfScen, txtSun, txtThu, txtTue, txtWed);
    }
    // Turns the numeric id into its full resource name; a missing txt_mon, for example, gives a
    // name of the form package:id/txt_mon in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a lookup returned null, so no holder is built in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
