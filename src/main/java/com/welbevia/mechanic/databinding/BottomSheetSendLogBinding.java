/*
 * Holds typed references to the views of the send-log bottom sheet: a title and description, an
 * EditText for the reason, a send Button, a TextView used for dismissing and a top line view.
 * inflate creates R.layout.bottom_sheet_send_log and attaches it only on request. bind then checks
 * each of the six required children and throws with the resource name of the first missing id.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class BottomSheetSendLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtLogReason;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View, so any view type with id upLine satisfies the lookup.
   */
  @NonNull
  public final View upLine;

  private BottomSheetSendLogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDismiss,
      @NonNull Button btnSend, @NonNull EditText edtLogReason, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View upLine) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnSend = btnSend;
    this.edtLogReason = edtLogReason;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.upLine = upLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSendLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSendLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the
    // returned view stays the sheet; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_send_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSendLogBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other two sheet bindings here, the root is not exposed as its own field and is
    // only cast at the end, so a root that is not a LinearLayout fails only after all six lookups
    // succeed.
    missingId: {
      id = R.id.btnDismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtLogReason;
      EditText edtLogReason = ViewBindings.findChildViewById(rootView, id);
      if (edtLogReason == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.upLine;
      View upLine = ViewBindings.findChildViewById(rootView, id);
      if (upLine == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new BottomSheetSendLogBinding((LinearLayout) rootView, btnDismiss, btnSend,
          edtLogReason, tvDesc, tvTitle, upLine);
    }
    // Reached only through a break; id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
