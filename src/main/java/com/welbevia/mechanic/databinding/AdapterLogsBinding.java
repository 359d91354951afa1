/*
 * Gives typed access to a row whose root is a RelativeLayout, exposed both through getRoot and as
 * layoutDiagItem, holding one title TextView. The inflate overloads hand the new tree to bind,
 * which finds the title by id and throws with its resource name if it is absent.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class AdapterLogsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same instance as rootView, since bind assigns both from the one root.
   */
  @NonNull
  public final RelativeLayout layoutDiagItem;

  @NonNull
  public final TextView tvRootCommandTitle;

  private AdapterLogsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutDiagItem, @NonNull TextView tvRootCommandTitle) {
    this.rootView = rootView;
    this.layoutDiagItem = layoutDiagItem;
    this.tvRootCommandTitle = tvRootCommandTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.adapter_logs, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLogsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout root is not a RelativeLayout; no id is
      // checked for it.
      RelativeLayout layoutDiagItem = (RelativeLayout) rootView;

      // Recorded first so that, if the lookup fails, the thrown message names
      // R.id.tvRootCommandTitle.
      id = R.id.tvRootCommandTitle;
      TextView tvRootCommandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRootCommandTitle == null) {
        break missingId;
      }

      return new AdapterLogsBinding((RelativeLayout) rootView, layoutDiagItem, tvRootCommandTitle);
    }
    // Only the break reaches here, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
