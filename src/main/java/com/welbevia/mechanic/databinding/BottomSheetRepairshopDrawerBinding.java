/*
 * Gives typed access to the root and twelve child views of the bottom_sheet_repairshop_drawer
 * layout. Inflating through either inflate overload, or wrapping an existing tree with bind, ends
 * in bind. bind looks up each child by id in a fixed sequence and only then calls the private
 * constructor. The first id that cannot be found aborts the whole binding with a
 * NullPointerException carrying that id's resource name, so no partly filled instance is ever
 * produced.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class BottomSheetRepairshopDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view to it, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final ImageView imgLog;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final ImageView imgRlLogout;

  @NonNull
  public final ImageView imgUserProfile;

  @NonNull
  public final ImageView imgWeek;

  @NonNull
  public final LinearLayout llBtns;

  /**
   * This field and the other rl fields require their views to be RelativeLayouts; a different
   * class under the same id throws ClassCastException during bind.
   */
  @NonNull
  public final RelativeLayout rlChangeDays;

  @NonNull
  public final RelativeLayout rlLog;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlQr;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView sheetTitle;

  private BottomSheetRepairshopDrawerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull ImageView imgLog, @NonNull ImageView imgQr,
      @NonNull ImageView imgRlLogout, @NonNull ImageView imgUserProfile,
      @NonNull ImageView imgWeek, @NonNull LinearLayout llBtns,
      @NonNull RelativeLayout rlChangeDays, @NonNull RelativeLayout rlLog,
      @NonNull RelativeLayout rlLogout, @NonNull RelativeLayout rlQr,
      @NonNull RelativeLayout rlUserInfo, @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.imgLog = imgLog;
    this.imgQr = imgQr;
    this.imgRlLogout = imgRlLogout;
    this.imgUserProfile = imgUserProfile;
    this.imgWeek = imgWeek;
    this.llBtns = llBtns;
    this.rlChangeDays = rlChangeDays;
    this.rlLog = rlLog;
    this.rlLogout = rlLogout;
    this.rlQr = rlQr;
    this.rlUserInfo = rlUserInfo;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRepairshopDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root's layout_ attributes are then not
    // applied, since the inflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRepairshopDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below, so bind receives the
    // inflated root rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.bottom_sheet_repairshop_drawer, parent, false);
    // Requires a non-null parent when true; a null parent here throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRepairshopDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before the first lookup, so a root of any other class fails immediately
      // with ClassCastException.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      // Each block below sets id first and breaks out on null, leaving id pointing at the view
      // that was missing.
      id = R.id.img_log;
      ImageView imgLog = ViewBindings.findChildViewById(rootView, id);
      if (imgLog == null) {
        break missingId;
      }

      id = R.id.img_qr;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.img_rl_logout;
      ImageView imgRlLogout = ViewBindings.findChildViewById(rootView, id);
      if (imgRlLogout == null) {
        break missingId;
      }

      id = R.id.img_user_profile;
      ImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.img_week;
      ImageView imgWeek = ViewBindings.findChildViewById(rootView, id);
      if (imgWeek == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rl_change_days;
      RelativeLayout rlChangeDays = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeDays == null) {
        break missingId;
      }

      id = R.id.rl_log;
      RelativeLayout rlLog = ViewBindings.findChildViewById(rootView, id);
      if (rlLog == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_qr;
      RelativeLayout rlQr = ViewBindings.findChildViewById(rootView, id);
      if (rlQr == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new BottomSheetRepairshopDrawerBinding((RelativeLayout) rootView, bottomSheet, imgLog,
          imgQr, imgRlLogout, imgUserProfile, imgWeek, llBtns, rlChangeDays, rlLog, rlLogout, rlQr,
          rlUserInfo, sheetTitle);
    }
    // Example: if rl_qr is absent but all earlier ids are present, id equals R.id.rl_qr and the
    // message reads Missing required view with ID: followed by its package:id/rl_qr name;
    // rl_user_info and sheet_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
