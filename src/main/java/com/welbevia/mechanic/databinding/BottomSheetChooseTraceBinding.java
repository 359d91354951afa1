/*
 * Binds the choose-trace bottom sheet layout to typed references to its views. The root is a
 * LinearLayout and holds four required children: a dismiss TextView, two RelativeLayouts and a
 * plain View. The inflate overloads inflate the layout and pass the root to bind. bind either
 * returns a filled holder or throws a NullPointerException naming the first missing id.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class BottomSheetChooseTraceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDismiss;

    @NonNull
    public final RelativeLayout rlLog;

    @NonNull
    public final RelativeLayout rlTrace;

    @NonNull
    public final View upLine;

    /**
     * Unlike the other sheets, there is no separate field that aliases the root; only getRoot()
     * exposes it.
     */
    private BottomSheetChooseTraceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnDismiss, @NonNull RelativeLayout rlLog,
            @NonNull RelativeLayout rlTrace, @NonNull View upLine) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.rlLog = rlLog;
        this.rlTrace = rlTrace;
        this.upLine = upLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetChooseTraceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetChooseTraceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params. A true
        // attachToParent calls addView on parent, so parent must then be non-null.
        View root = inflater.inflate(R.layout.bottom_sheet_choose_trace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetChooseTraceBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps its resource id for the exception below.
        int id;
        missingId: {
            // Nothing is cast before the lookups here. If the root is not a ViewGroup, every
            // search returns null and the first check already reports btnDismiss as missing.
            id = R.id.btnDismiss;
            TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.rl_log;
            RelativeLayout rlLog = ViewBindings.findChildViewById(rootView, id);
            if (rlLog == null) {
                break missingId;
            }

            id = R.id.rl_trace;
            RelativeLayout rlTrace = ViewBindings.findChildViewById(rootView, id);
            if (rlTrace == null) {
                break missingId;
            }

            id = R.id.upLine;
            // upLine is typed as plain View, so any view class carrying this id satisfies the
            // lookup.
            View upLine = ViewBindings.findChildViewById(rootView, id);
            if (upLine == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all four children are found, so a ViewGroup
            // root of another type fails here with a ClassCastException.
            return new BottomSheetChooseTraceBinding((LinearLayout) rootView, btnDismiss, rlLog,
                    rlTrace, upLine);
        }
        // For example, a missing rl_trace leaves id at R.id.rl_trace, and the message ends with
        // that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
