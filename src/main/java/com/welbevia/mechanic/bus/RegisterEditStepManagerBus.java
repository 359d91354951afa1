/*
 * Immutable holder whose constructor takes step first, then mobile and type, unlike
 * EnterActCodeOpen's argument order.
 */
package com.welbevia.mechanic.bus;

public class RegisterEditStepManagerBus {

    public final int step;

    public final String mobile;
    public final String type;



    public RegisterEditStepManagerBus(int step ,String Mobile ,String Type){
        this.step = step ;
        this.mobile = Mobile ;
        this.type = Type;

    }
}
