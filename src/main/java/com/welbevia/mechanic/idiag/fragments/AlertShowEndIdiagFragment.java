/*
 * Asks the user to confirm ending the remote diagnosis session and reports a confirmation to
 * whichever host implements OnEndIDiag.
 */
package com.welbevia.mechanic.idiag.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Dialogs.EnhancedModalFragment;

/**
 * Confirmation before ending the iDiag session; confirm tells the host through OnEndIDiag.
 */
public class AlertShowEndIdiagFragment extends EnhancedModalFragment {

    public interface OnEndIDiag {
        void onEnd();
    }

    /**
     * Set in onAttach from the parent fragment or the host activity, and left null when neither
     * implements OnEndIDiag.
     */
    private OnEndIDiag listener;

    public AlertShowEndIdiagFragment() {
        // Required empty public constructor
    }

    public static AlertShowEndIdiagFragment getInstance() {
        return new AlertShowEndIdiagFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert_end_idiag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("پایان جلسه");
        ((TextView) view.findViewById(R.id.tvDesc)).setText("آیا از پایان جلسه عیب یابی اطمینان دارید؟");

        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            // The host is told before the dialog closes, while cancelling closes the dialog
            // without telling the host.
            listener.onEnd();
            dismiss();
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment takes priority over the activity, so a dialog shown from a child
        // fragment manager reports to that fragment.
        if (getParentFragment() instanceof OnEndIDiag) {
            listener = (OnEndIDiag) getParentFragment();
        } else if (getActivity() instanceof OnEndIDiag) {
            listener = (OnEndIDiag) getActivity();
        }
    }
}
