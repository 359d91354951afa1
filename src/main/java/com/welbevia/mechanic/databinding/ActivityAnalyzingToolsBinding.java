/*
 * Binds the analyzing-tools layout to typed fields so callers reach its eleven child views without
 * id lookups. Callers go through an inflate method, which inflates the layout and then calls bind,
 * or call bind themselves on a root that is already inflated. bind checks every child in a fixed
 * order and only builds a binding when all are present. On the first absent child it throws with
 * that child's resource name.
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

public final class ActivityAnalyzingToolsBinding implements ViewBinding {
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
   * A nested binding for the header rather than the header view itself. bind creates it from the
   * view found under R.id.rlHeader.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlIdo;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView txterror;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument reaching it has
   * already passed a null check.
   */
  private ActivityAnalyzingToolsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReconnect, @NonNull ProgressBar circularProgressBarPlay,
      @NonNull ImageView imageerror, @NonNull ImageView imageofnodata,
      @NonNull RelativeLayout rlError, @NonNull HeaderBinding rlHeader,
      @NonNull RelativeLayout rlIdo, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlNodata, @NonNull RecyclerView rv, @NonNull TextView txterror) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.circularProgressBarPlay = circularProgressBarPlay;
    this.imageerror = imageerror;
    this.imageofnodata = imageofnodata;
    this.rlError = rlError;
    this.rlHeader = rlHeader;
    this.rlIdo = rlIdo;
    this.rlLoading = rlLoading;
    this.rlNodata = rlNodata;
    this.rv = rv;
    this.txterror = txterror;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalyzingToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. Because no parent exists to generate
    // LayoutParams, the root's layout attributes are not applied until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalyzingToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the layout root that bind must receive. Passing the parent only lets the root get matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_analyzing_tools, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. It requires parent to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalyzingToolsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, and that order decides which id is reported when several views
      // are absent.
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
      // The header view is wrapped in its own binding here, right after it is found and before the
      // remaining lookups continue.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rlIdo;
      RelativeLayout rlIdo = ViewBindings.findChildViewById(rootView, id);
      if (rlIdo == null) {
        break missingId;
      }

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

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.txterror;
      TextView txterror = ViewBindings.findChildViewById(rootView, id);
      if (txterror == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The cast throws ClassCastException if the layout's top-level
      // view is not a LinearLayout.
      return new ActivityAnalyzingToolsBinding((LinearLayout) rootView, btnReconnect,
          circularProgressBarPlay, imageerror, imageofnodata, rlError, binding_rlHeader, rlIdo,
          rlLoading, rlNodata, rv, txterror);
    }
    // Only a break reaches here, so id still holds the failed lookup. If btn_reconnect exists but
    // circularProgressBar_play does not, id is R.id.circularProgressBar_play, and getResourceName
    // turns it into the full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
