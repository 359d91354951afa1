/*
 * Inflates or wraps the item_log layout and keeps typed references to its LinearLayout root and
 * the views inside it, so callers need no repeated lookups. Both inflate methods end in bind. bind
 * looks up each required child view and throws NullPointerException naming the first one that is
 * absent. Otherwise it builds an instance whose fields never change afterwards. getRoot returns
 * the same view that is also exposed as layoutLogRoot.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class ItemLogBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, whose return type is LinearLayout
     * rather than View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnComment;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final LinearLayout layoutLogRoot;

    @NonNull
    public final LinearLayout llData;

    @NonNull
    public final RecyclerView rcParameters;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvEcu;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so instances come only from bind, after every argument has been found.
     */
    private ItemLogBinding(@NonNull LinearLayout rootView, @NonNull Button btnComment,
            @NonNull ImageView btnDelete, @NonNull ImageView img, @NonNull ImageView imgArrow,
            @NonNull LinearLayout layoutLogRoot, @NonNull LinearLayout llData,
            @NonNull RecyclerView rcParameters, @NonNull TextView tvComment, @NonNull TextView tvEcu,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnComment = btnComment;
        this.btnDelete = btnDelete;
        this.img = img;
        this.imgArrow = imgArrow;
        this.layoutLogRoot = layoutLogRoot;
        this.llData = llData;
        this.rcParameters = rcParameters;
        this.tvComment = tvComment;
        this.tvEcu = tvEcu;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attaching, since LayoutInflater.inflate returns the parent
        // instead of the new view when asked to attach. The parent still supplies layout params,
        // and attaching by hand below keeps root as the item's own view.
        View root = inflater.inflate(R.layout.item_log, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported below.
        int id;
        missingId: {
            // Views are checked in this fixed order, so if both btnComment and btnDelete are
            // absent, only btnComment is named in the exception.
            id = R.id.btnComment;
            // findChildViewById searches the views under rootView, and the result is cast to
            // Button on assignment; a view of another type under this id throws ClassCastException
            // instead of being reported missing.
            Button btnComment = ViewBindings.findChildViewById(rootView, id);
            if (btnComment == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            // Not a lookup: the root itself is used, so a root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout layoutLogRoot = (LinearLayout) rootView;

            id = R.id.llData;
            LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
            if (llData == null) {
                break missingId;
            }

            id = R.id.rcParameters;
            RecyclerView rcParameters = ViewBindings.findChildViewById(rootView, id);
            if (rcParameters == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvEcu;
            TextView tvEcu = ViewBindings.findChildViewById(rootView, id);
            if (tvEcu == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // rootView goes in twice, as the private root and as layoutLogRoot, so both fields
            // hold the same object.
            return new ItemLogBinding((LinearLayout) rootView, btnComment, btnDelete, img, imgArrow,
                    layoutLogRoot, llData, rcParameters, tvComment, tvEcu, tvTime);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full resource
        // name for the message, and throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
