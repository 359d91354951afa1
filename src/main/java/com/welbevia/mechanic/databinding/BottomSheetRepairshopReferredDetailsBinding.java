/*
 * Collects typed references to the root and eleven child views of the
 * bottom_sheet_repairshop_referred_details layout. inflate creates that layout and forwards the
 * new root to bind, and bind may also be applied to an existing root. bind walks the required ids
 * in a fixed sequence and stops at the first one not found, throwing a NullPointerException with
 * that id's resource name. Otherwise it passes every view to the private constructor. The root
 * RelativeLayout is shared by getRoot and bottomSheet.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class BottomSheetRepairshopReferredDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so no particular widget class is required under the adjuster id.
   */
  @NonNull
  public final View adjuster;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final EditText etPriceValue;

  @NonNull
  public final EditText etServiceDetails;

  /**
   * The img id must resolve to an ImageView or a subclass; otherwise bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView tvPriceKey;

  @NonNull
  public final TextView tvPriceUnit;

  private BottomSheetRepairshopReferredDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull View adjuster, @NonNull RelativeLayout bottomSheet, @NonNull TextView btnDismiss,
      @NonNull EditText etPriceValue, @NonNull EditText etServiceDetails, @NonNull ImageView img,
      @NonNull LinearLayout llBtns, @NonNull RelativeLayout rlPrice, @NonNull RelativeLayout rlTitle,
      @NonNull TextView sheetTitle, @NonNull TextView tvPriceKey, @NonNull TextView tvPriceUnit) {
    this.rootView = rootView;
    this.adjuster = adjuster;
    this.bottomSheet = bottomSheet;
    this.btnDismiss = btnDismiss;
    this.etPriceValue = etPriceValue;
    this.etServiceDetails = etServiceDetails;
    this.img = img;
    this.llBtns = llBtns;
    this.rlPrice = rlPrice;
    this.rlTitle = rlTitle;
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
  public static BottomSheetRepairshopReferredDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRepairshopReferredDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; passing parent still lets the inflater create layout
    // params suited to it, and the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.bottom_sheet_repairshop_referred_details, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRepairshopReferredDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This first check runs before the root cast, so it is the only lookup done on a root whose
      // class has not yet been verified.
      id = R.id.adjuster;
      View adjuster = ViewBindings.findChildViewById(rootView, id);
      if (adjuster == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; reached only after adjuster
      // was found.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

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

      // Because this lookup follows et_service_details, a layout lacking both img and
      // et_service_details reports et_service_details.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      // All eleven children were found, so every field of the new instance is non-null.
      return new BottomSheetRepairshopReferredDetailsBinding((RelativeLayout) rootView, adjuster,
          bottomSheet, btnDismiss, etPriceValue, etServiceDetails, img, llBtns, rlPrice, rlTitle,
          sheetTitle, tvPriceKey, tvPriceUnit);
    }
    // Resolves the failed id to its full resource name, of the form package:id/rl_title when
    // rl_title was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
