/*
 * Holds typed references to the views of the bottom_sheet_repairshop_accept layout so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and then hand it
 * to bind, and bind can also be called directly on a tree that already exists. bind resolves every
 * required child and passes them all to the private constructor. Binding either succeeds
 * completely or throws a NullPointerException naming the first missing id, so a returned instance
 * never holds a null reference.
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

public final class BottomSheetRepairshopAcceptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself to this field instead of searching for a
   * child, so getRoot and bottomSheet return one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final TextView btnDismiss;

  /**
   * The view under btn_submit must be a CircularProgressButton or a subclass; otherwise the lookup
   * result fails its cast with a ClassCastException in bind.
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

  private BottomSheetRepairshopAcceptBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull TextView btnDismiss,
      @NonNull CircularProgressButton btnSubmit, @NonNull EditText etDescriptions,
      @NonNull LinearLayout llBtns, @NonNull TextView sheetDescription,
      @NonNull TextView sheetTitle) {
    this.rootView = rootView;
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
  public static BottomSheetRepairshopAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRepairshopAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches, while still supplying the parent so the root's
    // layout parameters are created for that container.
    View root = inflater.inflate(R.layout.bottom_sheet_repairshop_accept, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRepairshopAcceptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any child
      // lookup runs.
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

      return new BottomSheetRepairshopAcceptBinding((RelativeLayout) rootView, bottomSheet,
          btnDismiss, btnSubmit, etDescriptions, llBtns, sheetDescription, sheetTitle);
    }
    // Only reached through a break, so id holds the failed lookup; for example, a missing
    // et_descriptions yields a message ending in its full package:id/et_descriptions resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
