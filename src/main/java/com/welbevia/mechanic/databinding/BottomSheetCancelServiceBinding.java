/*
 * Binds the cancel-service bottom sheet layout to typed references to its views. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up each required child by
 * id and builds the holder only when every one is found. The root is a RelativeLayout that is
 * returned by getRoot() and also stored as bottomSheet. If a child is missing, bind throws a
 * NullPointerException that names the id.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class BottomSheetCancelServiceBinding implements ViewBinding {
    /**
     * Same object as bottomSheet, because bind casts the one root view to fill both fields.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomSheet;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final CircularProgressButton btnSubmit;

    @NonNull
    public final ImageView img;

    @NonNull
    public final LinearLayout llBtns;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView sheetDescription;

    @NonNull
    public final TextView sheetTitle;

    private BottomSheetCancelServiceBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomSheet, @NonNull TextView btnClose,
            @NonNull CircularProgressButton btnSubmit, @NonNull ImageView img,
            @NonNull LinearLayout llBtns, @NonNull RelativeLayout rlTitle,
            @NonNull TextView sheetDescription, @NonNull TextView sheetTitle) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.btnClose = btnClose;
        this.btnSubmit = btnSubmit;
        this.img = img;
        this.llBtns = llBtns;
        this.rlTitle = rlTitle;
        this.sheetDescription = sheetDescription;
        this.sheetTitle = sheetTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetCancelServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent layout params to apply to the root, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetCancelServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from the parent while leaving the attach to the step below. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.bottom_sheet_cancel_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetCancelServiceBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps its resource id for the exception below.
        int id;
        // Each lookup sets id before searching and breaks out of this block on null. So the code
        // after the block runs only when a view is missing, with id naming it, and a full success
        // returns from inside the block.
        missingId: {
            // The root itself serves as the bottomSheet. A root of any other type fails here with
            // a ClassCastException before any child lookup.
            RelativeLayout bottomSheet = (RelativeLayout) rootView;

            id = R.id.btn_close;
            // findChildViewById searches the root's descendants, not the root itself. A found view
            // of the wrong class fails with a ClassCastException on this assignment.
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.ll_btns;
            LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
            if (llBtns == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.sheet_description;
            TextView sheetDescription = ViewBindings.findChildViewById(rootView, id);
            if (sheetDescription == null) {
                break missingId;
            }

            id = R.id.sheet_title;
            TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (sheetTitle == null) {
                break missingId;
            }

            return new BottomSheetCancelServiceBinding((RelativeLayout) rootView, bottomSheet,
                    btnClose, btnSubmit, img, llBtns, rlTitle, sheetDescription, sheetTitle);
        }
        // For example, if btn_submit is absent, id still holds R.id.btn_submit, and the message
        // ends with its full resource name in package:type/entry form, ending in id/btn_submit.
        // Only the first missing view in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
