/*
 * Shows the repair-shop drawer as a bottom sheet that opens fully expanded and offers four rows,
 * each of which dismisses the sheet and opens a destination. The profile row swaps ProfileFragment
 * into the rl_repairshop_main container on the back stack. The change-days row shows the
 * BottomSheetRepairshopWeek sheet, and the logout row shows the BottomSheetoutacount sheet on the
 * activity's fragment manager. The QR row sets MainActivity2.we_are_in_other_ac before starting
 * list_of_interfaces_Activity. The rows are found in init, which reads from the inflated view
 * field, so it must run after inflation and before any listener is attached.
 */
package com.welbevia.mechanic.repairShop.drawer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welbevia.mechanic.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.MainActivity2;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.BottomSheetoutacount;
import com.welbevia.mechanic.RayanDiag.list_of_interfaces_Activity;
import com.welbevia.mechanic.repairShop.drawer.profile.ProfileFragment;
import com.welbevia.mechanic.repairShop.reviewedTurn.bottomsheets.BottomSheetRepairshopWeek;

public class BottomSheetMainactRepairshopDrawer extends BottomSheetDialogFragment {
    private RelativeLayout rl_logout,rl_change_days,rl_user_info,rl_qr;
    private View view;
    private SharedPreferences setting;

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a Bundle rather than null for
     * instances made here.
     */
    public static BottomSheetMainactRepairshopDrawer newInstance() {
        BottomSheetMainactRepairshopDrawer filterFragment = new BottomSheetMainactRepairshopDrawer();
        Bundle bundle = new Bundle();
        filterFragment.setArguments(bundle);
        return filterFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The sheet's container view exists only once the dialog is shown, so the expanded state
        // is set from the show listener; otherwise the sheet would open in its collapsed state.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;

            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);

            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        });

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bottom_sheet_repairshop_drawer, container, false);
        // init assigns view-dependent fields, so it has to come after the inflate and before the
        // listeners below dereference the rows.
        init();
        rl_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing while allowing state loss avoids the exception a plain dismiss throws
                // after state is saved; the transaction below is committed the same way.
                BottomSheetMainactRepairshopDrawer.this.dismissAllowingStateLoss();

                Fragment frag = new ProfileFragment();

                FragmentManager fragmentManager= getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The profile replaces whatever is in rl_repairshop_main and the transaction is
                // pushed under the name home, so Back restores the previous content.
                fragmentTransaction.replace(R.id.rl_repairshop_main,frag,"ProfileFragment");
                fragmentTransaction.addToBackStack("home");
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        rl_change_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetMainactRepairshopDrawer.this.dismissAllowingStateLoss();
                BottomSheetRepairshopWeek instance = BottomSheetRepairshopWeek.newInstance();
                // The week sheet goes on the same fragment manager that hosted this sheet, via
                // requireFragmentManager, which throws if the fragment is no longer attached.
                instance.show(requireFragmentManager(), "bottomSheetRepairshopWeek");
            }
        });
        rl_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetMainactRepairshopDrawer.this.dismissAllowingStateLoss();

                // The logout sheet is shown on the activity's support fragment manager, so
                // getActivity() must be non-null when the row is clicked.
                BottomSheetoutacount.newInstance()
                        .show(getActivity().getSupportFragmentManager(), "filter");

            }
        });
        rl_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MainActivity2.we_are_in_other_ac = true;
                } catch (Exception E) {

                }
                BottomSheetMainactRepairshopDrawer.this.dismissAllowingStateLoss();

                Intent intent = new Intent(getActivity(), list_of_interfaces_Activity.class);
                startActivity(intent);

            }
        });
        return view;
    }

    private void init() {
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
        rl_qr = view.findViewById(R.id.rl_qr);
        rl_change_days = view.findViewById(R.id.rl_change_days);
        rl_user_info = view.findViewById(R.id.rl_user_info);
        rl_logout = view.findViewById(R.id.rl_logout);
    }
}
