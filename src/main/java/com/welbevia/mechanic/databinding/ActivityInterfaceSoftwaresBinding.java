/*
 * Gives typed access to the views of the activity_interface_softwares layout, so callers use
 * fields instead of repeated ID lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind can also be called directly on a tree inflated elsewhere. bind looks up every
 * required child and hands them to the private constructor, so an instance exists only when all
 * five are present. The fields never change after construction, and getRoot returns the
 * LinearLayout at the top of the tree.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welbevia.mechanic.R;

public final class ActivityInterfaceSoftwaresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuySoftware;

  /**
   * Holds the result of HeaderBinding.bind on the child with the rlHeader ID, not the raw child
   * view.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView tv;

  private ActivityInterfaceSoftwaresBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBuySoftware, @NonNull HeaderBinding rlHeader, @NonNull RecyclerView rv,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btnBuySoftware = btnBuySoftware;
    this.rlHeader = rlHeader;
    this.rv = rv;
    this.shimmer = shimmer;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterfaceSoftwaresBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root from, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterfaceSoftwaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches afterwards with addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interface_softwares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterfaceSoftwaresBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first missing
    // view. For example, with btnBuySoftware and rlHeader found but rv absent, the exception
    // message ends with the resource name of rv.
    missingId: {
      id = R.id.btnBuySoftware;
      Button btnBuySoftware = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySoftware == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInterfaceSoftwaresBinding((LinearLayout) rootView, btnBuySoftware,
          binding_rlHeader, rv, shimmer, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
