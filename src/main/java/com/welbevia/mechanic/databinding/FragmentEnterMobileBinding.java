/*
 * Inflates the fragment_enter_mobile layout, or wraps a view inflated from it, and keeps typed
 * references to its RelativeLayout root, a Button, an EditText and three TextViews. bind resolves
 * the five children by id in a fixed order and constructs the binding only if every one resolves.
 * On the first failure it throws an exception naming that id.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentEnterMobileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText etValueName;

    @NonNull
    public final TextView tvNameError;

    @NonNull
    public final TextView tvRules;

    @NonNull
    public final TextView tvTitleKeyName;

    private FragmentEnterMobileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
            @NonNull EditText etValueName, @NonNull TextView tvNameError,
            @NonNull TextView tvRules, @NonNull TextView tvTitleKeyName) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etValueName = etValueName;
        this.tvNameError = tvNameError;
        this.tvRules = tvRules;
        this.tvTitleKeyName = tvTitleKeyName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnterMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload gives the inflater no parent, so the root's own layout attributes get no
        // parent-built layout params and the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build matching layout params
        // while leaving the add to the step below. That step requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_enter_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnterMobileBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Because id changes right before each lookup, the break reports the view that was
            // just tried. For example, if btn_submit and et_value_name exist but tv_name_error
            // does not, the message names tv_name_error. A view found under an id but of another
            // class throws ClassCastException at the assignment.
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_value_name;
            EditText etValueName = ViewBindings.findChildViewById(rootView, id);
            if (etValueName == null) {
                break missingId;
            }

            id = R.id.tv_name_error;
            TextView tvNameError = ViewBindings.findChildViewById(rootView, id);
            if (tvNameError == null) {
                break missingId;
            }

            id = R.id.tv_rules;
            TextView tvRules = ViewBindings.findChildViewById(rootView, id);
            if (tvRules == null) {
                break missingId;
            }

            id = R.id.tv_title_key_name;
            TextView tvTitleKeyName = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleKeyName == null) {
                break missingId;
            }

            // The three TextView arguments share a type, so their order must match the
            // constructor's or the fields point at the wrong views.
            return new FragmentEnterMobileBinding((RelativeLayout) rootView, btnSubmit, etValueName,
                    tvNameError, tvRules, tvTitleKeyName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
