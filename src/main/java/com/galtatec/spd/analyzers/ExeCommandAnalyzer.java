/*
 * Decodes a command-execution reply into static fields: the response command and, when that
 * command is 0x03, an ECU ID, command ID and quiet-mode byte. setData reads a full packet and
 * skips its first byte. setremoteData receives the response command as a parameter and a buffer
 * that starts at the ECU ID.
 */
package com.galtatec.spd.analyzers;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class ExeCommandAnalyzer {

    private static byte ReqType;
    private static byte ResponseCommand;
    private static int EcuID;
    private static int CmdID;
    private static int QuietMode;

    public ExeCommandAnalyzer() {
    }

    private static LinkedList<Byte> stream = new LinkedList<>();

    /**
     * The Buffer cast binds position(int) to Buffer's own method, which exists on older runtimes
     * as well as newer ones.
     */
    public static void setData(ByteBuffer byteBuffer) {

        ((Buffer) byteBuffer).position(1);
        setResponseCommand(byteBuffer.get());
        // array().length measures the whole backing array, not the remaining bytes, so a 2-byte
        // packet stops here with CmdID 0.
        if (byteBuffer.array().length == 2) {
            setCmdID(0);
        } else if (getResponseCommand() == 0x03) {
            // EcuID and QuietMode change only on this branch, so other responses leave their
            // earlier values in place.
            setEcuID(byteBuffer.getShort());
            setCmdID(byteBuffer.getShort());
            setQuietMode(byteBuffer.get());
        } else setCmdID(0);
    }

    public static void setremoteData(ByteBuffer byteBuffer, byte responseCommand) {
        setResponseCommand(responseCommand);
        if (getResponseCommand() == 0x03) {
            setEcuID(byteBuffer.getShort());
            setCmdID(byteBuffer.getShort());
            setQuietMode(byteBuffer.get());
        } else setCmdID(0);
    }

    public static byte getReqType() {
        return ReqType;
    }

    private static void setReqType(byte reqType) {
        ReqType = reqType;
    }

    public static byte getResponseCommand() {
        return ResponseCommand;
    }

    private static void setResponseCommand(byte responseCommand) {
        ResponseCommand = responseCommand;
    }

    public static int getEcuID() {
        return EcuID;
    }

    private static void setEcuID(int ecuID) {
        EcuID = ecuID;
    }

    public static int getCmdID() {
        return CmdID;
    }

    private static void setCmdID(int cmdID) {
        CmdID = cmdID;
    }

    public static int getQuietMode() {
        return QuietMode;
    }

    private static void setQuietMode(byte quietMode) {
        QuietMode = quietMode;
    }
}
