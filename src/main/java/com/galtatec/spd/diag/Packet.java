/*
 * Builds byte packets in two layouts, both written into one shared static buffer. Framed packets
 * hold a two-byte start marker, a two-byte little-endian payload length, the payload, and a CRC16
 * over all earlier bytes. Online packets hold a zero byte and the current Unix time in seconds
 * (four bytes, low first), with no length or CRC. Each public builder first resets the buffer
 * through writeStartMarker or RemoteHeader, then appends its fields and returns the buffer's
 * array, so two builds must not overlap.
 */
package com.galtatec.spd.diag;

import com.galtatec.spd.util.BitConverter;
import com.galtatec.spd.util.ByteArrayList;
import com.galtatec.spd.util.CRC16;

import java.nio.ByteBuffer;

public class Packet {

    private static ByteArrayList commandStream = new ByteArrayList();

    /**
     * Frames cmd as the payload: three command bytes give a length field of {3, 0} and a packet of
     * 2+2+3+2 = 9 bytes.
     */
    public static byte[] make(byte... cmd) {
        writeStartMarker();
        dataLen(cmd);
        dataCommand(cmd);
        CRC();
        return commandStream.getArray();
    }

    /**
     * The payload is request, status, then data, so its length is data.length + 2; four data bytes
     * give a length field of {6, 0}.
     */
    public static byte[] make(byte request, byte status, byte[] data) {
        byte[][] parts = new byte[2][];
        parts[0] = new byte[]{request, status};
        int length = data.length;
        parts[1] = data;
        byte[] buffer = new byte[length + 2];
        byte[] merged = mergeArrays(parts);

        writeStartMarker();
        dataLen(merged);
        dataCommand(merged);
        CRC();
        return commandStream.getArray();
    }

    public static byte[] makeOnline(byte remoteType, byte op1_1, byte op1_2, byte[] ignitionCmd, byte[] commandCMD) {
        RemoteHeader();

        commandStream.add(remoteType);

        commandStream.add(op1_1);

        commandStream.add(op1_2);

        // Each array is prefixed by its length in one byte, so a length over 255 keeps only its
        // low 8 bits.
        commandStream.add((byte) ignitionCmd.length);
        commandStream.add(ignitionCmd);

        commandStream.add((byte) commandCMD.length);
        commandStream.add(commandCMD);

        return commandStream.getArray();
    }

    /**
     * Writes seven bytes after the header: type, op, the low 16 bits of addr and of value (each
     * low byte first), and size cut to one byte.
     */
    public static byte[] makeOnline(byte remoteType, byte op1_1, long addr, long value, int size) {
        RemoteHeader();

        byte[] address = toBytes((int) addr);
        byte[] data = toBytes((int) value);

        dataCommand(remoteType, op1_1, address[0], address[1], data[0], data[1], (byte) size);

        return commandStream.getArray();
    }

    public static byte[] makeOnline(byte... cmd) {
        RemoteHeader();
        commandStream.add(cmd);

        return commandStream.getArray();
    }

