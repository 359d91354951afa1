/*
 * Binds the bottom_sheet_activate_bluetooth layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by id. bind returns a binding
 * only when every view is found, and otherwise throws an exception naming the first missing id.
 * The root serves as the bottomSheet field as well, so both refer to the same RelativeLayout.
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

public final class BottomSheetActivateBluetoothBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object that bind stores in bottomSheet.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final Button btnBluetoothActivate;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final TextView tvDeleteImage;

  private BottomSheetActivateBluetoothBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull Button btnBluetoothActivate,
      @NonNull Button btnCancel, @NonNull LinearLayout llBtns, @NonNull TextView tvDeleteImage) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBluetoothActivate = btnBluetoothActivate;
    this.btnCancel = btnCancel;
    this.llBtns = llBtns;
    this.tvDeleteImage = tvDeleteImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetActivateBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetActivateBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always gets this layout's own root; when
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.bottom_sheet_activate_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetActivateBluetoothBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // The root itself is the bottom sheet, so it needs no lookup; a root of another type fails
      // this cast with ClassCastException before any child is checked.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.btn_bluetooth_activate;
      Button btnBluetoothActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetoothActivate == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.tv_delete_image;
      TextView tvDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteImage == null) {
        break missingId;
      }

      return new BottomSheetActivateBluetoothBinding((RelativeLayout) rootView, bottomSheet,
          btnBluetoothActivate, btnCancel, llBtns, tvDeleteImage);
    }
    // id still holds the lookup that failed, so the message names the first absent view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
