/*
 * Inflates the fragment_home layout, or wraps a view inflated from it, and keeps typed references
 * to its LinearLayout root and sixteen children. Fourteen of them are views, including library
 * types ShimmerFrameLayout and SpringDotsIndicator. The other two, viewSaipa and viewicap, are not
 * views but nested bindings built by passing the found container view to ViewSaipaHomeBinding.bind
 * and ViewIcapHomeBinding.bind. bind looks up the sixteen ids in declaration order and returns a
 * binding only when all are present. On the first missing id it throws naming that id.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welbevia.mechanic.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnLeftArrow;

    @NonNull
    public final Button btnReconnect;

    @NonNull
    public final ImageView btnRightArrow;

    @NonNull
    public final FrameLayout flBanners;

    @NonNull
    public final ImageView imageerror;

    @NonNull
    public final ImageView imgHeaderBanner;

    @NonNull
    public final LinearLayout llSv;

    @NonNull
    public final SpringDotsIndicator pageIndicator;

    @NonNull
    public final RelativeLayout rlError;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final ShimmerFrameLayout shimmerSaipa;

    @NonNull
    public final ScrollView sv;

    @NonNull
    public final TextView txterror;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Holds a nested binding rather than a view. Its root is the view found under the viewSaipa
     * id, and its own fields reach the views inside that container.
     */
    @NonNull
    public final ViewSaipaHomeBinding viewSaipa;

    @NonNull
    public final ViewIcapHomeBinding viewicap;

    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnLeftArrow,
            @NonNull Button btnReconnect, @NonNull ImageView btnRightArrow,
            @NonNull FrameLayout flBanners, @NonNull ImageView imageerror,
            @NonNull ImageView imgHeaderBanner, @NonNull LinearLayout llSv,
            @NonNull SpringDotsIndicator pageIndicator, @NonNull RelativeLayout rlError,
            @NonNull ShimmerFrameLayout shimmer, @NonNull ShimmerFrameLayout shimmerSaipa,
            @NonNull ScrollView sv, @NonNull TextView txterror, @NonNull ViewPager viewPager,
            @NonNull ViewSaipaHomeBinding viewSaipa, @NonNull ViewIcapHomeBinding viewicap) {
        this.rootView = rootView;
        this.btnLeftArrow = btnLeftArrow;
        this.btnReconnect = btnReconnect;
        this.btnRightArrow = btnRightArrow;
        this.flBanners = flBanners;
        this.imageerror = imageerror;
        this.imgHeaderBanner = imgHeaderBanner;
        this.llSv = llSv;
        this.pageIndicator = pageIndicator;
        this.rlError = rlError;
        this.shimmer = shimmer;
        this.shimmerSaipa = shimmerSaipa;
        this.sv = sv;
        this.txterror = txterror;
        this.viewPager = viewPager;
        this.viewSaipa = viewSaipa;
        this.viewicap = viewicap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so it can create fitting layout params for the
        // root. Adding the root is done separately and needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Sixteen lookups follow in this order, with id set just before each, so a break
            // leaves id on the first view not found. For example, if btnLeftArrow is found but
            // btn_reconnect is not, the message names btn_reconnect and no later id is tried. Each
            // typed local fails with ClassCastException if the view under that id has a different
            // class.
            id = R.id.btnLeftArrow;
            ImageView btnLeftArrow = ViewBindings.findChildViewById(rootView, id);
            if (btnLeftArrow == null) {
                break missingId;
            }

            id = R.id.btn_reconnect;
            Button btnReconnect = ViewBindings.findChildViewById(rootView, id);
            if (btnReconnect == null) {
                break missingId;
            }

            id = R.id.btnRightArrow;
            ImageView btnRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (btnRightArrow == null) {
                break missingId;
            }

            id = R.id.flBanners;
            FrameLayout flBanners = ViewBindings.findChildViewById(rootView, id);
            if (flBanners == null) {
                break missingId;
            }

            id = R.id.imageerror;
            ImageView imageerror = ViewBindings.findChildViewById(rootView, id);
            if (imageerror == null) {
                break missingId;
            }

            id = R.id.imgHeaderBanner;
            ImageView imgHeaderBanner = ViewBindings.findChildViewById(rootView, id);
            if (imgHeaderBanner == null) {
                break missingId;
            }

            id = R.id.llSv;
            LinearLayout llSv = ViewBindings.findChildViewById(rootView, id);
            if (llSv == null) {
                break missingId;
            }

            id = R.id.pageIndicator;
            // pageIndicator and the two shimmer views are library types, so the views in the
            // layout under these ids must be exactly those classes or subclasses for the
            // assignments to succeed.
            SpringDotsIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.rl_error;
            RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
            if (rlError == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.shimmerSaipa;
            ShimmerFrameLayout shimmerSaipa = ViewBindings.findChildViewById(rootView, id);
            if (shimmerSaipa == null) {
                break missingId;
            }

            id = R.id.sv;
            ScrollView sv = ViewBindings.findChildViewById(rootView, id);
            if (sv == null) {
                break missingId;
            }

            id = R.id.txterror;
            TextView txterror = ViewBindings.findChildViewById(rootView, id);
            if (txterror == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewSaipa;
            // Only the presence of the viewSaipa container is checked here, as a plain View. Its
            // contents are handed to ViewSaipaHomeBinding.bind, and any exception from that call
            // propagates out of this method unchanged, bypassing the missing-id message below.
            View viewSaipa = ViewBindings.findChildViewById(rootView, id);
            if (viewSaipa == null) {
                break missingId;
            }
            ViewSaipaHomeBinding binding_viewSaipa = ViewSaipaHomeBinding.bind(viewSaipa);

            id = R.id.viewicap;
            View viewicap = ViewBindings.findChildViewById(rootView, id);
            if (viewicap == null) {
                break missingId;
            }
            // Same handling as viewSaipa. This is the last lookup, so reaching the constructor
            // means all sixteen ids were found and both nested binds returned.
            ViewIcapHomeBinding binding_viewicap = ViewIcapHomeBinding.bind(viewicap);

            // The nested bindings are passed in place of the raw container views, matching the
            // constructor's parameter types and order.
            return new FragmentHomeBinding((LinearLayout) rootView, btnLeftArrow, btnReconnect,
                    btnRightArrow, flBanners, imageerror, imgHeaderBanner, llSv, pageIndicator,
                    rlError, shimmer, shimmerSaipa, sv, txterror, viewPager, binding_viewSaipa,
                    binding_viewicap);
        }
        // Reached only through a break, with id holding the first missing id from the sequence
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
