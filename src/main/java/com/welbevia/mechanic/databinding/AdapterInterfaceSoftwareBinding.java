/*
 * Wraps the adapter_interface_software layout with typed fields for its LinearLayout root and two
 * TextViews. The inflate overloads create the tree and always call bind. bind requires
 * tvCustomerOwnerShip and then tvName. It casts the root only after both are found and throws with
 * the name of the first missing id.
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
public final class AdapterInterfaceSoftwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCustomerOwnerShip;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, after both text views have been found non-null.
   */
  private AdapterInterfaceSoftwareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCustomerOwnerShip, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvCustomerOwnerShip = tvCustomerOwnerShip;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInterfaceSoftwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInterfaceSoftwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so the returned root is the layout's own
    // LinearLayout even when parent is supplied.
    View root = inflater.inflate(R.layout.adapter_interface_software, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInterfaceSoftwareBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // When this view is missing, the method exits at once, and tvName is neither searched nor
      // reported.
      id = R.id.tvCustomerOwnerShip;
      TextView tvCustomerOwnerShip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerOwnerShip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, but only after both lookups
      // succeed.
      return new AdapterInterfaceSoftwareBinding((LinearLayout) rootView, tvCustomerOwnerShip,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
