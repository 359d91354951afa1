/*
 * Gives typed access to a list-row layout whose LinearLayout root holds four TextViews and two
 * nested LinearLayouts. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves each child by ID in a fixed order and either returns a fully populated binding or
 * throws an exception naming the first ID it could not find. The root is exposed twice: as the
 * private rootView behind getRoot and as the public field item.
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

public final class FaultItemsDiagSimmilarBinding implements ViewBinding {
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
   * Same object as rootView; bind casts the root rather than searching for it, because the child
   * lookup only searches below the root.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final LinearLayout layoutSearchAi;

  @NonNull
  public final LinearLayout llFreezeFrame;

  private FaultItemsDiagSimmilarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faultDetailTv, @NonNull TextView faultExtenstionTv,
      @NonNull TextView faultNameTv, @NonNull TextView faultStatusTv,
      @NonNull LinearLayout item, @NonNull LinearLayout layoutSearchAi,
      @NonNull LinearLayout llFreezeFrame) {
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
  public static FaultItemsDiagSimmilarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false so its layout parameters apply while
   * the view stays detached; attaching happens afterwards through addView, so attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static FaultItemsDiagSimmilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fault_items_diag_simmilar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaultItemsDiagSimmilarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the missing
    // view; if faultName_tv and llFreezeFrame are both absent, only faultName_tv is reported.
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

      // Not searched for, since it is the root itself; this cast runs before the last two lookups,
      // so a root that is not a LinearLayout fails here with a ClassCastException.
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

      return new FaultItemsDiagSimmilarBinding((LinearLayout) rootView, faultDetailTv,
          faultExtenstionTv, faultNameTv, faultStatusTv, item, layoutSearchAi, llFreezeFrame);
    }
    // Reached only through a break; the message carries the full resource name of the missing ID
    // in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
