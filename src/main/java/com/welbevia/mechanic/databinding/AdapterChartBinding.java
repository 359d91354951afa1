/*
 * Binds adapter_chart, a RelativeLayout root holding an ImageButton and an MPAndroidChart
 * LineChart. inflate passes the new tree to bind, which looks up btnChart and then lineChart. bind
 * throws a NullPointerException naming the first absent id, and otherwise wraps the root and both
 * views.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.welbevia.mechanic.R;

public final class AdapterChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnChart;

  @NonNull
  public final LineChart lineChart;

  private AdapterChartBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnChart,
      @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.btnChart = btnChart;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so that bind gets the RelativeLayout root rather than
    // the parent. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.adapter_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnChart;
      ImageButton btnChart = ViewBindings.findChildViewById(rootView, id);
      if (btnChart == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a wrong root type surfaces as
      // ClassCastException only once both children have been found.
      return new AdapterChartBinding((RelativeLayout) rootView, btnChart, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
