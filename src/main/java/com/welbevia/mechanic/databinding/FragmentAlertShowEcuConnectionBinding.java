/*
 * View binding for the ECU disconnect layout. inflate loads the layout, and bind looks up five
 * required child views by id and keeps them as final fields, so callers reach them without
 * findViewById. If any view is absent, bind fails at once. The root must be a LinearLayout,
 * because bind casts it.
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
 * Holds layout fragment_alert_show_ecu_connection: the ECU disconnect question with its title,
 * description, ECU name and two buttons.
 */
public final class FragmentAlertShowEcuConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvEcuConnectionDesc;

  @NonNull
  public final TextView tvEcuName;

  @NonNull
  public final TextView tvTitle;

  private FragmentAlertShowEcuConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull TextView tvEcuConnectionDesc,
      @NonNull TextView tvEcuName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvEcuConnectionDesc = tvEcuConnectionDesc;
    this.tvEcuName = tvEcuName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertShowEcuConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertShowEcuConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand, so the parent only
    // supplies layout params; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_alert_show_ecu_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertShowEcuConnectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing:
      // btnCancel is checked first and tvTitle last.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvEcuConnectionDesc;
      TextView tvEcuConnectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEcuConnectionDesc == null) {
        break missingId;
      }

      id = R.id.tvEcuName;
      TextView tvEcuName = ViewBindings.findChildViewById(rootView, id);
      if (tvEcuName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentAlertShowEcuConnectionBinding((LinearLayout) rootView, btnCancel, btnOk,
          tvEcuConnectionDesc, tvEcuName, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
