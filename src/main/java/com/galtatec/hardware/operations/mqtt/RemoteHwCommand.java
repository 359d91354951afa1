package com.galtatec.hardware.operations.mqtt;

import com.galtatec.hardware.rayan.Packet;
import com.galtatec.hardware.rayan.RICMD;

/**
 * Remote frames (00, time, type, cmd, data) a mechanic publishes for the device in the car; the
 * same requests SerialService writes locally.
 */
public class RemoteHwCommand {

    public byte[] remoteExePacket(int ecuId, int commandId, int mode) {
        return Packet.makeMechanicExePacket(ecuId, commandId, mode);
    }

    public byte[] remoteEscapePacket() {
        return Packet.makeRemotePacket((byte) 0xFE, RICMD.RICMD_UI_SetKeys, new byte[]{0x1F});
    }

    /**
     * Carries no body; the type byte is 0xFE, as in the escape packet.
     */
    public byte[] remoteEcuDisconnectPacket() {
        return Packet.makeRemotePacketNonBody((byte) 0xFE, RICMD.RICMD_DisconnectFromECU);
    }

    public byte[] remoteShowFaultDetails(int row) {
        // Only the low eight bits of row are sent, so rows run 0 to 255.
        return Packet.makeRemotePacket(RICMD.RICMD_Resp_ShowFaults, RICMD.RICMD_Resp_ShowFaults, new byte[]{(byte) row});
    }
}
