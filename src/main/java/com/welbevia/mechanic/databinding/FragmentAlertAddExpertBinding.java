/*
 * Gives typed access to an alert form with a LinearLayout root holding four labelled EditText
 * fields, two buttons and a divider-like View. inflate builds the tree and bind resolves all ten
 * children by ID in declaration order. A single missing child aborts the whole bind with an
 * exception naming it, so a binding never has a partly filled set of fields. Reading field values
 * and handling the buttons is left to whoever holds the binding.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentAlertAddExpertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etValueDescription;

  @NonNull
  public final EditText etValueMobile;

  @NonNull
  public final EditText etValueName;

  @NonNull
  public final EditText etValuePassword;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  /**
   * Typed only as View, so any widget carrying this ID satisfies bind.
   */
  @NonNull
  public final View upLine;

  private FragmentAlertAddExpertBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText etValueDescription,
      @NonNull EditText etValueMobile, @NonNull EditText etValueName,
      @NonNull EditText etValuePassword, @NonNull TextView tvDescription,
      @NonNull TextView tvMobile, @NonNull TextView tvName, @NonNull TextView tvPassword,
      @NonNull View upLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etValueDescription = etValueDescription;
    this.etValueMobile = etValueMobile;
    this.etValueName = etValueName;
    this.etValuePassword = etValuePassword;
    this.tvDescription = tvDescription;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.upLine = upLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertAddExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertAddExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the parent only contributes layout parameters; addView
    // attaches the form afterwards, only when requested.
    View root = inflater.inflate(R.layout.fragment_alert_add_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertAddExpertBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Every step sets id first, so a break carries the ID that was absent; with ten lookups, only
    // the earliest missing one in this order is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The result is assigned to an EditText, so a view with this ID but another type fails here
      // with a ClassCastException rather than returning null.
      id = R.id.et_value_description;
      EditText etValueDescription = ViewBindings.findChildViewById(rootView, id);
      if (etValueDescription == null) {
        break missingId;
      }

      id = R.id.et_value_mobile;
      EditText etValueMobile = ViewBindings.findChildViewById(rootView, id);
      if (etValueMobile == null) {
        break missingId;
      }

      id = R.id.et_value_name;
      EditText etValueName = ViewBindings.findChildViewById(rootView, id);
      if (etValueName == null) {
        break missingId;
      }

      id = R.id.et_value_password;
      EditText etValuePassword = ViewBindings.findChildViewById(rootView, id);
      if (etValuePassword == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.upLine;
      View upLine = ViewBindings.findChildViewById(rootView, id);
      if (upLine == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // any root type mismatch.
      return new FragmentAlertAddExpertBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etValueDescription, etValueMobile, etValueName, etValuePassword, tvDescription, tvMobile,
          tvName, tvPassword, upLine);
    }
    // The exception names the missing view by its full resource name rather than its number, so
    // the layout entry can be found directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
