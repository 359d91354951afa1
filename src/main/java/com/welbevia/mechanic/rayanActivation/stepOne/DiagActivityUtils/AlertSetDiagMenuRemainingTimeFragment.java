/*
 * Shows a modal for choosing a whole-number time value from 0 to 5 with increase and decrease
 * buttons. The value is displayed after each change. On confirm, the value goes to an OnSetTime
 * listener and the modal closes. onAttach finds that listener on the parent fragment or the host
 * activity.
 */
package com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Dialogs.EnhancedModalFragment;

public class AlertSetDiagMenuRemainingTimeFragment extends EnhancedModalFragment {
    private OnSetTime listener;
    /**
     * Stays within 0 to 5 inclusive: the increase handler stops at 5 and the decrease handler
     * stops at 0.
     */
    private int timeValue = 0;
    public static AlertSetDiagMenuRemainingTimeFragment getInstance(){
        return new AlertSetDiagMenuRemainingTimeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert_remote_diag_setting , container , false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView increaseButton = view.findViewById(R.id.btnIncrease);
        ImageView decreaseButton = view.findViewById(R.id.btnDecrease);
        TextView tvTimeValue = view.findViewById(R.id.tvTimeValue);
        Button btnConfirm = view.findViewById(R.id.btnConfirm);

        increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 4 the check passes and the value becomes 5; at 5 it fails and nothing
                // changes.
                if (checkMaxValue()){
                    timeValue++;
                  tvTimeValue.setText(String.valueOf(timeValue));
                }
            }
        });
        decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0 the click does nothing, so the value never goes negative.
                if (timeValue > 0){
                    timeValue--;
                    tvTimeValue.setText(String.valueOf(timeValue));
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a listener from onAttach; if neither the parent fragment nor the
                // activity implements OnSetTime, listener is null here.
                listener.onSetTime(timeValue);
                dismiss();
            }
        });
    }

    private boolean checkMaxValue() {
        // A strict comparison, so 5 is the highest value that increase can reach.
        return  timeValue < 5;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first, so it takes precedence when both it and the
        // activity implement the interface.
        if (getParentFragment() instanceof OnSetTime){
            listener = (OnSetTime) getParentFragment();
        }else if (getActivity() instanceof OnSetTime){
            listener = (OnSetTime) getActivity();
        }
    }

    public interface OnSetTime{
        void onSetTime(int time);
    }
}
