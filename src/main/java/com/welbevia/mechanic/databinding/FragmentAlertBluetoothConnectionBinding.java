/*
 * Gives typed access to a confirmation-style alert with a LinearLayout root holding a title, a
 * description, OK and Cancel buttons, and a plain View. inflate builds the tree and passes it to
 * bind. bind finds the five children in order and throws on the first one missing. The binding
 * holds no state beyond these references.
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

public final class FragmentAlertBluetoothConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the ID is checked, not the widget type, since this field is a plain View.
   */
  @NonNull
  public final View upLine;

  private FragmentAlertBluetoothConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View upLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.upLine = upLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBluetoothConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertBluetoothConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters while detached; the later addView is the only
    // attach step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alert_bluetooth_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertBluetoothConnectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The IDs btnCancel and upLine are also used by other layouts, but lookups search only under
    // this rootView, so matches from elsewhere never count.
    missingId: {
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

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.upLine;
      View upLine = ViewBindings.findChildViewById(rootView, id);
      if (upLine == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout fails only after every child has
      // been found.
      return new FragmentAlertBluetoothConnectionBinding((LinearLayout) rootView, btnCancel, btnOk,
          tvDesc, tvTitle, upLine);
    }
    // The exception carries the resource name held in id when the break fired, which is the first
    // absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
