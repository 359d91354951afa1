/*
 * View binding for the parameter_dialog layout. bind requires all eight child views, including
 * both title_tv and tvTitle, and stores each one under a camel-case field. A copy of the layout
 * that lacks any of these views fails in bind with an exception naming the id, rather than failing
 * later at first use.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbevia.mechanic.R;

/**
 * Holds layout parameter_dialog, the live parameter/fault list dialog. The layout is shared with
 * the older dialogs that look up imgbtn_close, loading_progress, signal_rd and title_tv
 * themselves, so those views are bound here too.
 */
public final class ParameterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Field names drop the underscores of the ids: imgbtn_close becomes imgbtnClose and
   * loading_progress becomes loadingProgress.
   */
  @NonNull
  public final ImageButton imgbtnClose;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * refresh is bound as a LottieAnimationView, so a view of another type under that id fails the
   * cast when bind assigns it.
   */
  @NonNull
  public final LottieAnimationView refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RadioButton signalRd;

  @NonNull
  public final TextView titleTv;

  /**
   * tvTitle and titleTv are different ids bound to different views, and both must be present.
   */
  @NonNull
  public final TextView tvTitle;

  private ParameterDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton imgbtnClose, @NonNull ProgressBar loadingProgress,
      @NonNull LottieAnimationView refresh, @NonNull RecyclerView rv, @NonNull RadioButton signalRd,
      @NonNull TextView titleTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgbtnClose = imgbtnClose;
    this.loadingProgress = loadingProgress;
    this.refresh = refresh;
    this.rv = rv;
    this.signalRd = signalRd;
    this.titleTv = titleTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParameterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParameterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so the parent contributes only
    // layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.parameter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParameterDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The snake-case ids are just as required as btnBack: removing any of them from the layout
      // makes every inflate of this binding throw.
      id = R.id.imgbtn_close;
      ImageButton imgbtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnClose == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.refresh;
      LottieAnimationView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.signal_rd;
      RadioButton signalRd = ViewBindings.findChildViewById(rootView, id);
      if (signalRd == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all eight views are found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ParameterDialogBinding((LinearLayout) rootView, btnBack, imgbtnClose,
          loadingProgress, refresh, rv, signalRd, titleTv, tvTitle);
    }
    // getResourceName gives the readable package:id/name of the missing view for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
