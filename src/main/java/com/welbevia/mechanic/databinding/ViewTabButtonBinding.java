/*
 * Binds the view_tab_button layout: a RelativeLayout root with one TextView, tab_title. The
 * inflate overloads build the tree and call bind. bind finds tab_title below the root or throws a
 * NullPointerException naming its resource.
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

public final class ViewTabButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which ensures
   * both references are non-null.
   */
  private ViewTabButtonBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the view is added to it by hand
    // here.
    View root = inflater.inflate(R.layout.view_tab_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_title;
      // The result is null when no view with this ID exists below the root. That sends control
      // past the block to the throw.
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new ViewTabButtonBinding((RelativeLayout) rootView, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
