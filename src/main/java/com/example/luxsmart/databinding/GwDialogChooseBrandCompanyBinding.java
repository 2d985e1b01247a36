/*
 * Holds direct references to the three row containers and three radio buttons of the brand-choice
 * dialog layout, so callers reach them without repeated id lookups. Both inflate overloads and a
 * direct bind call end in bind, which resolves every required id and either builds the binding or
 * throws. All fields are final and set once in the private constructor, so an instance never
 * changes which views it points at.
 */
package com.example.luxsmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.luxsmart.R;

public final class GwDialogChooseBrandCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout GWIDDialogChooseBrandLinearLayoutASA;

  @NonNull
  public final LinearLayout GWIDDialogChooseBrandLinearLayoutGoldware;

  @NonNull
  public final LinearLayout GWIDDialogChooseBrandLinearLayoutLuxSmart;

  @NonNull
  public final RadioButton GWIDDialogChooseBrandRadioButtonASA;

  @NonNull
  public final RadioButton GWIDDialogChooseBrandRadioButtonGoldware;

  @NonNull
  public final RadioButton GWIDDialogChooseBrandRadioButtonLuxSmart;

  /**
   * Reachable only through bind, which passes a non-null view found under the root for each
   * argument.
   */
  private GwDialogChooseBrandCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout GWIDDialogChooseBrandLinearLayoutASA,
      @NonNull LinearLayout GWIDDialogChooseBrandLinearLayoutGoldware,
      @NonNull LinearLayout GWIDDialogChooseBrandLinearLayoutLuxSmart,
      @NonNull RadioButton GWIDDialogChooseBrandRadioButtonASA,
      @NonNull RadioButton GWIDDialogChooseBrandRadioButtonGoldware,
      @NonNull RadioButton GWIDDialogChooseBrandRadioButtonLuxSmart) {
    this.rootView = rootView;
    this.GWIDDialogChooseBrandLinearLayoutASA = GWIDDialogChooseBrandLinearLayoutASA;
    this.GWIDDialogChooseBrandLinearLayoutGoldware = GWIDDialogChooseBrandLinearLayoutGoldware;
    this.GWIDDialogChooseBrandLinearLayoutLuxSmart = GWIDDialogChooseBrandLinearLayoutLuxSmart;
    this.GWIDDialogChooseBrandRadioButtonASA = GWIDDialogChooseBrandRadioButtonASA;
    this.GWIDDialogChooseBrandRadioButtonGoldware = GWIDDialogChooseBrandRadioButtonGoldware;
    this.GWIDDialogChooseBrandRadioButtonLuxSmart = GWIDDialogChooseBrandRadioButtonLuxSmart;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from View by the cast made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_ attributes from XML are not applied.
   */
  @NonNull
  public static GwDialogChooseBrandCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GwDialogChooseBrandCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to derive layout params. Attaching happens
    // separately below, so the inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.gw_dialog_choose_brand_company, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that already holds this layout, such as one inflated elsewhere. The root
   * itself must be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static GwDialogChooseBrandCompanyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when several views
      // are missing. If both the Goldware and LuxSmart rows are absent, the block is left at the
      // Goldware check, so that id is the one named.
      id = R.id.GW_ID_Dialog_ChooseBrand_LinearLayout_ASA;
      LinearLayout GWIDDialogChooseBrandLinearLayoutASA = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogChooseBrandLinearLayoutASA == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_ChooseBrand_LinearLayout_Goldware;
      LinearLayout GWIDDialogChooseBrandLinearLayoutGoldware = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogChooseBrandLinearLayoutGoldware == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_ChooseBrand_LinearLayout_LuxSmart;
      LinearLayout GWIDDialogChooseBrandLinearLayoutLuxSmart = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogChooseBrandLinearLayoutLuxSmart == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_ChooseBrand_RadioButton_ASA;
      RadioButton GWIDDialogChooseBrandRadioButtonASA = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogChooseBrandRadioButtonASA == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_ChooseBrand_RadioButton_Goldware;
      RadioButton GWIDDialogChooseBrandRadioButtonGoldware = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogChooseBrandRadioButtonGoldware == null) {
        break missingId;
      }

      id = R.id.GW_ID_Dialog_ChooseBrand_RadioButton_LuxSmart;
      RadioButton GWIDDialogChooseBrandRadioButtonLuxSmart = ViewBindings.findChildViewById(rootView, id);
      if (GWIDDialogChooseBrandRadioButtonLuxSmart == null) {
        break missingId;
      }

      return new GwDialogChooseBrandCompanyBinding((LinearLayout) rootView,
          GWIDDialogChooseBrandLinearLayoutASA, GWIDDialogChooseBrandLinearLayoutGoldware,
          GWIDDialogChooseBrandLinearLayoutLuxSmart, GWIDDialogChooseBrandRadioButtonASA,
          GWIDDialogChooseBrandRadioButtonGoldware, GWIDDialogChooseBrandRadioButtonLuxSmart);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A partly filled binding is never returned: every missing view ends here with an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
