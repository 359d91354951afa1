package com.galtatec.hardware.rayan;

import com.galtatec.hardware.operations.variable.HdGobdResponse;

import java.util.ArrayList;

/**
 * A menu the device built for a general OBD command: string ids and their titles; the answer is
 * the chosen index (Rdip.responseCreateMenuGeneralObd).
 */
public class CreateMenuGeneralObdResponse extends HdGobdResponse {
    /**
     * Both lists go to HdGobdResponse unchanged; answer with the chosen index, or with NONE to
     * leave (Cancel).
     */
    public CreateMenuGeneralObdResponse(ArrayList<Integer> stringIds, ArrayList<String> titles) {
        super(stringIds, titles);
    }
}
