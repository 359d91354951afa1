/*
 * Shows a modal with a message passed through the arguments bundle and closes when its confirm
 * button is tapped.
 */
package com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Dialogs.EnhancedModalFragment;

public class AlertShowMessage extends EnhancedModalFragment {
    private String desc = "";
    /**
     * The text goes in the arguments bundle so it survives re-creation; onViewCreated reads it
     * back under the "desc" key.
     */
    public static AlertShowMessage getInstance(String desc){
        AlertShowMessage alertShowMessage = new AlertShowMessage();
        Bundle bundle = new Bundle();
        bundle.putString("desc" , desc);
        alertShowMessage.setArguments(bundle);
        return alertShowMessage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert_show_message , container , false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the bundle from getInstance; without it, getArguments() returns null and this
        // throws.
        desc = getArguments().getString("desc");
        TextView tvDesc = view.findViewById(R.id.tvDesc);
        Button btnConfirm = view.findViewById(R.id.btnConfirm);
        tvDesc.setText(desc);
        btnConfirm.setOnClickListener(v -> dismiss());
    }
}
