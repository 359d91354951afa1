/*
 * Wraps an inflated fragment_step7_info layout and gives typed access to its RelativeLayout root
 * and four descendants: a start-edit button, an image, an info container and a body text. inflate
 * builds the tree and calls bind, which either finds all four ids and constructs the binding or
 * throws an exception naming the first absent one.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentStep7InfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStartEdit;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvBody;

  private FragmentStep7InfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStartEdit,
      @NonNull ImageView img, @NonNull RelativeLayout rlInfo, @NonNull TextView tvBody) {
    this.rootView = rootView;
    this.btnStartEdit = btnStartEdit;
    this.img = img;
    this.rlInfo = rlInfo;
    this.tvBody = tvBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep7InfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep7InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own root. Passing attachToParent as true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_step7_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep7InfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // Lookups run in the order btn_start_edit, img, rl_info, tv_body, and id keeps the last one
    // tried.
    missingId: {
      id = R.id.btn_start_edit;
      Button btnStartEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnStartEdit == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new FragmentStep7InfoBinding((RelativeLayout) rootView, btnStartEdit, img, rlInfo,
          tvBody);
    }
    // Example: a tree lacking only rl_info fails on the third lookup, so the message names rl_info
    // and tv_body is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
