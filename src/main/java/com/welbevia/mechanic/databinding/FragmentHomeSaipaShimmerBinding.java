/*
 * Inflates the fragment_home_saipa_shimmer layout, or wraps a view inflated from it, and exposes
 * only its LinearLayout root. It keeps no child references, so bind performs no id lookups.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbevia.mechanic.R;

public final class FragmentHomeSaipaShimmerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentHomeSaipaShimmerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeSaipaShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeSaipaShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_saipa_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeSaipaShimmerBinding bind(@NonNull View rootView) {
        // With no lookups to touch rootView, this check is what keeps a null argument from
        // producing a binding whose getRoot returns null. A non-null root that is not a
        // LinearLayout fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentHomeSaipaShimmerBinding((LinearLayout) rootView);
    }
}
