/*
 * Binds the fault_items layout for one fault entry: name, status, detail and extension TextViews,
 * plus two LinearLayout areas, layoutSearchAi and llFreezeFrame. The root LinearLayout is exposed
 * twice, through getRoot and through the public item field. bind checks every required child id in
 * order before constructing anything. A missing id ends in a NullPointerException that names it.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FaultItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faultDetailTv;

  @NonNull
  public final TextView faultExtenstionTv;

  @NonNull
  public final TextView faultNameTv;

  @NonNull
  public final TextView faultStatusTv;

  /**
   * Same object as rootView, assigned from the root in bind rather than looked up, so it is never
   * reported missing.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final LinearLayout layoutSearchAi;

  @NonNull
  public final LinearLayout llFreezeFrame;

  private FaultItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView faultDetailTv,
      @NonNull TextView faultExtenstionTv, @NonNull TextView faultNameTv,
      @NonNull TextView faultStatusTv, @NonNull LinearLayout item,
      @NonNull LinearLayout layoutSearchAi, @NonNull LinearLayout llFreezeFrame) {
    this.rootView = rootView;
    this.faultDetailTv = faultDetailTv;
    this.faultExtenstionTv = faultExtenstionTv;
    this.faultNameTv = faultNameTv;
    this.faultStatusTv = faultStatusTv;
    this.item = item;
    this.layoutSearchAi = layoutSearchAi;
    this.llFreezeFrame = llFreezeFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaultItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaultItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the item's LinearLayout and
    // parent only shapes its layout parameters; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fault_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaultItemsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go faultDetail_tv, faultExtenstion_tv, faultName_tv, faultStatus_tv, then
    // layoutSearchAi and llFreezeFrame; with the first four present and layoutSearchAi absent, id
    // equals R.id.layoutSearchAi at the break and that name is reported.
    missingId: {
      id = R.id.faultDetail_tv;
      TextView faultDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (faultDetailTv == null) {
        break missingId;
      }

      id = R.id.faultExtenstion_tv;
      TextView faultExtenstionTv = ViewBindings.findChildViewById(rootView, id);
      if (faultExtenstionTv == null) {
        break missingId;
      }

      id = R.id.faultName_tv;
      TextView faultNameTv = ViewBindings.findChildViewById(rootView, id);
      if (faultNameTv == null) {
        break missingId;
      }

      id = R.id.faultStatus_tv;
      TextView faultStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (faultStatusTv == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even if layoutSearchAi or llFreezeFrame is also missing.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.layoutSearchAi;
      LinearLayout layoutSearchAi = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchAi == null) {
        break missingId;
      }

      id = R.id.llFreezeFrame;
      LinearLayout llFreezeFrame = ViewBindings.findChildViewById(rootView, id);
      if (llFreezeFrame == null) {
        break missingId;
      }

      return new FaultItemsBinding((LinearLayout) rootView, faultDetailTv, faultExtenstionTv,
          faultNameTv, faultStatusTv, item, layoutSearchAi, llFreezeFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
