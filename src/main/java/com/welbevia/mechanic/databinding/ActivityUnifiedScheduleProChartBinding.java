/*
 * Holds typed references to the views of the activity_unified_schedule_pro_chart layout, so
 * callers reach them without repeated lookups. The two inflate methods build the view tree and
 * hand it to bind. bind looks up each required child by id, stops at the first one not found and
 * throws with that id's resource name. On success the private constructor stores every reference
 * in final fields, and getRoot returns the top ConstraintLayout, which is also exposed as
 * rootLayout.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.welbevia.mechanic.R;

public final class ActivityUnifiedScheduleProChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnGrid;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llPanel;

  @NonNull
  public final TextView paramNameTv;

  @NonNull
  public final TextView paramUnitTv;

  @NonNull
  public final TextView paramValueTv;

  @NonNull
  public final RelativeLayout rlChart;

  /**
   * The same object as rootView, not a separate child found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView variablesRecyclerView;

  private ActivityUnifiedScheduleProChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnGrid, @NonNull ConstraintLayout item, @NonNull LineChart lineChart,
      @NonNull LinearLayout llPanel, @NonNull TextView paramNameTv, @NonNull TextView paramUnitTv,
      @NonNull TextView paramValueTv, @NonNull RelativeLayout rlChart,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView variablesRecyclerView) {
    this.rootView = rootView;
    this.btnGrid = btnGrid;
    this.item = item;
    this.lineChart = lineChart;
    this.llPanel = llPanel;
    this.paramNameTv = paramNameTv;
    this.paramUnitTv = paramUnitTv;
    this.paramValueTv = paramValueTv;
    this.rlChart = rlChart;
    this.rootLayout = rootLayout;
    this.variablesRecyclerView = variablesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnifiedScheduleProChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnifiedScheduleProChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params and bind
    // receives the layout's own root rather than the parent. Attaching is done by hand below, so
    // when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_unified_schedule_pro_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnifiedScheduleProChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is stored before each lookup so that after a break it names the view that failed.
      // Lookups run in this order, so only the first missing view is reported: if both lineChart
      // and rlChart are absent, the message names lineChart.
      id = R.id.btnGrid;
      ImageButton btnGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.item;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.llPanel;
      LinearLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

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

      id = R.id.rlChart;
      RelativeLayout rlChart = ViewBindings.findChildViewById(rootView, id);
      if (rlChart == null) {
        break missingId;
      }

      // The root fills rootLayout by a cast. A root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.variablesRecyclerView;
      RecyclerView variablesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (variablesRecyclerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every constructor argument is non-null.
      return new ActivityUnifiedScheduleProChartBinding((ConstraintLayout) rootView, btnGrid, item,
          lineChart, llPanel, paramNameTv, paramUnitTv, paramValueTv, rlChart, rootLayout,
          variablesRecyclerView);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
