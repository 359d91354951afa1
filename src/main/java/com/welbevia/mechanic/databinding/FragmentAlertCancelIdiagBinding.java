/*
 * Gives typed access to a cancel-with-reason alert: a LinearLayout root with two buttons, an
 * EditText for the reason and a plain View. inflate builds the tree and bind resolves the four
 * children by ID. bind either returns a complete binding or throws naming the first absent view.
 * Reading the reason text and reacting to the buttons happen outside this class.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentAlertCancelIdiagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Exposed directly, so callers read the entered reason from this EditText.
   */
  @NonNull
  public final EditText etReason;

  @NonNull
  public final View upLine;

  private FragmentAlertCancelIdiagBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull EditText etReason,
      @NonNull View upLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etReason = etReason;
    this.upLine = upLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertCancelIdiagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertCancelIdiagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached against parent and added only when attachToParent is true,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_alert_cancel_idiag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertCancelIdiagBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The order is btnCancel, btnConfirm, etReason, upLine; since id is assigned before each
    // search, a break leaves the first missing one in id.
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

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.upLine;
      View upLine = ViewBindings.findChildViewById(rootView, id);
      if (upLine == null) {
        break missingId;
      }

      // No binding is built until all four children are found; the root cast happens only at this
      // point.
      return new FragmentAlertCancelIdiagBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etReason, upLine);
    }
    // The numeric ID is converted to a readable resource name so the error points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
