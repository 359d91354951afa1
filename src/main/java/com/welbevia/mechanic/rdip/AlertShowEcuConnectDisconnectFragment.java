/*
 * Asks the user to confirm connecting to or disconnecting from a named ECU; getInstance passes the
 * mode and the name as fragment arguments. onViewCreated reads both arguments, sets the title and
 * description for the chosen mode and wires the two buttons. The confirm button calls onConnect or
 * onDisconnect on a listener that onAttach takes from the parent fragment or else the activity,
 * then dismisses. The cancel button only dismisses.
 */
package com.welbevia.mechanic.rdip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Dialogs.EnhancedModalFragment;

public class AlertShowEcuConnectDisconnectFragment extends EnhancedModalFragment {
    TextView tvTitle;
    TextView tvDesc;
    TextView tvEcuName;
    Button btnYes;
    Button btnNo;


    private OnItemSelect listener = null;

    /**
     * The arguments go into a Bundle so that they survive when the framework re-creates the
     * fragment through its default constructor.
     */
    public static AlertShowEcuConnectDisconnectFragment getInstance(String ecuName, boolean ecuConnect) {
        AlertShowEcuConnectDisconnectFragment alertShowEcuConnectDisconnectFragment = new AlertShowEcuConnectDisconnectFragment();
        Bundle b = new Bundle();
        b.putBoolean("ecuConnect", ecuConnect);
        b.putString("ecuName", ecuName);
        alertShowEcuConnectDisconnectFragment.setArguments(b);
        return alertShowEcuConnectDisconnectFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert_show_ecu_connection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing name falls back to an empty string, and a missing flag reads as false, which
        // selects disconnect mode.
        String ecuName = getArguments().getString("ecuName", "");
        boolean ecuConnectionStatus = getArguments().getBoolean("ecuConnect");

        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvDesc = (TextView) view.findViewById(R.id.tvEcuConnectionDesc);
        tvEcuName = (TextView) view.findViewById(R.id.tvEcuName);
        btnYes = (Button) view.findViewById(R.id.btnOk);
        btnNo = (Button) view.findViewById(R.id.btnCancel);

        // true selects the connect wording and false the disconnect wording; the ECU name is shown
        // the same way in both modes.
        if (ecuConnectionStatus) {
            tvTitle.setText("اتصال به ایسیو");
            tvDesc.setText("برای اتصال اطمینان دارید؟");
        } else {
            tvTitle.setText("قطع اتصال از ایسیو");
            tvDesc.setText("برای قطع اتصال اطمینان دارید؟");
        }

        tvEcuName.setText(ecuName);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback matches the mode the dialog was opened in, and the listener is
                // called before the dialog is dismissed.
                if (!ecuConnectionStatus)
                    listener.onDisconnect();
                else
                    listener.onConnect();
                dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked before the host activity.
        if (getParentFragment() instanceof OnItemSelect) {
            listener = (OnItemSelect) getParentFragment();
        } else if (getActivity() instanceof OnItemSelect) {
            listener = (OnItemSelect) getActivity();
        }
    }


    public interface OnItemSelect {
        void onConnect();

        void onDisconnect();
    }
}
