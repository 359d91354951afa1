/*
 * Binds the command-list header layout, a CardView root with an expandable_icon image and a
 * headerTv text, to typed fields. inflate hands the new root to bind. bind finds both children by
 * id and throws a NullPointerException naming the first one that is missing.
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

public final class CommandListHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView expandableIcon;

  @NonNull
  public final TextView headerTv;

  private CommandListHeaderBinding(@NonNull CardView rootView, @NonNull ImageView expandableIcon,
      @NonNull TextView headerTv) {
    this.rootView = rootView;
    this.expandableIcon = expandableIcon;
    this.headerTv = headerTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommandListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommandListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.command_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommandListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.expandable_icon;
      ImageView expandableIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandableIcon == null) {
        break missingId;
      }

      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a CardView, even after both
      // children were found.
      return new CommandListHeaderBinding((CardView) rootView, expandableIcon, headerTv);
    }
    // For example, a layout without expandable_icon breaks on the first check, so headerTv is
    // never searched and the message names expandable_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
