/*
 * Binds the bottom_sheet_finish_remote_diag layout, a LinearLayout root holding a cancel view, a
 * finish Button and a description TextView. inflate inflates the layout and passes the root to
 * bind, which checks each child by id and throws on the first one missing.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class BottomSheetFinishRemoteDiagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, cast once in bind, so it is the same view getRoot() returns.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * Typed as a TextView, not a Button, so the layout only needs a TextView or subclass under
   * btnCancel.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final TextView tvDesc;

  private BottomSheetFinishRemoteDiagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextView btnCancel, @NonNull Button btnFinish,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnCancel = btnCancel;
    this.btnFinish = btnFinish;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFinishRemoteDiagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFinishRemoteDiagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_finish_remote_diag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFinishRemoteDiagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // id holds the id being looked up, so a break leaves the first missing one in id for the
      // error message.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new BottomSheetFinishRemoteDiagBinding((LinearLayout) rootView, bottomSheet, btnCancel,
          btnFinish, tvDesc);
    }
    // For example, with btnCancel and btnFinish present but tvDesc absent, the message names
    // R.id.tvDesc as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
