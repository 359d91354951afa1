/*
 * Gives typed access to the activity_ecu_management layout: a RelativeLayout root holding a
 * FrameLayout and an included header. inflate builds the tree and calls bind. bind finds the
 * FrameLayout and wraps the header's view in a HeaderBinding. The root is stored twice, once
 * privately for getRoot and once as the public layoutRoot. A missing view ends binding with a
 * NullPointerException that names its resource.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityEcuManagementBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fl;

    /**
     * The same object as rootView, taken from the cast in bind rather than from a lookup.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final HeaderBinding rlHeader;

    private ActivityEcuManagementBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fl,
            @NonNull RelativeLayout layoutRoot, @NonNull HeaderBinding rlHeader) {
        this.rootView = rootView;
        this.fl = fl;
        this.layoutRoot = layoutRoot;
        this.rlHeader = rlHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEcuManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEcuManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the result the layout root for bind. The
        // optional attach then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ecu_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEcuManagementBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out of this block while id holds the ID tried, which the code
        // after the block reports.
        missingId: {
            id = R.id.fl;
            FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }

            // The root is used directly instead of being searched for by ID, so this step needs no
            // null check. It fails with ClassCastException if the root is not a RelativeLayout.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            id = R.id.rlHeader;
            // The include is looked up as a plain View. HeaderBinding.bind then resolves its
            // contents, and any exception it throws propagates from here.
            View rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }
            HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

            return new ActivityEcuManagementBinding((RelativeLayout) rootView, fl, layoutRoot, binding_rlHeader);
        }
        // Turns the last tried ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
