/*
 * Binds the bottom_sheet_off layout, a RelativeLayout root with a title, a description, dismiss
 * and submit Buttons inside a LinearLayout, and a plain View. inflate inflates the layout,
 * optionally adds it to a parent, then passes it to bind, which looks up each child in turn,
 * throws a NullPointerException naming the first id not found, and otherwise builds the binding.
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

public final class BottomSheetOffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View adjuster;

  /**
   * Holds the root RelativeLayout, the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final TextView sheetDescription;

  @NonNull
  public final TextView sheetTitle;

  /**
   * Private; bind calls it only after all six child lookups succeed.
   */
  private BottomSheetOffBinding(@NonNull RelativeLayout rootView, @NonNull View adjuster,
      @NonNull RelativeLayout bottomSheet, @NonNull Button btnDismiss, @NonNull Button btnSubmit,
      @NonNull LinearLayout llBtns, @NonNull TextView sheetDescription,
      @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.adjuster = adjuster;
    this.bottomSheet = bottomSheet;
    this.btnDismiss = btnDismiss;
    this.btnSubmit = btnSubmit;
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
  public static BottomSheetOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; addView does it, and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the root cast, so a missing adjuster is reported even when the root has the
      // wrong type.
      id = R.id.adjuster;
      View adjuster = ViewBindings.findChildViewById(rootView, id);
      if (adjuster == null) {
        break missingId;
      }

      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      // Assigning to Button casts the found view, so a non-Button under btn_dismiss throws
      // ClassCastException.
      id = R.id.btn_dismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      return new BottomSheetOffBinding((RelativeLayout) rootView, adjuster, bottomSheet, btnDismiss,
          btnSubmit, llBtns, sheetDescription, sheetTitle);
    }
    // For example, if sheet_description is found but sheet_title is not, id is R.id.sheet_title
    // and the thrown message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
