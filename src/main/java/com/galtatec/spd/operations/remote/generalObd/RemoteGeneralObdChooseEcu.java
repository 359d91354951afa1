/*
 * Sends the general OBD choose-ECU step. setResponseCommand stores one int and returns this for
 * chaining, and execute registers the listener under GENERAL_OBD_CHOOSE_ECU before passing that
 * int to the serial service.
 */
package com.galtatec.spd.operations.remote.generalObd;

import com.galtatec.spd.SerialService;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

public class RemoteGeneralObdChooseEcu {

    /**
     * Stays 0 if setResponseCommand is not called before execute.
     */
    private int responseCommand;

    public RemoteGeneralObdChooseEcu() {
    }

    public RemoteGeneralObdChooseEcu setResponseCommand(int responseCommand) {
        this.responseCommand = responseCommand;
        return this;
    }

    public void execute(GeneralCallback<RemoteGeneralObdChooseEcuResponse> listener) {
        Spd.serialService.setOnlineCallback(OnlineCallbackType.GENERAL_OBD_CHOOSE_ECU, listener);
        SerialService.OnlineGeneralObdChooseEcu(responseCommand);
    }
}
