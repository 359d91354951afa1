/*
 * Holds typed references to the views of the activity_academy layout, so an activity can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass the root to
 * bind, which finds each required child by id and either builds the binding or throws at the first
 * id it cannot find. The rlHeader child is an included layout, so it is wrapped in its own
 * HeaderBinding. Every field is final and set once in the private constructor.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

@SuppressWarnings("SpellCheckingInspection")
public final class ActivityAcademyBinding implements ViewBinding {
    /**
     * bind casts the view it is given to RelativeLayout, so the layout's root element must be a
     * RelativeLayout or bind throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnReconnect;

    @NonNull
    public final ProgressBar circularProgressBarPlay;

    @NonNull
    public final ImageView imageerror;

    @NonNull
    public final RelativeLayout rlError;

    /**
     * A nested binding for the included header layout; the header's own views are reached through
     * it.
     */
    @NonNull
    public final HeaderBinding rlHeader;

    @NonNull
    public final RelativeLayout rlLoading;

    @NonNull
    public final RelativeLayout rlReleases;

    @NonNull
    public final RelativeLayout rlWiring;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ScrollView scr;

    @NonNull
    public final TextView txterror;

    private ActivityAcademyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReconnect,
                                   @NonNull ProgressBar circularProgressBarPlay,
                                   @NonNull ImageView imageerror, @NonNull RelativeLayout rlError,
                                   @NonNull HeaderBinding rlHeader, @NonNull RelativeLayout rlLoading,
                                   @NonNull RelativeLayout rlReleases, @NonNull RelativeLayout rlWiring,
                                   @NonNull RecyclerView rv, @NonNull ScrollView scr,
                                   @NonNull TextView txterror) {
        this.rootView = rootView;
        this.btnReconnect = btnReconnect;
        this.circularProgressBarPlay = circularProgressBarPlay;
        this.imageerror = imageerror;
        this.rlError = rlError;
        this.rlHeader = rlHeader;
        this.rlLoading = rlLoading;
        this.rlReleases = rlReleases;
        this.rlWiring = rlWiring;
        this.rv = rv;
        this.scr = scr;
        this.txterror = txterror;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAcademyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater generates no layout params for the root from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAcademyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The layout is always inflated with attach set to false and added by hand, so the
        // returned root is the layout's own root rather than the parent, while a given parent
        // still lets the inflater build layout params. When attachToParent is true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_academy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAcademyBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a break leaves the labeled block it still holds
        // the id that failed, and the error message uses it.
        int id;
        missingId:
        {
            id = R.id.btn_reconnect;
            // findChildViewById searches the children of rootView, not rootView itself; every view
            // is required, and the first null breaks out without checking the rest.
            Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
            if (btnReconnect == null) {
                break missingId;
            }

            id = R.id.circularProgressBar_play;
            ProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBarPlay == null) {
                break missingId;
            }

            id = R.id.imageerror;
            ImageView imageerror = ViewBindings.findChildViewById(rootView, id);
            if (imageerror == null) {
                break missingId;
            }

            id = R.id.rl_error;
            RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
            if (rlError == null) {
                break missingId;
            }

            id = R.id.rlHeader;
            View rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }
            // This is reached only once the header view is found, so HeaderBinding.bind always
            // receives a non-null view.
            HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

            id = R.id.rlLoading;
            RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlLoading == null) {
                break missingId;
            }

            id = R.id.rlReleases;
            RelativeLayout rlReleases = ViewBindings.findChildViewById(rootView, id);
            if (rlReleases == null) {
                break missingId;
            }

            id = R.id.rlWiring;
            RelativeLayout rlWiring = ViewBindings.findChildViewById(rootView, id);
            if (rlWiring == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.scr;
            ScrollView scr = ViewBindings.findChildViewById(rootView, id);
            if (scr == null) {
                break missingId;
            }

            id = R.id.txterror;
            TextView txterror = ViewBindings.findChildViewById(rootView, id);
            if (txterror == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed.
            return new ActivityAcademyBinding((RelativeLayout) rootView, btnReconnect,
                    circularProgressBarPlay, imageerror, rlError, binding_rlHeader, rlLoading,
                    rlReleases, rlWiring, rv, scr, txterror);
        }
        // getResourceName turns the id into a name of the form package:id/entry, so a missing
        // rl_error gives a message ending in id/rl_error; throwing here means no binding is ever
        // returned with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
