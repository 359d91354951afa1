/*
 * Binds the fault_dialog layout: a LinearLayout root with two LinearLayout action areas, a
 * RecyclerView and a header view. bind resolves each id in turn and hands the header view to
 * HeaderBinding.bind instead of storing it raw. The RecyclerView is only located here; no adapter
 * or layout manager is attached.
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

public final class FaultDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAllFaultAiAssistant;

  @NonNull
  public final LinearLayout llEraseFaults;

  /**
   * Holds the nested binding built from the view found under R.id.rlHeader, not that view itself.
   */
  @NonNull
  public final HeaderBinding rlHeader;

  @NonNull
  public final RecyclerView rv;

  private FaultDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAllFaultAiAssistant, @NonNull LinearLayout llEraseFaults,
      @NonNull HeaderBinding rlHeader, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.llAllFaultAiAssistant = llAllFaultAiAssistant;
    this.llEraseFaults = llEraseFaults;
    this.rlHeader = rlHeader;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the dialog root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fault_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaultDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llAllFaultAiAssistant;
      LinearLayout llAllFaultAiAssistant = ViewBindings.findChildViewById(rootView, id);
      if (llAllFaultAiAssistant == null) {
        break missingId;
      }

      id = R.id.llEraseFaults;
      LinearLayout llEraseFaults = ViewBindings.findChildViewById(rootView, id);
      if (llEraseFaults == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      View rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }
      // The header is bound as soon as its view is found and before rv is checked, so any
      // exception from HeaderBinding.bind surfaces ahead of a missing rv.
      HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FaultDialogBinding((LinearLayout) rootView, llAllFaultAiAssistant, llEraseFaults,
          binding_rlHeader, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
