/*
 * Binds the adapter_ecu_header layout, whose only bound view is its root LinearLayout. The inflate
 * overloads create the tree and pass it to bind. bind checks for null and casts the root, with no
 * child lookups, so the only ways it can fail are a null argument or a root that is not a
 * LinearLayout.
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
public final class AdapterEcuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout llGeneralObd;

  private AdapterEcuHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGeneralObd) {
    this.rootView = rootView;
    this.llGeneralObd = llGeneralObd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEcuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEcuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ecu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEcuHeaderBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView, instead of
    // failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type; no other check stands
    // between input and result.
    LinearLayout llGeneralObd = (LinearLayout) rootView;

    return new AdapterEcuHeaderBinding((LinearLayout) rootView, llGeneralObd);
  }
}
