package com.galtatec.hardware.operations.cancelcommand;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.rayan.MESSAGES;

/**
 * Leaves a menu the device built for a general OBD command by answering it with no choice.
 */
public class Cancel {
    public Cancel execute() {
        // Does nothing, and reports no error, when no service is bound.
        if (Rdip.serialService == null) return this;
        Rdip.serialService.responseCreateMenuGeneralObd(MESSAGES.Response.NONE);
        return this;
    }
}
