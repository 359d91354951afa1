/*
 * A bottom sheet dialog fragment that uses the SheetDialog style without a frame. When shown, it
 * caps the sheet at 80% of the screen height and opens it fully expanded. All sizing happens in an
 * OnShowListener attached while the dialog is created.
 */
package com.welbevia.mechanic.rayanActivation.Dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.utils.Util;

public class EnhancedModalFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before onCreateDialog builds the dialog that uses the
        // style.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SheetDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Runs on show, once the sheet view exists inside the dialog and has a height to compare
        // against.
        dialog.setOnShowListener(dialogInterface -> {

            // Skipped when the fragment is detached, since the screen height needs a Context.
            if (getActivity() != null) {
                BottomSheetDialog sd = (BottomSheetDialog) dialogInterface;

                // Retrieve views
                FrameLayout bottomSheet = sd.findViewById(com.google.android.material.R.id.design_bottom_sheet);

                if (bottomSheet != null) {

                    // Retrieve layout params for bottomSheet
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    int defaultPeekHeight = Util.getScreenHeight(getContext());

                    if (layoutParams != null) {

                        int windowHeight = bottomSheet.getHeight();

                        // Multiplying before dividing keeps integer precision. With a 2000 px
                        // screen the cap is 1600, so an 1800 px sheet is cut to 1600 while a 1200
                        // px sheet keeps its height.
                        if (defaultPeekHeight * 80 / 100 < windowHeight) {
                            // If popup height is more than maximum height
                            layoutParams.height = defaultPeekHeight * 80 / 100;

                            bottomSheet.setLayoutParams(layoutParams);
                        }
                    }

                    // Expand the bottom sheet
                    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                    // Expanded state shows the whole sheet at once, instead of stopping at the
                    // peek height until the user drags it.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        return dialog;
    }
}
