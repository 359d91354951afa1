/*
 * Shows a description passed through getInstance and asks the user to confirm ending the remote
 * diagnosis service. Confirming calls onFinishDiagService on a listener that onAttach takes from
 * the parent fragment or else the host activity, then dismisses. The cancel control is a TextView
 * and only dismisses.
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

public class AlertShowRemoteDiagFragment extends EnhancedModalFragment {
    Button btnYes;
    TextView btnNo;

    private OnItemSelect listener = null;

    /**
     * The description is stored in the arguments Bundle, so it is still there after the framework
     * re-creates the fragment.
     */
    public static AlertShowRemoteDiagFragment getInstance(String desc) {
        AlertShowRemoteDiagFragment shoppingAlertFragment = new AlertShowRemoteDiagFragment();
        Bundle b = new Bundle();
        b.putString("desc", desc);
        shoppingAlertFragment.setArguments(b);
        return shoppingAlertFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert_show_remote_diag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String desc = getArguments().getString("desc");

        btnYes = (Button) view.findViewById(R.id.btnOk);
        btnNo = (TextView) view.findViewById(R.id.btnCancel);
        TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        tvDesc.setText(desc);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the dialog is dismissed.
                listener.onFinishDiagService();
                dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        tvDesc.setText(desc);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked before the host activity; if neither implements
        // OnItemSelect, the listener keeps its initial null.
        if (getParentFragment() instanceof OnItemSelect) {
            listener = (OnItemSelect) getParentFragment();
        } else if (getActivity() instanceof OnItemSelect) {
            listener = (OnItemSelect) getActivity();
        }
    }


    public interface OnItemSelect {
        void onFinishDiagService();
    }
}
