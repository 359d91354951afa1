/*
 * Pairs a RequestsType with a list of Command objects and turns the type into a display label. The
 * type starts as null and must be set before getString is called.
 */
package com.welbevia.mechanic.rayanActivation.db.DatabaseModel;

import com.galtatec.hardware.db.DatabaseModel.Command;

import java.util.List;

public class CommandType {



    /**
     * Keeps only the low four bits and uses them as a position in the enum's declaration order;
     * for example, 0x23 masks to 3, which gives Identification.
     */
    public static RequestsType dbType2Request(long dbType){
        return RequestsType.values()[(byte)(0x0F & dbType)];
    }


    RequestsType type;

    List<Command> commands = null;
    public RequestsType getType() {
        return type;
    }

    public void setType(RequestsType type) {
        this.type = type;
    }

    public List<Command> getCommands() {
        return commands;
    }

    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }

    /**
     * A lan of 1 picks the Farsi label and any other value picks English; types with no case, such
     * as Start, give an empty string, and a null type throws at the switch.
     */
    public String getString(long lan){
        String r;
        switch (type){
            case Identification:
                r = (lan == 1 ? "شناسایی" : "Identification");
                break;
            case ReadFaultCode:
                r = (lan == 1 ? "خواندن کدهای خطا" : "Read Faults");
                break;
            case EraseFaultCode:
                r = (lan == 1 ? "پاک کردن کدهای خطا": "Erase Faults");
                break;
            case ParameterMeasurement:
                r = (lan == 1 ? "پارامترها" : "Parameters");
                break;
            case Actuator:
                r = (lan == 1 ? "عملگرها" :"Actuators");
                break;
            case Configuration:
                r = (lan == 1 ? "پیکربندی" : "Configuration");
                break;
            case ResetAdaptive:
                r = (lan == 1 ? "تطبیق" : "Reset Adaptive");
                break;
            default:
                r = "";
                break;
        }
        return r;
    }

}
