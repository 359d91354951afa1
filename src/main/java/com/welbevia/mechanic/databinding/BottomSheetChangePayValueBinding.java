/*
 * Binds the change-pay-value bottom sheet layout to typed view references, including the
 * etNewValue text field and a progress-style submit button. The inflate overloads inflate the
 * layout and pass the root to bind. bind then requires five children by id, throwing a
 * NullPointerException with the first missing id's name, before it builds the holder. The root
 * RelativeLayout is exposed both as getRoot() and as bottomSheet.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class BottomSheetChangePayValueBinding implements ViewBinding {
    /**
     * Holds the same object as bottomSheet.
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
    public final EditText etNewValue;

    @NonNull
    public final LinearLayout llBtns;

    @NonNull
    public final TextView sheetTitle;

    private BottomSheetChangePayValueBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomSheet, @NonNull TextView btnClose,
            @NonNull CircularProgressButton btnSubmit, @NonNull EditText etNewValue,
            @NonNull LinearLayout llBtns, @NonNull TextView sheetTitle) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.btnClose = btnClose;
        this.btnSubmit = btnSubmit;
        this.etNewValue = etNewValue;
        this.llBtns = llBtns;
        this.sheetTitle = sheetTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetChangePayValueBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller is responsible for adding
        // getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetChangePayValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, with parent only shaping layout params. The manual addView
        // that follows needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_change_pay_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetChangePayValueBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps its resource id for the exception below.
        int id;
        // id is updated before each search, so breaking out of this block on a null result leaves
        // the failing id for the message below.
        missingId: {
            // Casting the root up front makes a non-RelativeLayout root fail with a
            // ClassCastException before any child lookup.
            RelativeLayout bottomSheet = (RelativeLayout) rootView;

            id = R.id.btn_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_new_value;
            // Only descendants of the root are searched. A view with this id that is not an
            // EditText throws a ClassCastException here.
            EditText etNewValue = ViewBindings.findChildViewById(rootView, id);
            if (etNewValue == null) {
                break missingId;
            }

            id = R.id.ll_btns;
            LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
            if (llBtns == null) {
                break missingId;
            }

            id = R.id.sheet_title;
            TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (sheetTitle == null) {
                break missingId;
            }

            return new BottomSheetChangePayValueBinding((RelativeLayout) rootView, bottomSheet,
                    btnClose, btnSubmit, etNewValue, llBtns, sheetTitle);
        }
        // For example, a layout without et_new_value ends the message with the resource name of
        // R.id.et_new_value in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
