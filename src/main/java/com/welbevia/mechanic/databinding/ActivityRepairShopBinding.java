/*
 * Binds the repair-shop layout built from R.layout.activity_repair_shop. bind resolves the
 * included header and one body container under the root. The header is wrapped in its own
 * HeaderBinding, so callers reach header views through rlHeader. The root is exposed both through
 * getRoot and as rlRepairshopMain.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityRepairShopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding over the header view found by R.id.rlHeader, not the raw view itself.
     */
    @NonNull
    public final HeaderBinding rlHeader;

    @NonNull
    public final RelativeLayout rlRepairMain;

    /**
     * Same object as the root; bind fills it with a cast, not a lookup.
     */
    @NonNull
    public final RelativeLayout rlRepairshopMain;

    private ActivityRepairShopBinding(@NonNull RelativeLayout rootView,
            @NonNull HeaderBinding rlHeader, @NonNull RelativeLayout rlRepairMain,
            @NonNull RelativeLayout rlRepairshopMain) {
        this.rootView = rootView;
        this.rlHeader = rlHeader;
        this.rlRepairMain = rlRepairMain;
        this.rlRepairshopMain = rlRepairshopMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRepairShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRepairShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then adding by hand keeps the parent's layout
        // params; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_repair_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRepairShopBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.rlHeader;
            // Typed as plain View because it is only handed to HeaderBinding.bind, which builds
            // the nested binding from it.
            View rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }
            // This runs only after the null check, so HeaderBinding.bind is never given null;
            // anything it throws is not caught here and bypasses the missing-id message.
            HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

            id = R.id.rl_repair_main;
            RelativeLayout rlRepairMain = ViewBindings.findChildViewById(rootView, id);
            if (rlRepairMain == null) {
                break missingId;
            }

            RelativeLayout rlRepairshopMain = (RelativeLayout) rootView;

            return new ActivityRepairShopBinding((RelativeLayout) rootView, binding_rlHeader,
                    rlRepairMain, rlRepairshopMain);
        }
        // For example, an absent rl_repair_main yields "Missing required view with ID: " followed
        // by a name ending in ":id/rl_repair_main".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
