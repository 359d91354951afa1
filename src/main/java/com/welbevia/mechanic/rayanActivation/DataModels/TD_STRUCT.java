package com.welbevia.mechanic.rayanActivation.DataModels;

import java.util.Date;

/**
 * Time and Date Struct
 * each field is sent as 1 byte
 */
public class TD_STRUCT {

    //region Member Variable
    private int Year, Month,
            Day, Hours,
            Minutes, Seconds;
    //endregion

    public TD_STRUCT(int Year, int Month, int Day, int Hours, int
            Minutes, int Seconds) {
        this.Year = Year;
        this.Month = Month;
        this.Day = Day;
        this.Hours = Hours;
        this.Minutes = Minutes;
        this.Seconds = Seconds;
    }

    public TD_STRUCT() {
    }

    /**
     * Date getters are zero-based for month, and the year is counted from 1900, so January 2024
     * gives Year 124 and Month 0.
     */
    public TD_STRUCT(Date dte) {
        Year = dte.getYear();
        Month = dte.getMonth();
        Day = dte.getDate();
        Hours = dte.getHours();
        Minutes = dte.getMinutes();
        Seconds = dte.getSeconds();

    }

    /**
     * @param bytes response byte array
     * @return integer value of the first two bytes, little endian
     */
    public static int byteToInteger(byte... bytes) {
        // Example: bytes {0x34, 0x12} gives 0x1234, which is 4660; it needs at least two bytes.
        int b1 = bytes[0] & 0xff;
        return (bytes[1] & 0xff) << 8 | b1;
    }

    //region Getter And Setter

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

    //endregion

    /**
     * @param data int Data
     * @return byte array value from integer value of time
     */
    private byte[] getByteFromInt(int data) {
        // Only the low 8 bits are kept, so a full year such as 2024 would be sent as 0xE8, which
        // is 232.
        byte[] res = new byte[1];
        int data2 = data & 0xff; // The "& 0xff" operation to generate 1 byte
        res[0] = (byte) data2;
        return res;
    }

    /**
     *  returns true if any field is non-zero, false otherwise
     */
    public boolean isReady() {

        // An all-zero struct counts as not set, so midnight on a zero date is treated as empty.
        if (Year == 0 && Month == 0 && Day == 0 && Hours == 0 && Minutes == 0 && Seconds == 0)
            return false;
        else return true;

    }

    /**
     * @return the fields as a readable string
     */
    public String getDateTime() {
        // The raw stored values are printed without any 1900 or month offset.
        return Year + " - "+ (Month) + " - " + Day + " - " + Hours + " - " + Minutes + " - " +  Seconds;
    }

}
