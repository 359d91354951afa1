/*
 * Gives typed access to a loading-state dialog whose CoordinatorLayout root contains two buttons,
 * an ImageView and a description TextView. inflate builds the tree and passes it to bind. bind
 * checks each of the four children in order and throws on the first one absent. Only view
 * references are held; what the buttons do is set elsewhere.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentAlertDialogDirectDiagLoadingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnCallDest;

  @NonNull
  public final Button btnShowDefects;

  @NonNull
  public final ImageView imgTire;

  @NonNull
  public final TextView tvDesc;

  private FragmentAlertDialogDirectDiagLoadingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnCallDest, @NonNull Button btnShowDefects, @NonNull ImageView imgTire,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnCallDest = btnCallDest;
    this.btnShowDefects = btnShowDefects;
    this.imgTire = imgTire;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent, so no parent layout parameters apply and nothing is
   * attached.
   */
  @NonNull
  public static FragmentAlertDialogDirectDiagLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertDialogDirectDiagLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout parameters; the optional addView
    // afterwards is the single place the view joins the parent.
    View root = inflater.inflate(R.layout.fragment_alert_dialog_direct_diag_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertDialogDirectDiagLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id tracks the current lookup; if imgTire and tvDesc are both absent, the break happens at
    // imgTire and only that ID is named.
    missingId: {
      id = R.id.btn_call_dest;
      Button btnCallDest = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDest == null) {
        break missingId;
      }

      id = R.id.btn_show_defects;
      Button btnShowDefects = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDefects == null) {
        break missingId;
      }

      id = R.id.imgTire;
      ImageView imgTire = ViewBindings.findChildViewById(rootView, id);
      if (imgTire == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; this cast is reached only once all four children
      // exist.
      return new FragmentAlertDialogDirectDiagLoadingBinding((CoordinatorLayout) rootView,
          btnCallDest, btnShowDefects, imgTire, tvDesc);
    }
    // The exception names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
