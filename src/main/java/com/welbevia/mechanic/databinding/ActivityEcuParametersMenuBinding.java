/*
 * Gives typed access to the activity_ecu_parameters_menu layout: a LinearLayout root holding an
 * included header and a RecyclerView of items. inflate builds the tree and calls bind. bind first
 * wraps the header in a HeaderBinding, then finds the RecyclerView. An instance exists only when
 * both were found; otherwise a NullPointerException names the missing ID.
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

public final class ActivityEcuParametersMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Stores the binding produced from the include's view, not the view itself.
     */
    @NonNull
    public final HeaderBinding rlHeader;

    @NonNull
    public final RecyclerView rvItems;

    private ActivityEcuParametersMenuBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding rlHeader,
            @NonNull RecyclerView rvItems) {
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
    public static ActivityEcuParametersMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEcuParametersMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout root, which bind needs. A
        // true attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_ecu_parameters_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEcuParametersMenuBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // The header is checked before rvItems, so if both are missing the message names rlHeader.
        missingId: {
            id = R.id.rlHeader;
            View rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }
            // Any exception from HeaderBinding.bind propagates here, before rvItems is looked up.
            HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

            id = R.id.rvItems;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout and throws ClassCastException
            // otherwise.
            return new ActivityEcuParametersMenuBinding((LinearLayout) rootView, binding_rlHeader, rvItems);
        }
        // getResourceName renders the missing ID as package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
