/*
 * Holds typed references to the views of the activity_ido_pro_chart layout: a ConstraintLayout
 * root, a LineChart from the charting library, a RecyclerView, and the text and container views
 * around them. Both inflate overloads end in bind. bind looks up each id under the root in a fixed
 * order and throws with the first missing id's name; otherwise it builds the binding through the
 * private constructor. The root is exposed twice, through getRoot and through the rootLayout
 * field.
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

public final class ActivityIdoProChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnGrid;

  @NonNull
  public final ConstraintLayout item;

  /**
   * Typed as the charting library's LineChart. bind fails with ClassCastException if the view
   * under R.id.lineChart is of another class.
   */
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
   * The same object as rootView: bind casts the root itself into this field instead of looking it
   * up among the children.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView variablesRecyclerView;

  /**
   * Private, so bind is the only caller. It passes the root twice, once for rootView and once for
   * rootLayout.
   */
  private ActivityIdoProChartBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityIdoProChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdoProChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Inflating with attach set to true would return the
    // parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_ido_pro_chart, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdoProChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view in the order
    // btnGrid, item, lineChart, and onward. Example: if item is absent, the message names item,
    // whatever else is missing.
    missingId: {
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

      // rootLayout is the root view itself, so it is taken by a cast rather than a lookup beneath
      // the root, and it has no missing-view check. The lookups run before and after it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.variablesRecyclerView;
      RecyclerView variablesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (variablesRecyclerView == null) {
        break missingId;
      }

      // The same cast as for rootLayout, so both fields hold one object. A root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new ActivityIdoProChartBinding((ConstraintLayout) rootView, btnGrid, item, lineChart,
          llPanel, paramNameTv, paramUnitTv, paramValueTv, rlChart, rootLayout,
          variablesRecyclerView);
    }
    // getResourceName maps the failed id to a package:id/entry name for the message, so the error
    // identifies the view and not only its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
