/*
 * Binds the adapter_diag_item_details layout, whose root is a CardView, to typed fields for that
 * card, an inner LinearLayout and a command TextView. The inflate overloads build the view tree
 * and always finish in bind. bind treats the root itself as the item field and looks up the two
 * children by id. It returns the binding only when both children are found; otherwise it throws
 * with the missing id's name.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

/**
 * A view binding for the given layout.
 */
public final class AdapterDiagItemDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The top level view in the given layout.
   */
  @NonNull
  public final CardView item;

  @NonNull
  public final LinearLayout layoutDiagItemDetails;

  @NonNull
  public final TextView tvCommand;

  private AdapterDiagItemDetailsBinding(@NonNull CardView rootView, @NonNull CardView item,
      @NonNull LinearLayout layoutDiagItemDetails, @NonNull TextView tvCommand) {
    this.rootView = rootView;
    this.item = item;
    this.layoutDiagItemDetails = layoutDiagItemDetails;
    this.tvCommand = tvCommand;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDiagItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDiagItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root and not parent, and the
    // cast in bind stays valid; actual attaching happens only through addView below.
    View root = inflater.inflate(R.layout.adapter_diag_item_details, parent, false);
    // This path requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDiagItemDetailsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // The cast throws ClassCastException if the tree does not start with a CardView, which
      // happens before any id lookup.
      CardView item = (CardView) rootView;

      // If layoutDiagItemDetails is missing, the block exits here and tvCommand is never searched.
      id = R.id.layoutDiagItemDetails;
      LinearLayout layoutDiagItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiagItemDetails == null) {
        break missingId;
      }

      id = R.id.tvCommand;
      TextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      return new AdapterDiagItemDetailsBinding((CardView) rootView, item, layoutDiagItemDetails,
          tvCommand);
    }
    // Here id still holds the last id assigned, which is the one whose lookup returned null, so
    // the name resolved is the missing view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
