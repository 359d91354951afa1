/*
 * Request body pairing an interface serial and a code with a long packet timestamp, all set once
 * by the constructor.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

public class addvincode {
    String interfaceSn;
    long timeInPacket;
    String code;
    public addvincode(String interfaceSn,String code,long timeInPacket){
        this.code=code;
        this.interfaceSn=interfaceSn;
        this.timeInPacket=timeInPacket;
    }
}
