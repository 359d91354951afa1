/*
 * Asks the user to confirm disconnecting from a named Bluetooth device, in a modal fragment. The
 * name travels in the arguments bundle from getInstance, so it survives fragment recreation. The
 * confirm button reports back through an OnItemSelect host found at attach time.
 */
package com.welbevia.mechanic.rdip.adapters;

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

public class AlertDisconnectBle extends EnhancedModalFragment {

    private String bleName;
    private OnItemSelect listener;

    /**
     * Use this instead of the constructor, because onViewCreated reads the name back under the
     * same "bleName" key.
     */
    public static AlertDisconnectBle getInstance(String bleName){
        AlertDisconnectBle ble = new AlertDisconnectBle();
        Bundle bundle = new Bundle();
        bundle.putString("bleName", bleName);
        ble.setArguments(bundle);
        return ble;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert_bluetooth_connection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            bleName = getArguments().getString("bleName");
        }

        Button btnok = view.findViewById(R.id.btnOk);
        Button btncancel = view.findViewById(R.id.btnCancel);

        // Notifies the host before dismissing; listener is set only if the parent fragment or the
        // activity implements OnItemSelect.
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDisconnect();
                dismiss();
            }
        });

        // Cancel just closes the modal without notifying the host.
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();

            }
        });

        TextView tvDesc = view.findViewById(R.id.tvDesc);
        // The device name is placed inside a fixed message read from the arguments.
        tvDesc.setText("تلفن همراه شما از " + bleName + " قطع خواهد شد.");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The parent fragment takes priority over the activity, so a hosting fragment receives the
        // callback even when the activity also implements the interface.
        if (getParentFragment() instanceof OnItemSelect){
            listener = (OnItemSelect) getParentFragment();
        }
        else if (getActivity() instanceof OnItemSelect){
            listener = (OnItemSelect) getActivity();
        }
    }

    public interface OnItemSelect{
        void onDisconnect();
    }


}
