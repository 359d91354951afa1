/*
 * Binds the bottom_sheet_bid layout to 29 typed public fields plus a private root. Either inflate
 * overload builds the view tree from that layout and passes the root to bind. bind runs 28 id
 * lookups in a fixed order inside a labelled block and constructs the binding in one call only
 * when all of them succeed. The first failed lookup breaks out of the block, and the id it leaves
 * behind becomes the message of the thrown NullPointerException. The root is stored twice: as
 * rootView for getRoot and as the public bottomSheet.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class BottomSheetBidBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires; it is the
   * same object as bottomSheet.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View adjuster;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final Button btnAdd100;

  @NonNull
  public final Button btnAdd50;

  /**
   * Declared as a TextView rather than a Button, so any TextView subclass under btn_dismiss binds,
   * and code that needs Button behaviour must cast.
   */
  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final Button btnServiceAgreement;

  /**
   * Typed as the loading button from the leandroborgesferreira library; if the view under
   * btn_submit is some other type, bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final CircularProgressButton btnSubmit;

  @NonNull
  public final Button btnTransportationAdd10;

  @NonNull
  public final Button btnTransportationAdd20;

  @NonNull
  public final Button btnTransportationAgreement;

  @NonNull
  public final EditText etBidValue;

  @NonNull
  public final EditText etDescriptions;

  @NonNull
  public final EditText etTransportationBidValue;

  @NonNull
  public final ImageButton imgbtnDecrease;

  @NonNull
  public final ImageButton imgbtnIncrease;

  @NonNull
  public final ImageButton imgbtnTransportationDecrease;

  @NonNull
  public final ImageButton imgbtnTransportationIncrease;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final LinearLayout llIncreaseAmounts;

  @NonNull
  public final LinearLayout llTransportationIncreaseAmounts;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTransportationPrice;

  @NonNull
  public final TextView sheetDescription;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvServiceUnit;

  @NonNull
  public final TextView tvTransportationTitle;

  @NonNull
  public final TextView tvTransportationUnit;

  /**
   * Private, so instances come only from bind; each argument is stored unchanged in the field of
   * the same name, and bind passes them in exactly this order.
   */
  private BottomSheetBidBinding(@NonNull RelativeLayout rootView, @NonNull View adjuster,
      @NonNull RelativeLayout bottomSheet, @NonNull Button btnAdd100, @NonNull Button btnAdd50,
      @NonNull TextView btnDismiss, @NonNull Button btnServiceAgreement,
      @NonNull CircularProgressButton btnSubmit, @NonNull Button btnTransportationAdd10,
      @NonNull Button btnTransportationAdd20, @NonNull Button btnTransportationAgreement,
      @NonNull EditText etBidValue, @NonNull EditText etDescriptions,
      @NonNull EditText etTransportationBidValue, @NonNull ImageButton imgbtnDecrease,
      @NonNull ImageButton imgbtnIncrease, @NonNull ImageButton imgbtnTransportationDecrease,
      @NonNull ImageButton imgbtnTransportationIncrease, @NonNull LinearLayout llBtns,
      @NonNull LinearLayout llIncreaseAmounts,
      @NonNull LinearLayout llTransportationIncreaseAmounts, @NonNull RelativeLayout rlPrice,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTransportationPrice,
      @NonNull TextView sheetDescription, @NonNull TextView sheetTitle,
      @NonNull TextView tvServiceTitle, @NonNull TextView tvServiceUnit,
      @NonNull TextView tvTransportationTitle, @NonNull TextView tvTransportationUnit) {
    this.rootView = rootView;
    this.adjuster = adjuster;
    this.bottomSheet = bottomSheet;
    this.btnAdd100 = btnAdd100;
    this.btnAdd50 = btnAdd50;
    this.btnDismiss = btnDismiss;
    this.btnServiceAgreement = btnServiceAgreement;
    this.btnSubmit = btnSubmit;
    this.btnTransportationAdd10 = btnTransportationAdd10;
    this.btnTransportationAdd20 = btnTransportationAdd20;
    this.btnTransportationAgreement = btnTransportationAgreement;
    this.etBidValue = etBidValue;
    this.etDescriptions = etDescriptions;
    this.etTransportationBidValue = etTransportationBidValue;
    this.imgbtnDecrease = imgbtnDecrease;
    this.imgbtnIncrease = imgbtnIncrease;
    this.imgbtnTransportationDecrease = imgbtnTransportationDecrease;
    this.imgbtnTransportationIncrease = imgbtnTransportationIncrease;
    this.llBtns = llBtns;
    this.llIncreaseAmounts = llIncreaseAmounts;
    this.llTransportationIncreaseAmounts = llTransportationIncreaseAmounts;
    this.rlPrice = rlPrice;
    this.rlTitle = rlTitle;
    this.rlTransportationPrice = rlTransportationPrice;
    this.sheetDescription = sheetDescription;
    this.sheetTitle = sheetTitle;
    this.tvServiceTitle = tvServiceTitle;
    this.tvServiceUnit = tvServiceUnit;
    this.tvTransportationTitle = tvTransportationTitle;
    this.tvTransportationUnit = tvTransportationUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the layout params in the XML are not resolved against any
    // parent, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, because an inflater that attaches
    // returns the parent; this way bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_bid, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // This lookup runs before the root cast below, so a missing adjuster is reported even when
      // the root is not a RelativeLayout.
      id = R.id.adjuster;
      View adjuster = ViewBindings.findChildViewById(rootView, id);
      if (adjuster == null) {
        break missingId;
      }

      // No lookup is made here because the root itself is this field; a root of another type fails
      // the cast with ClassCastException.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      // From here the order of lookups decides which id is reported: if both btn_add_50 and
      // tv_service_unit are absent, the block breaks at btn_add_50 and the message names only that
      // id.
      id = R.id.btn_add_100;
      Button btnAdd100 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd100 == null) {
        break missingId;
      }

      id = R.id.btn_add_50;
      Button btnAdd50 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd50 == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_service_agreement;
      Button btnServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceAgreement == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_transportation_add_10;
      Button btnTransportationAdd10 = ViewBindings.findChildViewById(rootView, id);
      if (btnTransportationAdd10 == null) {
        break missingId;
      }

      id = R.id.btn_transportation_add_20;
      Button btnTransportationAdd20 = ViewBindings.findChildViewById(rootView, id);
      if (btnTransportationAdd20 == null) {
        break missingId;
      }

      id = R.id.btn_transportation_agreement;
      Button btnTransportationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnTransportationAgreement == null) {
        break missingId;
      }

      // findChildViewById takes its type from the variable, so an et_bid_value that exists but is
      // not an EditText throws ClassCastException at this assignment instead of taking the break.
      id = R.id.et_bid_value;
      EditText etBidValue = ViewBindings.findChildViewById(rootView, id);
      if (etBidValue == null) {
        break missingId;
      }

      id = R.id.et_descriptions;
      EditText etDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (etDescriptions == null) {
        break missingId;
      }

      id = R.id.et_transportation_bid_value;
      EditText etTransportationBidValue = ViewBindings.findChildViewById(rootView, id);
      if (etTransportationBidValue == null) {
        break missingId;
      }

      id = R.id.imgbtn_decrease;
      ImageButton imgbtnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnDecrease == null) {
        break missingId;
      }

      id = R.id.imgbtn_increase;
      ImageButton imgbtnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnIncrease == null) {
        break missingId;
      }

      id = R.id.imgbtn_transportation_decrease;
      ImageButton imgbtnTransportationDecrease = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnTransportationDecrease == null) {
        break missingId;
      }

      id = R.id.imgbtn_transportation_increase;
      ImageButton imgbtnTransportationIncrease = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnTransportationIncrease == null) {
        break missingId;
      }

      // ll_btns also appears in the other sheets' layouts; each binding searches only the tree
      // under the root it was given, so the shared id does not mix views between sheets.
      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.ll_increase_amounts;
      LinearLayout llIncreaseAmounts = ViewBindings.findChildViewById(rootView, id);
      if (llIncreaseAmounts == null) {
        break missingId;
      }

      id = R.id.ll_transportation_increase_amounts;
      LinearLayout llTransportationIncreaseAmounts = ViewBindings.findChildViewById(rootView, id);
      if (llTransportationIncreaseAmounts == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_transportation_price;
      RelativeLayout rlTransportationPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlTransportationPrice == null) {
        break missingId;
      }

      id = R.id.sheet_description;
      TextView sheetDescription = ViewBindings.findChildViewById(rootView, id);
      if (sheetDescription == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_unit;
      TextView tvServiceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceUnit == null) {
        break missingId;
      }

      id = R.id.tv_transportation_title;
      TextView tvTransportationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportationTitle == null) {
        break missingId;
      }

      // This is the last lookup, so a failure here means the 27 views before it were all found.
      id = R.id.tv_transportation_unit;
      TextView tvTransportationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTransportationUnit == null) {
        break missingId;
      }

      // Reached only after all 28 lookups returned non-null, so every @NonNull field is filled;
      // rootView is cast again here and also passed as bottomSheet.
      return new BottomSheetBidBinding((RelativeLayout) rootView, adjuster, bottomSheet, btnAdd100,
          btnAdd50, btnDismiss, btnServiceAgreement, btnSubmit, btnTransportationAdd10,
          btnTransportationAdd20, btnTransportationAgreement, etBidValue, etDescriptions,
          etTransportationBidValue, imgbtnDecrease, imgbtnIncrease, imgbtnTransportationDecrease,
          imgbtnTransportationIncrease, llBtns, llIncreaseAmounts, llTransportationIncreaseAmounts,
          rlPrice, rlTitle, rlTransportationPrice, sheetDescription, sheetTitle, tvServiceTitle,
          tvServiceUnit, tvTransportationTitle, tvTransportationUnit);
    }
    // getResourceName turns the numeric id into its full resource name in package:id/name form, so
    // the message names the view whose lookup failed, such as btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
