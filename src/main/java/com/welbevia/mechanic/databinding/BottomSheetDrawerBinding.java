/*
 * Gives typed, non-null access to the views of the bottom_sheet_drawer layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and hand the root to bind. bind looks
 * up each required child by id in a fixed order and builds the instance through the private
 * constructor; code that already holds an inflated root can call bind directly. Once built, every
 * field points at a view inside the tree returned by getRoot, and none of them can be reassigned.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class BottomSheetDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the layout's root to LinearLayout and passes it for both,
   * so bottomSheet and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView imgBid;

  @NonNull
  public final ImageView imgCancelService;

  @NonNull
  public final ImageView imgDefects;

  @NonNull
  public final ImageView imgRayanModule;

  @NonNull
  public final ImageView imgRemoteDebug;

  @NonNull
  public final RelativeLayout rlBid;

  @NonNull
  public final RelativeLayout rlCancelService;

  @NonNull
  public final RelativeLayout rlDefects;

  @NonNull
  public final RelativeLayout rlDirectDebug;

  @NonNull
  public final RelativeLayout rlRemoteDebug;

  /**
   * Only bind calls this, and only after each looked-up view has been checked for null, so every
   * field is set to a real view.
   */
  private BottomSheetDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull ImageView imgBid,
      @NonNull ImageView imgCancelService, @NonNull ImageView imgDefects,
      @NonNull ImageView imgRayanModule, @NonNull ImageView imgRemoteDebug,
      @NonNull RelativeLayout rlBid, @NonNull RelativeLayout rlCancelService,
      @NonNull RelativeLayout rlDefects, @NonNull RelativeLayout rlDirectDebug,
      @NonNull RelativeLayout rlRemoteDebug) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.imgBid = imgBid;
    this.imgCancelService = imgCancelService;
    this.imgDefects = imgDefects;
    this.imgRayanModule = imgRayanModule;
    this.imgRemoteDebug = imgRemoteDebug;
    this.rlBid = rlBid;
    this.rlCancelService = rlCancelService;
    this.rlDefects = rlDefects;
    this.rlDirectDebug = rlDirectDebug;
    this.rlRemoteDebug = rlRemoteDebug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached, and LayoutInflater does not turn the root's layout_
    // attributes into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent only supplies LayoutParams; the addView below
    // does any attaching. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casts the root itself, so a layout whose root is not a LinearLayout throws
      // ClassCastException before any child is looked up.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // id is set before each lookup, so when a lookup returns null and the break leaves the
      // block, id still names the view that was missing; lookups stop at the first miss.
      id = R.id.img_bid;
      ImageView imgBid = ViewBindings.findChildViewById(rootView, id);
      if (imgBid == null) {
        break missingId;
      }

      id = R.id.img_cancel_service;
      ImageView imgCancelService = ViewBindings.findChildViewById(rootView, id);
      if (imgCancelService == null) {
        break missingId;
      }

      id = R.id.img_defects;
      ImageView imgDefects = ViewBindings.findChildViewById(rootView, id);
      if (imgDefects == null) {
        break missingId;
      }

      id = R.id.img_rayan_module;
      ImageView imgRayanModule = ViewBindings.findChildViewById(rootView, id);
      if (imgRayanModule == null) {
        break missingId;
      }

      id = R.id.img_remote_debug;
      ImageView imgRemoteDebug = ViewBindings.findChildViewById(rootView, id);
      if (imgRemoteDebug == null) {
        break missingId;
      }

      id = R.id.rl_bid;
      RelativeLayout rlBid = ViewBindings.findChildViewById(rootView, id);
      if (rlBid == null) {
        break missingId;
      }

      id = R.id.rl_cancel_service;
      RelativeLayout rlCancelService = ViewBindings.findChildViewById(rootView, id);
      if (rlCancelService == null) {
        break missingId;
      }

      id = R.id.rl_defects;
      RelativeLayout rlDefects = ViewBindings.findChildViewById(rootView, id);
      if (rlDefects == null) {
        break missingId;
      }

      id = R.id.rl_direct_debug;
      RelativeLayout rlDirectDebug = ViewBindings.findChildViewById(rootView, id);
      if (rlDirectDebug == null) {
        break missingId;
      }

      id = R.id.rl_remote_debug;
      RelativeLayout rlRemoteDebug = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoteDebug == null) {
        break missingId;
      }

      return new BottomSheetDrawerBinding((LinearLayout) rootView, bottomSheet, imgBid,
          imgCancelService, imgDefects, imgRayanModule, imgRemoteDebug, rlBid, rlCancelService,
          rlDefects, rlDirectDebug, rlRemoteDebug);
    }
    // Reached only through a break; for example, if img_bid is found but img_cancel_service is
    // not, id is R.id.img_cancel_service and its full package:id/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
