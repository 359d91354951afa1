/*
 * Binds the item_spinner_state_city layout, whose whole tree is one TextView. The binding does no
 * child lookups and only holds that view for getRoot.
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

public final class ItemSpinnerStateCityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSpinnerStateCityBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerStateCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerStateCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner_state_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerStateCityBinding bind(@NonNull View rootView) {
    // The only check bind performs; after it, the cast throws ClassCastException if the view
    // passed in is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSpinnerStateCityBinding((TextView) rootView);
  }
}
