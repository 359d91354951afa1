/*
 * Binds the views of the fragment_alert_show_sub_commands layout. The inflate overloads build the
 * tree from that layout, then bind fetches four required children by id and stores them with the
 * root in final fields. A missing child stops binding with an exception that names its id, so a
 * returned instance never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentAlertShowSubCommandsBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RecyclerView rvSubCommands;

  @NonNull
  public final TextView tvCommandTitle;

  @NonNull
  public final View upLine;

  private FragmentAlertShowSubCommandsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull RecyclerView rvSubCommands,
      @NonNull TextView tvCommandTitle, @NonNull View upLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvSubCommands = rvSubCommands;
    this.tvCommandTitle = tvCommandTitle;
    this.upLine = upLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertShowSubCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertShowSubCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; parent, when given, only decides the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_alert_show_sub_commands, parent, false);
    if (attachToParent) {
      // Runs only on request and dereferences parent, so attachToParent true with a null parent
      // fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertShowSubCommandsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Checks run in the order btnClose, rvSubCommands, tvCommandTitle, upLine, and the first null
    // one ends the block early.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rvSubCommands;
      RecyclerView rvSubCommands = ViewBindings.findChildViewById(rootView, id);
      if (rvSubCommands == null) {
        break missingId;
      }

      id = R.id.tvCommandTitle;
      TextView tvCommandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandTitle == null) {
        break missingId;
      }

      id = R.id.upLine;
      View upLine = ViewBindings.findChildViewById(rootView, id);
      if (upLine == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast still requires a LinearLayout root.
      return new FragmentAlertShowSubCommandsBinding((LinearLayout) rootView, btnClose,
          rvSubCommands, tvCommandTitle, upLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
