/*
 * Holds one trace record and turns its raw fields into display text. recTime, logTime and senTime
 * are ISO-8601 strings: each getter parses one with SimpleDateFormat, copies the Gregorian year,
 * month and day into a PersianDate, formats it as Y/m/d plus a zero-padded HH:mm, and passes the
 * result through toPersianDigits. getTimeinPacket instead turns logTime into epoch seconds. Every
 * parsing getter catches any exception, a null field included, and falls back to "--", or to 0 in
 * getTimeinPacket.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class tracedata{
    int id;
    String vincode;
    long receptionCode;
    String deviceSn;
    String senTime;
    String recTime;
    String logTime;
    qudata ecu;
    qudata car;
    float swversion;
    int userId;
    int workshopCode;
    String exteraParam;

    public int getid(){
        return this.id;
    }

    /**
     * Returns the car's item2 text, or "--" when no car object is set; getecu below applies the
     * same rule to ecu.
     */
    public String getcar(){
        if(car==null)
            return "--";
        else
            return this.car.item2;
    }

    public String getecu(){
        if(ecu==null)
            return "--";
        else
            return this.ecu.item2;
    }

    /**
     * Accepts only the one pattern with exactly three fraction digits and an ISO offset, so a
     * recTime without a fractional part fails to parse and yields "--"; there is no fallback list
     * as in getLogTime.
     */
    public String getRecTime(){
        try {
            // Cuts the fraction to three digits to fit SSS, e.g. a value ending :00.1234567+03:30
            // becomes :00.123+03:30; the result is written back to recTime, so later calls see the
            // trimmed text and give the same output.
            recTime = recTime.replaceAll("(\\.\\d{3})\\d+", "$1");
            SimpleDateFormat gregorianFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH);
            Date gregorianDate = gregorianFormat.parse(recTime);
            // Calendar.getInstance uses the device's default time zone, so the date and hour shown
            // are local time, not the time in the string's own offset.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(gregorianDate);

            // انتقال به شمسی
            PersianDate persianDate = new PersianDate();
            // Calendar.MONTH counts from zero, hence the +1; only the date goes into PersianDate,
            // while hour and minute are formatted separately below.
            persianDate.setGrgYear(calendar.get(Calendar.YEAR));
            persianDate.setGrgMonth(calendar.get(Calendar.MONTH) + 1);
            persianDate.setGrgDay(calendar.get(Calendar.DAY_OF_MONTH));

            PersianDateFormat pdf = new PersianDateFormat("Y/m/d");
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String timeStr = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);

            String fullDate = pdf.format(persianDate) + " - " + timeStr;
            return toPersianDigits(fullDate);
        }
        catch (Exception ex){
            ex.printStackTrace();
            return "--";
        }
    }

    /**
     * Replaces each ASCII digit with the Persian digit at the same index, e.g. '7' gives
     * persianDigits[7]; other characters such as '/', ' ', '-' and ':' pass through unchanged.
     */
    private String toPersianDigits(String input) {
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder builder = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (c >= '0' && c <= '9')
                builder.append(persianDigits[c - '0']);
            else
                builder.append(c);
        }
        return builder.toString();
    }

    /**
     * A vincode equal to "NA" or of any length other than 17 comes back as an empty string, e.g. a
     * 16-character value gives "".
     */
    public String getVincode(){
        if(vincode.equals("NA") || vincode.length()!=17)
            return "";
        return vincode;
    }

    /**
     * Returns logTime as whole epoch seconds; the string must end in Z or a numeric offset, since
     * the parse pattern requires one, and any failure returns 0.
     */
    public int getTimeinPacket() {
        try {
            // Drops every dot followed by digits, removing a fraction of any length, e.g.
            // :00.123456 becomes :00.
            String fixedDateTime = logTime.replaceAll("\\.\\d+", "");

            // پشتیبانی از تاریخ‌هایی مثل 2025-06-07T23:00:00Z یا با timezone +04:30
            if (fixedDateTime.endsWith("Z")) {
                // The pattern letter Z reads offsets such as +0430, so a trailing Z becomes +0000
                // and an offset like +04:30 loses its colon in the branch below.
                fixedDateTime = fixedDateTime.replace("Z", "+0000");
            } else if (fixedDateTime.matches(".*[+-]\\d\\d:\\d\\d$")) {
                fixedDateTime = fixedDateTime.replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2");
            }

            // This pattern has no fraction; fractional seconds were dropped from logTime above.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
            Date date = sdf.parse(fixedDateTime);
            // Integer division drops the leftover milliseconds, e.g. 1500 ms gives 1 second.
            long timeInSeconds = date.getTime() / 1000;

            Log.d("TraceTime", fixedDateTime + "  in sec: " + timeInSeconds);
            return (int) timeInSeconds;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Tries the formats in order and renders the first successful parse the same way as
     * getRecTime; if none matches, or logTime is null, the result is "--".
     */
    public String getLogTime() {
        try {
            // فرمت‌های مختلف زمانی
            String[] possibleFormats = {
                    "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",      // مثل +03:30
                    "yyyy-MM-dd'T'HH:mm:ssXXX",         // مثل +03:30 بدون میلی‌ثانیه
                    "yyyy-MM-dd'T'HH:mm:ss'Z'"           // UTC با Z
            };

            Date date = null;

            // The two XXX formats take the offset from the text; the third matches Z only as a
            // literal, so the UTC zone set on each formatter supplies its offset.
            for (String format : possibleFormats) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC")); // مهم برای فرمت با Z
                    // parse throws ParseException on a mismatch rather than returning null, so the
                    // first format that parses ends the loop; unlike getRecTime, the trimming
                    // leaves logTime itself unchanged.
                    date = sdf.parse(logTime.replaceAll("(\\.\\d{3})\\d+", "$1"));
                    if (date != null) break;
                } catch (ParseException ignored) {
                }
            }

            if (date == null) return "--";

            // تبدیل به تاریخ شمسی
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            PersianDate persianDate = new PersianDate();
            persianDate.setGrgYear(calendar.get(Calendar.YEAR));
            persianDate.setGrgMonth(calendar.get(Calendar.MONTH) + 1);
            persianDate.setGrgDay(calendar.get(Calendar.DAY_OF_MONTH));

            PersianDateFormat pdf = new PersianDateFormat("Y/m/d");

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String timeStr = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);

            String fullDate = pdf.format(persianDate) + " - " + timeStr;
            return toPersianDigits(fullDate);

        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public long getReceptionCode() {
        return receptionCode;
    }

    /**
     * Same steps as getLogTime applied to senTime; keep the format lists and output layout of the
     * two in step so both read alike.
     */
    public String getSenTime() {
        try {
            // فرمت‌های مختلف زمانی
            String[] possibleFormats = {
                    "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",      // مثل +03:30
                    "yyyy-MM-dd'T'HH:mm:ssXXX",         // مثل +03:30 بدون میلی‌ثانیه
                    "yyyy-MM-dd'T'HH:mm:ss'Z'"           // UTC با Z
            };

            Date date = null;

            for (String format : possibleFormats) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC")); // مهم برای فرمت با Z
                    date = sdf.parse(senTime.replaceAll("(\\.\\d{3})\\d+", "$1"));
                    if (date != null) break;
                } catch (ParseException ignored) {
                }
            }

            if (date == null) return "--";

            // تبدیل به تاریخ شمسی
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            PersianDate persianDate = new PersianDate();
            persianDate.setGrgYear(calendar.get(Calendar.YEAR));
            persianDate.setGrgMonth(calendar.get(Calendar.MONTH) + 1);
            persianDate.setGrgDay(calendar.get(Calendar.DAY_OF_MONTH));

            PersianDateFormat pdf = new PersianDateFormat("Y/m/d");

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String timeStr = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);

            String fullDate = pdf.format(persianDate) + " - " + timeStr;
            return toPersianDigits(fullDate);

        } catch (Exception e) {
            e.printStackTrace();
            return "--";
        }
    }
}
