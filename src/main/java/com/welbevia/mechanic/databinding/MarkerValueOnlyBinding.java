/*
 * Wraps the marker_value_only layout, whose root is itself a single TextView. The binding's root
 * and its tvValueOnly field are therefore one and the same view. No child lookup happens; bind
 * only checks for null and casts.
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

public final class MarkerValueOnlyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvValueOnly;

  private MarkerValueOnlyBinding(@NonNull TextView rootView, @NonNull TextView tvValueOnly) {
    this.rootView = rootView;
    this.tvValueOnly = tvValueOnly;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerValueOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerValueOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_value_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerValueOnlyBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check makes a null root fail here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is any view type other than TextView.
    TextView tvValueOnly = (TextView) rootView;

    return new MarkerValueOnlyBinding((TextView) rootView, tvValueOnly);
  }
}
