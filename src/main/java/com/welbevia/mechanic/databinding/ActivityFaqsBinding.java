/*
 * Gives typed access to the activity_faqs layout: a RelativeLayout root holding a background
 * image, body and close sections, and a RecyclerView of entries. inflate builds the tree and calls
 * bind. bind resolves the four IDs in order and returns an instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ActivityFaqsBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout. getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final RelativeLayout rlBody;

    @NonNull
    public final RelativeLayout rlClose;

    @NonNull
    public final RecyclerView rvFaqs;

    private ActivityFaqsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
            @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlClose, @NonNull RecyclerView rvFaqs) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.rlBody = rlBody;
        this.rlClose = rlClose;
        this.rvFaqs = rvFaqs;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root for bind. A
        // true attachToParent then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_faqs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaqsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A miss breaks out with id holding that ID. For example, if img_bg and rl_body exist but
        // rl_close does not, the message names rl_close.
        missingId: {
            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.rl_body;
            RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
            if (rlBody == null) {
                break missingId;
            }

            id = R.id.rl_close;
            RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
            if (rlClose == null) {
                break missingId;
            }

            id = R.id.rv_faqs;
            RecyclerView rvFaqs = ViewBindings.findChildViewById(rootView, id);
            if (rvFaqs == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
            // otherwise.
            return new ActivityFaqsBinding((RelativeLayout) rootView, imgBg, rlBody, rlClose, rvFaqs);
        }
        // getResourceName gives the missing ID in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
