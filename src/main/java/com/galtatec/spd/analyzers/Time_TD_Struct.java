/*
 * Holds a calendar time as six int fields: the year as an offset from 2000, month 1–12, day, hour,
 * minute and second. It converts that time to and from a six-byte array in the same order. Static
 * helpers build instances from the current clock in the default zone or in GMT, always through the
 * Calendar constructor. They return the instance, its bytes, a millisecond difference from now, a
 * whole-second count or a slash-separated text. All fields are final, so an instance never changes
 * after construction.
 */
package com.galtatec.spd.analyzers;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Time_TD_Struct {
    public Time_TD_Struct(int year, int month, int day, int hour, int minute, int second){
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * Reads the first six bytes in the order getBytes writes them, so the array needs at least six
     * elements. Bytes are signed, so a stored value above 127 comes back negative.
     */
    public Time_TD_Struct(byte [] data){
        this.year = data[0];
        this.month = data[1];
        this.day = data[2];
        this.hour = data[3];
        this.minute = data[4];
        this.second = data[5];
    }

    /**
     * Stores the year as an offset from 2000 and shifts Calendar's zero-based month to 1–12. For
     * example, 5 March 2024 at 09:07:30 becomes 24, 3, 5, 9, 7, 30.
     */
    public Time_TD_Struct(Calendar c){
        this.year = c.get(Calendar.YEAR) - 2000;
        this.month = c.get(Calendar.MONTH) + 1;
        this.day = c.get(Calendar.DAY_OF_MONTH);
        this.hour = c.get(Calendar.HOUR_OF_DAY);
        this.minute = c.get(Calendar.MINUTE);
        this.second = c.get(Calendar.SECOND);
    }

    /**
     * Rebuilds a default-zone Calendar by reversing the constructor's offsets, then subtracts it
     * from now. The result is positive when t lies in the past. Calendar.set leaves the
     * milliseconds of the getInstance call in place, so the result can carry up to a second of
     * extra milliseconds.
     */
    static public long timeDifferenceFromNow(Time_TD_Struct t){
        Calendar givenCalendar = Calendar.getInstance();
        givenCalendar.set(t.getBytes()[0] + 2000, t.getBytes()[1] - 1, t.getBytes()[2], t.getBytes()[3], t.getBytes()[4], t.getBytes()[5]);

        Calendar nowCalendar = Calendar.getInstance();

        getCurrentTime();

        Date givenDate = givenCalendar.getTime();
        Date nowDate = nowCalendar.getTime();
        long difference = nowDate.getTime() - givenDate.getTime();
        return difference;
    }

    static public Time_TD_Struct getInstance(){
        Calendar c = Calendar.getInstance();
        return new Time_TD_Struct(c);
    }
    static public byte [] getCurrentTime(){
        Calendar c = Calendar.getInstance();
        Time_TD_Struct t = new Time_TD_Struct(c);
        return t.getBytes();
    }

    /**
     * Passes the epoch time in seconds to Timestamp, and getTime returns that same number, so the
     * result is whole seconds since the epoch, cast to int.
     */
    static public int getTimeStamp(){
        Timestamp tStamp = new Timestamp(System.currentTimeMillis() / 1000L);
        return (int)tStamp.getTime();
    }

    /**
     * Setting the zone on the calendar makes the fields read by the constructor GMT fields, not
     * local ones.
     */
    static public byte [] getCurrentGMTTimeBytes(){
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        Time_TD_Struct t = new Time_TD_Struct(c);
        return t.getBytes();
    }

    static public Time_TD_Struct getCurrentGMTTime(){
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        return new Time_TD_Struct(c);
    }

    private final int year;
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;
    private final int second;

    /**
     * Each field is narrowed to its low eight bits, in the order year, month, day, hour, minute,
     * second.
     */
    public byte [] getBytes(){
        byte bytes [] = new byte[6];
        bytes[0] = (byte)this.year;
        bytes[1] = (byte)this.month;
        bytes[2] = (byte)this.day;
        bytes[3] = (byte)this.hour;
        bytes[4] = (byte)this.minute;
        bytes[5] = (byte)this.second;
        return bytes;
    }

    /**
     * Seconds are left out and nothing is zero-padded. For example, 5 March 2024 at 09:07 gives
     * "24/3/5/9/7".
     */
    static public String getCurrentTimeString(){
        Time_TD_Struct time = Time_TD_Struct.getInstance();
        return time.year + "/" + time.month + "/" + time.day + "/" + time.hour + "/" + time.minute ;
    }
}
