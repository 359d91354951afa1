/*
 * Gives typed access to the views of the adapter_device_shimmer layout, so callers do not look
 * them up one by one. Callers either inflate the layout through one of the inflate methods, which
 * pass the new tree to bind, or hand an existing tree straight to bind. bind resolves each
 * required child by id in a fixed order. It then builds the binding or throws, naming the first id
 * it could not find. All fields are final and set once in the private constructor, so a binding
 * never changes after bind returns it.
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

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * already checked non-null by then.
 */
public final class AdapterDeviceShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root and passes it in both places, so
   * changing one changes the other.
   */
  @NonNull
  public final LinearLayout layoutVehicle;

  @NonNull
  public final LinearLayout llPeriodicService;

  @NonNull
  public final LinearLayout llVehicleTag;

  @NonNull
  public final TextView tvCarBrand;

  /**
   * The four tag text views P1 to P4 are looked up separately, and bind succeeds only if all four
   * exist.
   */
  @NonNull
  public final TextView tvValueVehicleTagP1;

  @NonNull
  public final TextView tvValueVehicleTagP2;

  @NonNull
  public final TextView tvValueVehicleTagP3;

  @NonNull
  public final TextView tvValueVehicleTagP4;

  private AdapterDeviceShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutVehicle, @NonNull LinearLayout llPeriodicService,
      @NonNull LinearLayout llVehicleTag, @NonNull TextView tvCarBrand,
      @NonNull TextView tvValueVehicleTagP1, @NonNull TextView tvValueVehicleTagP2,
      @NonNull TextView tvValueVehicleTagP3, @NonNull TextView tvValueVehicleTagP4) {
    this.rootView = rootView;
    this.layoutVehicle = layoutVehicle;
    this.llPeriodicService = llPeriodicService;
    this.llVehicleTag = llVehicleTag;
    this.tvCarBrand = tvCarBrand;
    this.tvValueVehicleTagP1 = tvValueVehicleTagP1;
    this.tvValueVehicleTagP2 = tvValueVehicleTagP2;
    this.tvValueVehicleTagP3 = tvValueVehicleTagP3;
    this.tvValueVehicleTagP4 = tvValueVehicleTagP4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent and does not attach, so the root gets no layout params from any
   * container.
   */
  @NonNull
  public static AdapterDeviceShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static AdapterDeviceShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // but leaves the adding to the step below, so bind always receives the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.adapter_device_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; otherwise the cast on the first line of the block throws
   * ClassCastException before any lookup runs.
   */
  @NonNull
  public static AdapterDeviceShimmerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      LinearLayout layoutVehicle = (LinearLayout) rootView;

      // Lookups run in this order and stop at the first miss. For example, if tvCarBrand and
      // tv_value_vehicle_tag_p2 are both absent, the message names only tvCarBrand's id, and the
      // later views are never searched.
      id = R.id.llPeriodicService;
      LinearLayout llPeriodicService = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodicService == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_tag;
      LinearLayout llVehicleTag = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleTag == null) {
        break missingId;
      }

      id = R.id.tvCarBrand;
      TextView tvCarBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvCarBrand == null) {
        break missingId;
      }

      id = R.id.tv_value_vehicle_tag_p1;
      TextView tvValueVehicleTagP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueVehicleTagP1 == null) {
        break missingId;
      }

      id = R.id.tv_value_vehicle_tag_p2;
      TextView tvValueVehicleTagP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueVehicleTagP2 == null) {
        break missingId;
      }

      id = R.id.tv_value_vehicle_tag_p3;
      TextView tvValueVehicleTagP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueVehicleTagP3 == null) {
        break missingId;
      }

      id = R.id.tv_value_vehicle_tag_p4;
      TextView tvValueVehicleTagP4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueVehicleTagP4 == null) {
        break missingId;
      }

      return new AdapterDeviceShimmerBinding((LinearLayout) rootView, layoutVehicle,
          llPeriodicService, llVehicleTag, tvCarBrand, tvValueVehicleTagP1, tvValueVehicleTagP2,
          tvValueVehicleTagP3, tvValueVehicleTagP4);
    }
    // getResourceName turns the numeric id held in id into its package:type/entry name, so the
    // message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch errors from bind
    // must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
