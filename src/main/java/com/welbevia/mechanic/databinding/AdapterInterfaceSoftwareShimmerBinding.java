/*
 * Binds the adapter_interface_software_shimmer layout, which exposes no child views, only its
 * LinearLayout root through getRoot. The inflate overloads create the tree, optionally attach it,
 * and pass it to bind. bind performs no id lookups; it rejects null input and casts the root.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbevia.mechanic.R;

/**
 * A view binding for the given layout.
 */
public final class AdapterInterfaceSoftwareShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only state is the root, so a binding from this class gives no access to anything beyond
   * getRoot.
   */
  private AdapterInterfaceSoftwareShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInterfaceSoftwareShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInterfaceSoftwareShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_interface_software_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInterfaceSoftwareShimmerBinding bind(@NonNull View rootView) {
    // A null rootView gives a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check, and a root that is not a LinearLayout throws
    // ClassCastException.
    return new AdapterInterfaceSoftwareShimmerBinding((LinearLayout) rootView);
  }
}
