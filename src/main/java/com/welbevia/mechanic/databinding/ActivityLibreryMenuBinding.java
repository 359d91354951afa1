/*
 * Gives typed access to the two children of the activity_librery_menu layout, a RecyclerView and a
 * header, under a RelativeLayout root. inflate creates the tree and passes it to bind. bind finds
 * both children, throws naming the first one missing, and otherwise returns an immutable instance.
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

public final class ActivityLibreryMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView menuRv;

  /**
   * Holds the binding that HeaderBinding.bind produced from the rlHeader child.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  private ActivityLibreryMenuBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityLibreryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibreryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_librery_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibreryMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The RecyclerView is looked up under the ID menuRv, unlike ActivityLibreryBinding, which uses
    // menu_rv for a field with the same name. If menuRv is missing, id still holds it at the
    // break, and the message names it.
    missingId: {
      id = R.id.menuRv;
      RecyclerView menuRv = ViewBindings.findChildViewById(rootView, id);
      if (menuRv == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // Runs only after both lookups have succeeded, so a missing header ends binding before
      // HeaderBinding.bind is called.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      // The cast requires the layout's top view to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new ActivityLibreryMenuBinding((RelativeLayout) rootView, menuRv, binding_rlHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
