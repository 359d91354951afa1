/*
 * Binds the item_spinner_repairshop_week layout, whose root is a single TextView. There are no
 * child views to look up, so getRoot is the only handle a caller gets.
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

public final class ItemSpinnerRepairshopWeekBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSpinnerRepairshopWeekBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerRepairshopWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerRepairshopWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner_repairshop_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerRepairshopWeekBinding bind(@NonNull View rootView) {
    // Explicit check, because with no lookups nothing else would reject a null root. A root that
    // is not a TextView still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSpinnerRepairshopWeekBinding((TextView) rootView);
  }
}
