/*
 * Binds the update_items layout, a CardView root containing the updateName_tv TextView. The
 * inflate overloads build the tree and pass it to bind, which needs only one child lookup before
 * building the holder.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class UpdateItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final CardView item;

  @NonNull
  public final TextView updateNameTv;

  private UpdateItemsBinding(@NonNull CardView rootView, @NonNull CardView item,
      @NonNull TextView updateNameTv) {
    this.rootView = rootView;
    this.item = item;
    this.updateNameTv = updateNameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws a ClassCastException
      // even when updateName_tv exists.
      CardView item = (CardView) rootView;

      id = R.id.updateName_tv;
      TextView updateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (updateNameTv == null) {
        break missingId;
      }

      return new UpdateItemsBinding((CardView) rootView, item, updateNameTv);
    }
    // Reached only when updateName_tv is not found. id still holds that ID, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
