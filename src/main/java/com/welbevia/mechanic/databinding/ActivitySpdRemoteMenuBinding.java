/*
 * Binds the activity_spd_remote_menu layout, whose root is a LinearLayout, to fourteen typed child
 * fields plus the root. These cover the auto-detection panel with its cancel control, title and
 * timer, the loading panels with a Lottie animation, the ECU list, the hardware model and serial
 * texts, and the header. The inflate methods create the tree and defer to bind. bind checks each
 * id in the order the fields are declared, wraps the header in a HeaderBinding and builds an
 * instance only when every view is found. The first missing view causes a NullPointerException
 * carrying its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbevia.mechanic.R;

public final class ActivitySpdRemoteMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so bind accepts any view with this id that the layout defines as a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnCancelAutoDetection;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RelativeLayout layoutDetectEcuLoading;

  /**
   * A LottieAnimationView from the Lottie library, found the same way as the platform views.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RecyclerView rcEcus;

  @NonNull
  public final RelativeLayout rlAutoDetectEcuLoading;

  @NonNull
  public final RelativeLayout rlAutoDetection;

  @NonNull
  public final RelativeLayout rlEcuMenu;

  @NonNull
  public final RelativeLayout rlGeneral;

  /**
   * Wraps the header view through HeaderBinding.bind, so its inner views come from that binding
   * rather than from fields here.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final TextView tvAutoDetectionTitle;

  @NonNull
  public final TextView tvHwModel;

  @NonNull
  public final TextView tvHwSerialNumber;

  @NonNull
  public final TextView tvTimer;

  private ActivitySpdRemoteMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelAutoDetection, @NonNull ImageView imgSearch,
      @NonNull RelativeLayout layoutDetectEcuLoading, @NonNull LottieAnimationView lottieLoading,
      @NonNull RecyclerView rcEcus, @NonNull RelativeLayout rlAutoDetectEcuLoading,
      @NonNull RelativeLayout rlAutoDetection, @NonNull RelativeLayout rlEcuMenu,
      @NonNull RelativeLayout rlGeneral, @NonNull HeaderBinding rlHeader,
      @NonNull TextView tvAutoDetectionTitle, @NonNull TextView tvHwModel,
      @NonNull TextView tvHwSerialNumber, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnCancelAutoDetection = btnCancelAutoDetection;
    this.imgSearch = imgSearch;
    this.layoutDetectEcuLoading = layoutDetectEcuLoading;
    this.lottieLoading = lottieLoading;
    this.rcEcus = rcEcus;
    this.rlAutoDetectEcuLoading = rlAutoDetectEcuLoading;
    this.rlAutoDetection = rlAutoDetection;
    this.rlEcuMenu = rlEcuMenu;
    this.rlGeneral = rlGeneral;
    this.rlHeader = rlHeader;
    this.tvAutoDetectionTitle = tvAutoDetectionTitle;
    this.tvHwModel = tvHwModel;
    this.tvHwSerialNumber = tvHwSerialNumber;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpdRemoteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the returned root is unattached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpdRemoteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a real parent gives the root layout params from that parent
    // without adding it.
    View root = inflater.inflate(R.layout.activity_spd_remote_menu, parent, false);
    // parent must not be null when this is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpdRemoteMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every lookup below writes its id first, so after a break, id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.btnCancelAutoDetection;
      TextView btnCancelAutoDetection = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAutoDetection == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      // layoutDetectEcuLoading and rlAutoDetectEcuLoading are separate ids, each checked on its
      // own; both must exist.
      id = R.id.layoutDetectEcuLoading;
      RelativeLayout layoutDetectEcuLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetectEcuLoading == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rcEcus;
      RecyclerView rcEcus = ViewBindings.findChildViewById(rootView, id);
      if (rcEcus == null) {
        break missingId;
      }

      id = R.id.rlAutoDetectEcuLoading;
      RelativeLayout rlAutoDetectEcuLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoDetectEcuLoading == null) {
        break missingId;
      }

      id = R.id.rlAutoDetection;
      RelativeLayout rlAutoDetection = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoDetection == null) {
        break missingId;
      }

      id = R.id.rlEcuMenu;
      RelativeLayout rlEcuMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlEcuMenu == null) {
        break missingId;
      }

      id = R.id.rlGeneral;
      RelativeLayout rlGeneral = ViewBindings.findChildViewById(rootView, id);
      if (rlGeneral == null) {
        break missingId;
      }

      // The header is looked up as a plain View, since only HeaderBinding.bind needs its concrete
      // type.
      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // Any exception from HeaderBinding.bind ends bind before tvAutoDetectionTitle and the later
      // ids are checked.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.tvAutoDetectionTitle;
      TextView tvAutoDetectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDetectionTitle == null) {
        break missingId;
      }

      id = R.id.tvHwModel;
      TextView tvHwModel = ViewBindings.findChildViewById(rootView, id);
      if (tvHwModel == null) {
        break missingId;
      }

      id = R.id.tvHwSerialNumber;
      TextView tvHwSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHwSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the field type; any other root type throws
      // ClassCastException here.
      return new ActivitySpdRemoteMenuBinding((LinearLayout) rootView, btnCancelAutoDetection,
          imgSearch, layoutDetectEcuLoading, lottieLoading, rcEcus, rlAutoDetectEcuLoading,
          rlAutoDetection, rlEcuMenu, rlGeneral, binding_rlHeader, tvAutoDetectionTitle, tvHwModel,
          tvHwSerialNumber, tvTimer);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
