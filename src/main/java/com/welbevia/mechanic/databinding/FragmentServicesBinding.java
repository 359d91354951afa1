/*
 * Holds the services screen's views after a single lookup. inflate builds the tree from
 * R.layout.fragment_services and passes the root to bind, which finds nine child views by id and
 * keeps them, with the RelativeLayout root, in final fields. Callers reach the RecyclerView, the
 * title container and close button, the no-result image and texts, and the loading container
 * without searching the tree again. An absent id makes bind throw a NullPointerException naming
 * it, so the layout must keep these ids and view types.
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

public final class FragmentServicesBinding implements ViewBinding {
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

    private FragmentServicesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNoResult,
                                    @NonNull ImageButton imgbtnClose, @NonNull RelativeLayout loadingProgress,
                                    @NonNull TextView noItemDesc, @NonNull TextView noItemTitle, @NonNull RelativeLayout rlNoitem,
                                    @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rvServices,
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

    /**
     * Inflates with no parent, so the root is not attached and gets no container layout params;
     * the caller must add getRoot() itself.
     */
    public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns this layout's root. Attaching is done below
        // by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_services, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentServicesBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Failed lookups break from this labeled block to the throw, and only a full pass reaches
        // the return inside. With img_no_result and imgbtn_close found but loading_progress
        // missing, id holds R.id.loading_progress and the six later ids are never searched.
        missingId:
        {
            id = R.id.img_no_result;
            // findChildViewById is generic, so the found view is cast to the declared type on
            // assignment. A view with this id but of another type fails with ClassCastException
            // instead of the missing-view error.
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

            // Casting assumes the layout root is a RelativeLayout; any other root type fails here
            // with ClassCastException.
            return new FragmentServicesBinding((RelativeLayout) rootView, imgNoResult, imgbtnClose,
                    loadingProgress, noItemDesc, noItemTitle, rlNoitem, rlTitle, rvServices, tvPageTitle);
        }
        // Resolves the id to its package:type/entry name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
