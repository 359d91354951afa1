/*
 * Inflates the fragment_diag_items layout, or wraps a view inflated from it, and keeps references
 * to its LinearLayout root and one RecyclerView. bind throws if the RecyclerView id is absent, so
 * the field is never null.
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

public final class FragmentDiagItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rcDiagItems;

    private FragmentDiagItemsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rcDiagItems) {
        this.rootView = rootView;
        this.rcDiagItems = rcDiagItems;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiagItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiagItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root during inflation, but the root is only
        // added when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_diag_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiagItemsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The single lookup means a failure here is the only way to reach the error below,
            // which then names rcDiagItems.
            id = R.id.rcDiagItems;
            RecyclerView rcDiagItems = ViewBindings.findChildViewById(rootView, id);
            if (rcDiagItems == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException even
            // though the child was found.
            return new FragmentDiagItemsBinding((LinearLayout) rootView, rcDiagItems);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
