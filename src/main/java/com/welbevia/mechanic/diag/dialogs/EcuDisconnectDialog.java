/*
 * Asks the user to confirm disconnecting from the ECU whose name getInstance stores in the
 * fragment arguments, then reports the answer to an OnItemSelect listener and closes. Set the
 * listener with setOnItemSelectListener before the user taps. With no listener set, both buttons
 * just dismiss.
 */
package com.welbevia.mechanic.diag.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welbevia.mechanic.databinding.FragmentAlertShowEcuConnectionBinding;
import com.welbevia.mechanic.rayanActivation.Dialogs.EnhancedModalFragment;

public class EcuDisconnectDialog extends EnhancedModalFragment {

    public interface OnItemSelect {
        void onDisconnect();
        void onCancel();
    }

    private FragmentAlertShowEcuConnectionBinding binding;
    private OnItemSelect listener;

    /**
     * The name goes into the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static EcuDisconnectDialog getInstance(String ecuName) {
        EcuDisconnectDialog dialog = new EcuDisconnectDialog();
        Bundle args = new Bundle();
        args.putString("ecuName", ecuName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAlertShowEcuConnectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing bundle or key gives an empty name label instead of failing.
        String ecuName = getArguments() != null ? getArguments().getString("ecuName", "") : "";

        binding.tvTitle.setText("قطع اتصال از ایسیو");
        binding.tvEcuConnectionDesc.setText("برای قطع اتصال اطمینان دارید؟");
        binding.tvEcuName.setText(ecuName);

        binding.btnOk.setOnClickListener(v -> {
            if (listener != null) listener.onDisconnect();
            dismiss();
        });

        binding.btnCancel.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismiss();
        });
    }

    public void setOnItemSelectListener(OnItemSelect listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared because the fragment can outlive its view, and holding it would
        // keep the destroyed view tree referenced.
        binding = null;
    }
}
