/*
 * Wraps the bottom_sheet_repairshop_referred layout in an object whose public fields point at its
 * root and ten child views. inflate builds the tree and passes its root to bind, and bind can also
 * be called on a tree inflated elsewhere. bind checks the children one at a time in a fixed order.
 * It either returns a fully populated instance or throws a NullPointerException naming the first
 * absent id. Both bottomSheet and getRoot yield the root RelativeLayout itself rather than a
 * looked-up child.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class BottomSheetRepairshopReferredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so whatever widget class carries the adjuster id is accepted.
   */
  @NonNull
  public final View adjuster;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final TextView btnDismiss;

  /**
   * Declared as Button, so bind accepts any Button subclass found under btn_submit.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPriceValue;

  @NonNull
  public final EditText etServiceDetails;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView tvPriceKey;

  @NonNull
  public final TextView tvPriceUnit;

  private BottomSheetRepairshopReferredBinding(@NonNull RelativeLayout rootView,
      @NonNull View adjuster, @NonNull RelativeLayout bottomSheet, @NonNull TextView btnDismiss,
      @NonNull Button btnSubmit, @NonNull EditText etPriceValue, @NonNull EditText etServiceDetails,
      @NonNull LinearLayout llBtns, @NonNull RelativeLayout rlPrice, @NonNull TextView sheetTitle,
      @NonNull TextView tvPriceKey, @NonNull TextView tvPriceUnit) {
    this.rootView = rootView;
    this.adjuster = adjuster;
    this.bottomSheet = bottomSheet;
    this.btnDismiss = btnDismiss;
    this.btnSubmit = btnSubmit;
    this.etPriceValue = etPriceValue;
    this.etServiceDetails = etServiceDetails;
    this.llBtns = llBtns;
    this.rlPrice = rlPrice;
    this.sheetTitle = sheetTitle;
    this.tvPriceKey = tvPriceKey;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRepairshopReferredBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRepairshopReferredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that bind gets the inflated root; letting the
    // inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.bottom_sheet_repairshop_referred, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRepairshopReferredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // adjuster is checked before the root is cast, so a missing adjuster is reported even if the
      // root is not a RelativeLayout.
      id = R.id.adjuster;
      View adjuster = ViewBindings.findChildViewById(rootView, id);
      if (adjuster == null) {
        break missingId;
      }

      // The cast only runs once adjuster was found; a root of another class then throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Lookup order decides which id gets reported: with both et_price_value and tv_price_unit
      // absent, only et_price_value appears in the exception.
      id = R.id.et_price_value;
      EditText etPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (etPriceValue == null) {
        break missingId;
      }

      id = R.id.et_service_details;
      EditText etServiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (etServiceDetails == null) {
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

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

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

      return new BottomSheetRepairshopReferredBinding((RelativeLayout) rootView, adjuster,
          bottomSheet, btnDismiss, btnSubmit, etPriceValue, etServiceDetails, llBtns, rlPrice,
          sheetTitle, tvPriceKey, tvPriceUnit);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
