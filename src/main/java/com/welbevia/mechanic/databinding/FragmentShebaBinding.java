/*
 * Holds the views of R.layout.fragment_sheba after a single lookup. inflate builds the tree and
 * passes the root to bind, which finds three RelativeLayout boxes and three TextViews by id and
 * keeps them, with the LinearLayout root, in final fields. Any absent id makes bind throw a
 * NullPointerException naming it.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentShebaBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlBoxBank;

    @NonNull
    public final RelativeLayout rlBoxName;

    @NonNull
    public final RelativeLayout rlBoxSheba;

    @NonNull
    public final TextView tvBank;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShebaNumber;

    private FragmentShebaBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlBoxBank,
                                 @NonNull RelativeLayout rlBoxName, @NonNull RelativeLayout rlBoxSheba,
                                 @NonNull TextView tvBank, @NonNull TextView tvName, @NonNull TextView tvShebaNumber) {
        this.rootView = rootView;
        this.rlBoxBank = rlBoxBank;
        this.rlBoxName = rlBoxName;
        this.rlBoxSheba = rlBoxSheba;
        this.tvBank = tvBank;
        this.tvName = tvName;
        this.tvShebaNumber = tvShebaNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is returned unattached, and the caller must add getRoot() to a
     * hierarchy.
     */
    public static FragmentShebaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentShebaBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the layout root, not parent, because attachToRoot is false. A true
        // attachToParent requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_sheba, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentShebaBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Failed lookups leave this labeled block for the throw below, and the return inside runs
        // only when all six views are found. If rl_box_bank and rl_box_name exist but rl_box_sheba
        // does not, id holds R.id.rl_box_sheba and the three text views are not searched.
        missingId:
        {
            id = R.id.rl_box_bank;
            RelativeLayout rlBoxBank = ViewBindings.findChildViewById(rootView, id);
            if (rlBoxBank == null) {
                break missingId;
            }

            id = R.id.rl_box_name;
            RelativeLayout rlBoxName = ViewBindings.findChildViewById(rootView, id);
            if (rlBoxName == null) {
                break missingId;
            }

            id = R.id.rl_box_sheba;
            RelativeLayout rlBoxSheba = ViewBindings.findChildViewById(rootView, id);
            if (rlBoxSheba == null) {
                break missingId;
            }

            id = R.id.tv_bank;
            TextView tvBank = ViewBindings.findChildViewById(rootView, id);
            if (tvBank == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_sheba_number;
            TextView tvShebaNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvShebaNumber == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another root type throws ClassCastException
            // here.
            return new FragmentShebaBinding((LinearLayout) rootView, rlBoxBank, rlBoxName, rlBoxSheba,
                    tvBank, tvName, tvShebaNumber);
        }
        // Converts id to its package:type/entry name, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
