/*
 * Shows the last screen of the registration or edit flow, whose single button finishes the hosting
 * activity. When type is "edit", the button label and body text are replaced with a message that
 * the new details were sent for review; otherwise the layout's own texts stay.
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

public class RegisterStep7Fragment extends Fragment {
    private static final String TAG = "RegisterStep7Fragment";
    private String mobile="-1";
    private String type="-1";

    private View view;
    private TextView tv_body;
    private Button btn_submit;


    public RegisterStep7Fragment() {
        // Required empty public constructor
    }

    public static RegisterStep7Fragment newInstance(String mobile,String type) {
        RegisterStep7Fragment fragment = new RegisterStep7Fragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Both values default to "-1" when missing, so the type.equals check below never meets
            // null.
            mobile = args.getString("mobile", "-1");
            type = args.getString("type","-1");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_step7_info, container, false);
        // init needs the freshly inflated view, so it runs right after inflation and before any
        // view is touched.
        init();

        if(type.equals("edit")){
            btn_submit.setText("تایید");
            tv_body.setText("مشخصات جدید شما ارسال شد. پس از بررسی و تایید توسط کارشناسان، به روز رسانی خواهد شد.");
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity closes the whole flow instead of returning to an earlier
                // step.
                requireActivity().finish();
            }
        });
        return view;
    }


    private void init(){
        tv_body = view.findViewById(R.id.tv_body);
        // The field named btn_submit is bound to the btn_start_edit id in this layout.
        btn_submit = view.findViewById(R.id.btn_start_edit);
    }
}
