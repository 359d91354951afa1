/*
 * Binds the identification_items layout, a CardView that holds name, unit, and value text views,
 * to typed fields. inflate creates the card and bind fills the fields, with the root card also
 * exposed as item. A missing text view ends bind with a NullPointerException that names its id.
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

public final class IdentificationItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * item and getRoot return the same CardView instance.
   */
  @NonNull
  public final CardView item;

  @NonNull
  public final TextView paramNameTv;

  @NonNull
  public final TextView paramUnitTv;

  @NonNull
  public final TextView paramValueTv;

  private IdentificationItemsBinding(@NonNull CardView rootView, @NonNull CardView item,
      @NonNull TextView paramNameTv, @NonNull TextView paramUnitTv,
      @NonNull TextView paramValueTv) {
    this.rootView = rootView;
    this.item = item;
    this.paramNameTv = paramNameTv;
    this.paramUnitTv = paramUnitTv;
    this.paramValueTv = paramValueTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentificationItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentificationItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the new CardView; a given parent only supplies layout
    // params unless attachToParent is true, which needs that parent to be non-null.
    View root = inflater.inflate(R.layout.identification_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentificationItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs first, before any id is assigned; a root that is not a CardView throws
      // ClassCastException here, and the missing-id message below is never built.
      CardView item = (CardView) rootView;

      id = R.id.paramName_tv;
      // findChildViewById searches only below the card, so these three text views must be
      // descendants of the root.
      TextView paramNameTv = ViewBindings.findChildViewById(rootView, id);
      if (paramNameTv == null) {
        break missingId;
      }

      id = R.id.paramUnit_tv;
      TextView paramUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (paramUnitTv == null) {
        break missingId;
      }

      id = R.id.paramValue_tv;
      TextView paramValueTv = ViewBindings.findChildViewById(rootView, id);
      if (paramValueTv == null) {
        break missingId;
      }

      return new IdentificationItemsBinding((CardView) rootView, item, paramNameTv, paramUnitTv,
          paramValueTv);
    }
    // Lookups run name, then unit, then value; with both unit and value missing, the message names
    // paramUnit_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
