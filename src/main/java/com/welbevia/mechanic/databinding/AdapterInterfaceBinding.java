/*
 * Maps the adapter_interface layout to a LinearLayout root and two TextViews for model and name.
 * The inflate overloads create the tree and end in bind. bind finds inteface_model and then
 * inteface_name, and only then treats the root as rlInterface. A missing text view ends the method
 * with an exception naming that view's id.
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
 * A view binding for the given layout.
 */
public final class AdapterInterfaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView intefaceModel;

  @NonNull
  public final TextView intefaceName;

  /**
   * This is the root view itself, so it equals rootView and never needs a lookup.
   */
  @NonNull
  public final LinearLayout rlInterface;

  private AdapterInterfaceBinding(@NonNull LinearLayout rootView, @NonNull TextView intefaceModel,
      @NonNull TextView intefaceName, @NonNull LinearLayout rlInterface) {
    this.rootView = rootView;
    this.intefaceModel = intefaceModel;
    this.intefaceName = intefaceName;
    this.rlInterface = rlInterface;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_interface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInterfaceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The ids keep the spelling inteface, and bind looks up exactly these names, so they must
      // match the layout resource as written.
      id = R.id.inteface_model;
      TextView intefaceModel = ViewBindings.findChildViewById(rootView, id);
      if (intefaceModel == null) {
        break missingId;
      }

      id = R.id.inteface_name;
      TextView intefaceName = ViewBindings.findChildViewById(rootView, id);
      if (intefaceName == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a missing text view is reported even
      // when the root type is wrong.
      LinearLayout rlInterface = (LinearLayout) rootView;

      // The root is cast once more for rootView, so rootView and rlInterface refer to the same
      // LinearLayout.
      return new AdapterInterfaceBinding((LinearLayout) rootView, intefaceModel, intefaceName,
          rlInterface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
