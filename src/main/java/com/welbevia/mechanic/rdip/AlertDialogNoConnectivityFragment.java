/*
 * Shows a dialog whose title is always the internet-connection title. Its text is either the desc
 * argument or the internet-connection message. getInstance(desc) stores the text in the fragment
 * arguments under "desc", so it is kept when the system recreates the fragment; onViewCreated
 * reads it back, and the OK button dismisses the dialog.
 */
package com.welbevia.mechanic.rdip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welbevia.mechanic.R;

/**
 * Tells the user the server or the internet could not be reached; the only action closes it.
 * Without a description the standard internet-connection message is shown.
 */
public class AlertDialogNoConnectivityFragment extends DialogFragment {

    public static AlertDialogNoConnectivityFragment getInstance() {
        return new AlertDialogNoConnectivityFragment();
    }

    /**
     * Passing null stores a null "desc", which onViewCreated treats like no argument, so the
     * default message is shown.
     */
    public static AlertDialogNoConnectivityFragment getInstance(String desc) {
        AlertDialogNoConnectivityFragment fragment = new AlertDialogNoConnectivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert_dialog_no_connectivity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getInstance() sets no arguments, so getArguments can be null here.
        String desc = getArguments() != null ? getArguments().getString("desc") : null;

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDesc = view.findViewById(R.id.tvDesc);
        tvTitle.setText(R.string.error_internet_connection_title);
        if (desc != null) {
            tvDesc.setText(desc);
        } else {
            tvDesc.setText(R.string.error_internet_connection_msg);
        }
        // No result is passed back to the caller; the button only closes the dialog.
        view.findViewById(R.id.btnOk).setOnClickListener(v -> dismiss());
    }
}
