/*
 * Binds the activity_spd_diag_item layout. inflate builds it from R.layout.activity_spd_diag_item
 * and passes the root to bind, which looks up 14 ids in field order. bind wraps the rlHeader view
 * with HeaderBinding.bind and stores the rest as typed views beside the LinearLayout root. The
 * views mix standard widgets with a SwipeRefreshLayout and a Lottie LottieAnimationView, all
 * fetched the same generic way. The first missing id ends binding with a NullPointerException
 * carrying that id's resource name.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.welbevia.mechanic.R;

/**
 * Only bind can create instances, since the constructor is private; each field is final and refers
 * into one specific view tree.
 */
public final class ActivitySpdDiagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFault;

  @NonNull
  public final LinearLayout layoutDiagnosticParams;

  @NonNull
  public final LinearLayout llFault;

  @NonNull
  public final LinearLayout llFaultExist;

  @NonNull
  public final LinearLayout llIdentification;

  @NonNull
  public final LinearLayout llParameters;

  @NonNull
  public final LinearLayout llResetEcu;

  /**
   * A nested binding rather than a View; bind builds it from the view found under R.id.rlHeader.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final LottieAnimationView scan;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvEcuName;

  @NonNull
  public final TextView tvFaultCounts;

  @NonNull
  public final TextView tvStatus;

  /**
   * Takes views that bind has already null-checked and assigns them unchanged.
   */
  private ActivitySpdDiagItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFault,
      @NonNull LinearLayout layoutDiagnosticParams, @NonNull LinearLayout llFault,
      @NonNull LinearLayout llFaultExist, @NonNull LinearLayout llIdentification,
      @NonNull LinearLayout llParameters, @NonNull LinearLayout llResetEcu,
      @NonNull HeaderBinding rlHeader, @NonNull LottieAnimationView scan,
      @NonNull SwipeRefreshLayout srl, @NonNull ScrollView sv, @NonNull TextView tvEcuName,
      @NonNull TextView tvFaultCounts, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imgFault = imgFault;
    this.layoutDiagnosticParams = layoutDiagnosticParams;
    this.llFault = llFault;
    this.llFaultExist = llFaultExist;
    this.llIdentification = llIdentification;
    this.llParameters = llParameters;
    this.llResetEcu = llResetEcu;
    this.rlHeader = rlHeader;
    this.scan = scan;
    this.srl = srl;
    this.sv = sv;
    this.tvEcuName = tvEcuName;
    this.tvFaultCounts = tvFaultCounts;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpdDiagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpdDiagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent, which is what
    // bind needs; parent only contributes layout params here.
    View root = inflater.inflate(R.layout.activity_spd_diag_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpdDiagItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it on the view that was not found,
      // and the views after it are not looked up.
      id = R.id.imgFault;
      // The generic lookup casts to the declared type, so a view of a different class under an id
      // throws ClassCastException, not the missing-view exception.
      ImageView imgFault = ViewBindings.findChildViewById(rootView, id);
      if (imgFault == null) {
        break missingId;
      }

      id = R.id.layoutDiagnosticParams;
      LinearLayout layoutDiagnosticParams = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiagnosticParams == null) {
        break missingId;
      }

      id = R.id.llFault;
      LinearLayout llFault = ViewBindings.findChildViewById(rootView, id);
      if (llFault == null) {
        break missingId;
      }

      id = R.id.llFaultExist;
      LinearLayout llFaultExist = ViewBindings.findChildViewById(rootView, id);
      if (llFaultExist == null) {
        break missingId;
      }

      id = R.id.llIdentification;
      LinearLayout llIdentification = ViewBindings.findChildViewById(rootView, id);
      if (llIdentification == null) {
        break missingId;
      }

      id = R.id.llParameters;
      LinearLayout llParameters = ViewBindings.findChildViewById(rootView, id);
      if (llParameters == null) {
        break missingId;
      }

      id = R.id.llResetEcu;
      LinearLayout llResetEcu = ViewBindings.findChildViewById(rootView, id);
      if (llResetEcu == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // Done as soon as the header view is found; if a later id is missing, this header binding is
      // discarded along with the rest.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.scan;
      LottieAnimationView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tvEcuName;
      TextView tvEcuName = ViewBindings.findChildViewById(rootView, id);
      if (tvEcuName == null) {
        break missingId;
      }

      id = R.id.tvFaultCounts;
      TextView tvFaultCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCounts == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The LinearLayout cast holds only if the root view passed to bind is a LinearLayout;
      // otherwise ClassCastException is thrown after all lookups have passed.
      return new ActivitySpdDiagItemBinding((LinearLayout) rootView, imgFault,
          layoutDiagnosticParams, llFault, llFaultExist, llIdentification, llParameters, llResetEcu,
          binding_rlHeader, scan, srl, sv, tvEcuName, tvFaultCounts, tvStatus);
    }
    // getResourceName maps the int id to its full name, so a missing tvStatus, for example, yields
    // a message ending in id/tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
