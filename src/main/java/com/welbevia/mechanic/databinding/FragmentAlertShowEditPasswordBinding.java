/*
 * View binding for the expert edit layout. bind requires the edit and reset-PIN buttons and the
 * name, mobile and description TextViews, and keeps each as a final field so callers can fill and
 * wire them directly. A layout lacking any of these views fails here with an exception that names
 * it. The root must be a LinearLayout.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

/**
 * Holds layout fragment_alert_show_edit_password: one expert's name, mobile and description with
 * the edit and reset-PIN buttons.
 */
public final class FragmentAlertShowEditPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnResetPin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  private FragmentAlertShowEditPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEdit, @NonNull Button btnResetPin, @NonNull TextView tvDesc,
      @NonNull TextView tvMobile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnResetPin = btnResetPin;
    this.tvDesc = tvDesc;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertShowEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertShowEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so parent only shapes the layout
    // params; passing attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.fragment_alert_show_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertShowEditPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Views are checked in field order, so btnEdit is reported first when several views are
      // missing.
      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnResetPin;
      Button btnResetPin = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPin == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new FragmentAlertShowEditPasswordBinding((LinearLayout) rootView, btnEdit, btnResetPin,
          tvDesc, tvMobile, tvName);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
