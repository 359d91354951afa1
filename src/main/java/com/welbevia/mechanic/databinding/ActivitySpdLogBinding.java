/*
 * Binds the activity_spd_log layout to typed final fields covering a button, a progress bar, error
 * and no-data panels with their images and text, a RecyclerView inside a NestedScrollView, and the
 * header. The inflate overloads create the view tree and send its root to bind. bind looks up ten
 * child views in a fixed order and wraps the header view in a HeaderBinding. Only when all ten are
 * found does the private constructor run, so no field of an instance is ever null. Otherwise bind
 * throws a NullPointerException naming the first missing id.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivitySpdLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Holds the header as a HeaderBinding built by bind, not as a raw view, so its own child views
   * are reached through it.
   */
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

  private ActivitySpdLogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReconnect,
      @NonNull ProgressBar circularProgressBarPlay, @NonNull ImageView imageerror,
      @NonNull ImageView imageofnodata, @NonNull RelativeLayout rlError,
      @NonNull HeaderBinding rlHeader, @NonNull RelativeLayout rlNodata,
      @NonNull RecyclerView rv, @NonNull NestedScrollView scrRv, @NonNull TextView txterror) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.imageerror = imageerror;
    this.imageofnodata = imageofnodata;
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
  public static ActivitySpdLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpdLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent is handled by hand below, so the
    // inflater itself never attaches the root.
    View root = inflater.inflate(R.layout.activity_spd_log, parent, false);
    // A true attachToParent with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpdLogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block replaces a chain of nested ifs: any failed lookup breaks to the throw
    // after the block, and only a full run reaches the return.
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
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // HeaderBinding.bind runs before rl_nodata and the later ids are checked, so any exception
      // it raises ends bind before those lookups.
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

      // The root is cast to RelativeLayout here; a layout with another root type throws
      // ClassCastException instead of returning.
      return new ActivitySpdLogBinding((RelativeLayout) rootView, btnReconnect,
          circularProgressBarPlay, imageerror, imageofnodata, rlError, binding_rlHeader, rlNodata,
          rv, scrRv, txterror);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
