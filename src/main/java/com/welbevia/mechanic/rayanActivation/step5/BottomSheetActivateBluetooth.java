/*
 * Shows a bottom-sheet dialog with two buttons: cancel closes the sheet, and activate starts the
 * system activity for the "android.bluetooth.devicepicker.action.LAUNCH" intent action. A show
 * listener opens the sheet fully expanded. The "image_number" string travels in the fragment
 * arguments and is read back when the view is built. init() reads from the inflated view, so it
 * runs only after inflation in onCreateView.
 */
package com.welbevia.mechanic.rayanActivation.step5;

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

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetActivateBluetooth extends BottomSheetDialogFragment {
    private static final String TAG = BottomSheetActivateBluetooth.class.getName();
    private View view;
    private Button btn_bluetooth_activate,btn_cancel;
    private SharedPreferences setting;

    private String image_number = "";


    /**
     * Stores the value in the arguments bundle, which the framework keeps when it re-creates the
     * fragment; onCreateView reads it back under the same "image_number" key.
     */
    public static BottomSheetActivateBluetooth newInstance(String image_number) {
        BottomSheetActivateBluetooth bottomSheetDialogFragment = new BottomSheetActivateBluetooth();
        Bundle args = new Bundle();
        args.putString("image_number",image_number);
        bottomSheetDialogFragment.setArguments(args);
        return bottomSheetDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog in its own
        // onCreateDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // design_bottom_sheet is the Material library's container id, which is why R here
                // is the Material R and app resources are written fully qualified.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                // Without this the sheet first opens at its collapsed peek height, which can hide
                // the buttons.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The app's R is written out in full because the imported R is the Material one.
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_activate_bluetooth, container, false);
        // Must follow the inflate above, since init() looks up buttons in the view field.
        init();
        // Expects creation through newInstance; with no arguments bundle, getArguments() returns
        // null and this call throws.
        image_number = getArguments().getString("image_number");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike dismiss(), this variant does not throw if the host has already saved its
                // state.
                dismissAllowingStateLoss();
            }
        });

        btn_bluetooth_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.bluetooth.devicepicker.action.LAUNCH");
                startActivity(intent);
            }
        });

        return view;
    }

    private void init() {
        btn_bluetooth_activate = (Button) view.findViewById(com.welbevia.mechanic.R.id.btn_bluetooth_activate);
        btn_cancel = (Button) view.findViewById(com.welbevia.mechanic.R.id.btn_cancel);
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
    }


}
