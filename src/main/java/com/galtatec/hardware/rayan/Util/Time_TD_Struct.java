package com.galtatec.hardware.rayan.Util;

/**
 * Six-byte device time (year - 2000, month, day, hour, minute, second) as the hardware library
 * uses it: the current-time helpers return the bytes, not an object. The fields and clock reading
 * are the SPD library's Time_TD_Struct, which this wraps.
 */
public class Time_TD_Struct {
    /**
     * All the work goes to the SPD struct; this class only changes what the static helpers return.
     */
    private final com.galtatec.spd.analyzers.Time_TD_Struct time;

    public Time_TD_Struct(byte[] data) {
        time = new com.galtatec.spd.analyzers.Time_TD_Struct(data);
    }

    public Time_TD_Struct(int year, int month, int day, int hour, int minute, int second) {
        time = new com.galtatec.spd.analyzers.Time_TD_Struct(year, month, day, hour, minute, second);
    }

    public byte[] getBytes() {
        return time.getBytes();
    }

    /**
     * Seconds since the epoch.
     */
    public static int getTimeStamp() {
        return com.galtatec.spd.analyzers.Time_TD_Struct.getTimeStamp();
    }

    public static byte[] getCurrentTime() {
        return com.galtatec.spd.analyzers.Time_TD_Struct.getCurrentTime();
    }

    /**
     * Same six-byte layout as getCurrentTime(), with the clock read in GMT.
     */
    public static byte[] getCurrentGMTTime() {
        return com.galtatec.spd.analyzers.Time_TD_Struct.getCurrentGMTTimeBytes();
    }
}
