/*
 * Binds the activity_unified_schedule_chart layout, whose only required children are the included
 * header and the rvItems list. inflate creates the tree and passes its root to bind. bind checks
 * both ids in order, wraps the header in a HeaderBinding and returns a binding over a
 * RelativeLayout root, or throws NullPointerException naming the first missing id.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityUnifiedScheduleChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RecyclerView rvItems;

  private ActivityUnifiedScheduleChartBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBinding rlHeader, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.rlHeader = rlHeader;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnifiedScheduleChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnifiedScheduleChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_unified_schedule_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnifiedScheduleChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlHeader;
      // Checked first, so if both views are missing the error names rlHeader.
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a RelativeLayout fails here with
      // ClassCastException.
      return new ActivityUnifiedScheduleChartBinding((RelativeLayout) rootView, binding_rlHeader,
          rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
