/*
 * Gives typed access to the views of the trace list screen layout. The root is a RelativeLayout,
 * and its child views include date range rows with start and end time texts, a RecyclerView inside
 * a NestedScrollView, a ProgressBar, and error and no-data panels, plus an included header. Both
 * inflate overloads funnel into bind, which resolves each id in a fixed order and hands the header
 * view to HeaderBinding.bind. It then calls the private constructor, or throws with the name of
 * the first id it could not find. Unlike the other fields, the header is exposed as a nested
 * binding rather than as a raw view.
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

public final class ActivityListOfTraceBinding implements ViewBinding {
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
  public final LinearLayout llDateFrom;

  @NonNull
  public final LinearLayout llDatePickers;

  @NonNull
  public final LinearLayout llDateTo;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlError;

  /**
   * Holds the nested binding returned by HeaderBinding.bind, not the header view itself, so the
   * header's own children are reached through this field.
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
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView txterror;

  /**
   * Private, so instances come only from bind, which supplies a non-null value for every
   * parameter, including the already-built header binding.
   */
  private ActivityListOfTraceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReconnect,
      @NonNull ProgressBar circularProgressBarPlay, @NonNull ImageView imageerror,
      @NonNull ImageView imageofnodata, @NonNull LinearLayout llDateFrom,
      @NonNull LinearLayout llDatePickers, @NonNull LinearLayout llDateTo,
      @NonNull RelativeLayout rlData, @NonNull RelativeLayout rlError,
      @NonNull HeaderBinding rlHeader, @NonNull RelativeLayout rlNodata, @NonNull RecyclerView rv,
      @NonNull NestedScrollView scrRv, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView txterror) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.imageerror = imageerror;
    this.imageofnodata = imageofnodata;
    this.llDateFrom = llDateFrom;
    this.llDatePickers = llDatePickers;
    this.llDateTo = llDateTo;
    this.rlData = rlData;
    this.rlError = rlError;
    this.rlHeader = rlHeader;
    this.rlNodata = rlNodata;
    this.rv = rv;
    this.scrRv = scrRv;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.txterror = txterror;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListOfTraceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListOfTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params; the explicit add below runs only for
    // attachToParent, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.activity_list_of_trace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListOfTraceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // The first null lookup ends the search, so the order below decides which id is reported. If
    // llDateFrom and tvStartTime were both missing, only llDateFrom would be named.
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

      id = R.id.llDateFrom;
      LinearLayout llDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (llDateFrom == null) {
        break missingId;
      }

      id = R.id.llDatePickers;
      LinearLayout llDatePickers = ViewBindings.findChildViewById(rootView, id);
      if (llDatePickers == null) {
        break missingId;
      }

      id = R.id.llDateTo;
      LinearLayout llDateTo = ViewBindings.findChildViewById(rootView, id);
      if (llDateTo == null) {
        break missingId;
      }

      id = R.id.rlData;
      RelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rl_error;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // Typed as a plain View because only its presence is checked here; the concrete layout type
      // of the header is left to HeaderBinding.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // Runs before rl_nodata and the later ids are looked up, so whatever HeaderBinding.bind does
      // with the header's own children happens first.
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

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.txterror;
      TextView txterror = ViewBindings.findChildViewById(rootView, id);
      if (txterror == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root, and the nested header binding is stored in place
      // of the raw rlHeader view.
      return new ActivityListOfTraceBinding((RelativeLayout) rootView, btnReconnect,
          circularProgressBarPlay, imageerror, imageofnodata, llDateFrom, llDatePickers, llDateTo,
          rlData, rlError, binding_rlHeader, rlNodata, rv, scrRv, tvEndTime, tvStartTime, txterror);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // "package:id/entry" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
