/*
 * Wraps the alert screen's layout so callers reach each child view through a typed field instead
 * of an id lookup. Both inflate methods inflate the layout and pass its root to bind; a caller
 * that already holds an inflated root can call bind directly. bind looks up eleven children in a
 * fixed order. It either returns a binding that holds all of them or throws on the first one it
 * cannot find, so a returned binding never lacks a view.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbevia.mechanic.R;

public final class ActivityAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReconnect;

  @NonNull
  public final ImageView imageerror;

  @NonNull
  public final ImageView imageofnodata;

  @NonNull
  public final LottieAnimationView progressIndicator;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ScrollView scr;

  @NonNull
  public final TextView txterror;

  private ActivityAlertBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReconnect,
      @NonNull ImageView imageerror, @NonNull ImageView imageofnodata,
      @NonNull LottieAnimationView progressIndicator, @NonNull RelativeLayout rlError,
      @NonNull HeaderBinding rlHeader, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlNodata, @NonNull RecyclerView rv, @NonNull ScrollView scr,
      @NonNull TextView txterror) {
    // Only bind calls this, after every argument has been found, so each field is set once here
    // and never reassigned.
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.imageerror = imageerror;
    this.imageofnodata = imageofnodata;
    this.progressIndicator = progressIndicator;
    this.rlError = rlError;
    this.rlHeader = rlHeader;
    this.rlLoading = rlLoading;
    this.rlNodata = rlNodata;
    this.rv = rv;
    this.scr = scr;
    this.txterror = txterror;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's own
    // layout attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because an inflater that attaches the view returns the parent,
    // while bind needs the layout's own root. The parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_alert, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_reconnect;
      Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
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

      id = R.id.progressIndicator;
      LottieAnimationView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rl_error;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      // Found as a plain View, then handed to HeaderBinding.bind, which builds the nested binding
      // stored in rlHeader.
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

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scr;
      ScrollView scr = ViewBindings.findChildViewById(rootView, id);
      if (scr == null) {
        break missingId;
      }

      id = R.id.txterror;
      TextView txterror = ViewBindings.findChildViewById(rootView, id);
      if (txterror == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout and throws
      // ClassCastException otherwise.
      return new ActivityAlertBinding((RelativeLayout) rootView, btnReconnect, imageerror,
          imageofnodata, progressIndicator, rlError, binding_rlHeader, rlLoading, rlNodata, rv, scr,
          txterror);
    }
    // Reached only through a break, so id names the lookup that failed. For example, if the first
    // four views exist but rl_error does not, id is R.id.rl_error and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
