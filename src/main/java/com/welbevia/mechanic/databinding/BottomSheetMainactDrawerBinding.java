/*
 * Binds the bottom_sheet_mainact_drawer layout, whose root is a RelativeLayout, exposing a title,
 * a row of ImageViews, several RelativeLayout rows, an inner LinearLayout and a plain View. Both
 * inflate overloads inflate the layout without attaching it through the inflater, add it to the
 * parent only on request, and pass the root to bind. bind looks up the children one at a time in
 * field order, stops at the first id it cannot find and reports that id in a NullPointerException.
 * Only a successful bind reaches the private constructor, so any instance holds every view
 * non-null for as long as it is kept.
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

public final class BottomSheetMainactDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so any view type in the layout under this id satisfies the lookup.
   */
  @NonNull
  public final View adjuster;

  /**
   * Not a child: bind stores the root RelativeLayout here as well as in rootView.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final ImageView imgBankCard;

  @NonNull
  public final ImageView imgLearn;

  @NonNull
  public final ImageView imgLog;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final ImageView imgRlLogout;

  @NonNull
  public final ImageView imgSupport;

  @NonNull
  public final ImageView imgTimer;

  @NonNull
  public final ImageView imgUserProfile;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RelativeLayout rlLearning;

  @NonNull
  public final RelativeLayout rlLog;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlMali;

  @NonNull
  public final RelativeLayout rlQr;

  @NonNull
  public final RelativeLayout rlSupport;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView sheetTitle;

  /**
   * Private, and called only from bind once all twenty views are known to be non-null.
   */
  private BottomSheetMainactDrawerBinding(@NonNull RelativeLayout rootView, @NonNull View adjuster,
      @NonNull RelativeLayout bottomSheet, @NonNull ImageView imgBankCard,
      @NonNull ImageView imgLearn, @NonNull ImageView imgLog, @NonNull ImageView imgQr,
      @NonNull ImageView imgRlLogout, @NonNull ImageView imgSupport, @NonNull ImageView imgTimer,
      @NonNull ImageView imgUserProfile, @NonNull LinearLayout llBtns,
      @NonNull RelativeLayout rlHistory, @NonNull RelativeLayout rlLearning,
      @NonNull RelativeLayout rlLog, @NonNull RelativeLayout rlLogout,
      @NonNull RelativeLayout rlMali, @NonNull RelativeLayout rlQr,
      @NonNull RelativeLayout rlSupport, @NonNull RelativeLayout rlUserInfo,
      @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.adjuster = adjuster;
    this.bottomSheet = bottomSheet;
    this.imgBankCard = imgBankCard;
    this.imgLearn = imgLearn;
    this.imgLog = imgLog;
    this.imgQr = imgQr;
    this.imgRlLogout = imgRlLogout;
    this.imgSupport = imgSupport;
    this.imgTimer = imgTimer;
    this.imgUserProfile = imgUserProfile;
    this.llBtns = llBtns;
    this.rlHistory = rlHistory;
    this.rlLearning = rlLearning;
    this.rlLog = rlLog;
    this.rlLogout = rlLogout;
    this.rlMali = rlMali;
    this.rlQr = rlQr;
    this.rlSupport = rlSupport;
    this.rlUserInfo = rlUserInfo;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMainactDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMainactDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_mainact_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMainactDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // adjuster is looked up before the root is cast, so a root that is not a RelativeLayout and
      // also lacks adjuster fails with the missing-view NullPointerException, not
      // ClassCastException.
      id = R.id.adjuster;
      View adjuster = ViewBindings.findChildViewById(rootView, id);
      if (adjuster == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is any other type; every lookup after this point
      // runs only on a RelativeLayout root.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.img_bank_card;
      ImageView imgBankCard = ViewBindings.findChildViewById(rootView, id);
      if (imgBankCard == null) {
        break missingId;
      }

      id = R.id.img_learn;
      ImageView imgLearn = ViewBindings.findChildViewById(rootView, id);
      if (imgLearn == null) {
        break missingId;
      }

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

      id = R.id.img_support;
      ImageView imgSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgSupport == null) {
        break missingId;
      }

      id = R.id.img_timer;
      ImageView imgTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.img_user_profile;
      ImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      // The local's type makes the generic lookup cast to LinearLayout, so a view of another type
      // under ll_btns throws ClassCastException here rather than the missing-view error.
      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rl_learning;
      RelativeLayout rlLearning = ViewBindings.findChildViewById(rootView, id);
      if (rlLearning == null) {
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

      id = R.id.rl_mali;
      RelativeLayout rlMali = ViewBindings.findChildViewById(rootView, id);
      if (rlMali == null) {
        break missingId;
      }

      id = R.id.rl_qr;
      RelativeLayout rlQr = ViewBindings.findChildViewById(rootView, id);
      if (rlQr == null) {
        break missingId;
      }

      id = R.id.rl_support;
      RelativeLayout rlSupport = ViewBindings.findChildViewById(rootView, id);
      if (rlSupport == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all nineteen child lookups found their views.
      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      return new BottomSheetMainactDrawerBinding((RelativeLayout) rootView, adjuster, bottomSheet,
          imgBankCard, imgLearn, imgLog, imgQr, imgRlLogout, imgSupport, imgTimer, imgUserProfile,
          llBtns, rlHistory, rlLearning, rlLog, rlLogout, rlMali, rlQr, rlSupport, rlUserInfo,
          sheetTitle);
    }
    // Reached only by a break. For example, if every view up to rl_user_info is found but
    // sheet_title is not, id is R.id.sheet_title and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
