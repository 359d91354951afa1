/*
 * Modal form for an expert, reused for three modes: adding one, changing a password, and editing
 * the name, mobile and description. getInstance packs the mode and any expert's fields into the
 * arguments. onViewCreated reads them back, shows only the fields that mode needs and fills in
 * existing values. On confirm it validates the fields, passes every one of them to the OnAddExpert
 * listener and closes. The listener is taken in onAttach from the parent fragment or, failing
 * that, from the hosting activity, so it is found again after the fragment is recreated.
 */
package com.welbevia.mechanic.analyzingtools.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welbevia.mechanic.databinding.FragmentAlertAddExpertBinding;
import com.welbevia.mechanic.rayanActivation.Dialogs.EnhancedModalFragment;
import com.welbevia.mechanic.retrofit.models.datamodels.Expert;

public class AlertShowAddExpertFragment extends EnhancedModalFragment {

    public enum Mode {
        ADD,
        CHANGE_PASSWORD,
        EDIT_INFO
    }

    private static final String ARG_MODE = "mode";
    private static final String ARG_NAME = "name";
    private static final String ARG_MOBILE = "mobile";
    private static final String ARG_DESCRIPTION = "description";

    private FragmentAlertAddExpertBinding binding;
    private OnAddExpert listener;

    private Mode mode = Mode.ADD;
    private String initialName = "";
    private String initialMobile = "";
    private String initialDescription = "";

    /**
     * With a null expert only the mode is stored, so name, mobile and description default to empty
     * strings when they are read back. The mode is stored as its enum name.
     */
    public static AlertShowAddExpertFragment getInstance(Mode mode, Expert expert) {
        AlertShowAddExpertFragment fragment = new AlertShowAddExpertFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MODE, mode.name());
        if (expert != null) {
            bundle.putString(ARG_NAME, expert.getName());
            bundle.putString(ARG_MOBILE, expert.getMobileNumber());
            bundle.putString(ARG_DESCRIPTION, expert.getDescription());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAlertAddExpertBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read bundle
        if (getArguments() != null) {
            // A missing or unknown mode name falls back to ADD instead of failing.
            String modeName = getArguments().getString(ARG_MODE, Mode.ADD.name());
            try {
                mode = Mode.valueOf(modeName);
            } catch (IllegalArgumentException e) {
                mode = Mode.ADD;
            }
            initialName = getArguments().getString(ARG_NAME, "");
            initialMobile = getArguments().getString(ARG_MOBILE, "");
            initialDescription = getArguments().getString(ARG_DESCRIPTION, "");
        }

        // The mode must be applied before the values. Both steps read the fields just set from the
        // arguments.
        applyMode();
        applyInitialValues();

        binding.btnConfirm.setOnClickListener(v -> {
            if (checkFields()) {
                // All four fields are read even when they are hidden. Hidden fields pass whatever
                // they hold, for example an empty password in EDIT_INFO.
                String name = binding.etValueName.getText().toString();
                String mobile = binding.etValueMobile.getText().toString();
                String password = binding.etValuePassword.getText().toString();
                String description = binding.etValueDescription.getText().toString();

                listener.onAddExpert(mode, name, mobile, password, description);
                dismiss();
            }
        });

        // Cancel closes the sheet without calling the listener.
        binding.btnCancel.setOnClickListener(v -> dismiss());
    }

    private void applyMode() {
        switch (mode) {
            case ADD:
                binding.tvName.setVisibility(View.VISIBLE);
                binding.etValueName.setVisibility(View.VISIBLE);
                binding.tvMobile.setVisibility(View.VISIBLE);
                binding.etValueMobile.setVisibility(View.VISIBLE);
                binding.tvPassword.setVisibility(View.VISIBLE);
                binding.etValuePassword.setVisibility(View.VISIBLE);
                binding.tvDescription.setVisibility(View.VISIBLE);
                binding.etValueDescription.setVisibility(View.VISIBLE);
                break;
            case CHANGE_PASSWORD:
                binding.tvName.setVisibility(View.GONE);
                binding.etValueName.setVisibility(View.GONE);
                binding.tvMobile.setVisibility(View.GONE);
                binding.etValueMobile.setVisibility(View.GONE);
                binding.tvPassword.setVisibility(View.VISIBLE);
                binding.etValuePassword.setVisibility(View.VISIBLE);
                binding.tvDescription.setVisibility(View.GONE);
                binding.etValueDescription.setVisibility(View.GONE);
                break;
            case EDIT_INFO:
                binding.tvName.setVisibility(View.VISIBLE);
                binding.etValueName.setVisibility(View.VISIBLE);
                binding.tvMobile.setVisibility(View.VISIBLE);
                binding.etValueMobile.setVisibility(View.VISIBLE);
                binding.tvPassword.setVisibility(View.GONE);
                binding.etValuePassword.setVisibility(View.GONE);
                binding.tvDescription.setVisibility(View.VISIBLE);
                binding.etValueDescription.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void applyInitialValues() {
        if (mode == Mode.EDIT_INFO) {
            binding.etValueName.setText(initialName);
            // The stored mobile is shown in local form, with its first three characters replaced
            // by a 0. For example, a 13-character value becomes 0 plus its last 10 characters, 11
            // in all, which passes the length check in checkFields.
            binding.etValueMobile.setText(!initialMobile.isEmpty() ? "0" + initialMobile.substring(3) : "");
            binding.etValueDescription.setText(initialDescription);
        } else if (mode == Mode.CHANGE_PASSWORD) {
            // In CHANGE_PASSWORD the mobile field is hidden, yet it is still filled here, and its
            // text is what the confirm handler sends.
            binding.etValueMobile.setText(!initialMobile.isEmpty() ? "0" + initialMobile.substring(3) : "");
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast: name, then a mobile of
     * at least 11 characters, then a password of at least 4, then the description. Name, mobile
     * and description are skipped in CHANGE_PASSWORD. The password is skipped in EDIT_INFO. ADD
     * checks all four.
     */
    private boolean checkFields() {
        if (mode != Mode.CHANGE_PASSWORD && binding.etValueName.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), "لطفا نام را وارد کنید!", Toast.LENGTH_LONG).show();
            return false;
        } else if (mode != Mode.CHANGE_PASSWORD && (binding.etValueMobile.getText().toString().isEmpty() || binding.etValueMobile.getText().toString().length() < 11)) {
            Toast.makeText(requireContext(), "لطفا شماره موبایل را به درستی وارد کنید!", Toast.LENGTH_LONG).show();
            return false;
        } else if (mode != Mode.EDIT_INFO && (binding.etValuePassword.getText().toString().isEmpty() || binding.etValuePassword.getText().toString().length() < 4)) {
            Toast.makeText(requireContext(), "لطفا رمز عبور را به درستی وارد کنید!", Toast.LENGTH_LONG).show();
            return false;
        } else if (mode != Mode.CHANGE_PASSWORD && binding.etValueDescription.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), "لطفا توضیحات را وارد کنید!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so a parent that implements OnAddExpert takes
        // precedence over the activity.
        if (getParentFragment() instanceof OnAddExpert) {
            listener = (OnAddExpert) getParentFragment();
        } else if (getActivity() instanceof OnAddExpert) {
            listener = (OnAddExpert) getActivity();
        }
    }

    // Single callback interface
    public interface OnAddExpert {
        void onAddExpert(Mode mode, String name, String mobile, String password, String description);
    }
}
