/*
 * Holds a date and time as six int fields, filled by the constructors or setters. Each getter
 * returns a single-byte array holding the low eight bits of its field. isReady tells whether any
 * field is nonzero, and byteToInteger decodes a two-byte little-endian value.
 */
package com.galtatec.hardware.DataModels;

import java.util.Date;

public class TD_STRUCT {
    private int Year, Month, Day, Hours, Minutes, Seconds;

    public TD_STRUCT(int year, int month, int day, int hours, int minutes, int seconds) {
        this.Year = year;
        this.Month = month;
        this.Day = day;
        this.Hours = hours;
        this.Minutes = minutes;
        this.Seconds = seconds;
    }

    public TD_STRUCT() {

    }

    /**
     * Date's legacy getters give the year minus 1900 and a zero-based month, and these are stored
     * unchanged.
     */
    public TD_STRUCT(Date date) {
        Year = date.getYear();
        Month = date.getMonth();
        Day = date.getDate();
        Hours = date.getHours();
        Minutes = date.getMinutes();
        Seconds = date.getSeconds();
    }

    public byte[] getYear() {
        return getByteFromInt(Year);
    }

    public void setYear(int year) {
        Year = year;
    }

    public byte[] getMonth() {
        return getByteFromInt(Month);
    }

    public void setMonth(int month) {
        Month = month;
    }

    public byte[] getDay() {
        return getByteFromInt(Day);
    }

    public void setDay(int day) {
        Day = day;
    }

    public byte[] getHours() {
        return getByteFromInt(Hours);
    }

    public void setHours(int hours) {
        Hours = hours;
    }

    public byte[] getMinutes() {
        return getByteFromInt(Minutes);
    }

    public void setMinutes(int minutes) {
        Minutes = minutes;
    }

    public byte[] getSeconds() {
        return getByteFromInt(Seconds);
    }

    public void setSeconds(int seconds) {
        Seconds = seconds;
    }

    /**
     * Keeps only the low eight bits: a year of 2024 becomes 232 (0xE8), which reads back as the
     * signed byte -24.
     */
    private byte[] getByteFromInt(int data) {
        byte[] array = new byte[1];
        array[0] = (byte) (data & 0x00FF);
        return array;
    }

    /**
     * Returns false only when every field is zero, as after the no-argument constructor.
     */
    public boolean isReady() {
        return (Year != 0 || Month != 0 || Day != 0 || Hours != 0 || Minutes != 0 || Seconds != 0);
    }

    public String getDateTime() {
        return Year + " - " + Month + " - " + Day + " - " + Hours + " - " + Minutes + " - " + Seconds;
    }

    /**
     * Decodes the first two bytes as unsigned little-endian, so {0xE8, 0x07} gives 2024. Extra
     * bytes are ignored, and fewer than two bytes throws ArrayIndexOutOfBoundsException.
     */
    public static int byteToInteger(byte... array) {
        return (array[0] & 0xFF) | ((array[1] & 0xFF) << 8);

    }
}
