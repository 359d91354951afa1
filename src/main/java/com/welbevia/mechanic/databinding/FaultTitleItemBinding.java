/*
 * Binds a layout whose root is itself a single TextView, so getRoot and tvFaultTitle return the
 * same view and bind performs no child lookups.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbevia.mechanic.R;

public final class FaultTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvFaultTitle;

  private FaultTitleItemBinding(@NonNull TextView rootView, @NonNull TextView tvFaultTitle) {
    this.rootView = rootView;
    this.tvFaultTitle = tvFaultTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaultTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaultTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fault_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaultTitleItemBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming the argument before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title view, so no search is needed; a root of any other type fails here with
    // a ClassCastException.
    TextView tvFaultTitle = (TextView) rootView;

    return new FaultTitleItemBinding((TextView) rootView, tvFaultTitle);
  }
}
