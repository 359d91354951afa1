/*
 * Shows a confirm sheet for turning the services off. The dialog opens fully expanded, and its two
 * buttons either just close it or post two shutdown events on the default EventBus and then close
 * it. onCreateView inflates the layout and must call init before it sets the listeners, because
 * init looks the buttons up in that inflated view.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.bus.OffServices;
import com.welbevia.mechanic.bus.ShutdownServices;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetOff extends BottomSheetDialogFragment {

    private View view;
    private Button btn_cancel, btn_exit;


    /**
     * Creates the fragment with an empty argument bundle; nothing is read back from it.
     */
    public static BottomSheetOff newInstance() {
        BottomSheetOff fragment = new BottomSheetOff();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet's design_bottom_sheet frame exists only once the dialog is showing, so
        // expansion happens in the show listener; without it the sheet opens at its collapsed peek
        // height.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            // R here is the Material library's R, which is why the app's own layout and ids below
            // are written with the full com.welbevia.mechanic.R.
            FrameLayout bottomsheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomsheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_off, container, false);

        init();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the host's state has already been
                // saved.
                dismissAllowingStateLoss();
            }
        });

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OffServices is posted before ShutdownServices, each with an empty string, and
                // the sheet closes only after both posts.
                EventBus.getDefault().post(new OffServices(""));
                EventBus.getDefault().post(new ShutdownServices(""));
                dismissAllowingStateLoss();

            }
        });


        return view;
    }

    private void init() {
        btn_cancel = view.findViewById(com.welbevia.mechanic.R.id.btn_dismiss);
        btn_exit = view.findViewById(com.welbevia.mechanic.R.id.btn_submit);
    }


}
