/*
 * Shows a bottom-sheet confirmation with the given name in its description text, and calls
 * OnFinishListener when the user confirms. The sheet is forced fully expanded once it is shown.
 * The text and buttons are bound in onCreateView from the name and listener passed to the
 * constructor.
 */
package com.welbevia.mechanic.spd.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.databinding.BottomSheetFinishRemoteDiagBinding;

public class FinishRemoteDiagBottomSheet extends BottomSheetDialogFragment {
    private BottomSheetFinishRemoteDiagBinding binding;

    public interface OnFinishListener {
        void onFinish();
    }

    private String name;
    private OnFinishListener onFinishListener;

    public FinishRemoteDiagBottomSheet(String name, OnFinishListener listener) {
        this.onFinishListener = listener;
        this.name = name;
    }

    /**
     * The fragment system uses this no-argument constructor when it re-creates the fragment. Name
     * and listener stay null then, which is why onCreateView dismisses in that case.
     */
    public FinishRemoteDiagBottomSheet() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Expansion waits for show, when the sheet container view exists. design_bottom_sheet is
        // the Material library's id for that container.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetFinishRemoteDiagBinding.inflate(inflater, container, false);

        // Re-created by the system: the name and the listener set by the caller are gone.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return binding.getRoot();
        }

        // The name is concatenated into fixed text, so a null name appears as the word null.
        binding.tvDesc.setText("آیا از اتمام عیب یابی از راه دور دستگاه " + name + " و قطع اتصال اطمینان دارید؟");

        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnFinish.setOnClickListener(v -> {
            // The listener runs before the sheet is dismissed.
            onFinishListener.onFinish();
            dismiss();
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the view hierarchy after the view is destroyed.
        binding = null;
    }
}
