/*
 * Shows a bottom sheet with one text field, prefilled with an existing comment, and passes the
 * edited text to a registered listener. newInstance keeps the title and comment in plain fields.
 * onCreateView reads them, and it wires both the send button and the keyboard Done action to
 * submitComment. onCreateDialog makes the sheet open fully expanded and fixed in place. A listener
 * must be set with setOnCommentListener before the user submits; if none is set, submitting does
 * nothing and the sheet stays open.
 */
package com.welbevia.mechanic.schedule.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.R;

public class SetCommentBottomSheet extends BottomSheetDialogFragment {

    /**
     * Stays null until setOnCommentListener is called; submitComment checks it before reading the
     * text.
     */
    private OnSetCommentListener mListener;
    private String title;
    private String comment;
    private EditText edtLogReason;

    public void setOnCommentListener(OnSetCommentListener listener) {
        this.mListener = listener;
    }

    /**
     * The values go straight into fields, not fragment arguments, and onCreateView reads them when
     * the view is built.
     */
    public static SetCommentBottomSheet newInstance(String title, String comment) {
        SetCommentBottomSheet sheet = new SetCommentBottomSheet();
        sheet.title = title;
        sheet.comment = comment;
        return sheet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The design_bottom_sheet frame can only be found once the dialog is shown, so the
        // behavior is set up in the show listener rather than here.
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog1)
                    .findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // The sheet opens fully expanded, skips the collapsed state, and cannot be
                // dragged, so the user cannot swipe it to another height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
                behavior.setDraggable(false);
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_send_log, container, false);
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        TextView tvDesc = v.findViewById(R.id.tvDesc);
        edtLogReason = v.findViewById(R.id.edtLogReason);
        Button button = v.findViewById(R.id.btnSend);
        TextView tvClose = v.findViewById(R.id.btnDismiss);

        tvTitle.setText(this.title);
        tvDesc.setText("لطفا یادداشت مورد نظر را وارد کنید:");
        edtLogReason.setText(comment);
        button.setText("ثبت");
        button.setOnClickListener(view -> submitComment());
        // The close control dismisses without calling the listener, so the prefilled comment is
        // left unchanged.
        tvClose.setOnClickListener(view -> dismiss());
        setupKeyboardListener();
        // Back presses and taps outside do not close the sheet; only the close control or a submit
        // with a listener set will close it.
        setCancelable(false);

        return v;
    }

    private void setupKeyboardListener() {
        // Pressing Done on the keyboard submits just like the send button.
        edtLogReason.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitComment();
                // Returning true consumes the Done action, so the keyboard's default handling does
                // not also run.
                return true;
            }
            return false;
        });
    }

    /**
     * The text is passed as typed, even if it is empty, and the sheet is dismissed only after the
     * listener has received it.
     */
    private void submitComment() {
        if (mListener != null) {
            String log = edtLogReason.getText().toString();
            mListener.onSet(log);
            dismiss();
        }
    }

    private void setupBottomSheetHeight(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                FrameLayout bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);

                if (bottomSheet != null) {
                    int screenHeight = getResources().getDisplayMetrics().heightPixels;
                    int desiredHeight = (int) (screenHeight * 0.85);

                    ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    params.height = desiredHeight;
                    bottomSheet.setLayoutParams(params);

                    BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    bottomSheetBehavior.setPeekHeight(desiredHeight);
                }
            }
        });
    }

    /**
     * Receives the final text of the field when the user submits.
     */
    public interface OnSetCommentListener {
        void onSet(String comment);
    }
}
