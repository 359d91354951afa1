/*
 * Wraps the submitted-bid bottom sheet, exposing its title, description, price row, shimmer and
 * two action controls as typed fields. inflate creates the layout and defers to bind, which takes
 * the root itself as bottomSheet. bind then looks up twelve children by id in a fixed order before
 * calling the private constructor. Any missing child aborts with a NullPointerException carrying
 * that child's resource name. Each found view is cast to its field's type on assignment, so the
 * layout must declare matching classes.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class BottomSheetSubmittedBidBinding implements ViewBinding {
  /**
   * Same object as bottomSheet; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  /**
   * Typed as a TextView, not a Button. The view at btn_dismiss must be a TextView or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnDismiss;

  /**
   * A progress-capable button from the loading-button library. The view at btn_submit must be this
   * class or a subclass.
   */
  @NonNull
  public final CircularProgressButton btnSubmit;

  @NonNull
  public final TextView etDescriptions;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView sheetDescription;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView tvPriceKey;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvPriceValue;

  /**
   * Private, so only bind builds instances, and only after every argument was found non-null.
   */
  private BottomSheetSubmittedBidBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull TextView btnDismiss,
      @NonNull CircularProgressButton btnSubmit, @NonNull TextView etDescriptions,
      @NonNull LinearLayout llBtns, @NonNull RelativeLayout rlPrice, @NonNull RelativeLayout rlTitle,
      @NonNull TextView sheetDescription, @NonNull TextView sheetTitle,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextView tvPriceKey,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvPriceValue) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnDismiss = btnDismiss;
    this.btnSubmit = btnSubmit;
    this.etDescriptions = etDescriptions;
    this.llBtns = llBtns;
    this.rlPrice = rlPrice;
    this.rlTitle = rlTitle;
    this.sheetDescription = sheetDescription;
    this.sheetTitle = sheetTitle;
    this.shimmer = shimmer;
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
  public static BottomSheetSubmittedBidBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSubmittedBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here. Attachment happens on the next line
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_submitted_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSubmittedBidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first step is a cast, not a lookup. Unlike the later steps, it fails with
      // ClassCastException rather than the missing-view exception when the root is not a
      // RelativeLayout.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.btn_dismiss;
      // The generic result is cast to TextView on assignment. A view of an unrelated type under
      // this id throws ClassCastException instead of breaking out.
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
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

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      return new BottomSheetSubmittedBidBinding((RelativeLayout) rootView, bottomSheet, btnDismiss,
          btnSubmit, etDescriptions, llBtns, rlPrice, rlTitle, sheetDescription, sheetTitle,
          shimmer, tvPriceKey, tvPriceUnit, tvPriceValue);
    }
    // id identifies the lookup that broke out. For example, a layout lacking rl_price reports the
    // rl_price resource name, and rl_title and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
