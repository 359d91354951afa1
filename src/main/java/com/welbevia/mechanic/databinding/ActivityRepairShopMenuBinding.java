/*
 * Binds the repair-shop menu layout, whose root is a LinearLayout, to twelve typed references.
 * These are a RecyclerView, a button, a circular ProgressBar, several RelativeLayout containers
 * with their images and an error text, and an included header wrapped in HeaderBinding. inflate
 * builds the tree from R.layout.activity_repair_shop_menu and passes it to bind. bind looks up
 * every child in a fixed order and either builds the binding or throws for the first id it cannot
 * find. Unlike the other screens here, no field aliases the root; it is reachable only through
 * getRoot.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityRepairShopMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts it, so any root type other than LinearLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final ProgressBar circularProgressBarPlay;

  @NonNull
  public final ImageView imageerror;

  @NonNull
  public final ImageView imageofnodata;

  @NonNull
  public final RelativeLayout rlError;

  /**
   * Nested binding for the included header; header views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RelativeLayout rlReserves;

  @NonNull
  public final RelativeLayout rlWorkTime;

  /**
   * Only the view reference is held; no adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView txterror;

  private ActivityRepairShopMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReconnect, @NonNull ProgressBar circularProgressBarPlay,
      @NonNull ImageView imageerror, @NonNull ImageView imageofnodata,
      @NonNull RelativeLayout rlError, @NonNull HeaderBinding rlHeader,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlNodata,
      @NonNull RelativeLayout rlReserves, @NonNull RelativeLayout rlWorkTime,
      @NonNull RecyclerView rv, @NonNull TextView txterror) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.imageerror = imageerror;
    this.imageofnodata = imageofnodata;
    this.rlError = rlError;
    this.rlHeader = rlHeader;
    this.rlLoading = rlLoading;
    this.rlNodata = rlNodata;
    this.rlReserves = rlReserves;
    this.rlWorkTime = rlWorkTime;
    this.rv = rv;
    this.txterror = txterror;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairShopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so no layout params come from one and the caller must
    // add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairShopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params, and the manual
    // add below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_repair_shop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairShopMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in field order, and the first failure wins: if rl_error and rv are both absent,
    // id is R.id.rl_error when the throw runs.
    missingId: {
      id = R.id.btn_reconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.circularProgressBar_play;
      ProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarPlay == null) {
        break missingId;
      }

      id = R.id.imageerror;
      ImageView imageerror = ViewBindings.findChildViewById(rootView, id);
      if (imageerror == null) {
        break missingId;
      }

      id = R.id.imageofnodata;
      ImageView imageofnodata = ViewBindings.findChildViewById(rootView, id);
      if (imageofnodata == null) {
        break missingId;
      }

      id = R.id.rl_error;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // Found as a plain View and wrapped right after the null check, so HeaderBinding.bind is
      // never given null.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.rlReserves;
      RelativeLayout rlReserves = ViewBindings.findChildViewById(rootView, id);
      if (rlReserves == null) {
        break missingId;
      }

      id = R.id.rlWorkTime;
      RelativeLayout rlWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkTime == null) {
        break missingId;
      }

      id = R.id.rv;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment instead of taking the missing-id path.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.txterror;
      TextView txterror = ViewBindings.findChildViewById(rootView, id);
      if (txterror == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; binding_rlHeader, not the raw
      // header view, fills the rlHeader slot.
      return new ActivityRepairShopMenuBinding((LinearLayout) rootView, btnReconnect,
          circularProgressBarPlay, imageerror, imageofnodata, rlError, binding_rlHeader, rlLoading,
          rlNodata, rlReserves, rlWorkTime, rv, txterror);
    }
    // Resolves the failing id to its package:id/entry name so the exception names the view, for
    // example one ending in ":id/txterror".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
