/*
 * Builds a modal confirm dialog from a title, a description and confirm-button text stored in its
 * arguments Bundle. The listener is resolved in onAttach, preferring the parent fragment over the
 * hosting activity. A confirm tap calls the listener and then dismisses the dialog.
 */
package com.welbevia.mechanic.analyzingtools.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Dialogs.EnhancedModalFragment;

/**
 * Asks the user to confirm an action (log out, remove a device, remove an expert); only the
 * confirm button reaches the listener, cancel just closes the sheet.
 */
public class AlertShowConfirmCancelMessageFragment extends EnhancedModalFragment {

    private OnShowMessageBottomSheet listener;

    /**
     * Create the dialog through this factory: onViewCreated reads all three strings from the
     * arguments, which Android restores when the fragment is recreated, while a plain constructor
     * leaves getArguments() null.
     */
    public static AlertShowConfirmCancelMessageFragment getInstance(String title, String desc, String confirmText) {
        AlertShowConfirmCancelMessageFragment fragment = new AlertShowConfirmCancelMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        bundle.putString("confirmText", confirmText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert_show_confirm_cancel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDesc = view.findViewById(R.id.tvDesc);
        Button btnConfirm = view.findViewById(R.id.btnOk);
        Button btnCancel = view.findViewById(R.id.btnCancel);

        tvTitle.setText(getArguments().getString("title"));
        tvDesc.setText(getArguments().getString("desc"));
        btnConfirm.setText(getArguments().getString("confirmText"));

        // The listener runs before dismiss, while the fragment is still attached to its host.
        btnConfirm.setOnClickListener(v -> {
            listener.onConfirmBottomSheetSelect();
            dismiss();
        });
        btnCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Checked in this order so that a fragment showing the dialog as its child gets the
        // callback even when its activity also implements the interface.
        if (getParentFragment() instanceof OnShowMessageBottomSheet) {
            listener = (OnShowMessageBottomSheet) getParentFragment();
        } else if (getActivity() instanceof OnShowMessageBottomSheet) {
            listener = (OnShowMessageBottomSheet) getActivity();
        }
    }

    public interface OnShowMessageBottomSheet {
        void onConfirmBottomSheetSelect();
    }
}
