/*
 * Inflates the fragment_enter_act_code layout, or wraps a view inflated from it, and keeps typed
 * references to its RelativeLayout root, a Button, an OtpView and four TextViews. Both inflate
 * overloads end in bind. bind checks all six children by id in declaration order and builds the
 * binding only when each is found. Otherwise it throws naming the first one missing.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mukesh.OtpView;
import com.welbevia.mechanic.R;

public final class FragmentEnterActCodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final OtpView otpView;

    @NonNull
    public final TextView tvActCodeError;

    @NonNull
    public final TextView tvRules;

    @NonNull
    public final TextView tvTimerKey;

    @NonNull
    public final TextView tvTimerResend;

    private FragmentEnterActCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
            @NonNull OtpView otpView, @NonNull TextView tvActCodeError,
            @NonNull TextView tvRules, @NonNull TextView tvTimerKey,
            @NonNull TextView tvTimerResend) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.otpView = otpView;
        this.tvActCodeError = tvActCodeError;
        this.tvRules = tvRules;
        this.tvTimerKey = tvTimerKey;
        this.tvTimerResend = tvTimerResend;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnterActCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterActCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create layout params for the root during inflation.
        // attachToParent decides separately whether it is added, and true with a null parent fails
        // in addView.
        View root = inflater.inflate(R.layout.fragment_enter_act_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnterActCodeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Six lookups run in this order, and id is reassigned before each one, so a break
            // leaves it on the view that failed. For example, if btn_submit, otp_view and
            // tv_act_code_error are found but tv_rules is not, the message names tv_rules and the
            // two timer views are not checked. A wrong class under a matching id throws
            // ClassCastException at the assignment.
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.otp_view;
            OtpView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) {
                break missingId;
            }

            id = R.id.tv_act_code_error;
            TextView tvActCodeError = ViewBindings.findChildViewById(rootView, id);
            if (tvActCodeError == null) {
                break missingId;
            }

            id = R.id.tv_rules;
            TextView tvRules = ViewBindings.findChildViewById(rootView, id);
            if (tvRules == null) {
                break missingId;
            }

            id = R.id.tv_timer_key;
            TextView tvTimerKey = ViewBindings.findChildViewById(rootView, id);
            if (tvTimerKey == null) {
                break missingId;
            }

            id = R.id.tv_timer_resend;
            TextView tvTimerResend = ViewBindings.findChildViewById(rootView, id);
            if (tvTimerResend == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The four TextViews share a type,
            // so swapping two would compile yet bind the wrong views.
            return new FragmentEnterActCodeBinding((RelativeLayout) rootView, btnSubmit, otpView,
                    tvActCodeError, tvRules, tvTimerKey, tvTimerResend);
        }
        // getResourceName gives the id's package:type/name text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
