/*
 * Holds typed references to the views of the item_turnover layout: a RelativeLayout root with a
 * button and four text views. Both inflate overloads end in bind. bind looks up each child by id
 * and either returns a binding with all fields set or throws, naming the first id it could not
 * find. Callers then read the public final fields instead of searching the view tree themselves.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ItemTurnoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTransType;

  /**
   * This is the same object as the root view, because bind fills it by casting rootView rather
   * than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueUnit;

  private ItemTurnoverBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTransType,
      @NonNull RelativeLayout rl, @NonNull TextView tvDate, @NonNull TextView tvDescription,
      @NonNull TextView tvValue, @NonNull TextView tvValueUnit) {
    this.rootView = rootView;
    this.btnTransType = btnTransType;
    this.rl = rl;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvValue = tvValue;
    this.tvValueUnit = tvValueUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTurnoverBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTurnoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so the parent only supplies layout params
    // for the root without the root being added to it. Attaching is done by hand below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_turnover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTurnoverBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id. For
    // example, if tv_date is absent, id is R.id.tv_date and the message names it.
    missingId: {
      id = R.id.btn_trans_type;
      Button btnTransType = ViewBindings.findChildViewById(rootView, id);
      if (btnTransType == null) {
        break missingId;
      }

      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      TextView tvValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      return new ItemTurnoverBinding((RelativeLayout) rootView, btnTransType, rl, tvDate,
          tvDescription, tvValue, tvValueUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
