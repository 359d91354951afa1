/*
 * Comment request body: the constructor stores serialNumber as interfaceSn, log_ecu_time as
 * timeInPacket and comments as data.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

public class commenttext {
    String interfaceSn;
    int timeInPacket;
    String data;
    public commenttext(String serialNumber,
                       int log_ecu_time,
                       String comments){
        data=comments;
        interfaceSn=serialNumber;
        timeInPacket=log_ecu_time;
    }
}
