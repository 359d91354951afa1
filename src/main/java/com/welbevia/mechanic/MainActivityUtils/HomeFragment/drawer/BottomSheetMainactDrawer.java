/*
 * A bottom-sheet menu that opens fully expanded and sends each row tap to another screen.
 * onCreateDialog forces the expanded state once the dialog is shown. onCreateView inflates the
 * layout, binds the rows in init and attaches one listener per row. Five of the eight rows set
 * MainActivity2.we_are_in_other_ac to true, dismiss the sheet and start an activity. The turnover
 * row instead swaps a TurnoverFragment into rl_main_act, and the logout row opens a second bottom
 * sheet. Every dismissal uses dismissAllowingStateLoss, so a tap that lands after state saving
 * does not throw.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.MainActivity2;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.BottomSheetoutacount;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.ProfileActivity;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.ServicesActivity;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.turnover.TurnoverFragment;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.support.SupportActivity;
import com.welbevia.mechanic.RayanDiag.list_of_interfaces_Activity;
import com.welbevia.mechanic.academy.AcademyActivity;
import com.welbevia.mechanic.schedule.IdoVehicleLogsActivity;

public class BottomSheetMainactDrawer extends BottomSheetDialogFragment {
    private View view;
    private TextView sheet_title, tv_open_time;
    private RelativeLayout rl_user_info, rl_history, rl_mali, rl_support, rl_logout, rl_qr, rl_learning,rl_ido;
    private Button btn_ok;
    private SharedPreferences setting;


    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public BottomSheetMainactDrawer() {
    }

    /**
     * An empty Bundle is attached so getArguments returns a non-null value for this instance.
     */
    public static BottomSheetMainactDrawer newInstance() {
        BottomSheetMainactDrawer fragment = new BottomSheetMainactDrawer();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog in its own
        // onCreateDialog.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // R here is the material library's R, which holds design_bottom_sheet. That is why
                // the app's own resources are fully qualified throughout this class. The sheet's
                // container is looked up once the dialog is shown.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is stored in a field because init looks up every row through it.
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_mainact_drawer, container, false);

        // init has to run after view is assigned and before any listener is attached to the fields
        // it fills.
        init();

        // The learning row starts its activity and then dismisses, without setting
        // we_are_in_other_ac.
        rl_learning.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), AcademyActivity.class));
            dismissAllowingStateLoss();
        });

        rl_mali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                try {
                    // Each of these try blocks wraps only the static flag assignment and ignores
                    // any exception it raises.
                    MainActivity2.we_are_in_other_ac = true;
                } catch (Exception e) {
                }
                // The turnover row swaps fragments instead of starting an activity. It replaces
                // whatever fills rl_main_act under the tag home_fragment, and the back-stack entry
                // home lets Back return to the previous content.
                TurnoverFragment fragment2 = new TurnoverFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(com.welbevia.mechanic.R.id.rl_main_act, fragment2, "home_fragment");
                fragmentTransaction.addToBackStack("home");
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        // The log row neither dismisses the sheet nor sets the flag, so the sheet stays open
        // behind the new activity.
        rl_ido.setOnClickListener(v-> startActivity(new Intent(getContext(), IdoVehicleLogsActivity.class)));

        rl_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MainActivity2.we_are_in_other_ac = true;
                } catch (Exception e) {
                }
                dismissAllowingStateLoss();
                Intent intent = new Intent(getContext(), ProfileActivity.class);
                startActivity(intent);
            }
        });

        rl_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                try {
                    MainActivity2.we_are_in_other_ac = true;
                } catch (Exception e) {
                }
                // This row starts its activity through the host activity rather than through the
                // fragment's own startActivity.
                getActivity().startActivity(new Intent(getContext(), ServicesActivity.class));
            }
        });

        rl_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    MainActivity2.we_are_in_other_ac = true;
                } catch (Exception e) {
                }
                dismissAllowingStateLoss();
                Intent intent = new Intent(getActivity(), SupportActivity.class);
                // The from extra passes a label string to SupportActivity.
                intent.putExtra("from", "صفحه اصلی");
                startActivity(intent);
            }
        });

        rl_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                BottomSheetoutacount bottomSheetoutacount = BottomSheetoutacount.newInstance();
                // The logout sheet is shown on the activity's support fragment manager, so it is
                // attached to the activity rather than to this sheet, which was just dismissed.
                bottomSheetoutacount.show(getActivity().getSupportFragmentManager(), "filter");
            }
        });

        rl_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MainActivity2.we_are_in_other_ac = true;
                } catch (Exception e) {
                }
                dismissAllowingStateLoss();
                Intent intent = new Intent(getActivity(), list_of_interfaces_Activity.class);
                startActivity(intent);

            }
        });

        return view;
    }

    private void init() {

        // setting is filled from the default shared preferences.
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());

        rl_learning = view.findViewById(com.welbevia.mechanic.R.id.rl_learning);
        // rl_ido is bound to the view with id rl_log.
        rl_ido = view.findViewById(com.welbevia.mechanic.R.id.rl_log);
        rl_qr = view.findViewById(com.welbevia.mechanic.R.id.rl_qr);
        rl_history = view.findViewById(com.welbevia.mechanic.R.id.rl_history);
        rl_mali = view.findViewById(com.welbevia.mechanic.R.id.rl_mali);
        rl_user_info = view.findViewById(com.welbevia.mechanic.R.id.rl_user_info);
        rl_support = view.findViewById(com.welbevia.mechanic.R.id.rl_support);
        rl_logout = view.findViewById(com.welbevia.mechanic.R.id.rl_logout);
    }


}
