/*
 * Binds the activity_spd_diag_ecu_parameters_menu layout, whose LinearLayout root holds a header,
 * wrapped as a HeaderBinding, and a RecyclerView. inflate builds the tree and passes its root to
 * bind, which looks up both ids and throws a NullPointerException naming the first one missing.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivitySpdDiagEcuParametersMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RecyclerView rvItems;

  private ActivitySpdDiagEcuParametersMenuBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding rlHeader, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.rlHeader = rlHeader;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpdDiagEcuParametersMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpdDiagEcuParametersMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root for bind; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_spd_diag_ecu_parameters_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpdDiagEcuParametersMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The header is wrapped before rvItems is checked, so a missing rvItems discards this
      // binding.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout.
      return new ActivitySpdDiagEcuParametersMenuBinding((LinearLayout) rootView, binding_rlHeader,
          rvItems);
    }
    // A missing rvItems, for example, gives a message ending in id/rvItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
