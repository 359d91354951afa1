/*
 * Binds the view_saipa_home layout, a LinearLayout root with four LinearLayout children found by
 * ID. The inflate overloads create the tree and pass it to bind. bind checks llAcademy, llDiag,
 * llNotifications and llTicket in that order and returns a holder only when all four exist.
 * Otherwise it throws, naming the first ID that is absent.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ViewSaipaHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAcademy;

  @NonNull
  public final LinearLayout llDiag;

  @NonNull
  public final LinearLayout llNotifications;

  @NonNull
  public final LinearLayout llTicket;

  private ViewSaipaHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAcademy,
      @NonNull LinearLayout llDiag, @NonNull LinearLayout llNotifications,
      @NonNull LinearLayout llTicket) {
    this.rootView = rootView;
    this.llAcademy = llAcademy;
    this.llDiag = llDiag;
    this.llNotifications = llNotifications;
    this.llTicket = llTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root with no layout params from a container. The
   * three-argument overload, given a parent and false, applies that parent's layout params without
   * attaching the view.
   */
  @NonNull
  public static ViewSaipaHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaipaHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the addView below is the only attachment. A true
    // attachToParent with a null parent fails on that call.
    View root = inflater.inflate(R.layout.view_saipa_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaipaHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llAcademy;
      LinearLayout llAcademy = ViewBindings.findChildViewById(rootView, id);
      if (llAcademy == null) {
        break missingId;
      }

      id = R.id.llDiag;
      LinearLayout llDiag = ViewBindings.findChildViewById(rootView, id);
      if (llDiag == null) {
        break missingId;
      }

      id = R.id.llNotifications;
      LinearLayout llNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNotifications == null) {
        break missingId;
      }

      id = R.id.llTicket;
      LinearLayout llTicket = ViewBindings.findChildViewById(rootView, id);
      if (llTicket == null) {
        break missingId;
      }

      // Reached only once all four lookups have returned views. The cast to LinearLayout happens
      // here, so a root of another type throws a ClassCastException.
      return new ViewSaipaHomeBinding((LinearLayout) rootView, llAcademy, llDiag, llNotifications,
          llTicket);
    }
    // For example, if llNotifications is absent, id holds R.id.llNotifications and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
