/*
 * Holds typed references to seventeen views of the header_menu layout, all of them found below the
 * root RelativeLayout: six image views, two LinearLayouts, six RelativeLayout rows, and three text
 * views. inflate builds the tree and passes its root to bind. bind finds the views in a fixed
 * order and builds the binding only after every one is present. The first absent id aborts with a
 * NullPointerException that names it.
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

/**
 * Unlike the other header binding, no field here refers to the root; every public field is a
 * separate descendant view.
 */
public final class HeaderMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAcademy;

  @NonNull
  public final ImageView imgIdo;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final ImageView imgRlLogout;

  @NonNull
  public final ImageView imgUserProfile;

  @NonNull
  public final ImageView imgWeek;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout rlAcademy;

  @NonNull
  public final RelativeLayout rlChangeDays;

  @NonNull
  public final RelativeLayout rlIdo;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlQr;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMojodi;

  @NonNull
  public final TextView tvUnit;

  /**
   * The argument order must match the call in bind; several parameters share a type, so swapping
   * two ImageView or RelativeLayout arguments would still compile and bind the wrong views to the
   * fields.
   */
  private HeaderMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAcademy,
      @NonNull ImageView imgIdo, @NonNull ImageView imgQr, @NonNull ImageView imgRlLogout,
      @NonNull ImageView imgUserProfile, @NonNull ImageView imgWeek,
      @NonNull LinearLayout llBalance, @NonNull LinearLayout llBtns,
      @NonNull RelativeLayout rlAcademy, @NonNull RelativeLayout rlChangeDays,
      @NonNull RelativeLayout rlIdo, @NonNull RelativeLayout rlLogout,
      @NonNull RelativeLayout rlQr, @NonNull RelativeLayout rlUserInfo,
      @NonNull TextView tvContent, @NonNull TextView tvMojodi, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.imgAcademy = imgAcademy;
    this.imgIdo = imgIdo;
    this.imgQr = imgQr;
    this.imgRlLogout = imgRlLogout;
    this.imgUserProfile = imgUserProfile;
    this.imgWeek = imgWeek;
    this.llBalance = llBalance;
    this.llBtns = llBtns;
    this.rlAcademy = rlAcademy;
    this.rlChangeDays = rlChangeDays;
    this.rlIdo = rlIdo;
    this.rlLogout = rlLogout;
    this.rlQr = rlQr;
    this.rlUserInfo = rlUserInfo;
    this.tvContent = tvContent;
    this.tvMojodi = tvMojodi;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false), so the root gets no layout params from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent rather than the new root, and bind
    // would then search and cast the wrong view; attaching is left to the step below.
    View root = inflater.inflate(R.layout.header_menu, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids mix camelCase names such as imgAcademy and rlAcademy with snake_case names, so
      // each lookup must use the exact id name from the layout.
      id = R.id.imgAcademy;
      ImageView imgAcademy = ViewBindings.findChildViewById(rootView, id);
      if (imgAcademy == null) {
        break missingId;
      }

      id = R.id.img_ido;
      ImageView imgIdo = ViewBindings.findChildViewById(rootView, id);
      if (imgIdo == null) {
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

      id = R.id.ll_balance;
      // llBalance and llBtns are looked up like any other child; finding them does not stand in
      // for finding the views inside them, which are checked separately.
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rlAcademy;
      RelativeLayout rlAcademy = ViewBindings.findChildViewById(rootView, id);
      if (rlAcademy == null) {
        break missingId;
      }

      id = R.id.rl_change_days;
      RelativeLayout rlChangeDays = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeDays == null) {
        break missingId;
      }

      id = R.id.rl_ido;
      RelativeLayout rlIdo = ViewBindings.findChildViewById(rootView, id);
      if (rlIdo == null) {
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_mojodi;
      TextView tvMojodi = ViewBindings.findChildViewById(rootView, id);
      if (tvMojodi == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root cast comes last, after all seventeen lookups, so a missing view is reported
      // before a wrong root type would be.
      return new HeaderMenuBinding((RelativeLayout) rootView, imgAcademy, imgIdo, imgQr,
          imgRlLogout, imgUserProfile, imgWeek, llBalance, llBtns, rlAcademy, rlChangeDays, rlIdo,
          rlLogout, rlQr, rlUserInfo, tvContent, tvMojodi, tvUnit);
    }
    // id is the value assigned just before the failing break; if rl_qr is the first missing view
    // in lookup order, its resource name is reported even when later views such as tv_unit are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
