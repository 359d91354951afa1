/*
 * Shows a message passed in the arguments, plus a button that starts editing at step 1. The button
 * posts a RegisterEditStepManagerBus event, and RegisterActivity handles it by calling
 * manageSteps. Arguments are read once in onCreate and displayed after the view is inflated in
 * onCreateView.
 */
package com.welbevia.mechanic.register.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.RegisterEditStepManagerBus;

import org.greenrobot.eventbus.EventBus;

public class RegisterEditRequiredFragment extends Fragment {

    /**
     * Argument keys. RegisterActivity builds its bundle with the same strings, so the fragment
     * works whether it is created through newInstance or directly.
     */
    private static final String BODY = "body";
    private static final String MOBILE = "mobile";

    private String mBody, mMobile;
    private View view;
    private TextView tv_body;
    private Button btn_start_edit;

    public static RegisterEditRequiredFragment newInstance(String body, String mobile) {
        RegisterEditRequiredFragment fragment = new RegisterEditRequiredFragment();
        Bundle args = new Bundle();
        args.putString(BODY, body);
        args.putString(MOBILE, mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and tv_body is later given null text.
        if (getArguments() != null) {
            mBody = getArguments().getString(BODY);
            mMobile = getArguments().getString(MOBILE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_register_edit_required, container, false);
        // Views must be bound before the listener and text are set below.
        init();
        btn_start_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty type is neither edit nor complete_signup, so the step 1 page is added
                // to the back stack.
                EventBus.getDefault().post(new RegisterEditStepManagerBus(1,mMobile,""));

            }
        });
        tv_body.setText(mBody);

        return view;
    }

    private void init() {
        tv_body = view.findViewById(R.id.tv_body);
        btn_start_edit = view.findViewById(R.id.btn_start_edit);
    }
}
