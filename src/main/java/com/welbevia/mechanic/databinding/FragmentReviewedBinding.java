/*
 * Holds the reviewed-list screen's views after a single lookup. inflate builds the tree from
 * R.layout.fragment_reviewed and passes the root to bind, which finds nine child views by id and
 * keeps them in final fields. The root is a SwipeRefreshLayout and is exposed both by getRoot and
 * by the public srl field, which point at the same object. Any absent id makes bind throw a
 * NullPointerException naming it, so the layout must keep these ids and view types.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbevia.mechanic.R;

public final class FragmentReviewedBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ProgressBar circularProgressBarPlay;

    @NonNull
    public final ImageView imgCalendar;

    @NonNull
    public final ImageView imgNextDay;

    @NonNull
    public final ImageView imgNoOrder;

    @NonNull
    public final ImageView imgPrevDay;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final RelativeLayout rlNoItem;

    @NonNull
    public final RecyclerView rv;

    /**
     * Not found by id: bind assigns the root view itself, so srl and getRoot() are one object, and
     * calls on either act on the same layout.
     */
    @NonNull
    public final SwipeRefreshLayout srl;

    @NonNull
    public final TextView tvDate;

    private FragmentReviewedBinding(@NonNull SwipeRefreshLayout rootView,
                                    @NonNull ProgressBar circularProgressBarPlay, @NonNull ImageView imgCalendar,
                                    @NonNull ImageView imgNextDay, @NonNull ImageView imgNoOrder, @NonNull ImageView imgPrevDay,
                                    @NonNull LinearLayout llHeader, @NonNull RelativeLayout rlNoItem, @NonNull RecyclerView rv,
                                    @NonNull SwipeRefreshLayout srl, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.circularProgressBarPlay = circularProgressBarPlay;
        this.imgCalendar = imgCalendar;
        this.imgNextDay = imgNextDay;
        this.imgNoOrder = imgNoOrder;
        this.imgPrevDay = imgPrevDay;
        this.llHeader = llHeader;
        this.rlNoItem = rlNoItem;
        this.rv = rv;
        this.srl = srl;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent; the caller must place getRoot() in a hierarchy itself.
     */
    public static FragmentReviewedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentReviewedBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is this layout's root rather than parent.
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_reviewed, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentReviewedBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // A failed lookup breaks from this labeled block to the throw, skipping construction,
        // while a full pass returns inside it. Lookups stop at the first gap: if img_calendar is
        // found but img_next_day is not, id holds R.id.img_next_day and the remaining six views
        // are never searched.
        missingId:
        {
            id = R.id.circularProgressBar_play;
            ProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBarPlay == null) {
                break missingId;
            }

            id = R.id.img_calendar;
            ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
            if (imgCalendar == null) {
                break missingId;
            }

            id = R.id.img_next_day;
            ImageView imgNextDay = ViewBindings.findChildViewById(rootView, id);
            if (imgNextDay == null) {
                break missingId;
            }

            id = R.id.img_no_order;
            ImageView imgNoOrder = ViewBindings.findChildViewById(rootView, id);
            if (imgNoOrder == null) {
                break missingId;
            }

            id = R.id.img_prev_day;
            ImageView imgPrevDay = ViewBindings.findChildViewById(rootView, id);
            if (imgPrevDay == null) {
                break missingId;
            }

            id = R.id.ll_header;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.rl_no_item;
            RelativeLayout rlNoItem = ViewBindings.findChildViewById(rootView, id);
            if (rlNoItem == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The root view itself is the swipe refresh layout.
            SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

            // The root cast just above runs before this lookup. A root that is not a
            // SwipeRefreshLayout therefore fails with ClassCastException even if tv_date is also
            // missing.
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The first argument and srl are the same root object, cast twice, so rootView and srl
            // always alias each other.
            return new FragmentReviewedBinding((SwipeRefreshLayout) rootView, circularProgressBarPlay,
                    imgCalendar, imgNextDay, imgNoOrder, imgPrevDay, llHeader, rlNoItem, rv, srl, tvDate);
        }
        // Maps the numeric id to its package:type/entry resource name, so the message identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
