/*
 * Reassembles log records from packets that may split a record across calls, and sorts them into
 * shared static lists. setData stores the packet and expected record count, clears the lists when
 * a new reading session starts, and hands the bytes to analyzeLogs. A packet starting with the RK
 * marker is parsed record by record while counter, which persists between calls, is below
 * logsCount. A record cut off at the end of a packet is kept in lastIncompleteLog and prefixed to
 * the next packet that does not start with RK. After the last record, a trailer whose final byte
 * is 1 ends the session, so the next setData clears the lists again.
 */
package com.galtatec.hardware.rayan;

import android.util.Log;

import com.galtatec.hardware.rayan.Util.Convert;
import com.galtatec.hardware.rayan.Util.Time_TD_Struct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;

public class SERVER_READ_ALL_LOGS {
    private static LinkedList<Byte> stream = new LinkedList<>();
    /**
     * Bytes left unparsed at the end of the last RK packet that had no trailer, starting after the
     * last fully parsed record; a following non-RK packet is appended to it and the result is
     * parsed again.
     */
    private static byte[] lastIncompleteLog;
    /**
     * Each variable or fault record is stored whole, from header through CRC, and commandIDs and
     * commandTimes get one entry per record in the same order, so index i matches across the three
     * lists.
     */
    private static LinkedList<byte[]> commandResults = new LinkedList<>();
    private static LinkedList<Short> commandIDs = new LinkedList<>();
    private static LinkedList<Time_TD_Struct> commandTimes = new LinkedList<>();
    private static LinkedList<byte[]> gpss = new LinkedList<>();
    private static LinkedList<Time_TD_Struct> gpsTimes = new LinkedList<>();
    /**
     * Number of records expected in the session; every setData replaces it.
     */
    private static int logsCount;
    /**
     * Counts the records parsed so far in the session across packets; it is reset only when a
     * trailer with the expected magic byte is read.
     */
    private static int counter = 0;
    private static byte[] rawData;
    private static byte state = 1;
    /**
     * True from the first setData of a session until a trailer ends it; while it is true, the
     * result lists keep growing.
     */
    private static boolean isReadingLogsStarted = false;

    /**
     * The lists are cleared only when no session is running, so results from earlier packets of
     * the same session are kept.
     */
    public static void setData(byte[] raw, int count) {

        rawData = raw;
        logsCount = count;

        if (!isReadingLogsStarted) {
            isReadingLogsStarted=true;
            commandResults.clear();
            commandIDs.clear();
            commandTimes.clear();
            gpss.clear();
            gpsTimes.clear();
        }
        analyzeLogs(raw);
    }

