/*
 * A bottom sheet that offers two support phone numbers and a close button. onCreateDialog makes
 * the sheet open fully expanded. onCreateView inflates the layout, and init wires each phone entry
 * to open the dialer with its number and then dismiss the sheet.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.support;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CallSupportBottomSheet extends BottomSheetDialogFragment {


    private View view;
    Button btn_close;
    TextView  tvCall1,tvCall2;
    /**
     * Returns a new instance with no arguments, since the sheet needs no input.
     */
    public static CallSupportBottomSheet newInstance() {
        return new CallSupportBottomSheet();
    }

    /**
     * Opens the bottom sheet fully expanded when it is shown.
     * @param savedInstanceState saved state
     * @return dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The lookup waits for the show event, when the dialog's content, including the
        // design_bottom_sheet container, is in place.
        dialog.setOnShowListener(di -> {

            BottomSheetDialog d = (BottomSheetDialog) di;

            // The imported R belongs to the Material library, which is why this file writes the
            // app's own R out in full.
            FrameLayout bsView = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

            BottomSheetBehavior behavior = BottomSheetBehavior.from(bsView);

            // The expanded state shows the whole sheet instead of stopping at the collapsed peek
            // height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_call_support, container, false);
        // init runs after inflation because it finds its views inside the inflated view.
        init();

        return view;
    }

    private void init() {
        btn_close = view.findViewById(com.welbevia.mechanic.R.id.btn_close);
        tvCall1 = view.findViewById(com.welbevia.mechanic.R.id.tvCall1);
        tvCall2 = view.findViewById(com.welbevia.mechanic.R.id.tvCall2);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvCall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:09000000001"));
                startActivity(intent);
                // The sheet is dismissed after the dialer is started, so it is gone when the user
                // comes back.
                dismiss();
            }
        });

        tvCall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:09000000002"));
                startActivity(intent);
                dismiss();
            }
        });
    }
}
