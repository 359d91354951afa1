/*
 * Turns the activity_services layout into typed view references. inflate builds the tree and
 * passes its root to bind, and bind fetches nine child views by id in a fixed order. Those views
 * are kept with the RelativeLayout root in final fields. Code that already has the tree can call
 * bind directly, so every path ends in the same id checks, and the first id found missing stops
 * construction with a NullPointerException that names it.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

/**
 * The private constructor means instances come only from bind; all fields are final, so one
 * binding stays tied to the single view tree it was built from.
 */
public final class ActivityServicesBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, already typed as RelativeLayout, so callers get it without a
     * cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgNoResult;

    @NonNull
    public final ImageButton imgbtnClose;

    @NonNull
    public final RelativeLayout loadingProgress;

    @NonNull
    public final TextView noItemDesc;

    @NonNull
    public final TextView noItemTitle;

    @NonNull
    public final RelativeLayout rlNoitem;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RecyclerView rvServices;

    @NonNull
    public final TextView tvPageTitle;

    /**
     * Does no checks itself; bind passes only views it has already found to be non-null.
     */
    private ActivityServicesBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imgNoResult,
            @NonNull ImageButton imgbtnClose,
            @NonNull RelativeLayout loadingProgress,
            @NonNull TextView noItemDesc,
            @NonNull TextView noItemTitle,
            @NonNull RelativeLayout rlNoitem,
            @NonNull RelativeLayout rlTitle,
            @NonNull RecyclerView rvServices,
            @NonNull TextView tvPageTitle) {
        this.rootView = rootView;
        this.imgNoResult = imgNoResult;
        this.imgbtnClose = imgbtnClose;
        this.loadingProgress = loadingProgress;
        this.noItemDesc = noItemDesc;
        this.noItemTitle = noItemTitle;
        this.rlNoitem = rlNoitem;
        this.rlTitle = rlTitle;
        this.rvServices = rvServices;
        this.tvPageTitle = tvPageTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build the root's layout params from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServicesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned value the inflated root rather than parent, which bind
        // needs; parent is still used for layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_services, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServicesBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Each step sets id before its lookup, so after a break id names exactly the view that
            // was not found, and the views after it are never looked up.
            id = R.id.img_no_result;
            ImageView imgNoResult = ViewBindings.findChildViewById(rootView, id);
            if (imgNoResult == null) {
                break missingId;
            }
            id = R.id.imgbtn_close;
            ImageButton imgbtnClose = ViewBindings.findChildViewById(rootView, id);
            if (imgbtnClose == null) {
                break missingId;
            }
            id = R.id.loading_progress;
            RelativeLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }
            id = R.id.no_item_desc;
            TextView noItemDesc = ViewBindings.findChildViewById(rootView, id);
            if (noItemDesc == null) {
                break missingId;
            }
            id = R.id.no_item_title;
            TextView noItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (noItemTitle == null) {
                break missingId;
            }
            id = R.id.rl_noitem;
            RelativeLayout rlNoitem = ViewBindings.findChildViewById(rootView, id);
            if (rlNoitem == null) {
                break missingId;
            }
            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }
            id = R.id.rv_services;
            RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
            if (rvServices == null) {
                break missingId;
            }
            id = R.id.tv_page_title;
            TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPageTitle == null) {
                break missingId;
            }

            // The cast expects the layout root to be a RelativeLayout; a view of another type
            // passed to bind fails here with ClassCastException, after all nine lookups have
            // passed.
            return new ActivityServicesBinding(
                    (RelativeLayout) rootView,
                    imgNoResult,
                    imgbtnClose,
                    loadingProgress,
                    noItemDesc,
                    noItemTitle,
                    rlNoitem,
                    rlTitle,
                    rvServices,
                    tvPageTitle
            );
        }
        // Reached only by a break. getResourceName gives the full resource name, so a missing
        // rv_services yields a message ending in id/rv_services.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
