/*
 * Gives typed access to the views of the activity_librery_image layout: a PhotoView and two
 * LinearLayout fields named btnBack and btnSave, under a FrameLayout root. The inflate overloads
 * create the tree and delegate to bind. bind resolves the three children in order, throws naming
 * the first one missing, and otherwise builds an instance whose fields never change.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.welbevia.mechanic.R;

public final class ActivityLibreryImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout, not Button, so Button-specific calls are not available on it.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final PhotoView photoView;

  private ActivityLibreryImageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull LinearLayout btnSave,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibreryImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibreryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView below performs the attaching.
    View root = inflater.inflate(R.layout.activity_librery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibreryImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID currently being searched. If btnBack and btnSave are found but photoView is
    // not, the break leaves id on photoView, and the message names it.
    missingId: {
      id = R.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Casting requires the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ActivityLibreryImageBinding((FrameLayout) rootView, btnBack, btnSave, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
