/*
 * Binds the root and seven child views of the bottom_sheet_repairshop_reject layout to typed
 * fields. inflate produces the tree and delegates to bind, which can equally wrap an already
 * inflated root. bind checks each required id in turn and throws a NullPointerException carrying
 * the first missing id's resource name. Callers therefore either receive a complete instance or
 * none. bottomSheet and getRoot both return the root RelativeLayout.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class BottomSheetRepairshopRejectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Any view class is accepted under the adjuster id because the field is a plain View.
   */
  @NonNull
  public final View adjuster;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final TextView btnDismiss;

  /**
   * Requires the btn_submit view to be a CircularProgressButton; any other class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final CircularProgressButton btnSubmit;

  @NonNull
  public final EditText etDescriptions;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final TextView sheetDescription;

  @NonNull
  public final TextView sheetTitle;

  private BottomSheetRepairshopRejectBinding(@NonNull RelativeLayout rootView,
      @NonNull View adjuster, @NonNull RelativeLayout bottomSheet, @NonNull TextView btnDismiss,
      @NonNull CircularProgressButton btnSubmit, @NonNull EditText etDescriptions,
      @NonNull LinearLayout llBtns, @NonNull TextView sheetDescription,
      @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.adjuster = adjuster;
    this.bottomSheet = bottomSheet;
    this.btnDismiss = btnDismiss;
    this.btnSubmit = btnSubmit;
    this.etDescriptions = etDescriptions;
    this.llBtns = llBtns;
    this.sheetDescription = sheetDescription;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRepairshopRejectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRepairshopRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_repairshop_reject, parent, false);
    // Calling with attachToParent true requires a non-null parent; a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRepairshopRejectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This check precedes the root cast, so a missing adjuster is reported before the root's
      // class is verified.
      id = R.id.adjuster;
      View adjuster = ViewBindings.findChildViewById(rootView, id);
      if (adjuster == null) {
        break missingId;
      }

      // Throws ClassCastException for a root of another class, but only once adjuster was found.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.btn_dismiss;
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
      EditText etDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (etDescriptions == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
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

      return new BottomSheetRepairshopRejectBinding((RelativeLayout) rootView, adjuster, bottomSheet,
          btnDismiss, btnSubmit, etDescriptions, llBtns, sheetDescription, sheetTitle);
    }
    // Only a break reaches this point: if, say, sheet_description is missing while all earlier ids
    // exist, the message names sheet_description and sheet_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
