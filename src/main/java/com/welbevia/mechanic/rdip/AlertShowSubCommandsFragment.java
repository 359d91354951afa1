/*
 * Shows the sub-commands of one command in a non-cancelable sheet, for either an RDIP or an SPD
 * device, and passes the user's choice to the matching listener. The caller builds the sheet with
 * the command id and title, then calls setRdipSubCommands or setSpdSubCommands before showing it.
 * onViewCreated takes the RDIP path when that list is set and the SPD path otherwise, and wires
 * the close button and the adapter for that path. A plain sub-command pick leaves the sheet open,
 * while a general OBD menu pick or the close button dismisses it.
 */
package com.welbevia.mechanic.rdip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbevia.mechanic.databinding.FragmentAlertShowSubCommandsBinding;
import com.welbevia.mechanic.rayanActivation.Dialogs.EnhancedModalFragment;
import com.welbevia.mechanic.rdip.adapters.SubCommandAdapter;
import com.galtatec.hardware.db.DatabaseModel.SubCommand;

import java.util.ArrayList;
import java.util.List;

public class AlertShowSubCommandsFragment extends EnhancedModalFragment {
    List<SubCommand> rdipSubCommands;
    List<com.galtatec.spd.diag.SubCommand> spdSubCommands;

    private int commandId;
    private String commandTitle;

    private OnRdipItemSelect rdipListener;
    private OnSpdItemSelect spdListener;

    private FragmentAlertShowSubCommandsBinding binding;


    /**
     * The id and title are kept only in fields, not in arguments, so a re-created instance has
     * neither; onViewCreated dismisses such instances.
     */
    public AlertShowSubCommandsFragment(int commandId, String title) {
        this.commandId = commandId;
        this.commandTitle = title;
    }

    public AlertShowSubCommandsFragment() {
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter; a null list throws here because addAll needs a non-null collection.
     */
    public void setRdipSubCommands(List<SubCommand> subCommand, OnRdipItemSelect rdipListener) {
        rdipSubCommands = new ArrayList<>();
        rdipSubCommands.addAll(subCommand);
        this.rdipListener = rdipListener;
    }

    public void setSpdSubCommands(List<com.galtatec.spd.diag.SubCommand> subCommand, OnSpdItemSelect spdListener) {
        spdSubCommands = new ArrayList<>();
        spdSubCommands.addAll(subCommand);
        this.spdListener = spdListener;
    }

    /**
     * Callbacks for RDIP sub-commands; the GOBD menu callback also carries the command id given to
     * the constructor.
     */
    public interface OnRdipItemSelect {
        void onSubCommandSelect(int commandId, int subCommandId, String subCommandName);

        void onGobdMenuSubCommandSelect(int commandId, int subCommandId);

        void onSubCommandSheetClose();
    }

    /**
     * In the SPD variant a plain selection passes the whole sub-command object instead of ids and
     * a name.
     */
    public interface OnSpdItemSelect {
        void onSubCommandSelect(com.galtatec.spd.diag.SubCommand subCommand);

        void onGobdMenuSubCommandSelect(int commandId, int subCommandId);

        void onSubCommandSheetClose();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAlertShowSubCommandsBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Re-created by the system: the lists and listeners set by the caller are gone.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return;
        }

        // Outside taps and back press do not close the sheet, so it closes through btnClose, which
        // notifies the listener, or through a GOBD menu pick.
        setCancelable(false);

        binding.tvCommandTitle.setText(commandTitle);


        // RDIP takes priority when both lists were set.
        if (rdipSubCommands != null) {

            // The listener is told about the close before the sheet is dismissed.
            binding.btnClose.setOnClickListener(v -> {
                rdipListener.onSubCommandSheetClose();
                dismiss();
            });

            setRdipAdapter();
        } else {
            binding.btnClose.setOnClickListener(v -> {
                spdListener.onSubCommandSheetClose();
                dismiss();

            });

            setSpdAdapter();
        }
    }

    private void setRdipAdapter() {
        // The adapter reports a command id of its own for plain selections but only the
        // sub-command id for the GOBD menu, so this fragment adds its own commandId there.
        SubCommandAdapter subCommandAdapter = new SubCommandAdapter(rdipSubCommands, new SubCommandAdapter.OnItemSelect() {
            @Override
            public void onSubCommandSelect(int commandId, int subCommandId, String subCommandName) {
                // Plain selections are passed on without dismissing, so the sheet stays open for
                // more picks.
                rdipListener.onSubCommandSelect(commandId, subCommandId, subCommandName);
            }

            @Override
            public void onSubCommandGobdMenuSelect(int subCommandId) {
                rdipListener.onGobdMenuSubCommandSelect(commandId, subCommandId);
                dismiss();
            }
        });

        binding.rvSubCommands.setAdapter(subCommandAdapter);
    }

    private void setSpdAdapter() {
        // Works like setRdipAdapter but with the SPD adapter; plain selections pass on the whole
        // sub-command object.
        com.welbevia.mechanic.spd.adapters.SubCommandAdapter subCommandAdapter = new com.welbevia.mechanic.spd.adapters.SubCommandAdapter(spdSubCommands,
                new com.welbevia.mechanic.spd.adapters.SubCommandAdapter.OnItemSelect() {
            @Override
            public void onSubCommandSelect(com.galtatec.spd.diag.SubCommand subCommand) {
                spdListener.onSubCommandSelect(subCommand);
            }

            @Override
            public void onSubCommandGobdMenuSelect(int subCommandId) {
                spdListener.onGobdMenuSubCommandSelect(commandId, subCommandId);
                dismiss();
            }
        });

        binding.rvSubCommands.setAdapter(subCommandAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
