/*
 * Holds typed references to the views of the ECU-selection bottom sheet: a header row with a close
 * image, a RecyclerView list, a TextView used as a button, two divider views and a drag handle.
 * inflate creates R.layout.bottom_sheet_select_ecu and passes the root to bind. bind finds each of
 * the seven required children by id and throws, naming the first one missing, while the
 * ConstraintLayout root doubles as bottomSheet.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class BottomSheetSelectEcuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView btnSelectNewEcu;

  /**
   * Typed only as View, so any view class with this id binds; the dividers and dragHandle expose
   * no widget-specific methods here.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final RelativeLayout headerRow;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rvEcus;

  private BottomSheetSelectEcuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull TextView btnSelectNewEcu,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull View dragHandle,
      @NonNull RelativeLayout headerRow, @NonNull ImageView imgClose,
      @NonNull RecyclerView rvEcus) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnSelectNewEcu = btnSelectNewEcu;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.dragHandle = dragHandle;
    this.headerRow = headerRow;
    this.imgClose = imgClose;
    this.rvEcus = rvEcus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectEcuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectEcuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the sheet itself; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_select_ecu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectEcuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a ConstraintLayout or this cast throws ClassCastException; bottomSheet
      // and rootView end up as the same object.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // Lookups run in field order and stop at the first null, so that id is the one reported.
      id = R.id.btnSelectNewEcu;
      TextView btnSelectNewEcu = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectNewEcu == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.headerRow;
      RelativeLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rvEcus;
      RecyclerView rvEcus = ViewBindings.findChildViewById(rootView, id);
      if (rvEcus == null) {
        break missingId;
      }

      return new BottomSheetSelectEcuBinding((ConstraintLayout) rootView, bottomSheet,
          btnSelectNewEcu, dividerBottom, dividerTop, dragHandle, headerRow, imgClose, rvEcus);
    }
    // id still holds the lookup that failed, so the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
