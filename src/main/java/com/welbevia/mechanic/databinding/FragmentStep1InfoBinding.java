/*
 * Holds the views of R.layout.fragment_step1_info after a single lookup. inflate builds the tree
 * and passes the root to bind, which finds ten child views by id and keeps them, with the
 * RelativeLayout root, in final fields. Callers get the submit CircularProgressButton, four
 * EditTexts, two Spinners, the mobile TextView, a LinearLayout and a ShimmerFrameLayout without
 * searching the tree again. Views from outside libraries are found and cast the same way as
 * platform widgets, so the layout must declare those classes, or subclasses, under these ids. An
 * absent id makes bind throw a NullPointerException naming it.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;

public final class FragmentStep1InfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircularProgressButton btnSubmit;

    @NonNull
    public final EditText etHomeAddress;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etNationalCode;

    @NonNull
    public final EditText etViralCode;

    @NonNull
    public final LinearLayout llViral;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final Spinner spCity;

    @NonNull
    public final Spinner spState;

    @NonNull
    public final TextView tvMobile;

    private FragmentStep1InfoBinding(@NonNull RelativeLayout rootView,
                                     @NonNull CircularProgressButton btnSubmit, @NonNull EditText etHomeAddress,
                                     @NonNull EditText etName, @NonNull EditText etNationalCode, @NonNull EditText etViralCode,
                                     @NonNull LinearLayout llViral, @NonNull ShimmerFrameLayout shimmer, @NonNull Spinner spCity,
                                     @NonNull Spinner spState, @NonNull TextView tvMobile) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etHomeAddress = etHomeAddress;
        this.etName = etName;
        this.etNationalCode = etNationalCode;
        this.etViralCode = etViralCode;
        this.llViral = llViral;
        this.shimmer = shimmer;
        this.spCity = spCity;
        this.spState = spState;
        this.tvMobile = tvMobile;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached with no parent; the caller must add getRoot() to a hierarchy.
     */
    public static FragmentStep1InfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStep1InfoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is this layout's root. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_step1_info, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentStep1InfoBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Failed lookups break from this labeled block to the throw, and the return inside runs
        // only after all ten succeed. If btn_submit through et_viral_code are found but ll_viral
        // is not, id holds R.id.ll_viral, and shimmer, sp_city, sp_state and tv_mobile are never
        // searched.
        missingId:
        {
            id = R.id.btn_submit;
            // The generic result is cast to CircularProgressButton on assignment. A view of
            // another class under btn_submit fails with ClassCastException, not the missing-view
            // message.
            CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_home_address;
            EditText etHomeAddress = ViewBindings.findChildViewById(rootView, id);
            if (etHomeAddress == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_national_code;
            EditText etNationalCode = ViewBindings.findChildViewById(rootView, id);
            if (etNationalCode == null) {
                break missingId;
            }

            id = R.id.et_viral_code;
            EditText etViralCode = ViewBindings.findChildViewById(rootView, id);
            if (etViralCode == null) {
                break missingId;
            }

            id = R.id.ll_viral;
            LinearLayout llViral = ViewBindings.findChildViewById(rootView, id);
            if (llViral == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.sp_city;
            Spinner spCity = ViewBindings.findChildViewById(rootView, id);
            if (spCity == null) {
                break missingId;
            }

            id = R.id.sp_state;
            Spinner spState = ViewBindings.findChildViewById(rootView, id);
            if (spState == null) {
                break missingId;
            }

            id = R.id.tv_mobile;
            TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; another root type throws ClassCastException here.
            return new FragmentStep1InfoBinding((RelativeLayout) rootView, btnSubmit, etHomeAddress, etName,
                    etNationalCode, etViralCode, llViral, shimmer, spCity, spState, tvMobile);
        }
        // Turns id into its package:type/entry name, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
