/*
 * Bottom sheet that shows one expert's description, mobile and name, with two actions, edit and
 * reset PIN. Each action reports to the listener and then closes the sheet. The expert and
 * listener come only through the constructor, not through arguments, so onViewCreated closes the
 * sheet when either one is missing.
 */
package com.welbevia.mechanic.analyzingtools.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welbevia.mechanic.databinding.FragmentAlertShowEditPasswordBinding;
import com.welbevia.mechanic.rayanActivation.Dialogs.EnhancedModalFragment;
import com.welbevia.mechanic.retrofit.models.datamodels.Expert;

public class AlertShowEditPasswordFragment extends EnhancedModalFragment {

    private Expert expert;
    private OnShowMessageBottomSheet listener;
    private FragmentAlertShowEditPasswordBinding binding;
    private int uiState = 0;

    /**
     * Used by the system when recreating the fragment; the sheet closes itself in that case.
     */
    public AlertShowEditPasswordFragment() {
    }

    public AlertShowEditPasswordFragment(Expert expert, OnShowMessageBottomSheet listener) {
        this.expert = expert;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAlertShowEditPasswordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (expert == null || listener == null) {
            dismiss();
            return;
        }

        binding.tvDesc.setText(expert.getDescription());
        // The mobile is shown in local form, with the first three characters of the stored number
        // replaced by 0.
        binding.tvMobile.setText("0" + expert.getMobileNumber().substring(3));
        binding.tvName.setText(expert.getName());

        binding.btnEdit.setOnClickListener(view1 -> {
            // The listener is called before dismiss. Neither action carries the expert, so the
            // receiver has to know already which expert was shown.
            listener.onEdit();
            dismiss();
        });

        binding.btnResetPin.setOnClickListener(view1 -> {
            listener.onResetPin();
            dismiss();
        });
    }

    public interface OnShowMessageBottomSheet {
        void onEdit();
        void onResetPin();
    }
}
