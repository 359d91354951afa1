/*
 * Builds up a multi-packet test reply in static state shared by all callers. Each call to setData
 * reads a three-byte header, then appends the rest of the packet to one growing byte buffer. When
 * the packet counter reaches the total, that buffer is split on byte 44 into strings in
 * finalVoltages. Nothing here clears the state between runs, so resetVoltages must be called
 * before a new sequence starts.
 */
package com.galtatec.hardware.operations.test;

import android.util.Log;

import com.galtatec.hardware.rayan.Util.Util;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartTest {
    private static byte ricmd;
    /**
     * Both counts are widened from signed bytes, so a header byte above 127 gives a negative
     * value; for example 0xC8 becomes -56.
     */
    private static int  currentCount;
    private static int  totalCount;
    private static boolean isSuccessful;

    private static List<String> finalVoltages = new ArrayList<>();
    private static byte[] voltages = new byte[0];


    /**
     * Any exception is printed and swallowed. For example, a buffer with fewer than three bytes
     * throws a BufferUnderflowException and leaves the earlier state as it was.
     */
    public static void setData(ByteBuffer buffer) {
        try {
            setRicmd(buffer.get());
            setCurrentCount(buffer.get());
            setTotalCount(buffer.get());
            byte[] restData = new byte[buffer.remaining()];
            buffer.get(restData);
            addVoltages(restData);
            Log.d("IcheckTest","getCurrentCount : "+getCurrentCount()+" & "+"getTotalCount : "+getTotalCount());
            // Parsing happens only on the packet whose counter equals the total. If a packet
            // arrives after that one, the next match parses the whole buffer again and appends
            // duplicates to finalVoltages.
            if (getCurrentCount()==getTotalCount()) {
                Log.d("IcheckTest","datas -> "+Util.byteArrayToHex(voltages));

                int start = 0;
                // Loop through the array to extract segments
                for (int i = 0; i < voltages.length; i++) {
                    // Runs of separators and a leading separator produce no entries. For example,
                    // the bytes "12,,3," give "12" and "3".
                    if (voltages[i] == 44) { // Segment separator
                        if (i - start > 0) {
                            byte[] segment = Arrays.copyOfRange(voltages, start, i);
                            finalVoltages.add(Util.getString(segment));
                        }
                        start = i + 1; // Set the start of the next segment
                    }
                }
                Log.d("TAG", "IcheckTest start var : "+start);
                // Add the last segment if it's not empty
                if (start < voltages.length) {
                    byte[] segment = Arrays.copyOfRange(voltages, start, voltages.length);
                    Log.d("IcheckTest","segment -> "+Util.getString(segment));
                    finalVoltages.add(Util.getString(segment));
                }

                for (int i = 0;i<finalVoltages.size();i++){
                    Log.d("IcheckTest","finalVoltages -> "+finalVoltages.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the array on each call, so n packets cost about O(n²) bytes copied in total.
     */
    public static void addVoltages(byte[] newData) {
        byte[] combineData = new byte[voltages.length + newData.length];
        System.arraycopy(voltages, 0, combineData, 0, voltages.length);
        System.arraycopy(newData, 0, combineData, voltages.length, newData.length);
        voltages = combineData;
    }

    public static void resetVoltages() {
        voltages = new byte[0];
        finalVoltages.clear();
    }

    public static byte getRicmd() {
        return ricmd;
    }

    private static void setRicmd(byte ricmd) {
        StartTest.ricmd = ricmd;
    }

    public static int getCurrentCount() {
        return currentCount;
    }

    public static void setCurrentCount(int currentCount) {
        StartTest.currentCount = currentCount;
    }

    public static int getTotalCount() {
        return totalCount;
    }

    /**
     * Returns the live list itself, so a later resetVoltages empties the list the caller already
     * holds.
     */
    public static List<String> getFinalVoltages() {
        return finalVoltages;
    }

    public static void setTotalCount(int totalCount) {
        StartTest.totalCount = totalCount;
    }

    public static boolean isIsSuccessful() {
        return isSuccessful;
    }
}
