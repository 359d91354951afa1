/*
 * Gives typed access to a ticket row: a LinearLayout root, exposed again as llCommand, holding an
 * ImageView and TextViews for submitter, date, state and title. bind checks the five child ids in
 * a fixed order and throws at the first absent one, naming it by resource name; only when all are
 * present does it build the binding.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class AdapterTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDone;

  /**
   * The same instance as rootView; bind takes it from the root cast, not from an id.
   */
  @NonNull
  public final LinearLayout llCommand;

  @NonNull
  public final TextView submitter;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  private AdapterTicketsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDone,
      @NonNull LinearLayout llCommand, @NonNull TextView submitter, @NonNull TextView tvDate,
      @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgDone = imgDone;
    this.llCommand = llCommand;
    this.submitter = submitter;
    this.tvDate = tvDate;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params that suit it; adding
    // the view is done below only on request.
    View root = inflater.inflate(R.layout.adapter_tickets, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTicketsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids are checked in the order imgDone, submitter, tvDate, tvState, tvTitle; with both
      // tvDate and tvTitle absent, the exception would name tvDate, because the first failure
      // breaks out.
      id = R.id.imgDone;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only once
      // imgDone has been found.
      LinearLayout llCommand = (LinearLayout) rootView;

      id = R.id.submitter;
      TextView submitter = ViewBindings.findChildViewById(rootView, id);
      if (submitter == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded.
      return new AdapterTicketsBinding((LinearLayout) rootView, imgDone, llCommand, submitter,
          tvDate, tvState, tvTitle);
    }
    // id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
