/*
 * Binds the bottom_sheet_call_support layout to its root and four child views. inflate builds the
 * tree, then bind looks up btn_close, sheet_title, tvCall1 and tvCall2 in that order. bind either
 * returns a binding or throws a NullPointerException naming the first id it could not find.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class BottomSheetCallSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView sheetTitle;

  /**
   * The id is tvCall1 in camel case, so renaming this field alone does not change the lookup; the
   * layout id and R.id.tvCall1 must change together.
   */
  @NonNull
  public final TextView tvCall1;

  @NonNull
  public final TextView tvCall2;

  private BottomSheetCallSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull Button btnClose,
      @NonNull TextView sheetTitle, @NonNull TextView tvCall1, @NonNull TextView tvCall2) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnClose = btnClose;
    this.sheetTitle = sheetTitle;
    this.tvCall1 = tvCall1;
    this.tvCall2 = tvCall2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCallSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCallSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the parent receives the root
    // through addView and must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_call_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCallSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // bottomSheet and rootView end up as the same RelativeLayout; the cast throws
      // ClassCastException if the root is of another type.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.tvCall1;
      TextView tvCall1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCall1 == null) {
        break missingId;
      }

      id = R.id.tvCall2;
      TextView tvCall2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCall2 == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field is non-null.
      return new BottomSheetCallSupportBinding((RelativeLayout) rootView, bottomSheet, btnClose,
          sheetTitle, tvCall1, tvCall2);
    }
    // id is whichever lookup broke out, such as R.id.tvCall2 when only that view is missing, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
