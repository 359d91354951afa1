/*
 * Inflates or wraps the item_mechanic_speciality layout, whose top view must be a RelativeLayout,
 * and keeps typed references to it and its one required TextView. Both inflate methods end in
 * bind, which throws NullPointerException naming tv_speciality when that view is absent, so every
 * instance has all fields set.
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

public final class ItemMechanicSpecialityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final TextView tvSpeciality;

    private ItemMechanicSpecialityBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rl, @NonNull TextView tvSpeciality) {
        this.rootView = rootView;
        this.rl = rl;
        this.tvSpeciality = tvSpeciality;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMechanicSpecialityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMechanicSpecialityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the item itself rather than the parent; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_mechanic_speciality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMechanicSpecialityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        missingId: {
            // rl is the root cast, not a lookup, so it is always the same object as rootView, and
            // a root of another type throws ClassCastException before tv_speciality is checked.
            RelativeLayout rl = (RelativeLayout) rootView;

            id = R.id.tv_speciality;
            TextView tvSpeciality = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeciality == null) {
                break missingId;
            }

            return new ItemMechanicSpecialityBinding((RelativeLayout) rootView, rl, tvSpeciality);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
