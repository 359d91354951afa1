/*
 * Shows an HTML body, passed to newInstance, in a bottom sheet with one button that dismisses it.
 * onCreateDialog makes the sheet open fully expanded. onCreateView inflates the layout, binds the
 * views through init, and renders the body.
 */
package com.welbevia.mechanic.login.loginActUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetSignupRules extends BottomSheetDialogFragment {
    private static final String TAG = "com.welbevia.mechanic.login.loginActUtils.BottomSheetSignupRules";
    private View view ;
    private Button btn_submit ;
    private TextView tv_body ;

    /**
     * The framework calls this no-argument constructor when it recreates the fragment, so data is
     * passed through arguments instead.
     */
    public BottomSheetSignupRules() {}

    /**
     * The body goes into the arguments bundle, so it survives fragment recreation and is read back
     * in onCreateView.
     */
    public static BottomSheetSignupRules newInstance(String body) {
        BottomSheetSignupRules f = new BottomSheetSignupRules();
        Bundle args = new Bundle();
        args.putString("body",body);
        f.setArguments(args);
        return f;
    }
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast works because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

                // design_bottom_sheet comes from the Material library's R, which is imported here.
                // App resources are therefore written fully qualified.
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                // Forces the expanded state on show, so long rules text is visible without
                // dragging the sheet up from its peek height.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(com.welbevia.mechanic.R.layout.bottom_sheet_signup_rules,container,false) ;
        // init looks views up in the inflated view, so it must run after the inflate call.
        init();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allowing state loss avoids an exception if the click comes after the host's
                // state has been saved.
                dismissAllowingStateLoss();
            }
        });

        if(getArguments() != null){
            String body = getArguments().getString("body") ;
            // An empty body leaves tv_body with the text set in its layout.
            if(body.length() >0 ){
                tv_body.setText(Html.fromHtml(body,Html.FROM_HTML_MODE_LEGACY));
            }
        }

        return view ;
    }
    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    private void init() {
        btn_submit = view.findViewById(com.welbevia.mechanic.R.id.btn_submit) ;
        tv_body = view.findViewById(com.welbevia.mechanic.R.id.tv_body);
    }

}
