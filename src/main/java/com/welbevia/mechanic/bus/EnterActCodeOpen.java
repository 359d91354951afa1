/*
 * Mutable holder for mobile, type and step, whose constructor takes mobile, then type, then step.
 */
package com.welbevia.mechanic.bus;

public class EnterActCodeOpen {

    public String mobile;
    public int step ;
    public String type;


    public EnterActCodeOpen(String Mobile ,String Type, int Step){
        this.mobile = Mobile ;
        this.step = Step;
        this.type = Type;

    }
}
