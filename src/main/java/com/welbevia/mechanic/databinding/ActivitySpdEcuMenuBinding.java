/*
 * Binds the views of the activity_spd_ecu_menu layout to typed final fields, so callers need no
 * lookups of their own. Either inflate method builds the view tree from the layout and passes its
 * root to bind. bind finds a RecyclerView and the header view, wraps the header in a HeaderBinding
 * and returns a new instance. A missing view ends bind with a NullPointerException naming that
 * view's resource, so an instance only exists with every field set.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivitySpdEcuMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView menuRv;

  @NonNull
  public final HeaderBinding rlHeader;

  private ActivitySpdEcuMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView menuRv, @NonNull HeaderBinding rlHeader) {
    this.rootView = rootView;
    this.menuRv = menuRv;
    this.rlHeader = rlHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpdEcuMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpdEcuMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the root. Attachment, if asked for, is done by addView just below.
    View root = inflater.inflate(R.layout.activity_spd_ecu_menu, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpdEcuMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menu_rv;
      RecyclerView menuRv = ViewBindings.findChildViewById(rootView, id);
      if (menuRv == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivitySpdEcuMenuBinding((RelativeLayout) rootView, menuRv, binding_rlHeader);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // missing view in lookup order, such as menu_rv before rlHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
