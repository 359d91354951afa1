/*
 * Binds the bottom_sheet_register_act_code layout: a RelativeLayout root holding an OtpView from
 * the com.mukesh library, a title, description and error TextViews, and close and submit Buttons
 * inside a LinearLayout. inflate inflates the layout with attachToRoot false, adds it to the
 * parent only when asked, and passes the root to bind. bind casts the root, then looks up each
 * child by id in order; the first lookup that returns null stops the rest and raises a
 * NullPointerException naming that id. A returned binding therefore always has all its fields set.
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

import com.mukesh.OtpView;
import com.welbevia.mechanic.R;

public final class BottomSheetRegisterActCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, stored by bind under this name as well as in rootView.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBtns;

  /**
   * Found like the framework widgets; the assignment in bind casts to OtpView, so the view under
   * otp_view must be that class or a subclass.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView tvActCodeError;

  @NonNull
  public final TextView tvSheetDesc;

  /**
   * Private; only bind calls it, once every lookup has returned non-null.
   */
  private BottomSheetRegisterActCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull Button btnClose, @NonNull Button btnSubmit,
      @NonNull LinearLayout llBtns, @NonNull OtpView otpView, @NonNull TextView sheetTitle,
      @NonNull TextView tvActCodeError, @NonNull TextView tvSheetDesc) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.llBtns = llBtns;
    this.otpView = otpView;
    this.sheetTitle = sheetTitle;
    this.tvActCodeError = tvActCodeError;
    this.tvSheetDesc = tvSheetDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRegisterActCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRegisterActCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply LayoutParams without attaching; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_register_act_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRegisterActCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root that is not a RelativeLayout throws ClassCastException
      // even if views are also missing.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      // id is updated before every lookup so it always names the most recent lookup when a break
      // leaves the block.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.tv_act_code_error;
      TextView tvActCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvActCodeError == null) {
        break missingId;
      }

      id = R.id.tv_sheet_desc;
      TextView tvSheetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetDesc == null) {
        break missingId;
      }

      return new BottomSheetRegisterActCodeBinding((RelativeLayout) rootView, bottomSheet, btnClose,
          btnSubmit, llBtns, otpView, sheetTitle, tvActCodeError, tvSheetDesc);
    }
    // Reached only through a break; for example, with otp_view found but sheet_title absent, id is
    // R.id.sheet_title and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
