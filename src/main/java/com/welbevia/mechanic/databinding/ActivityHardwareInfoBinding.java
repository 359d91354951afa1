/*
 * Binds the activity_hardware_info layout to typed final fields: a scroll container, an info
 * layout, a Lottie progress animation, the header and a set of status TextViews. Either inflate
 * method builds the tree and passes the root to bind. bind resolves one child per field in a fixed
 * order and builds the object only after all sixteen lookups succeed. The root must be a
 * RelativeLayout, but it is cast only at the constructor call, after the lookups.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbevia.mechanic.R;

public final class ActivityHardwareInfoBinding implements ViewBinding {
  /**
   * The root is never looked up; bind casts the view it was given and stores it here for getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final LottieAnimationView progressIndicator;

  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBarcodeStatus;

  @NonNull
  public final TextView tvBlutoothStatus;

  @NonNull
  public final TextView tvDbVersion;

  @NonNull
  public final TextView tvHwType;

  @NonNull
  public final TextView tvLicenseType;

  @NonNull
  public final TextView tvModemVersion;

  @NonNull
  public final TextView tvRemainingDays;

  @NonNull
  public final TextView tvSentTrace;

  @NonNull
  public final TextView tvTouchType;

  @NonNull
  public final TextView tvTpms;

  @NonNull
  public final TextView tvTraceCount;

  /**
   * Private, so instances come only from bind, and bind calls it only after every view was found;
   * the arguments are positional and many share the TextView type, so their order must match the
   * parameter list exactly.
   */
  private ActivityHardwareInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llInfo, @NonNull NestedScrollView nestScroll,
      @NonNull LottieAnimationView progressIndicator, @NonNull HeaderBinding rlHeader,
      @NonNull TextView tv, @NonNull TextView tvBarcodeStatus, @NonNull TextView tvBlutoothStatus,
      @NonNull TextView tvDbVersion, @NonNull TextView tvHwType, @NonNull TextView tvLicenseType,
      @NonNull TextView tvModemVersion, @NonNull TextView tvRemainingDays,
      @NonNull TextView tvSentTrace, @NonNull TextView tvTouchType, @NonNull TextView tvTpms,
      @NonNull TextView tvTraceCount) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.nestScroll = nestScroll;
    this.progressIndicator = progressIndicator;
    this.rlHeader = rlHeader;
    this.tv = tv;
    this.tvBarcodeStatus = tvBarcodeStatus;
    this.tvBlutoothStatus = tvBlutoothStatus;
    this.tvDbVersion = tvDbVersion;
    this.tvHwType = tvHwType;
    this.tvLicenseType = tvLicenseType;
    this.tvModemVersion = tvModemVersion;
    this.tvRemainingDays = tvRemainingDays;
    this.tvSentTrace = tvSentTrace;
    this.tvTouchType = tvTouchType;
    this.tvTpms = tvTpms;
    this.tvTraceCount = tvTraceCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHardwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHardwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by hand, which
    // needs a non-null parent, and otherwise parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_hardware_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHardwareInfoBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Each lookup sets id first, so a break leaves id at the first miss in this order; if
    // tvDbVersion and tvTpms were both missing, only tvDbVersion would be reported.
    missingId: {
      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // The layout id is nest_scroll while the field is nestScroll, so a search of the layout for
      // nestScroll will not find it.
      id = R.id.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LottieAnimationView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped by HeaderBinding.bind, so rlHeader stores
      // that nested binding and not the view.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvBarcodeStatus;
      TextView tvBarcodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeStatus == null) {
        break missingId;
      }

      id = R.id.tvBlutoothStatus;
      TextView tvBlutoothStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBlutoothStatus == null) {
        break missingId;
      }

      id = R.id.tvDbVersion;
      TextView tvDbVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDbVersion == null) {
        break missingId;
      }

      id = R.id.tvHwType;
      TextView tvHwType = ViewBindings.findChildViewById(rootView, id);
      if (tvHwType == null) {
        break missingId;
      }

      id = R.id.tvLicenseType;
      TextView tvLicenseType = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseType == null) {
        break missingId;
      }

      id = R.id.tvModemVersion;
      TextView tvModemVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvModemVersion == null) {
        break missingId;
      }

      id = R.id.tvRemainingDays;
      TextView tvRemainingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDays == null) {
        break missingId;
      }

      id = R.id.tvSentTrace;
      TextView tvSentTrace = ViewBindings.findChildViewById(rootView, id);
      if (tvSentTrace == null) {
        break missingId;
      }

      id = R.id.tvTouchType;
      TextView tvTouchType = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchType == null) {
        break missingId;
      }

      id = R.id.tvTpms;
      TextView tvTpms = ViewBindings.findChildViewById(rootView, id);
      if (tvTpms == null) {
        break missingId;
      }

      id = R.id.tvTraceCount;
      TextView tvTraceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTraceCount == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups pass, so a root of the wrong type
      // surfaces as a ClassCastException here rather than as the missing-view
      // NullPointerException.
      return new ActivityHardwareInfoBinding((RelativeLayout) rootView, llInfo, nestScroll,
          progressIndicator, binding_rlHeader, tv, tvBarcodeStatus, tvBlutoothStatus, tvDbVersion,
          tvHwType, tvLicenseType, tvModemVersion, tvRemainingDays, tvSentTrace, tvTouchType, tvTpms,
          tvTraceCount);
    }
    // Reached only through a break; getResourceName gives the readable package:type/name form of
    // id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
