/*
 * Gives typed access to the activity_diag layout: a LinearLayout root holding a toolbar, a back
 * image, a connection-status image, two text views, a LinearLayout of parameters, a ViewPager and
 * a TabLayout. inflate builds the tree and always hands it to bind. bind checks eight IDs in a
 * fixed order and either returns a fully populated instance or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbevia.mechanic.R;

public final class ActivityDiagBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, after a cast to LinearLayout. getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView imgConnectionStatus;

    @NonNull
    public final LinearLayout layoutDiagnosticParams;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TabLayout tab;

    /**
     * Typed as the androidx Toolbar, so the view under tool_bar must be that class or a subclass,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvEcuName;

    @NonNull
    public final TextView tvHeaderTitle;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ActivityDiagBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView imgConnectionStatus, @NonNull LinearLayout layoutDiagnosticParams,
            @NonNull ViewPager pager, @NonNull TabLayout tab, @NonNull Toolbar toolBar, @NonNull TextView tvEcuName,
            @NonNull TextView tvHeaderTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imgConnectionStatus = imgConnectionStatus;
        this.layoutDiagnosticParams = layoutDiagnosticParams;
        this.pager = pager;
        this.tab = tab;
        this.toolBar = toolBar;
        this.tvEcuName = tvEcuName;
        this.tvHeaderTitle = tvHeaderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiagBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root, which bind
        // needs. Attaching is done by hand afterwards, and it requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_diag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiagBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Any failed lookup breaks out with id holding the ID just tried. For example, with
        // btnBack and imgConnectionStatus present but layoutDiagnosticParams absent, the exception
        // names layoutDiagnosticParams.
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.imgConnectionStatus;
            ImageView imgConnectionStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgConnectionStatus == null) {
                break missingId;
            }

            id = R.id.layoutDiagnosticParams;
            LinearLayout layoutDiagnosticParams = ViewBindings.findChildViewById(rootView, id);
            if (layoutDiagnosticParams == null) {
                break missingId;
            }

            id = R.id.pager;
            // The result is cast to ViewPager by the assignment, so a different view class under
            // this ID fails with ClassCastException instead of the missing-view message.
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tvEcuName;
            TextView tvEcuName = ViewBindings.findChildViewById(rootView, id);
            if (tvEcuName == null) {
                break missingId;
            }

            id = R.id.tvHeaderTitle;
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The cast assumes the layout root is a
            // LinearLayout.
            return new ActivityDiagBinding((LinearLayout) rootView, btnBack, imgConnectionStatus,
                    layoutDiagnosticParams, pager, tab, toolBar, tvEcuName, tvHeaderTitle);
        }
        // getResourceName gives the package:type/name form of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
