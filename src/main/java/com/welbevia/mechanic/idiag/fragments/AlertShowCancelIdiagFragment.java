/*
 * Collects a reason for cancelling a session and hands it to the OnCancelIDiag callback found at
 * attach time, checking the parent fragment first and then the host activity. Confirm passes on
 * only a non-empty reason and then closes. The cancel button closes without calling back.
 */
package com.welbevia.mechanic.idiag.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welbevia.mechanic.databinding.FragmentAlertCancelIdiagBinding;
import com.welbevia.mechanic.rayanActivation.Dialogs.EnhancedModalFragment;

public class AlertShowCancelIdiagFragment extends EnhancedModalFragment {


    public interface OnCancelIDiag {
        void onCancel(String reason);
    }

    private FragmentAlertCancelIdiagBinding binding;

    private OnCancelIDiag listener;

    public AlertShowCancelIdiagFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments are needed, so this only wraps the empty constructor.
     */
    public static AlertShowCancelIdiagFragment getInstance() {
        return new AlertShowCancelIdiagFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAlertCancelIdiagBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the field is empty, checkFields shows a toast and the dialog stays open. A
                // reason made only of spaces is not empty, so it passes.
                if (checkFields()) {
                    String reason = binding.etReason.getText().toString();
                    listener.onCancel(reason);
                    dismiss();
                }
            }
        });

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private boolean checkFields() {
        String reason = binding.etReason.getText().toString();
        if (reason.isEmpty()) {
            Toast.makeText(requireContext(), "لطفا دلیل لغو جلسه را بیان کنید!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that implements the interface takes priority over an activity that
        // also does. If neither implements it, the listener stays unset.
        if (getParentFragment() instanceof OnCancelIDiag) {
            listener = (OnCancelIDiag) getParentFragment();
        } else if (getActivity() instanceof OnCancelIDiag) {
            listener = (OnCancelIDiag) getActivity();
        }
    }
}
