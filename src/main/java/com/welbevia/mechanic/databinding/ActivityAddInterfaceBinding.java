/*
 * Binds the activity_add_interface layout, rooted at a RelativeLayout, to typed fields for its
 * views, following the same inflate-then-bind path as ActivityAddCommentBinding. bind checks each
 * required view by id in field-name order and stops at the first one that is absent, throwing a
 * NullPointerException that carries that resource name. The two views under rl_er and rl_error may
 * be absent and are then stored as null.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

/**
 * Unchanged after construction. bind guarantees that every field except rlEr and rlError is
 * non-null.
 */
public final class ActivityAddInterfaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReconnect;

  /**
   * Typed as ProgressBar here, while ActivityAddCommentBinding types a field under the same id as
   * CircularProgressBar. The R.id constant is shared, but each layout decides the widget class.
   */
  @NonNull
  public final ProgressBar circularProgressBarPlay;

  @NonNull
  public final ImageView imageerror;

  @NonNull
  public final ImageView imageofnodata;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageButton imgbtnClose;

  /**
   * Null whenever the bound tree has no view with R.id.rl_er, so check it before use.
   */
  @Nullable
  public final RelativeLayout rlEr;

  /**
   * Null whenever the bound tree has no view with R.id.rl_error; the same check applies.
   */
  @Nullable
  public final RelativeLayout rlError;

  @NonNull
  public final RelativeLayout rlIn;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrRv;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txterror;

  /**
   * Accepts null only for rlEr and rlError, matching the two lookups in bind that are allowed to
   * fail.
   */
  private ActivityAddInterfaceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnReconnect, @NonNull ProgressBar circularProgressBarPlay,
      @NonNull ImageView imageerror, @NonNull ImageView imageofnodata, @NonNull ImageView imgInfo,
      @NonNull ImageButton imgbtnClose, @Nullable RelativeLayout rlEr, @Nullable RelativeLayout rlError,
      @NonNull RelativeLayout rlIn, @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlNodata,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rv, @NonNull NestedScrollView scrRv,
      @NonNull TextView tvPageTitle, @NonNull TextView txtInfo, @NonNull TextView txterror) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.imageerror = imageerror;
    this.imageofnodata = imageofnodata;
    this.imgInfo = imgInfo;
    this.imgbtnClose = imgbtnClose;
    this.rlEr = rlEr;
    this.rlError = rlError;
    this.rlIn = rlIn;
    this.rlInfo = rlInfo;
    this.rlNodata = rlNodata;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.scrRv = scrRv;
    this.tvPageTitle = tvPageTitle;
    this.txtInfo = txtInfo;
    this.txterror = txterror;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the layout root rather than the parent is what reaches
    // bind. Passing parent still gives the root matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_add_interface, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    // A missing view throws only after any attach has already happened.
    return bind(root);
  }

  @NonNull
  public static ActivityAddInterfaceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // id lives outside the labelled block so that after a break it still names the lookup that
    // failed.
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

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgbtn_close;
      ImageButton imgbtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnClose == null) {
        break missingId;
      }

      // These two views are optional in the layout.
      RelativeLayout rlEr = ViewBindings.findChildViewById(rootView, R.id.rl_er);

      // Neither optional lookup assigns id, so a failure report can never name rl_er or rl_error.
      // id keeps R.id.imgbtn_close until the next required lookup overwrites it.
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, R.id.rl_error);

      id = R.id.rl_in;
      RelativeLayout rlIn = ViewBindings.findChildViewById(rootView, id);
      if (rlIn == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scr_rv;
      NestedScrollView scrRv = ViewBindings.findChildViewById(rootView, id);
      if (scrRv == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txterror;
      TextView txterror = ViewBindings.findChildViewById(rootView, id);
      if (txterror == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root fails here with ClassCastException,
      // once all lookups have passed.
      return new ActivityAddInterfaceBinding((RelativeLayout) rootView, btnReconnect,
          circularProgressBarPlay, imageerror, imageofnodata, imgInfo, imgbtnClose, rlEr, rlError,
          rlIn, rlInfo, rlNodata, rlTitle, rv, scrRv, tvPageTitle, txtInfo, txterror);
    }
    // getResourceName gives the package:type/name form, so a missing R.id.rv is reported as text
    // ending in id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return, so a partly bound instance
    // never escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
