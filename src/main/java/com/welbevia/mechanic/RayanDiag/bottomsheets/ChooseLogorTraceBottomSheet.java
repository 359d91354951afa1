/*
 * Shows a bottom sheet with two choices and reports the user's pick to a listener as an integer
 * code, then closes itself. onCreateDialog makes the sheet open fully expanded when it is shown.
 * onCreateView inflates the layout and wires the clicks: the rl_trace row sends 1, the rl_log row
 * sends 2, and btnDismiss closes the sheet without calling the listener.
 */
package com.welbevia.mechanic.RayanDiag.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ChooseLogorTraceBottomSheet extends BottomSheetDialogFragment {


    /**
     * This is null when the no-argument constructor is used. In that case taps on the two option
     * rows do nothing at all, not even dismiss the sheet; only btnDismiss still works.
     */
    private OnChooseListener mListener;

    public ChooseLogorTraceBottomSheet(OnChooseListener listener) {
        mListener = listener;
    }

    public ChooseLogorTraceBottomSheet() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Runs each time the dialog is shown and forces the expanded state, so the whole layout is
        // visible instead of only the peek height.
        d.setOnShowListener(dialog -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            // R here is the Material library's R class. design_bottom_sheet is the frame that the
            // dialog wraps the content view in.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return d;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_choose_trace, container, false);

        TextView btnDismiss = view.findViewById(com.welbevia.mechanic.R.id.btnDismiss);
        RelativeLayout rlObd2 = view.findViewById(com.welbevia.mechanic.R.id.rl_log);
        RelativeLayout rlCanBus = view.findViewById(com.welbevia.mechanic.R.id.rl_trace);


        // The row with id rl_trace reports action 1, whatever the local variable name suggests.
        rlCanBus.setOnClickListener(v -> {
            if(mListener != null){
                mListener.onChoose(1);
                dismiss();
            }
        });

        // The row with id rl_log reports action 2.
        rlObd2.setOnClickListener(v -> {
            if(mListener != null){
                mListener.onChoose(2);
                dismiss();
            }
        });

        btnDismiss.setOnClickListener(v -> {
            dismiss();
        });

        return view;
    }

    public interface OnChooseListener{
        void onChoose(int action);
    }

}
