/*
 * Holds typed references to the views of the activity_trace_data layout so callers can reach them
 * without repeated lookups. Both inflate methods build the view tree and pass its root to bind.
 * bind looks up each required child by id, wraps the header view in a HeaderBinding, and hands
 * everything to the private constructor. Fields are set once, so a binding stays tied to the one
 * tree it was built from. If any required child is absent, bind throws rather than returning a
 * partial binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityTraceDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnComment;

  @NonNull
  public final Button btnComment2;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final Button btnVin;

  @NonNull
  public final ProgressBar circularProgressBarPlay;

  @NonNull
  public final ImageView imageerror;

  @NonNull
  public final ImageView imageofnodata;

  @NonNull
  public final LinearLayout rlBtns;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NestedScrollView scrRv;

  @NonNull
  public final TextView txterror;

  /**
   * Private so instances come only from bind, which has already checked every argument; it only
   * stores them.
   */
  private ActivityTraceDataBinding(@NonNull RelativeLayout rootView, @NonNull Button btnComment,
      @NonNull Button btnComment2, @NonNull Button btnReconnect, @NonNull Button btnVin,
      @NonNull ProgressBar circularProgressBarPlay, @NonNull ImageView imageerror,
      @NonNull ImageView imageofnodata, @NonNull LinearLayout rlBtns,
      @NonNull RelativeLayout rlError, @NonNull HeaderBinding rlHeader,
      @NonNull RelativeLayout rlNodata, @NonNull RecyclerView rv, @NonNull NestedScrollView scrRv,
      @NonNull TextView txterror) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.btnComment2 = btnComment2;
    this.btnReconnect = btnReconnect;
    this.btnVin = btnVin;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.imageerror = imageerror;
    this.imageofnodata = imageofnodata;
    this.rlBtns = rlBtns;
    this.rlError = rlError;
    this.rlHeader = rlHeader;
    this.rlNodata = rlNodata;
    this.rv = rv;
    this.scrRv = scrRv;
    this.txterror = txterror;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTraceDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTraceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added afterwards by addView,
    // while passing parent still lets the inflater build layout params for it. When attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_trace_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTraceDataBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the missing view, which
    // the error message relies on.
    int id;
    // Each break jumps past the return to the throw, so the return is reached only when all
    // fourteen lookups succeed.
    missingId: {
      id = R.id.btn_comment;
      // findChildViewById searches the views under rootView and casts the result to the declared
      // type, so a view with this id but another widget type fails with ClassCastException.
      Button btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_comment2;
      Button btnComment2 = ViewBindings.findChildViewById(rootView, id);
      if (btnComment2 == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.btn_vin;
      Button btnVin = ViewBindings.findChildViewById(rootView, id);
      if (btnVin == null) {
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

      id = R.id.rl_btns;
      LinearLayout rlBtns = ViewBindings.findChildViewById(rootView, id);
      if (rlBtns == null) {
        break missingId;
      }

      id = R.id.rl_error;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // Fetched as a plain View because only HeaderBinding.bind uses it, and that call comes after
      // the null check.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = ViewBindings.findChildViewById(rootView, id);
      if (rlNodata == null) {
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

      id = R.id.txterror;
      TextView txterror = ViewBindings.findChildViewById(rootView, id);
      if (txterror == null) {
        break missingId;
      }

      return new ActivityTraceDataBinding((RelativeLayout) rootView, btnComment, btnComment2,
          btnReconnect, btnVin, circularProgressBarPlay, imageerror, imageofnodata, rlBtns,
          rlError, binding_rlHeader, rlNodata, rv, scrRv, txterror);
    }
    // Example: if btn_comment is found but btn_comment2 is not, id still holds R.id.btn_comment2,
    // so the message names that resource in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
