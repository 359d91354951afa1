/*
 * Builds byte frames for a device link and converts them to and from a timestamped remote packet
 * form. A local frame is 'R','K', then a 2-byte little-endian body length, then the body (usually
 * command bytes followed by fields), then a 2-byte CRC16 over everything before it. Most builders
 * assemble the frame in the shared static commandStream by calling beginCommand, dataLen, the body
 * bytes and crc, in that order. The others fill a fixed-size ByteBuffer with header, body and
 * crc(ByteBuffer). Remote packets built here start with a zero sign byte, a 4-byte timestamp, a
 * type byte and a command byte, and they carry no length or CRC. A static task list collects
 * records from addTask and addGPSTask until makeDashboardTask puts them into one frame and clears
 * the list.
 */
package com.galtatec.hardware.rayan;

import android.util.Log;

import com.galtatec.hardware.operations.setlog.ItemDataModel;
import com.galtatec.hardware.rayan.Util.BitConverter;
import com.galtatec.hardware.rayan.Util.ByteArrayList;
import com.galtatec.hardware.rayan.Util.Convert;
import com.galtatec.hardware.rayan.Util.Time_TD_Struct;
import com.galtatec.hardware.rayan.Util.Util;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class Packet {

    public static byte Count = 0;
    public static byte ServerAllData = 1;
    /**
     * Buffer shared by every stream-based builder. beginCommand replaces it, so each builder must
     * start with beginCommand; makeWithoutBody does this through header.
     */
    private static ByteArrayList commandStream = new ByteArrayList();

    /**
     * The given bytes form the whole body, so the length field equals payload.length. For example,
     * three payload bytes give RK, 03 00, the three bytes, then two CRC bytes.
     */
    public static byte[] make(byte... payload) {
        beginCommand();
        // Java prefers a non-varargs match, so this call resolves to dataLen(byte[]) and writes
        // the payload length.
        dataLen(payload);
        body(payload);
        crc();
        return commandStream.getArray();
    }

    /**
     * The body is command, subcommand, count, len and data. len is written as passed, not computed
     * from data, and the frame length is 4 + data.length.
     */
    public static byte[] requestfile(byte command, byte subcommand, byte count, byte len, byte[] data) {
        beginCommand();

        dataLen(4 + data.length);
        ByteBuffer buff = ByteBuffer.allocate(4 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        buff.put(command);
        buff.put(subcommand);
        buff.put(count);
        buff.put(len);
        buff.put(data);

        body(buff.array());

        crc();

        return commandStream.getArray();
    }

    /**
     * The body header is command, subcommand, len, a little-endian cmdCount and datalen, six bytes
     * in all. data must hold exactly datalen bytes: a longer array overflows the buffer and a
     * shorter one leaves zero bytes at the end. datalen is a signed byte, so values above 121 make
     * the size negative and allocate throws.
     */
    public static byte[] offlineecu(byte command, byte subcommand, byte len, short cmdCount, byte datalen, byte[] data) {

        beginCommand();

        dataLen(6 + datalen);
        ByteBuffer buff = ByteBuffer.allocate(6 + datalen).order(ByteOrder.LITTLE_ENDIAN);
        buff.put(command);
        buff.put(subcommand);
        buff.put(len);
        buff.putShort(cmdCount);
        buff.put(datalen);
        buff.put(data);

        body(buff.array());

        crc();

        return commandStream.getArray();
    }

    /**
     * Uses the same five header bytes as offlineecu, without datalen or data.
     */
    public static byte[] notofflineecu(byte command, byte subcommand, byte len, short cmdCount) {

        beginCommand();

        dataLen(5);
        ByteBuffer buff = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        buff.put(command);
        buff.put(subcommand);
        buff.put(len);
        buff.putShort(cmdCount);

        body(buff.array());

        crc();

        return commandStream.getArray();
    }


    /**
     * cmd is placed before the payload, so the length field counts the command byte. A 4-byte
     * payload gives a length of 5.
     */
    public static byte[] make(byte cmd, byte[] payload) {
        ByteBuffer buff = ByteBuffer.allocate(payload.length + 1).order(ByteOrder.LITTLE_ENDIAN);
        buff.put(cmd);
        buff.put(payload);

        beginCommand();
        dataLen(buff.array());
        body(buff.array());
        crc();

        return commandStream.getArray();
    }

    /**
     * Writes straight into a buffer of 8 + data.length bytes: 2 marker, 2 length, 2 command bytes,
     * the data and 2 CRC bytes. This way crc(bb) ends exactly at the end of the buffer.
     */
    public static byte[] make(byte cmd1, byte cmd2, byte[] data) {

        ByteBuffer bb = ByteBuffer.allocate(8 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        header(bb, cmd1, cmd2, data.length);

        // Payloads of 300 bytes or more are logged as the first 299 hex characters only.
        if (data.length < 300) {
            Log.d(TAG, "data -> " + Convert.byteArrayToHex(data));
        } else {
            Log.d(TAG, "data -> " + Convert.byteArrayToHex(data).substring(0, 299) + " ...");
        }
        body(bb, data);
        crc(bb);

        return bb.array();
    }

    /**
     * Builds an eight-byte frame whose length field is 2, covering only the two command bytes.
     */
    public static byte[] makeNoneBody(byte cmd1, byte cmd2) {
        ByteBuffer bb = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        header(bb, cmd1, cmd2);
        crc(bb);

        return bb.array();
    }


    static String TAG = "RdipModule";
    /**
     * Turns a remote packet into a local frame. It reads past the sign byte and the 4-byte time,
     * then keeps the two command bytes and everything after them as data. Input shorter than 7
     * bytes throws BufferUnderflowException.
     */
    public static byte[] makePacketFromRemoteData(byte[] remoteData) {

        ByteBuffer raw = ByteBuffer.allocate(remoteData.length).order(ByteOrder.LITTLE_ENDIAN);
        raw.put(remoteData);
        ((Buffer) raw).position(0);
        byte signature = raw.get();
        int time = raw.getInt();
        byte cmd1 = raw.get();
        byte cmd2 = raw.get();

        byte[] data = new byte[0];
        int remaining = raw.remaining();
        if (remaining > 0) {
            data = new byte[remaining];
            raw.get(data);
            Log.d(TAG, "makePacketFromRemoteData data : " + Convert.byteArrayToHex(data));
        }


        ByteBuffer bb = ByteBuffer.allocate(8 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        header(bb, cmd1, cmd2, data.length);
        body(bb, data);
        crc(bb);

        return bb.array();
    }

    /**
     * Takes a local frame, reads byte 4 as the type and byte 5 as the command, and keeps bytes 6
     * up to the two CRC bytes as the payload. A 10-byte frame gives 2 payload bytes and a 9-byte
     * remote packet with a fresh timestamp. Frames shorter than 8 bytes throw.
     */
    public static byte[] makeRemotePacket(byte[] data) {
        int dataLength = data.length;
        byte[] newData = Arrays.copyOfRange(data, 6, dataLength - 2);

        byte type = data[4];
        byte cmd = data[5];

        ByteBuffer bb = ByteBuffer.allocate(7 + newData.length).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) 0);
        int time = Time_TD_Struct.getTimeStamp();
        bb.putInt(time);
        bb.put(type);
        bb.put(cmd);
        bb.put(newData);

        return bb.array();
    }

    /**
     * The output is 7 + data.length bytes with no length field or CRC, unlike the local frames.
     */
    public static byte[] makeRemotePacket(byte type, byte cmd, byte[] data) {
        // first byte sign must be zero
        // 4 Byte Time
        // packet type 1 Byte
        // CMM 1 Byte
        ByteBuffer bb = ByteBuffer.allocate(7 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) 0);
        int time = Time_TD_Struct.getTimeStamp();
        bb.putInt(time);
        bb.put(type);
        bb.put(cmd);
        bb.put(data);

        return bb.array();
    }

    public static byte[] makeRemotePacketNonBody(byte type, byte cmd) {
        // first byte sign must be zero
        // 4 Byte Time
        // packet type 1 Byte
        // CMM 1 Byte
        ByteBuffer bb = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) 0);
        int time = Time_TD_Struct.getTimeStamp();
        bb.putInt(time);
        bb.put(type);
        bb.put(cmd);

        return bb.array();
    }

    /**
     * The ids and mode are cut down to their low 16 and 8 bits. Total is 1+4+1+1+2+2+1 = 12 bytes.
     */
    public static byte[] makeMechanicExePacket(int ecuId, int commandId, int mode) {
        ByteBuffer bb = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) 0);
        int time = Time_TD_Struct.getTimeStamp();
        bb.putInt(time);
        bb.put((byte) 0xFE); // packetType
        bb.put((byte) 0x03); // CMD
        bb.putShort((short) ecuId); // ECU id
        bb.putShort((short) commandId); // command id
        bb.put((byte) mode); // mode

        return bb.array();
    }

    /**
     * Eight bytes: sign, time, 0x2A as both type and command, then the message id.
     */
    public static byte[] makeMechanicResponseShowMessage(byte msgID) {
        ByteBuffer bb = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) 0);
        int time = Time_TD_Struct.getTimeStamp();
        bb.putInt(time);
        bb.put((byte) 0x2A); // packetType
        bb.put((byte) 0x2A); // CMD
        bb.put(msgID); // MessageID

        return bb.array();
    }

    /**
     * Stream-based counterpart of makeNoneBody. header writes the marker, length 2 and the two
     * commands, then crc appends the checksum.
     */
    public static byte[] makeWithoutBody(byte cmd1, byte cmd2) {
        header(cmd1, cmd2);
        crc();

        return commandStream.getArray();
    }

    private static void header(byte cmd1, byte cmd2, int len) {
        beginCommand();
        dataLen(len + 2);
        commandStream.add(cmd1);
        commandStream.add(cmd2);
    }

    /**
     * The length field is len + 2 because it also counts the two command bytes before the data.
     * The 'R','K' marker here is the same pair of bytes that toBytes produces for SFrame in the
     * stream builders.
     */
    private static void header(ByteBuffer bb, byte cmd1, byte cmd2, int len) {
        bb.put((byte) 'R');
        bb.put((byte) 'K');
        bb.putShort((short) (len + 2));
        bb.put(cmd1);
        bb.put(cmd2);
    }

    private static void header(ByteBuffer bb, byte cmd1, byte cmd2) {
        bb.put((byte) 'R');
        bb.put((byte) 'K');
        bb.putShort((short) (2));
        bb.put(cmd1);
        bb.put(cmd2);
    }

    private static void body(ByteBuffer bb, byte[] data) {
        bb.put(data);
    }

    private static void header(byte cmd1, byte cmd2) {
        beginCommand();
        dataLen(2);
        commandStream.add(cmd1);
        commandStream.add(cmd2);
    }

    /**
     * The body is 0xFE, cmd2, the content in the platform default charset and a zero terminator.
     * The length is therefore 3 plus the encoded byte count, not the character count.
     */
    public static byte[] makeRST(byte cmd2, String content) {
        beginCommand();
        byte cmd1 = (byte) 0xFE;
        byte term = 0;
        byte[] cmd1_ = {cmd1};
        byte[] cmd2_ = {cmd2};
        byte[] txt = content.getBytes();
        byte[] trm = {term};

        dataLen(3 + content.getBytes().length);

        commandStream.add(cmd1_);
        commandStream.add(cmd2_);
        commandStream.add(txt);
        commandStream.add(trm);

        crc();

        return commandStream.getArray();
    }

    /**
     * Formats each byte as two uppercase hex digits followed by ", ", including after the last
     * one. For example, {0x0A, 0xFF} gives "0A, FF, ".
     */
    public static String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a) {
            sb.append(String.format("%02X", b)).append(", ");
        }
        return sb.toString();
    }

    private static byte[] mergeArrays(byte[]... arrays) {
        int sumLen = 0;
        for (int i = 0; i < arrays.length; i++) {
            sumLen += arrays[i].length;
        }

        ByteBuffer bb = ByteBuffer.allocate(sumLen);
        for (byte[] array : arrays) {
            bb.put(array);
        }

        return bb.array();
    }

    /**
     * Builds a 27-byte body: 0xFE, 0x25, the timestamp and six zero date and time bytes. Next
     * comes a length of 13, which counts the task bytes after it: 0xFE, tcmd, tid, tvalue,
     * trepeat, a zero latitude int and speed 1. tid and tvalue keep only their low 16 bits and
     * trepeat keeps its low 8. The body is then framed with marker, length and CRC.
     */
    public static byte[] makeMechanicTask(byte tcmd, long tid, long tvalue, int trepeat) {

        ByteBuffer bb = ByteBuffer.allocate(27).order(ByteOrder.LITTLE_ENDIAN);
        byte cmdID = (byte) 0xFE;
        byte CMD = (byte) 0x25;
        byte year = 0;
        byte month = 0;
        byte day = 0;
        byte hour = 0;
        byte minutes = 0;
        byte seconds = 0;
        short len = 13;
        byte cmd1 = (byte) 0xFE;

        bb.put(cmdID);
        bb.put(CMD);
        int time = Time_TD_Struct.getTimeStamp();
        bb.putInt(time);
        bb.put(new byte[]{year, month, day});
        bb.put(new byte[]{hour, minutes, seconds});
        bb.putShort(len);
        bb.put(cmd1);
        bb.put(tcmd);
        bb.putShort((short) tid);
        bb.putShort((short) tvalue);
        bb.put((byte) trepeat);

        //for Destination
        long lat = 0;
        short speed = 1;

        bb.putInt((int) (lat));
        bb.putShort(speed);

        beginCommand();

        dataLen(bb.array());
        body(bb.array());

        crc();

        return commandStream.getArray();
    }


    /**
     * The body is 0x0B twice, the timestamp, latitude and longitude through
     * Convert.intToThreeByteArray, a control flag of 1, the three floats, altitude times 100, two
     * zero shorts and a zero byte. Any of the 34 bytes left unwritten stay zero.
     */
    public static byte[] makeGpsPacket(float lat, float lan, float speed, short alt,
                                       int longitude, int latitude) {
        ByteBuffer bb = ByteBuffer.allocate(34).order(ByteOrder.LITTLE_ENDIAN);

        byte cmdId = 0x0B;
        byte CMD = 0x0B;
        int time = Time_TD_Struct.getTimeStamp();


        bb.put(cmdId); // 1
        bb.put(CMD); // 1
        bb.putInt(time);//4
        bb.put(Convert.intToThreeByteArray(latitude));
        bb.put(Convert.intToThreeByteArray(longitude));
        bb.put((byte) 0x01); // gps control flag
        bb.putFloat(lat);
        bb.putFloat(lan);
        bb.putFloat(speed);
        // alt * 100 is computed as an int and then cut to 16 bits. Altitudes from -327 to 327 keep
        // their value, while 400 gives 40000, which wraps to -25536.
        bb.putShort((short) (alt * 100));
        bb.putShort((short) 0);
        bb.putShort((short) 0);
        bb.put((byte) 0x00);
        beginCommand();

        dataLen(bb.array());
        body(bb.array());

        crc();
        return commandStream.getArray();
    }

    /**
     * Holds pending task records as single bytes. addTask and addGPSTask append to it, and
     * makeDashboardTask reads every entry and then clears it, so tasks added over several calls go
     * out in one frame.
     */
    private static LinkedList<Byte> tasks = new LinkedList<>();

    /**
     * Appends a 14-byte record. It starts with a length of 12 that counts the bytes after it, then
     * cmd, then tid and val1 cut to 16 bits, val2 cut to 8 bits, val3 and loc.
     */
    public static void addTask(byte cmd, long tid, long val1, int val2, int val3, short loc) {

        ByteBuffer bb = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN);

        short len = (short) (1 + 2 + 2 + 1 + 4 + 2);

        bb.putShort(len);
        bb.put(cmd);
        bb.putShort((short) tid);
        bb.putShort((short) val1);
        bb.put((byte) val2);
        bb.putInt(val3);
        bb.putShort(loc);

        byte[] arr = bb.array();

        for (byte b : arr) {
            tasks.add(b);
        }

    }

    /**
     * Appends a 9-byte record: length 7, which counts the bytes after it, then command id 4,
     * repeat as a 4-byte int and location.
     */
    public static void addGPSTask(int repeat, short location) {
        ByteBuffer buffer = ByteBuffer.allocate(7 + 2).order(ByteOrder.LITTLE_ENDIAN);
        short len = 7;
        buffer.putShort(len);
        buffer.put((byte) 4); // gps cmdID
        buffer.putInt(repeat);
        buffer.putShort(location);
        for (byte b : buffer.array()) {
            tasks.add(b);
        }
    }

    /**
     * The body is 0x25, six bytes from Time_TD_Struct.getCurrentTime, then the queued task bytes
     * in order. With no tasks the body is just those 7 bytes.
     */
    public static byte[] makeDashboardTask() {
        byte[] data = new byte[7 + tasks.size()];
        data[0] = 0x25;
        for (int i = 1; i <= 6; i++) {
            data[i] = Time_TD_Struct.getCurrentTime()[i - 1];
        }
        for (int i = 7; i < data.length; i++) {
            data[i] = tasks.get(i - 7);
        }

        beginCommand();

        dataLen(data);
        body(data);

        crc();
        Log.d("MechTest", "Dashboard Mode (Task) - send to Server : " + Convert.byteArrayToHex(commandStream.getArray()));
        // Because the list is cleared after the frame is built, each queued task is included in
        // only one dashboard frame.
        tasks.clear();

        return commandStream.getArray();
    }

    /**
     * Reads the six bytes at indices 5 through 10 into a Time_TD_Struct, so data needs at least 11
     * bytes.
     */
    public static Time_TD_Struct getTime(byte[] data) {
        byte[] time = Arrays.copyOfRange(data, 5, 11);
        return new Time_TD_Struct(time[0], time[1], time[2], time[3], time[4], time[5]);
    }

    /**
     * Takes an n-byte local frame and returns n + 11 bytes. It keeps the marker, writes n - 2 as
     * the length and inserts 0xFE before the command from index 4. Then it adds the timestamp and
     * both IDs via Convert.intToThreeByteArray, copies bytes 5 through n - 3 (dropping the old
     * CRC) and appends a new CRC. A 10-byte frame gives 21 bytes with a length field of 8.
     */
    public static byte[] addHeaderToPacket(byte[] data, int targetID, int clientID) {
        // Add Time, both IDs and a new CRC to the main data
        ByteBuffer bb = ByteBuffer.allocate(data.length + 11).order(ByteOrder.LITTLE_ENDIAN);
        byte[] cmds = Arrays.copyOfRange(data, 0, 2);
        bb.put(cmds); // RK
        bb.putShort((short) (data.length - 2)); // Length *
        bb.put((byte) 0xFE); // FC-FE
        bb.put(data[4]); // CMD
        int Time = Time_TD_Struct.getTimeStamp();
        bb.putInt(Time);
        bb.put(Convert.intToThreeByteArray(targetID));
        bb.put(Convert.intToThreeByteArray(clientID));
        bb.put(data, 5, data.length - 7); //  ParamR4N *
        // The CRC covers every byte except the final two slots, which it then fills.
        bb.putShort((short) CRC16.crc16(Arrays.copyOfRange(bb.array(), 0, bb.array().length - 2)));

        return bb.array();
    }

    /**
     * Takes an n-byte frame and returns n - 6 bytes: the marker, length n - 12, the byte at index
     * 4, bytes 11 through n - 3, and a new CRC. Indices 5 to 10 and the old CRC are dropped. A
     * 20-byte input gives 14 bytes with a length field of 8.
     */
    public static byte[] removeTimeFromPacket(byte[] data) {
        // Delete Time from Main Data
        ByteBuffer bb = ByteBuffer.allocate(data.length - 6).order(ByteOrder.LITTLE_ENDIAN);
        bb.put(data, 0, 2); // RK
        bb.putShort((short) (data.length - 12)); // Length *
        bb.put(data[4]); // CMD
        bb.put(data, 11, data.length - 13); //  ParamR4N *
        bb.putShort((short) CRC16.crc16(Arrays.copyOfRange(bb.array(), 0, data.length - 8)));

        return bb.array();
    }

    /**
     * Cuts trailing bytes off a received frame. It reads the body length from bytes 2 and 3
     * through Util.getShort and keeps that length plus 6 (4 header bytes, 2 CRC bytes), so a
     * length of 5 keeps 11 bytes. rawData must hold at least that many bytes.
     */
    public static byte[] trimData(byte[] rawData) {

        byte[] lenArray = {rawData[2], rawData[3]};

        short len = (short) Util.getShort(lenArray);
        Log.d("MechTest", "rawData : " + Convert.byteArrayToHex(rawData));
        Log.d("MechTest", "len : " + len);
        int realLen = len + 6;
        Log.d("MechTest", "len : " + realLen);

        ByteBuffer bb = ByteBuffer.allocate(realLen).order(ByteOrder.LITTLE_ENDIAN);
        bb.put(rawData, 0, realLen);
        return bb.array();
    }




    /**
     * The body is cmd1, cmd2, msg in 2 bytes, msg1 to msg3 as BitConverter encodes them, then
     * data. The length is summed from the actual arrays, so it follows whatever sizes BitConverter
     * produces.
     */
    public static byte[] make(byte cmd1, byte cmd2, int msg, int msg1, int msg2, int msg3, byte[] data) {

        beginCommand();

        byte[] cmd1_ = {cmd1};
        byte[] cmd2_ = {cmd2};
        byte[] msg_ = Packet.toBytes(msg);
        byte[] msg1_ = BitConverter.getBytes(msg1);
        byte[] msg2_ = BitConverter.getBytes(msg2);
        byte[] msg3_ = BitConverter.getBytes(msg3);
        dataLen(2 + msg_.length + msg1_.length + msg2_.length + msg3_.length + data.length);

        commandStream.add(cmd1_);
        commandStream.add(cmd2_);
        commandStream.add(msg_);
        commandStream.add(msg1_);
        commandStream.add(msg2_);
        commandStream.add(msg3_);
        commandStream.add(data);


        crc();
        return commandStream.getArray();

    }

    /**
     * Builds a six-byte body: cmd1, the low 16 bits of msgc0 and of msgc1 (low byte first), and
     * the low byte of time.
     */
    public static byte[] make(byte cmd1, long msgc0, long msgc1, int time) {
        beginCommand();

        byte[] msg_ = Packet.toBytes((int) msgc0);
        byte[] msg1_ = Packet.toBytes((int) msgc1);
        dataLen(2 + msg_.length + msg1_.length);
        body(cmd1, msg_[0], msg_[1], msg1_[0], msg1_[1], (byte) time);
        crc();
        return commandStream.getArray();
    }

    private static void initBuffer() {
        commandStream = new ByteArrayList();
    }

    /**
     * Every stream builder calls this first. It discards the previous buffer and writes SFrame,
     * which toBytes emits as 0x52, 0x4B, the same 'R','K' bytes as the ByteBuffer header.
     */
    private static void beginCommand() {
        initBuffer();
        commandStream.add(Packet.toBytes(Packet.SFrame));
    }

    private static void dataLen(byte[]... data) {
        commandStream.add(Packet.toBytes(data.length));
    }

    /**
     * Writes the body length as two bytes, low byte first, so bodies over 65535 bytes lose their
     * high bits.
     */
    private static void dataLen(byte[] data) {
        commandStream.add(Packet.toBytes(data.length));
    }

    private static void dataLen(int data) {
        commandStream.add(Packet.toBytes(data));
    }

    private static void body(byte... data) {
        commandStream.add(data);
    }

    /**
     * Appends a CRC16 over everything written so far, marker and length included, as two bytes
     * with the low byte first. It must run last so that it covers the whole frame.
     */
    private static void crc() {
        int crc = CRC16.crc16(commandStream.getArray());
        Log.d("MechTest", "CRC : " + Convert.byteArrayToHex(Packet.toBytes(crc)));
        commandStream.add(Packet.toBytes(CRC16.crc16(commandStream.getArray())));
    }

    /**
     * Checksums bytes 0 up to the current position, so it must run after the body and with two
     * bytes of space left.
     */
    private static void crc(ByteBuffer bb) {
        int dot = bb.position();
        short crc = (short) CRC16.crc16(Arrays.copyOfRange(bb.array(), 0, dot));
        bb.putShort(crc);
    }

    public static int crc(byte[] data) {
        int crc = CRC16.crc16(data);
        return crc;
    }

    /**
     * Keeps the low 16 bits, low byte first. 0x4B52 gives {0x52, 0x4B}, and 70000 (0x11170) gives
     * {0x70, 0x11}.
     */
    public static byte[] toBytes(int i) {
        byte[] result = new byte[2];

        result[0] = (byte) (i & 255);
        result[1] = (byte) ((i & 65280) >> 8);

        return result;
    }

    /**
     * Encodes the text with Convert.convertFarsiStringToUtf8Bytes and turns an encoding failure
     * into an unchecked exception. It then frames a body of 0x2A, 0x2A, four zero bytes, msgKind,
     * a zero byte, the 2-byte encoded length and the text. The buffer is 11 + length bytes, so its
     * last byte stays zero.
     */
    public static byte[] makeRemoteMessage(String messageString, byte msgKind) {
        byte[] msg;
        {
            try {
                msg = Convert.convertFarsiStringToUtf8Bytes(messageString);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }

        ByteBuffer bb = ByteBuffer.allocate((short) (7 + msg.length) + 4).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) 0x2A);
        bb.put((byte) 0x2A);
        bb.put((byte) 0x00);
        bb.put((byte) 0x00);
        bb.put((byte) 0x00);
        bb.put((byte) 0x00);
        bb.put(msgKind);
        bb.put((byte) 0x00);
        bb.putShort((short) msg.length);
        bb.put(msg);

        beginCommand();

        dataLen(bb.array());
        body(bb.array());
        crc();
        return commandStream.getArray();
    }

    final static short SFrame = (short) 0x4B52;

    /**
     * Uses the platform's native byte order, unlike the fixed little-endian buffers used elsewhere
     * in this class.
     */
    public static byte[] IntToBytes(int normalInt) {
        ByteBuffer bb = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
        bb.putInt(normalInt);
        return bb.array();
    }

    /**
     * The body is 0xFE, 0x65, timeout, the item count and the interval, then a cmdID short and a
     * delay short for each item. That makes 6 + 4 bytes per item, so two items give 14. Timeout
     * and count keep only their low 8 bits, and the shorts use the native byte order.
     */
    public static byte[] makeSetLog(int interval, int timeout, ArrayList<ItemDataModel> cmdIdList) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4 * cmdIdList.size() + 6).order(ByteOrder.nativeOrder());

        byteBuffer.put((byte) 0xFE);
        byteBuffer.put((byte) 0x65);
        byteBuffer.put((byte) timeout);
        byteBuffer.put((byte) cmdIdList.size());
        byteBuffer.putShort((short) interval);

        for (int i = 0; i < cmdIdList.size(); i++) {
            byteBuffer.putShort((short) cmdIdList.get(i).getCmdID());
            byteBuffer.putShort((short) cmdIdList.get(i).getDelay());
        }

        beginCommand();

        dataLen(byteBuffer.array());
        body(byteBuffer.array());
        crc();

        return commandStream.getArray();
    }

    /**
     * The body is 0xFE, 0xB7, subcommand 0x11 and the name's length in one byte, followed by the
     * name. Names over 255 bytes wrap that length byte.
     */
    public static byte[] makeOpenFile(byte[] fileNmae) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4 + fileNmae.length).order(ByteOrder.nativeOrder());

        byteBuffer.put((byte) 0xFE); //command id, 2 byte
        byteBuffer.put((byte) 0xB7); //command id, 2 byte
        byteBuffer.put((byte) 0x11); // switch command
        byteBuffer.put((byte) (fileNmae.length)); // length of the file name

        byteBuffer.put(fileNmae); // file name

        beginCommand();

        dataLen(byteBuffer.array());
        body(byteBuffer.array());
        crc();

        return commandStream.getArray();

    }

    /**
     * The body is 0xB7, 0xB7, subcommand 0x12, then length, offset, srcID and fileID in that
     * order, which differs from the parameter order.
     */
    public static byte[] makeReadFile(int offset, short length, int fileID, int srcID) {
        beginCommand();

        // The length is fixed at 17 rather than measured, so any change to the fields written
        // below must update it.
        dataLen(1 + 16);
        commandStream.add((byte) 0xB7);
        commandStream.add((byte) 0xB7);
        commandStream.add((byte) 0x12);

        commandStream.add(BitConverter.getBytes(length));
        commandStream.add(BitConverter.getBytes(offset));
        commandStream.add(BitConverter.getBytes(srcID));
        commandStream.add(BitConverter.getBytes(fileID));
        crc();

        return commandStream.getArray();
    }

    /**
     * Uses the same layout as makeOpenFile, with subcommand 0x0E.
     */
    public static byte[] makeDeleteFile(byte[] fileNmae) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4 + fileNmae.length).order(ByteOrder.nativeOrder());

        byteBuffer.put((byte) 0xFE); //command id, 2 byte
        byteBuffer.put((byte) 0xB7); //command id, 2 byte
        byteBuffer.put((byte) 0x0E); // switch command
        byteBuffer.put((byte) (fileNmae.length)); // fileNmae.length

        byteBuffer.put(fileNmae);

        beginCommand();

        dataLen(byteBuffer.array());
        body(byteBuffer.array());

        crc();

        return commandStream.getArray();

    }
}
