/*
 * Asks the shared serial service to escape; does nothing when it is null.
 */
package com.galtatec.hardware.operations;

import com.galtatec.hardware.Rdip;

public class Escape {
    public Escape execute() {
        if (Rdip.serialService == null) return this;
        Rdip.serialService.escape();
        return this;
    }
}
