/*
 * Gives typed access to the activity_experts_list layout: a LinearLayout root holding an add
 * image, an included header, a RecyclerView, a ShimmerFrameLayout and a TextView. inflate builds
 * the tree and always ends in bind. bind resolves the five IDs in a fixed order, wrapping the
 * header in its own HeaderBinding, and only then creates the instance. The first view not found
 * ends binding with a NullPointerException naming its resource.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welbevia.mechanic.R;

public final class ActivityExpertsListBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout. getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgAddExpert;

    @NonNull
    public final HeaderBinding rlHeader;

    @NonNull
    public final RecyclerView rv;

    /**
     * A ShimmerFrameLayout from the Facebook shimmer library. bind's assignment throws
     * ClassCastException if the view under R.id.shimmer is another class.
     */
    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final TextView tv;

    private ActivityExpertsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAddExpert,
            @NonNull HeaderBinding rlHeader, @NonNull RecyclerView rv, @NonNull ShimmerFrameLayout shimmer,
            @NonNull TextView tv) {
        this.rootView = rootView;
        this.imgAddExpert = imgAddExpert;
        this.rlHeader = rlHeader;
        this.rv = rv;
        this.shimmer = shimmer;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExpertsListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExpertsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies layout params here. Attaching is done separately so
        // bind receives the layout root. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_experts_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExpertsListBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Each miss breaks out with id holding the ID tried. For example, if imgAddExpert, the
        // header and rv are found but shimmer is not, the message names shimmer and tv is never
        // looked up.
        missingId: {
            id = R.id.imgAddExpert;
            ImageView imgAddExpert = ViewBindings.findChildViewById(rootView, id);
            if (imgAddExpert == null) {
                break missingId;
            }

            id = R.id.rlHeader;
            // Found as a plain View. The next line hands it to HeaderBinding.bind, whose
            // exceptions propagate before rv is looked up.
            View rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }
            HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed.
            return new ActivityExpertsListBinding((LinearLayout) rootView, imgAddExpert, binding_rlHeader, rv, shimmer,
                    tv);
        }
        // Converts the last tried ID to its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
