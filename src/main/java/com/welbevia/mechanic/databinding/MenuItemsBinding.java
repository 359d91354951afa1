/*
 * Binds the menu_items layout, a CardView root with an image and a name label, into typed fields.
 * The inflate overloads inflate the layout detached, attach it when asked, and defer to bind. bind
 * requires both children and a CardView root, and otherwise throws, naming the first missing id.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class MenuItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvName;

  private MenuItemsBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the card without
    // attaching it. A true attachToParent requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.menu_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageView is checked before tv_Name, so if both are absent the message names imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root is a CardView.
      return new MenuItemsBinding((CardView) rootView, imageView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
