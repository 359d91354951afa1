/*
 * Holds the report screen's views after a single lookup. inflate builds the tree from
 * R.layout.fragment_report and hands the root to bind. bind finds seven child views by id and
 * stores them, with the LinearLayout root, in final fields. Callers then use the date and time
 * text views, the report button, the view pager and the spinner directly, without searching the
 * tree again. If any id is absent, bind throws a NullPointerException naming that id, so the
 * layout must keep these ids and view types.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.welbevia.mechanic.R;

public final class FragmentReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fromDateTv;

    @NonNull
    public final TextView fromTimeTv;

    @NonNull
    public final AppCompatButton reportBtn;

    @NonNull
    public final ViewPager reportFrame;

    @NonNull
    public final MaterialSpinner spinner;

    @NonNull
    public final TextView toDateTv;

    @NonNull
    public final TextView toTimeTv;

    private FragmentReportBinding(@NonNull LinearLayout rootView, @NonNull TextView fromDateTv,
                                  @NonNull TextView fromTimeTv, @NonNull AppCompatButton reportBtn,
                                  @NonNull ViewPager reportFrame, @NonNull MaterialSpinner spinner, @NonNull TextView toDateTv,
                                  @NonNull TextView toTimeTv) {
        this.rootView = rootView;
        this.fromDateTv = fromDateTv;
        this.fromTimeTv = fromTimeTv;
        this.reportBtn = reportBtn;
        this.reportFrame = reportFrame;
        this.spinner = spinner;
        this.toDateTv = toDateTv;
        this.toTimeTv = toTimeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout params from a
     * container. The caller must add getRoot() to a hierarchy.
     */
    public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root itself rather than
        // parent, while parent still supplies layout params. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_report, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentReportBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, and a complete
        // pass returns from inside it. Lookups run in field order and stop at the first gap: if
        // from_date_tv is found but from_time_tv is not, id holds R.id.from_time_tv and the later
        // five views are never searched.
        missingId:
        {
            id = R.id.from_date_tv;
            TextView fromDateTv = ViewBindings.findChildViewById(rootView, id);
            if (fromDateTv == null) {
                break missingId;
            }

            id = R.id.from_time_tv;
            TextView fromTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (fromTimeTv == null) {
                break missingId;
            }

            id = R.id.report_btn;
            AppCompatButton reportBtn = ViewBindings.findChildViewById(rootView, id);
            if (reportBtn == null) {
                break missingId;
            }

            id = R.id.report_frame;
            ViewPager reportFrame = ViewBindings.findChildViewById(rootView, id);
            if (reportFrame == null) {
                break missingId;
            }

            id = R.id.spinner;
            MaterialSpinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.to_date_tv;
            TextView toDateTv = ViewBindings.findChildViewById(rootView, id);
            if (toDateTv == null) {
                break missingId;
            }

            id = R.id.to_time_tv;
            TextView toTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (toTimeTv == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with ClassCastException.
            return new FragmentReportBinding((LinearLayout) rootView, fromDateTv, fromTimeTv, reportBtn,
                    reportFrame, spinner, toDateTv, toTimeTv);
        }
        // Converts the numeric id into its package:type/entry name, so the message shows which
        // view is missing instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
