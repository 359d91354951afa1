/*
 * Binds the activity_main_menu_diag layout, whose root is a LinearLayout, to typed references for
 * its widgets. Those include a Lottie animation view and a SwipeRefreshLayout. The inflate
 * overloads inflate the layout and pass it to bind. bind looks up each required child in a fixed
 * order and throws for the first absent id. One child is not stored as a view: it is handed to
 * HeaderBinding.bind and kept as a nested binding.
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
 * Built only through bind; the private constructor receives views that are already checked.
 */
public final class ActivityMainMenuDiagBinding implements ViewBinding {
  /**
   * Root LinearLayout, returned by getRoot.
   */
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

  /**
   * Holds the HeaderBinding made from the view found under the rlHeader id, not that view itself.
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
  public final TextView tvCarModel;

  @NonNull
  public final TextView tvEcuName;

  @NonNull
  public final TextView tvFaultCounts;

  @NonNull
  public final TextView tvStatus;

  /**
   * Plain assignment of the checked views and the nested header binding; no lookups happen here.
   */
  private ActivityMainMenuDiagBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFault,
      @NonNull LinearLayout layoutDiagnosticParams, @NonNull LinearLayout llFault,
      @NonNull LinearLayout llFaultExist, @NonNull LinearLayout llIdentification,
      @NonNull LinearLayout llParameters, @NonNull HeaderBinding rlHeader,
      @NonNull LottieAnimationView scan, @NonNull SwipeRefreshLayout srl, @NonNull ScrollView sv,
      @NonNull TextView tvCarModel, @NonNull TextView tvEcuName, @NonNull TextView tvFaultCounts,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imgFault = imgFault;
    this.layoutDiagnosticParams = layoutDiagnosticParams;
    this.llFault = llFault;
    this.llFaultExist = llFaultExist;
    this.llIdentification = llIdentification;
    this.llParameters = llParameters;
    this.rlHeader = rlHeader;
    this.scan = scan;
    this.srl = srl;
    this.sv = sv;
    this.tvCarModel = tvCarModel;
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
  public static ActivityMainMenuDiagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent attaches nothing, and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMenuDiagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here; adding it is a separate step that runs
    // before bind.
    View root = inflater.inflate(R.layout.activity_main_menu_diag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMenuDiagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // Any null lookup breaks to the throw after this block; only a full set of views reaches the
    // return.
    missingId: {
      id = R.id.imgFault;
      // findChildViewById gives null when no descendant has this id; a view of another class under
      // the id throws ClassCastException at this assignment.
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

      id = R.id.rlHeader;
      // Looked up as a plain View, since it is not stored directly but passed on to
      // HeaderBinding.bind.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The nested binding is built before the scan lookup, so anything HeaderBinding.bind throws
      // surfaces ahead of a missing-view error for any later id.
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

      id = R.id.tvCarModel;
      TextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModel == null) {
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

      // Reached only after all 14 lookups succeed.
      return new ActivityMainMenuDiagBinding((LinearLayout) rootView, imgFault,
          layoutDiagnosticParams, llFault, llFaultExist, llIdentification, llParameters,
          binding_rlHeader, scan, srl, sv, tvCarModel, tvEcuName, tvFaultCounts, tvStatus);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // com.welbevia.mechanic:id/srl, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported: if imgFault and tvStatus are both
    // absent, the message names imgFault and tvStatus is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
