/*
 * Immutable holder for one integer step value set at construction.
 */
package com.welbevia.mechanic.bus;

public class RegisterStepManagerBus {

    public final int step;

    public RegisterStepManagerBus(int step ){
        this.step = step ;

    }
}
