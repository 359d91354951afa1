/*
 * Binds the bottom_sheet_bid_info layout to ten typed public fields and a private root. inflate
 * produces the root from that layout and hands it to bind. bind checks nine child ids in order and
 * throws a NullPointerException naming the first one absent; otherwise it returns a binding whose
 * bottomSheet field is the root itself. Every exposed view is found once, at bind time, and held
 * in a final field after that.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class BottomSheetBidInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  /**
   * A Button here, while the bid sheet binds btn_dismiss as a TextView; the type follows each
   * layout, so code shared between the two sheets can rely only on TextView.
   */
  @NonNull
  public final Button btnDismiss;

  /**
   * Typed as TextView, whereas the bid sheet binds et_descriptions as an EditText; because
   * EditText extends TextView, either widget in the layout binds here, but editing calls need a
   * cast.
   */
  @NonNull
  public final TextView etDescriptions;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final TextView sheetDescription;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView tvPriceKey;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvPriceValue;

  private BottomSheetBidInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull Button btnDismiss,
      @NonNull TextView etDescriptions, @NonNull LinearLayout llBtns,
      @NonNull RelativeLayout rlPrice, @NonNull TextView sheetDescription,
      @NonNull TextView sheetTitle, @NonNull TextView tvPriceKey, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvPriceValue) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnDismiss = btnDismiss;
    this.etDescriptions = etDescriptions;
    this.llBtns = llBtns;
    this.rlPrice = rlPrice;
    this.sheetDescription = sheetDescription;
    this.sheetTitle = sheetTitle;
    this.tvPriceKey = tvPriceKey;
    this.tvPriceUnit = tvPriceUnit;
    this.tvPriceValue = tvPriceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBidInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBidInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and the root is added below only when requested, so
    // bind always gets this layout's root; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bottom_sheet_bid_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBidInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // The root is taken as the sheet itself; if the layout's root is not a RelativeLayout, this
      // cast throws before any lookup.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.btn_dismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.et_descriptions;
      TextView etDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (etDescriptions == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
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

      // The three price views are checked in key, unit, value order, so when several are missing
      // the message names tv_price_key.
      id = R.id.tv_price_key;
      TextView tvPriceKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceKey == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      // Every lookup returned a view, so all ten public fields are non-null, and bottomSheet is
      // the same object as rootView.
      return new BottomSheetBidInfoBinding((RelativeLayout) rootView, bottomSheet, btnDismiss,
          etDescriptions, llBtns, rlPrice, sheetDescription, sheetTitle, tvPriceKey, tvPriceUnit,
          tvPriceValue);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
