package com.welbevia.mechanic.RayanDiag.retrofit.model;

import java.io.File;

/**
 * Request body whose field names match the capitalised keys the server reads.
 */
public class voice {
    String InterfaceSN;
    File [] File;
    int TimeInPacket;

    public voice(String interfaceSn,
                 int timeInPacket,
                 File[] files) {
        this.InterfaceSN=interfaceSn;
        this.TimeInPacket=timeInPacket;
        this.File=files;
    }
}
