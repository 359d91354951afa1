/*
 * Inflates the fragment_card_number layout, or wraps a view inflated from it, and keeps typed
 * references to its FrameLayout root, one RelativeLayout and three TextViews. bind finds every
 * child by id before constructing the binding and throws on the first one it cannot find.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentCardNumberBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to FrameLayout, so a layout whose root is
     * another type fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout rlBoxSheba;

    @NonNull
    public final TextView tvBankName;

    @NonNull
    public final TextView tvCardNumber;

    @NonNull
    public final TextView tvName;

    private FragmentCardNumberBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout rlBoxSheba, @NonNull TextView tvBankName,
            @NonNull TextView tvCardNumber, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.rlBoxSheba = rlBoxSheba;
        this.tvBankName = tvBankName;
        this.tvCardNumber = tvCardNumber;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere, so the caller must add it to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_card_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCardNumberBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.rl_box_sheba;
            // id is updated before each lookup, so a break leaves it on the missing view. For
            // example, if rl_box_sheba and tv_bank_name are found but tv_card_number is not, the
            // error names tv_card_number and tv_name is never looked up.
            RelativeLayout rlBoxSheba = ViewBindings.findChildViewById(rootView, id);
            if (rlBoxSheba == null) {
                break missingId;
            }

            id = R.id.tv_bank_name;
            TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankName == null) {
                break missingId;
            }

            id = R.id.tv_card_number;
            TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumber == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new FragmentCardNumberBinding((FrameLayout) rootView, rlBoxSheba, tvBankName,
                    tvCardNumber, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a layout that lacks any of the four ids fails when binding, not
        // later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
