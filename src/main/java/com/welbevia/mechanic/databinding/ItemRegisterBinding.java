/*
 * Inflates or wraps the item_register layout and keeps typed references to its RelativeLayout root
 * and the single TextView under tv_value. bind fails with NullPointerException naming tv_value
 * when that view is absent, and with ClassCastException when the root or that view has a different
 * type. Otherwise it returns an instance whose fields never change.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ItemRegisterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as the private root, since bind fills both from rootView.
     */
    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final TextView tvValue;

    private ItemRegisterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rl,
            @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.rl = rl;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the item view, not the parent, is returned; parent
        // only supplies layout params unless attachToParent adds the view by hand.
        View root = inflater.inflate(R.layout.item_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegisterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        missingId: {
            RelativeLayout rl = (RelativeLayout) rootView;

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new ItemRegisterBinding((RelativeLayout) rootView, rl, tvValue);
        }
        // Only reachable after the tv_value lookup fails, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
