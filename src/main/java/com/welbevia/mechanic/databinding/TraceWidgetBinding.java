/*
 * Holds typed references to the views of the trace_widget layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind, which
 * finds each required child by ID in a fixed order and creates the immutable holder. bind can also
 * be called directly on a tree that was inflated elsewhere. The root must be a LinearLayout, and
 * it is exposed both through getRoot and as llRoot.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

/**
 * Every field is final and set once in the private constructor, so an instance exists only after
 * all nine child lookups in bind have succeeded.
 */
public final class TraceWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTick;

  @NonNull
  public final LinearLayout llVinCode;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvEcu;

  @NonNull
  public final TextView tvReceiveDate;

  @NonNull
  public final TextView tvSentDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVinCode;

  private TraceWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llTick, @NonNull LinearLayout llVinCode,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCar, @NonNull TextView tvEcu,
      @NonNull TextView tvReceiveDate, @NonNull TextView tvSentDate, @NonNull TextView tvTitle,
      @NonNull TextView tvVinCode) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.llTick = llTick;
    this.llVinCode = llVinCode;
    this.rlTitle = rlTitle;
    this.tvCar = tvCar;
    this.tvEcu = tvEcu;
    this.tvReceiveDate = tvReceiveDate;
    this.tvSentDate = tvSentDate;
    this.tvTitle = tvTitle;
    this.tvVinCode = tvVinCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static TraceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater give the root the parent's layout
    // params. Attaching is then done by hand below, so when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.trace_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraceWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found. Only the first absent view in this order is reported.
    missingId: {
      // No lookup happens here: llRoot is the root view itself, cast directly. A root that is not
      // a LinearLayout fails with a ClassCastException instead of the missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llTick;
      LinearLayout llTick = ViewBindings.findChildViewById(rootView, id);
      if (llTick == null) {
        break missingId;
      }

      id = R.id.llVinCode;
      LinearLayout llVinCode = ViewBindings.findChildViewById(rootView, id);
      if (llVinCode == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvCar;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvEcu;
      TextView tvEcu = ViewBindings.findChildViewById(rootView, id);
      if (tvEcu == null) {
        break missingId;
      }

      id = R.id.tvReceiveDate;
      TextView tvReceiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveDate == null) {
        break missingId;
      }

      id = R.id.tvSentDate;
      TextView tvSentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSentDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVinCode;
      TextView tvVinCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVinCode == null) {
        break missingId;
      }

      return new TraceWidgetBinding((LinearLayout) rootView, llRoot, llTick, llVinCode, rlTitle,
          tvCar, tvEcu, tvReceiveDate, tvSentDate, tvTitle, tvVinCode);
    }
    // Turns the failing integer ID into its resource name. For example, an absent tvEcu gives a
    // message ending in id/tvEcu, which is easier to match to the layout than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
