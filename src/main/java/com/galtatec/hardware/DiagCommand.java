package com.galtatec.hardware;

import com.galtatec.hardware.rayan.Packet;

/**
 * Remote execute-command frames a mechanic publishes: 00, time, FE 03, ECU id16, command id16,
 * mode.
 */
public class DiagCommand {
    /**
     * Same bytes as RemoteHwCommand.remoteExePacket; both are built by
     * Packet.makeMechanicExePacket.
     */
    public static byte[] mechanicExeCommand(int ecuId, int action, int mode) {
        return Packet.makeMechanicExePacket(ecuId, action, mode);
    }
}