    /**
     * Every byte, the last one included, is followed by ", ", e.g. {0x0A, (byte) 0xFF} gives "0A,
     * FF, ".
     */
    public static String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a)
            sb.append(String.format("%02X", b)).append(", ");
        return sb.toString();
    }

    /**
     * Copies the arrays in argument order into one buffer sized to their summed length.
     */
    private static byte[] mergeArrays(byte[]... arrays) {
        byte[] joined = null;
        int size = 0;

        for (int i = 0; i < arrays.length; i++)
            size += arrays[i].length;

        ByteBuffer buff = ByteBuffer.allocate(size);
        for (byte[] a : arrays)
            buff.put(a);

        joined = buff.array();
        return joined;
    }

    /**
     * The length field is summed from the actual part arrays, so it matches whatever sizes
     * BitConverter.getBytes returns; index always takes two bytes.
     */
    public static byte[] make(byte request, byte code, int index, int offset, int valueLength) {
        writeStartMarker();
        byte[] reqheader = new byte[]{request};
        byte[] reqcode = new byte[]{code};
        byte[] reqindex = toBytes(index);
        byte[] reqoffset = BitConverter.getBytes(offset);
        byte[] reqvalue = BitConverter.getBytes(valueLength);

        dataLen(reqindex.length + reqheader.length + reqcode.length + reqoffset.length + reqvalue.length);
        commandStream.add(reqheader);
        commandStream.add(reqcode);
        commandStream.add(reqindex);
        commandStream.add(reqoffset);
        commandStream.add(reqvalue);
        CRC();
        return commandStream.getArray();
    }

    /**
     * Same layout as the five-argument overload, with the bytes of value and the raw bytes
     * appended before the CRC.
     */
    public static byte[] make(byte request, byte code, int index, int offset, int valueLength, int value, byte[] bytes) {
        writeStartMarker();
        byte[] reqheader = new byte[]{request};
        byte[] reqcode = new byte[]{code};
        byte[] reqindex = toBytes(index);
        byte[] reqoffset = BitConverter.getBytes(offset);
        byte[] reqvalue = BitConverter.getBytes(valueLength);
        byte[] valuevalue = BitConverter.getBytes(value);

        dataLen(reqindex.length + reqheader.length + reqcode.length + reqoffset.length + reqvalue.length + valuevalue.length + bytes.length);
        commandStream.add(reqheader);
        commandStream.add(reqcode);
        commandStream.add(reqindex);
        commandStream.add(reqoffset);
        commandStream.add(reqvalue);
        commandStream.add(valuevalue);
        commandStream.add(bytes);
        CRC();
        return commandStream.getArray();
    }

    /**
     * Frames response in the same way that make(byte...) frames its payload.
     */
    public static byte[] makeResendPacket(byte[] response) {
        writeStartMarker();
        dataLen(response);
        dataCommand(response);
        CRC();
        return commandStream.getArray();
    }

    /**
     * The payload is always seven bytes: request, code, the low 16 bits of each address part (low
     * byte first), and dataLength cut to one byte; addrPart1 0x1234 adds 0x34 then 0x12.
     */
    public static byte[] make(byte request, byte reqCode, long addrPart1, long addrPart2, int dataLength) {
        writeStartMarker();

        byte[] address = toBytes((int) addrPart1);
        byte[] data = toBytes((int) addrPart2);

        dataLen(address.length + data.length + 3);
        dataCommand(request, reqCode, address[0], address[1], data[0], data[1], (byte) dataLength);
        CRC();

        return commandStream.getArray();
    }

    private static void initBuffer() {
        commandStream = new ByteArrayList();
    }

    // Start marker 0x4B52, written little-endian as 'R', 'K'
    private static void writeStartMarker() {
        initBuffer();
        commandStream.add(toBytes(19282));
    }

    private static void RemoteHeader() {
        initBuffer();

        commandStream.add((byte) 0);

        // Seconds since the Unix epoch, written low byte first; any bits above 32 are dropped.
        long unixTime = System.currentTimeMillis() / 1000L;
        commandStream.add((byte) (unixTime & 0xFFL));
        commandStream.add((byte) ((unixTime >> 8) & 0xFFL));
        commandStream.add((byte) ((unixTime >> 16) & 0xFFL));
        commandStream.add((byte) ((unixTime >> 24) & 0xFFL));
    }

    private static void writeOnlineStartMarker() {
        initBuffer();
    }

    private static void writeRemoteTypeMarker() {
        initBuffer();
        commandStream.add(new byte[]{0});
    }

    private static void dataCommand(byte... c) {
        commandStream.add(c);
    }

    private static void dataLen(byte[] c) {
        commandStream.add(toBytes(c.length));
    }

    private static void dataLen(int length) {
        commandStream.add(toBytes(length));
    }

    private static void CRC() {
        // The checksum covers the marker, length and payload, because it is taken over the whole
        // buffer before its own two bytes are appended.
        commandStream.add(toBytes(CRC16.crc16(commandStream.getArray())));
    }

    /**
     * Computes the same CRC16 over a given array, so a caller can recompute the checksum of a
     * received packet.
     */
    public static int CRC(byte[] com) {
        return CRC16.crc16(com);
    }

    /**
     * Keeps only the low 16 bits, low byte first: 300 gives {0x2C, 0x01} and 65536 gives {0, 0}.
     */
    public static byte[] toBytes(int x) {
        return new byte[]{(byte) (x & 0xFF), (byte) ((x & 0xFF00) >> 8)};
    }
}
