/*
 * Shows a fully expanded bottom sheet of actions for one service, built from the service id and
 * module state given to newInstance. The module state decides which of the two debug rows are
 * visible. The defects, bid and cancel rows each open their own sheet for the same service id on
 * the same fragment manager, then dismiss this one.
 */
package com.welbevia.mechanic.request.accepted.drawer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welbevia.mechanic.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

public class BottomSheetDrawer extends BottomSheetDialogFragment {

    private static final String TAG = "com.welbevia.mechanic.request.accepted.drawer.BottomSheetDrawer";

    private View view;
    private RelativeLayout rl_defects, rl_bid, rl_remote_debug, rl_direct_debug, rl_cancel_service;

    private String service_id;
    private String module_state;


    /**
     * Both values go into the arguments bundle, and onCreateView reads them back with the defaults
     * "-1" and "0".
     */
    public static BottomSheetDrawer newInstance(String service_id, String module_state) {
        BottomSheetDrawer f = new BottomSheetDrawer();
        Bundle args = new Bundle();
        args.putString("service_id", service_id);
        args.putString("module_state", module_state);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(dialog1 -> {

            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet =
                    (FrameLayout) (Objects.requireNonNull(d.findViewById(com.google.android.material.R.id.design_bottom_sheet)));
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.bottom_sheet_drawer, container, false);
        init();


        Bundle args = getArguments();
        if (args != null) {
            service_id = args.getString("service_id", "-1");
            module_state = args.getString("module_state", "0");

            Log.e("kijrtgnh",module_state);
            rl_remote_debug.setVisibility(View.VISIBLE);

            // State "1" shows only the direct-debug row, "2" shows both rows, and any other value,
            // including the default "0", hides both.
            if (module_state.equals("1")) {
                rl_remote_debug.setVisibility(View.GONE);
                rl_direct_debug.setVisibility(View.VISIBLE);
            } else if (module_state.equals("2")) {
                rl_remote_debug.setVisibility(View.VISIBLE);
                rl_direct_debug.setVisibility(View.VISIBLE);
            } else {
                rl_remote_debug.setVisibility(View.GONE);
                rl_direct_debug.setVisibility(View.GONE);
            }
        }


        rl_defects.setOnClickListener(v -> {

            // The new sheet is shown before this one is dismissed, under the same "filter" tag
            // that the bid and cancel rows also use.
            BottomSheetCarDefects sheet = BottomSheetCarDefects.newInstance(service_id);
            sheet.show(Objects.requireNonNull(getFragmentManager()), "filter");
            dismissAllowingStateLoss();
        });

        rl_bid.setOnClickListener(v -> {

            BottomSheetBidInfo sheet = BottomSheetBidInfo.newInstance(service_id);
            sheet.show(Objects.requireNonNull(getFragmentManager()), "filter");
            dismissAllowingStateLoss();
        });

        rl_remote_debug.setOnClickListener(v -> {

        });

        rl_direct_debug.setOnClickListener(v -> {

        });


        rl_cancel_service.setOnClickListener(v -> {

            BottomSheetCancelService sheet = BottomSheetCancelService.newInstance(service_id);
            sheet.show(Objects.requireNonNull(getFragmentManager()), "filter");
            dismissAllowingStateLoss();
        });

        return view;
    }


    /**
     * This must run right after inflation, because onCreateView sets visibility and listeners on
     * these rows.
     */
    private void init() {
        rl_defects = view.findViewById(R.id.rl_defects);
        rl_bid = view.findViewById(R.id.rl_bid);
        rl_remote_debug = view.findViewById(R.id.rl_remote_debug);
        rl_direct_debug = view.findViewById(R.id.rl_direct_debug);
        rl_cancel_service = view.findViewById(R.id.rl_cancel_service);
    }
}