    private static void analyzeLogs(byte []raw) {

        // Only a packet that begins with the RK marker is parsed directly; anything else is
        // treated as a continuation of the saved tail.
        if (raw[0] == Constant.R && raw[1] == Constant.K) {
            Log.d("MechTest", "All Logs 1 ");
            Log.d("MechTest", "All Logs 1 countwer : " + counter);
            Log.d("MechTest", "All Logs 1 logCount : " + logsCount);
            // A little-endian copy is used so that the 16-bit length and IDs decode little-endian;
            // the position is reset because put advanced it to the end.
            ByteBuffer byteBuffer = ByteBuffer.allocate(raw.length).order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.put(raw);
            byteBuffer.position(0);
            while (counter < logsCount) {
                Log.d("MechTest", "counter :  " + counter);
                // The 5-byte record header (RK, length, command byte) must fit; if it does not,
                // nothing has been consumed yet, so the tail saved below starts at this record.
                if (raw.length - byteBuffer.position() < Sizes.RK_SIZE + Sizes.LENGTH_SIZE + Sizes.RICMD_SIZE) {
                    Log.d("MechTest", "All Logs naqes 11111 :  " + counter);
                    break;
                }
                byteBuffer.get(); //RK
                byteBuffer.get();
                // The length is unsigned and counts the command byte and payload, but not the RK
                // marker, the length field or the CRC; for example, length 20 gives a 26-byte
                // record.
                int length = byteBuffer.getShort() & 0xFFFF; //Length
                // Four header bytes have been read at this point, so the rest needs length plus 2
                // CRC bytes; with length 20 and 21 bytes left, it breaks and rewinds so that the
                // saved tail starts at RK.
                if (raw.length - byteBuffer.position() < length + Sizes.CRC_SIZE) {
                    Log.d("MechTest", "All Logs naqes 2 :  " + counter);
                    byteBuffer.position(byteBuffer.position() - 4); //RK Length
                    break;
                }
                byte ricmd = byteBuffer.get();
                if ((ricmd == REQUESTS.OnShowVariables || ricmd == REQUESTS.OnShowFaults)
                        && length < Sizes.RICMD_SIZE + Sizes.TIME_TD_STRUCT_SIZE + Sizes.COMMAND_ID_SIZE) {
                    // too short to hold a time and an ID; handled as other data
                    ricmd = 0;
                }
                // Every branch leaves the position at the end of the record, so the next iteration
                // starts at the next RK marker.
                switch (ricmd) {
                    case REQUESTS.GPS:
                        // Rewinds the 5 header bytes so that the stored GPS record includes its
                        // header.
                        byteBuffer.position(byteBuffer.position() - Sizes.RK_SIZE - Sizes.LENGTH_SIZE - Sizes.RICMD_SIZE);
                        int gpsSize = length + Sizes.RK_SIZE + Sizes.LENGTH_SIZE + Sizes.CRC_SIZE;
                        byte[] GPSData = new byte[gpsSize];


                        byteBuffer.get(GPSData);
                        Log.d("MechTest", "gps : " + Convert.byteArrayToHex(GPSData));

                        gpss.add(GPSData);
                        Log.d("MechTest", "gps size : " + gpss.size());

                        break;
                    // The time and ID are read first, then the position is rewound 13 bytes to the
                    // record start so that the full record is copied.
                    case REQUESTS.OnShowVariables:
                        byte[] timeFault = new byte[Sizes.TIME_TD_STRUCT_SIZE];
                        byteBuffer.get(timeFault);
                        Time_TD_Struct paramTime = new Time_TD_Struct(timeFault);
                        commandTimes.add(paramTime);
                        short PramID = byteBuffer.getShort();
                        Log.d("MechTest", "Param ID : " + PramID);
                        commandIDs.add(PramID);
                        int paramHeaderSize = Sizes.RK_SIZE + Sizes.LENGTH_SIZE + Sizes.RICMD_SIZE + Sizes.TIME_TD_STRUCT_SIZE + Sizes.COMMAND_ID_SIZE;
                        byteBuffer.position(byteBuffer.position() - paramHeaderSize);
                        int faultSize = length + Sizes.RK_SIZE + Sizes.LENGTH_SIZE + Sizes.CRC_SIZE;
                        byte[] param = new byte[faultSize];
                        byteBuffer.get(param);

                        Log.d("MechTest", "param : " + Convert.byteArrayToHex(param));

                        commandResults.add(param);
                        Log.d("MechTest", "param size : " + commandResults.size());

                        break;
                    // Same layout and handling as the variable case; both branches store into the
                    // shared command lists.
                    case REQUESTS.OnShowFaults:
                        byte[] timeParam = new byte[Sizes.TIME_TD_STRUCT_SIZE];
                        byteBuffer.get(timeParam);
                        Time_TD_Struct faultTime = new Time_TD_Struct(timeParam);
                        commandTimes.add(faultTime);
                        short FaultID = byteBuffer.getShort();
                        Log.d("MechTest", "Fault ID : " + FaultID);
                        commandIDs.add(FaultID);
                        int faultHeaderSize = Sizes.RK_SIZE + Sizes.LENGTH_SIZE + Sizes.RICMD_SIZE + Sizes.TIME_TD_STRUCT_SIZE + Sizes.COMMAND_ID_SIZE;
                        byteBuffer.position(byteBuffer.position() - faultHeaderSize);
                        int paramSize = length + Sizes.RK_SIZE + Sizes.LENGTH_SIZE + Sizes.CRC_SIZE;
                        byte[] fault = new byte[paramSize];
                        byteBuffer.get(fault);

                        Log.d("MechTest", "fault : " + Convert.byteArrayToHex(fault));

                        commandResults.add(fault);
                        Log.d("MechTest", "fault size : " + commandResults.size());

                        break;
                    // Unrecognised commands, and variable or fault records too short to hold a
                    // time and ID, are consumed and only logged, but they still count toward
                    // logsCount.
                    default:
                        byteBuffer.position(byteBuffer.position() - Sizes.RK_SIZE - Sizes.LENGTH_SIZE - Sizes.RICMD_SIZE);
                        int size = length + Sizes.RK_SIZE + Sizes.LENGTH_SIZE + Sizes.CRC_SIZE;
                        byte[] other = new byte[size];
                        byteBuffer.get(other);
                        Log.d("MechTest", "other : "+Convert.byteArrayToHex(other));

                        Log.d("MechTest", "other data received.");
                        break;
                }
                counter++;
            }

            Log.d("MechTest", "All Logs 3 + counter :  " + counter);

            // The trailer is read only once every expected record is in and at least 11 bytes
            // (4+1+1+4+1) remain; otherwise the tail is saved for the next packet.
            if(counter==logsCount&& raw.length - byteBuffer.position() >= Integer.BYTES + 1 + 1 + Integer.BYTES + 1){
                // trailer after the last log
                Log.d("MechTest", "All Logs 4 ");
                byteBuffer.getInt();
                // Only a magic byte of 31 is handled as a trailer; with any other value, counter
                // stays at logsCount and no tail is saved.
                byte magic=byteBuffer.get();
                if(magic==31){
                    Log.d("MechTest", "All Logs 5 ");
                    byteBuffer.get();
                    byteBuffer.getInt();
                    // A final byte of 1 ends the session; counter is reset either way, so the next
                    // batch counts from zero.
                    if(byteBuffer.get()==1)
                        isReadingLogsStarted=false;


                    Log.d("MechTest", "state : " + getState());
                    counter = 0;

                }

            }
            else {
                Log.d("MechTest", "Naqes 3 ");
                // Copies everything after the last fully parsed record, possibly zero bytes,
                // replacing any earlier tail.
                byte[] remaining = new byte[raw.length - byteBuffer.position()];
                byteBuffer.get(remaining);
                lastIncompleteLog = remaining;

                Log.d("MechTest", "Naqes 4: " + lastIncompleteLog.length);
                if (lastIncompleteLog.length != 0)
                    Log.d("MechTest", "Naqes 4: " + Convert.byteArrayToHex(lastIncompleteLog));
            }


        } else {
            Log.d("MechTest", "Not RK Packet.");
            // When no tail is saved, a packet that does not start with RK is dropped.
            if (lastIncompleteLog == null || lastIncompleteLog.length == 0) {
                return;
            }
            // The saved tail goes first, so a record split across packets is rebuilt in order
            // before the recursive parse.
            ByteBuffer tempByteBuffer = ByteBuffer.allocate(raw.length + lastIncompleteLog.length).order(ByteOrder.LITTLE_ENDIAN);
            tempByteBuffer.put(lastIncompleteLog);
            tempByteBuffer.put(raw);
            byte[] merged = tempByteBuffer.array();
            analyzeLogs(merged);

        }
    }

    /**
     * Only stores the value, which getState returns.
     */
    public static void setState(byte state) {
        SERVER_READ_ALL_LOGS.state = state;

    }

    /**
     * Returns the live shared list, which the start of the next session clears.
     */
    public static LinkedList<byte[]> getCommandResults() {
        return commandResults;
    }

    public static LinkedList<Short> getCommandIDs() {
        return commandIDs;
    }

    public static LinkedList<Time_TD_Struct> getCommandTimes() {
        return commandTimes;
    }

    public static LinkedList<Time_TD_Struct> getGpsTimes() {
        return gpsTimes;
    }

    public static LinkedList<byte[]> getGpss() {
        return gpss;
    }

    public static int getLogsCount() {
        return logsCount;
    }

    public static byte getState() {
        return state;
    }

    public static byte[] getRawData() {
        return rawData;
    }

    public static boolean getIsReadingLogsStarted() {
        return isReadingLogsStarted;
    }

}
