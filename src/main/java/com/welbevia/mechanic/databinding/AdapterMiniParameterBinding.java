/*
 * Gives typed access to a compact parameter row whose root ConstraintLayout, also exposed as item,
 * holds TextViews for name, unit and value. inflate builds the tree and bind resolves the three
 * text views in order, throwing with the first absent view's resource name. A binding is created
 * only when all three are found.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class AdapterMiniParameterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind sets it from the root cast, so it is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView paramNameTv;

  @NonNull
  public final TextView paramUnitTv;

  @NonNull
  public final TextView paramValueTv;

  private AdapterMiniParameterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout item, @NonNull TextView paramNameTv,
      @NonNull TextView paramUnitTv, @NonNull TextView paramValueTv) {
    this.rootView = rootView;
    this.item = item;
    this.paramNameTv = paramNameTv;
    this.paramUnitTv = paramUnitTv;
    this.paramValueTv = paramValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMiniParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMiniParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching yields layout params for that parent type; the view is
    // added below only on request.
    View root = inflater.inflate(R.layout.adapter_mini_parameter, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true would throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMiniParameterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The androidx ConstraintLayout cast throws ClassCastException if the layout root has any
      // other type.
      ConstraintLayout item = (ConstraintLayout) rootView;

      // Checked in the order paramNameTv, paramUnitTv, paramValueTv; if the unit and value views
      // were both absent, the error would name paramUnitTv, since the first failure breaks out.
      id = R.id.paramNameTv;
      TextView paramNameTv = ViewBindings.findChildViewById(rootView, id);
      if (paramNameTv == null) {
        break missingId;
      }

      id = R.id.paramUnitTv;
      TextView paramUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (paramUnitTv == null) {
        break missingId;
      }

      id = R.id.paramValueTv;
      TextView paramValueTv = ViewBindings.findChildViewById(rootView, id);
      if (paramValueTv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new AdapterMiniParameterBinding((ConstraintLayout) rootView, item, paramNameTv,
          paramUnitTv, paramValueTv);
    }
    // Turns the failed int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
