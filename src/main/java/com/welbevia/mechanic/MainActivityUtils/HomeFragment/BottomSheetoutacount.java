/*
 * Shows a sign-out confirm sheet that opens fully expanded. Confirming wipes the saved login data
 * in Prefs and in the default SharedPreferences, closes the sheet, and stops LocationService when
 * it is found running in the foreground. It then starts SplashActivity and finishes the host
 * activity. Cancelling only closes the sheet. init must run after the layout is inflated, because
 * it looks the buttons up in that view.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.LocationService;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.splash.SplashActivity;

public class BottomSheetoutacount extends BottomSheetDialogFragment {

    private View view;
    private Button btn_cancel, btn_exit;
    TextView sheet_title,sheet_description;



        public static BottomSheetoutacount newInstance() {
        BottomSheetoutacount fragment = new BottomSheetoutacount();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expands the sheet once it is shown, since its design_bottom_sheet frame only exists
        // then; R here is the Material library's, so the app's layout and ids use the full
        // com.welbevia.mechanic.R.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomsheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomsheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_signout, container, false);

        init();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor is taken before the sheet is dismissed; commit writes synchronously,
                // so the preferences are already empty when SplashActivity starts.
                final SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                Prefs.clear();
                sharedPrefEditor.clear().commit();
                BottomSheetoutacount.this.dismissAllowingStateLoss();
                // stopLocationService uses requireActivity, which throws IllegalStateException if
                // the fragment is no longer attached.
                stopLocationService();
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                startActivity(intent);
                // Finishing the host after starting the splash screen keeps Back from returning to
                // this signed-in screen.
                requireActivity().finish();
            }
        });


        return view;
    }



    private void init() {
        btn_cancel = view.findViewById(com.welbevia.mechanic.R.id.btn_dismiss);
        btn_exit = view.findViewById(com.welbevia.mechanic.R.id.btn_submit);
    }
    private void stopLocationService() {
        if (isLocationServiceRunning()){
            Log.d("mojtaba","stopLocationService");
            Intent intent = new Intent(requireActivity(), LocationService.class);
            requireActivity().stopService(intent);
        }
    }

    /**
     * Scans every running service the ActivityManager reports, with Integer.MAX_VALUE lifting the
     * count limit, for one whose class name equals LocationService's. A match counts only if it
     * runs in the foreground, so a background-only instance returns false. A null ActivityManager
     * also returns false.
     */
    private boolean isLocationServiceRunning() {
        ActivityManager activityManager =
                (ActivityManager) requireActivity().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            for (ActivityManager.RunningServiceInfo service :
                    activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (LocationService.class.getName().equals(service.service.getClassName())) {
                    if (service.foreground) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

}
