/*
 * Inflates the fragment_bank_account layout, or wraps a view already inflated from it, and keeps
 * typed references to its RelativeLayout root and four child views. Both inflate overloads end in
 * bind. bind looks up each child by id and builds the instance only when every lookup succeeds.
 * Otherwise it throws, so a returned binding never carries a null field.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbevia.mechanic.R;

public final class FragmentBankAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton imgbtnClose;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvPageTitle;

    @NonNull
    public final ViewPager viewPager;

    private FragmentBankAccountBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton imgbtnClose, @NonNull TabLayout tabLayout,
            @NonNull TextView tvPageTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.imgbtnClose = imgbtnClose;
        this.tabLayout = tabLayout;
        this.tvPageTitle = tvPageTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBankAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so LayoutInflater can create layout params
        // for the root that suit the parent's type without adding it. The add happens on the next
        // line only when asked. When attachToParent is true, parent must not be null, or addView
        // fails.
        View root = inflater.inflate(R.layout.fragment_bank_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBankAccountBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.imgbtn_close;
            // Lookups run in a fixed order, and id is set before each one, so after a break it
            // names the first view not found. For example, if imgbtn_close is found but tab_layout
            // is not, the message reports tab_layout and the later ids are never checked. A view
            // with the right id but another class fails at the assignment with ClassCastException
            // instead.
            ImageButton imgbtnClose = ViewBindings.findChildViewById(rootView, id);
            if (imgbtnClose == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_page_title;
            TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPageTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentBankAccountBinding((RelativeLayout) rootView, imgbtnClose, tabLayout,
                    tvPageTitle, viewPager);
        }
        // getResourceName turns the numeric id into its full package:type/name text so the message
        // names the view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
