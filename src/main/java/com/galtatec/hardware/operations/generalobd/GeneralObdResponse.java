package com.galtatec.hardware.operations.generalobd;

import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.model.GeneralObdButtonModel;
import com.galtatec.hardware.operations.variable.HdGobdResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * General OBD: first the ECUs found (buttons) and the commands to hide, then, once one is chosen
 * and connected, its commands with isEcuConnected() true. The same shape as HdGobdResponse.
 */
public class GeneralObdResponse extends HdGobdResponse {

    /**
     * First stage: the ECUs found, as buttons, and the ids of commands to hide.
     */
    public GeneralObdResponse(ArrayList<GeneralObdButtonModel> buttons, ArrayList<Integer> hiddenCommands, boolean isEcuConnected) {
        super(buttons, hiddenCommands, isEcuConnected);
    }

    /**
     * Second stage, after one ECU is chosen and connected: its full command list.
     */
    public GeneralObdResponse(List<Command> allCommands, boolean isEcuConnected) {
        super(allCommands, isEcuConnected);
    }

    /**
     * The same list as getHdObdButtons(), under the general OBD name.
     */
    public ArrayList<GeneralObdButtonModel> getGeneralObdButtons() {
        return getHdObdButtons();
    }
}
