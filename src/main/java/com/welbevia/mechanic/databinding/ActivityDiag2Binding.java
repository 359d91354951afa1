/*
 * Gives typed access to the activity_diag2 layout. Its RelativeLayout root holds a reconnect
 * button, a circular progress bar, three icons, an error image and text, five RelativeLayout
 * sections, a RecyclerView, a ScrollView and an included header. inflate always ends in bind,
 * which resolves fifteen views by ID and turns the included header into its own HeaderBinding.
 * Only then does it construct the object, so a returned instance has every field set. The first
 * view that cannot be found stops binding with a NullPointerException naming that view's resource.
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

/**
 * Each public field is fixed at construction and points into the one tree returned by getRoot, so
 * the binding stays valid only as long as that tree is in use.
 */
public final class ActivityDiag2Binding implements ViewBinding {
    /**
     * Same object as the view given to bind, after a cast. getRoot exposes it with its concrete
     * RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnReconnect;

    @NonNull
    public final ProgressBar circularProgressBarPlay;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView imageerror;

    @NonNull
    public final RelativeLayout rlError;

    /**
     * Holds the HeaderBinding built from the view found under R.id.rlHeader, not that view itself.
     */
    @NonNull
    public final HeaderBinding rlHeader;

    @NonNull
    public final RelativeLayout rlLoading;

    @NonNull
    public final RelativeLayout rlNearIcapModule;

    @NonNull
    public final RelativeLayout rlRemoteIcapModule;

    @NonNull
    public final RelativeLayout rlRemoteSpd;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ScrollView scr;

    @NonNull
    public final TextView txterror;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityDiag2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnReconnect,
            @NonNull ProgressBar circularProgressBarPlay, @NonNull ImageView icon1, @NonNull ImageView icon2,
            @NonNull ImageView icon3, @NonNull ImageView imageerror, @NonNull RelativeLayout rlError,
            @NonNull HeaderBinding rlHeader, @NonNull RelativeLayout rlLoading,
            @NonNull RelativeLayout rlNearIcapModule, @NonNull RelativeLayout rlRemoteIcapModule,
            @NonNull RelativeLayout rlRemoteSpd, @NonNull RecyclerView rv, @NonNull ScrollView scr,
            @NonNull TextView txterror) {
        this.rootView = rootView;
        this.btnReconnect = btnReconnect;
        this.circularProgressBarPlay = circularProgressBarPlay;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.imageerror = imageerror;
        this.rlError = rlError;
        this.rlHeader = rlHeader;
        this.rlLoading = rlLoading;
        this.rlNearIcapModule = rlNearIcapModule;
        this.rlRemoteIcapModule = rlRemoteIcapModule;
        this.rlRemoteSpd = rlRemoteSpd;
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
    public static ActivityDiag2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiag2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used here only to build the root's layout params. Attaching is done
        // afterwards so that bind receives the layout root and not the parent. attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_diag2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiag2Binding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Each lookup that finds nothing breaks out with id still set to the ID it tried. For
        // example, if the first six succeed and rl_error is absent, the message names rl_error and
        // no later lookup runs.
        missingId: {
            id = R.id.btn_reconnect;
            // The assignment casts the found view to the declared type, so a view of another class
            // under this ID fails with ClassCastException rather than the missing-view error.
            Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
            if (btnReconnect == null) {
                break missingId;
            }

            id = R.id.circularProgressBar_play;
            ProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBarPlay == null) {
                break missingId;
            }

            id = R.id.icon1;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.icon2;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.icon3;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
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
            // The include is looked up as a plain View because only its ID is checked here. Its
            // children are resolved by HeaderBinding.bind on the next line.
            View rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }
            // Any exception thrown by HeaderBinding.bind propagates from here, before the
            // remaining eight lookups run.
            HeaderBinding binding_rlHeader = HeaderBinding.bind(rlHeader);

            id = R.id.rlLoading;
            RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlLoading == null) {
                break missingId;
            }

            id = R.id.rlNearIcapModule;
            RelativeLayout rlNearIcapModule = ViewBindings.findChildViewById(rootView, id);
            if (rlNearIcapModule == null) {
                break missingId;
            }

            id = R.id.rlRemoteIcapModule;
            RelativeLayout rlRemoteIcapModule = ViewBindings.findChildViewById(rootView, id);
            if (rlRemoteIcapModule == null) {
                break missingId;
            }

            id = R.id.rlRemoteSpd;
            RelativeLayout rlRemoteSpd = ViewBindings.findChildViewById(rootView, id);
            if (rlRemoteSpd == null) {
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

            // Reached only when all fifteen lookups succeeded. The cast assumes the layout root is
            // a RelativeLayout.
            return new ActivityDiag2Binding((RelativeLayout) rootView, btnReconnect, circularProgressBarPlay, icon1,
                    icon2, icon3, imageerror, rlError, binding_rlHeader, rlLoading, rlNearIcapModule,
                    rlRemoteIcapModule, rlRemoteSpd, rv, scr, txterror);
        }
        // getResourceName converts the last tried ID into its package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
