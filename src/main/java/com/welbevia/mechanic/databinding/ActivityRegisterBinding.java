/*
 * Holds typed references to the views of the registration layout so callers need not look them up
 * again. Both inflate overloads build the tree from R.layout.activity_register and pass it to
 * bind, and bind can also be called directly on a tree that already exists. bind finds each child
 * by id, casts the root to RelativeLayout and calls the private constructor. Every reference is
 * final and set once, so the binding always points at the tree it was bound to.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

import kr.co.prnd.StepProgressBar;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind casts it, so a root that is not a
     * RelativeLayout fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgNotifs;

    /**
     * Step-style progress widget from an external library, found under the root by R.id.progress.
     */
    @NonNull
    public final StepProgressBar progress;

    /**
     * Not looked up by id: bind assigns the root itself here, so rl and getRoot() are the same
     * object.
     */
    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final RelativeLayout rlBody;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final RelativeLayout rlNotifs;

    @NonNull
    public final TextView titleRegister;

    @NonNull
    public final TextView tvNotifs;

    private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgNotifs, @NonNull StepProgressBar progress,
            @NonNull RelativeLayout rl, @NonNull RelativeLayout rlBody,
            @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlNotifs,
            @NonNull TextView titleRegister, @NonNull TextView tvNotifs) {
        this.rootView = rootView;
        this.imgNotifs = imgNotifs;
        this.progress = progress;
        this.rl = rl;
        this.rlBody = rlBody;
        this.rlHeader = rlHeader;
        this.rlNotifs = rlNotifs;
        this.titleRegister = titleRegister;
        this.tvNotifs = tvNotifs;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated view gets no parent layout params and stays detached until
        // the caller adds it, for example through setContentView(getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, while a non-null parent still supplies
        // layout params; attaching is done by hand below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Each break skips the return and lands on the throw below, with id still holding the id
        // whose lookup just failed.
        missingId: {
            id = R.id.img_notifs;
            ImageView imgNotifs = ViewBindings.findChildViewById(rootView, id);
            if (imgNotifs == null) {
                break missingId;
            }

            id = R.id.progress;
            StepProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // No lookup and no null check here: rl is the root cast directly, so this step can
            // never leave the block early.
            RelativeLayout rl = (RelativeLayout) rootView;

            id = R.id.rl_body;
            RelativeLayout rlBody = ViewBindings.findChildViewById(rootView, id);
            if (rlBody == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.rl_notifs;
            RelativeLayout rlNotifs = ViewBindings.findChildViewById(rootView, id);
            if (rlNotifs == null) {
                break missingId;
            }

            id = R.id.title_register;
            TextView titleRegister = ViewBindings.findChildViewById(rootView, id);
            if (titleRegister == null) {
                break missingId;
            }

            id = R.id.tv_notifs;
            TextView tvNotifs = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifs == null) {
                break missingId;
            }

            return new ActivityRegisterBinding((RelativeLayout) rootView, imgNotifs, progress, rl,
                    rlBody, rlHeader, rlNotifs, titleRegister, tvNotifs);
        }
        // getResourceName returns the full package:type/entry form, so a missing tv_notifs gives a
        // message ending in ":id/tv_notifs".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
