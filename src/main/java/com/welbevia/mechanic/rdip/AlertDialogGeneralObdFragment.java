/*
 * Shows a non-cancelable dialog that lists general OBD buttons for one of two device families,
 * each with its own adapter, and reports the tapped index or a close to a listener. The caller
 * passes the list through setRdipButtons or setSpdButtons before showing the dialog. onViewCreated
 * uses the SPD adapter when that list is set and the RDIP adapter otherwise. The listener comes
 * from the constructor, but onAttach replaces it when the parent fragment or activity implements
 * the interface. When the system re-creates the dialog, the caller's lists are gone, so the dialog
 * closes itself at once.
 */
package com.welbevia.mechanic.rdip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.FragmentAlertDialogGeneralObdBinding;
import com.welbevia.mechanic.rdip.adapters.GeneralobdAdapter;
import com.galtatec.hardware.model.GeneralObdButtonModel;

import java.util.ArrayList;

public class AlertDialogGeneralObdFragment extends DialogFragment {

    GeneralobdAdapter adapterRdip;
    com.welbevia.mechanic.spd.adapters.GeneralobdAdapter adapterSpd;

    private FragmentAlertDialogGeneralObdBinding binding;
    private GeneralObdAlertDialogListener listener;

    private ArrayList<GeneralObdButtonModel> rdipGeneralObds;
    private ArrayList<com.galtatec.spd.datamodels.GeneralObdButtonModel> spdGeneralObds;


    public AlertDialogGeneralObdFragment(GeneralObdAlertDialogListener listener){
        this.listener = listener;
    }

    /**
     * The framework uses this no-argument constructor to re-create the fragment; such an instance
     * has no lists and gets a listener only through onAttach.
     */
    public AlertDialogGeneralObdFragment() {
    }


    /**
     * Keeps the caller's list by reference; it must be set before the view is created, because
     * onViewCreated reads it only once.
     */
    public void setRdipButtons(ArrayList<GeneralObdButtonModel> generalObdIds) {
        rdipGeneralObds = generalObdIds;
    }

    /**
     * If both lists are set, this SPD list wins in onViewCreated.
     */
    public void setSpdButtons(ArrayList<com.galtatec.spd.datamodels.GeneralObdButtonModel> generalObdIds) {
        spdGeneralObds = generalObdIds;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAlertDialogGeneralObdBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Re-created by the system: the lists and the listener set by the caller are gone.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return;
        }

        // Back press and outside taps do not close the dialog, so it closes through the close
        // image or a selection, and both of these notify the listener.
        setCancelable(false);


        // The SPD list takes priority; the RDIP adapter is used whenever the SPD list is null.
        if (spdGeneralObds != null) {
            setupSpdAdapter();
        } else {
            setupRdipAdapter();
        }

        binding.imgClose.setOnClickListener(v -> {
            dismiss();
            listener.onGeneralObdCancel();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setupSpdAdapter() {
        // Each tap dismisses the dialog first and then passes the tapped index to the listener as
        // the position.
        adapterSpd = new com.welbevia.mechanic.spd.adapters.GeneralobdAdapter(requireContext(), spdGeneralObds, modelindex -> {
            dismiss();
            listener.onGeneralObdConnect(modelindex);
        });

        binding.rvGeneralObdEcus.setAdapter(adapterSpd);
    }

    private void setupRdipAdapter() {
        adapterRdip = new GeneralobdAdapter(requireContext(), rdipGeneralObds, modelindex -> {
            dismiss();
            listener.onGeneralObdConnect(modelindex);
        });

        binding.rvGeneralObdEcus.setAdapter(adapterRdip);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment is checked before the host activity, and either one replaces a
        // listener given to the constructor.
        if (getParentFragment() instanceof GeneralObdAlertDialogListener) {
            listener = (GeneralObdAlertDialogListener) getParentFragment();
        } else if (getActivity() instanceof GeneralObdAlertDialogListener) {
            listener = (GeneralObdAlertDialogListener) getActivity();
        }
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialogTheme;
    }

    public interface GeneralObdAlertDialogListener {
        void onGeneralObdConnect(int position);

        void onGeneralObdCancel();
    }
}
