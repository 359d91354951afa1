/*
 * Result of a general OBD request, pairing a list of button models with a list of integer command
 * entries. Both lists are stored and returned as the same references, so changes a caller makes
 * through one getter are seen by later calls.
 */
package com.galtatec.spd.operations.remote.generalObd;

import com.galtatec.spd.datamodels.GeneralObdButtonModel;

import java.util.ArrayList;

public class RemoteGeneralObdResponse {
    private ArrayList<GeneralObdButtonModel> generalObdButtons;
    private ArrayList<Integer> hiddenCommands;

    public RemoteGeneralObdResponse(ArrayList<GeneralObdButtonModel> generalObdButtons, ArrayList<Integer> hiddenCommands) {
        this.generalObdButtons = generalObdButtons;
        this.hiddenCommands = hiddenCommands;
    }

    public ArrayList<GeneralObdButtonModel> getGeneralObdButtons() {
        return generalObdButtons;
    }

    public ArrayList<Integer> getHiddenCommands() {
        return hiddenCommands;
    }
}
