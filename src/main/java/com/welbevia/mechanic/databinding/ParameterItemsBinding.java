/*
 * View binding for one parameter_items row. bind finds the name, unit and value TextViews by id
 * and keeps them, so an adapter can set a row's three texts without findViewById. Any missing id
 * aborts the bind with an exception naming that id.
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
 * Holds layout parameter_items: one parameter row with its name, value and unit.
 */
public final class ParameterItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paramNameTv;

  @NonNull
  public final TextView paramUnitTv;

  @NonNull
  public final TextView paramValueTv;

  private ParameterItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView paramNameTv,
      @NonNull TextView paramUnitTv, @NonNull TextView paramValueTv) {
    this.rootView = rootView;
    this.paramNameTv = paramNameTv;
    this.paramUnitTv = paramUnitTv;
    this.paramValueTv = paramValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParameterItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParameterItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added by hand only when asked; adapters pass false here
    // and leave attaching to RecyclerView.
    View root = inflater.inflate(R.layout.parameter_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParameterItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id paramName_tv maps to the field paramNameTv. Checks run name, unit, then value, and
      // the first missing one is reported.
      id = R.id.paramName_tv;
      TextView paramNameTv = ViewBindings.findChildViewById(rootView, id);
      if (paramNameTv == null) {
        break missingId;
      }

      id = R.id.paramUnit_tv;
      TextView paramUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (paramUnitTv == null) {
        break missingId;
      }

      id = R.id.paramValue_tv;
      TextView paramValueTv = ViewBindings.findChildViewById(rootView, id);
      if (paramValueTv == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout.
      return new ParameterItemsBinding((LinearLayout) rootView, paramNameTv, paramUnitTv,
          paramValueTv);
    }
    // The missing numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
