/*
 * Binds the update_dialog layout, whose LinearLayout root holds a title TextView and a
 * RecyclerView. Inflation goes through bind, which looks up title_tv and then update_rv. It either
 * returns a holder of both or throws, naming the first ID not found.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView updateRv;

  private UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTv,
      @NonNull RecyclerView updateRv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.updateRv = updateRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it by hand
   * after inflating with attach set to false.
   */
  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID the error names when both views are absent: title_tv is
    // checked first.
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.update_rv;
      RecyclerView updateRv = ViewBindings.findChildViewById(rootView, id);
      if (updateRv == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // surfaces here as a ClassCastException.
      return new UpdateDialogBinding((LinearLayout) rootView, titleTv, updateRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
