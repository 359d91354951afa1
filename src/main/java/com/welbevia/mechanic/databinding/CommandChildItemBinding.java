/*
 * Binds a RelativeLayout holding an image and a text view, looked up as childImg then childTv, to
 * typed fields. inflate passes the inflated root to bind, which throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class CommandChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView childImg;

  @NonNull
  public final TextView childTv;

  private CommandChildItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView childImg,
      @NonNull TextView childTv) {
    this.rootView = rootView;
    this.childImg = childImg;
    this.childTv = childTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommandChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to size the root against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommandChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added to it
    // explicitly after inflation.
    View root = inflater.inflate(R.layout.command_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommandChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.childImg;
      ImageView childImg = ViewBindings.findChildViewById(rootView, id);
      if (childImg == null) {
        break missingId;
      }

      id = R.id.childTv;
      TextView childTv = ViewBindings.findChildViewById(rootView, id);
      if (childTv == null) {
        break missingId;
      }

      // Both children were found, so the RelativeLayout cast of the root is the last step that can
      // fail.
      return new CommandChildItemBinding((RelativeLayout) rootView, childImg, childTv);
    }
    // With childImg present but childTv absent, id still holds R.id.childTv, so the message names
    // childTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
