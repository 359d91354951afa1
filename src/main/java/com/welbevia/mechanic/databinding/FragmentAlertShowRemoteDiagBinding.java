/*
 * Binds the views of the fragment_alert_show_remote_diag layout to typed, final fields. Both
 * inflate overloads build the view tree from that layout and pass its root to bind. bind looks up
 * seven required children by id and throws if any is absent, so a returned object always has every
 * field set. Callers can also call bind directly on a tree they inflated themselves, and getRoot
 * then hands back that same root view.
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

public final class FragmentAlertShowRemoteDiagBinding implements ViewBinding {
  /**
   * Top of the bound tree, reachable only through getRoot; bind casts it to LinearLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout layoutNoMore;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEcuName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View upLine;

  private FragmentAlertShowRemoteDiagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnOk, @NonNull LinearLayout layoutNoMore,
      @NonNull TextView tvDesc, @NonNull TextView tvEcuName, @NonNull TextView tvTitle,
      @NonNull View upLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.layoutNoMore = layoutNoMore;
    this.tvDesc = tvDesc;
    this.tvEcuName = tvEcuName;
    this.tvTitle = tvTitle;
    this.upLine = upLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertShowRemoteDiagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the root is inflated without container layout
    // params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertShowRemoteDiagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and the parent only supplies layout params. Attaching
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alert_show_remote_diag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertShowRemoteDiagBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labelled block, skipping the constructor and reaching the
    // throw. Since lookups run in a fixed order, only the first absent view is reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layoutNoMore;
      LinearLayout layoutNoMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMore == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.upLine;
      View upLine = ViewBindings.findChildViewById(rootView, id);
      if (upLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentAlertShowRemoteDiagBinding((LinearLayout) rootView, btnCancel, btnOk,
          layoutNoMore, tvDesc, tvEcuName, tvTitle, upLine);
    }
    // If, say, btnOk and tvDesc were both absent, id still holds R.id.btnOk here, because the
    // break came at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
