/*
 * Gives typed access to a dialog whose LinearLayout root holds a close ImageView and a
 * RecyclerView named for general OBD ECUs. inflate builds the tree and bind looks up both children
 * by ID. bind returns a binding only when both are present. Filling the list and handling the
 * close tap happen outside this class.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentAlertDialogGeneralObdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Exposed without an adapter or layout manager; callers must set those before the list shows
   * items.
   */
  @NonNull
  public final RecyclerView rvGeneralObdEcus;

  private FragmentAlertDialogGeneralObdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull RecyclerView rvGeneralObdEcus) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rvGeneralObdEcus = rvGeneralObdEcus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertDialogGeneralObdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDialogGeneralObdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attaching is done separately
    // by addView, and only on request.
    View root = inflater.inflate(R.layout.fragment_alert_dialog_general_obd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertDialogGeneralObdBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // imgClose is checked before rvGeneralObdEcus, so if both are missing the error names
    // imgClose.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rvGeneralObdEcus;
      RecyclerView rvGeneralObdEcus = ViewBindings.findChildViewById(rootView, id);
      if (rvGeneralObdEcus == null) {
        break missingId;
      }

      // The root cast follows the child lookups, so a missing child takes precedence over a wrong
      // root type.
      return new FragmentAlertDialogGeneralObdBinding((LinearLayout) rootView, imgClose,
          rvGeneralObdEcus);
    }
    // The exception carries the resource name of whichever ID was current when the break occurred.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
