/*
 * Wraps the inflated item_services layout in typed final fields for its child views. Each inflate
 * overload builds the tree and passes the root to bind. bind checks fourteen ids in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first id it could not
 * find. The root must be a RelativeLayout, because it is cast for both rl and the private root
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

/**
 * Instances come only from bind, so each public field refers to a view that existed in the bound
 * tree.
 */
public final class ItemServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any kind of view with this id satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View dash;

  /**
   * Typed as TextView, so the lookup also accepts any TextView subclass carrying this id.
   */
  @NonNull
  public final TextView etValueVehicleTagP1;

  @NonNull
  public final TextView etValueVehicleTagP4;

  @NonNull
  public final LinearLayout llVehicleTag;

  /**
   * Set by bind to the root view itself rather than to a child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlDefects;

  @NonNull
  public final RelativeLayout rlSecond;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvCarDefects;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVehicleType;

  /**
   * Private and check-free; it only stores what bind has already proven non-null.
   */
  private ItemServicesBinding(@NonNull RelativeLayout rootView, @NonNull View dash,
      @NonNull TextView etValueVehicleTagP1, @NonNull TextView etValueVehicleTagP4,
      @NonNull LinearLayout llVehicleTag, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlDefects, @NonNull RelativeLayout rlSecond,
      @NonNull RelativeLayout rlTime, @NonNull TextView tvCarDefects, @NonNull TextView tvDate,
      @NonNull TextView tvHour, @NonNull TextView tvNameValue, @NonNull TextView tvPrice,
      @NonNull TextView tvUnit, @NonNull TextView tvVehicleType) {
    this.rootView = rootView;
    this.dash = dash;
    this.etValueVehicleTagP1 = etValueVehicleTagP1;
    this.etValueVehicleTagP4 = etValueVehicleTagP4;
    this.llVehicleTag = llVehicleTag;
    this.rl = rl;
    this.rlDefects = rlDefects;
    this.rlSecond = rlSecond;
    this.rlTime = rlTime;
    this.tvCarDefects = tvCarDefects;
    this.tvDate = tvDate;
    this.tvHour = tvHour;
    this.tvNameValue = tvNameValue;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
    this.tvVehicleType = tvVehicleType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view. With a parent, the root still gets that parent's layout
   * params, and it is added explicitly only when attachToParent is true.
   */
  @NonNull
  public static ItemServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_services, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run top to bottom, so when several ids are absent only the earliest one in this
   * order is named in the exception.
   */
  @NonNull
  public static ItemServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A break skips the return below and falls through to the throw, with id left at the failed
    // lookup.
    missingId: {
      id = R.id.dash;
      View dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.et_value_vehicle_tag_p1;
      TextView etValueVehicleTagP1 = ViewBindings.findChildViewById(rootView, id);
      if (etValueVehicleTagP1 == null) {
        break missingId;
      }

      id = R.id.et_value_vehicle_tag_p4;
      TextView etValueVehicleTagP4 = ViewBindings.findChildViewById(rootView, id);
      if (etValueVehicleTagP4 == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_tag;
      LinearLayout llVehicleTag = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleTag == null) {
        break missingId;
      }

      // Cast with no null check: a root that is not a RelativeLayout throws ClassCastException
      // here, ahead of the remaining lookups.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.rl_defects;
      RelativeLayout rlDefects = ViewBindings.findChildViewById(rootView, id);
      if (rlDefects == null) {
        break missingId;
      }

      id = R.id.rl_second;
      RelativeLayout rlSecond = ViewBindings.findChildViewById(rootView, id);
      if (rlSecond == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_car_defects;
      TextView tvCarDefects = ViewBindings.findChildViewById(rootView, id);
      if (tvCarDefects == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type;
      TextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleType == null) {
        break missingId;
      }

      // Reached only when all 14 lookups succeeded.
      return new ItemServicesBinding((RelativeLayout) rootView, dash, etValueVehicleTagP1,
          etValueVehicleTagP4, llVehicleTag, rl, rlDefects, rlSecond, rlTime, tvCarDefects, tvDate,
          tvHour, tvNameValue, tvPrice, tvUnit, tvVehicleType);
    }
    // Turns the numeric id into its package:type/entry name, for example one ending in
    // :id/tv_price when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
