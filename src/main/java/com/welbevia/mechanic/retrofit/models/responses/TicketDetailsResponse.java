/*
 * Holds ticket details from a response and turns the raw string fields into display text. Each
 * plain string getter returns the stored value, or "-" when it is null or empty, so views need no
 * null checks. getRegDate converts a wrapped timestamp to a Persian calendar date, getRefType maps
 * a numeric code to a label, and getStatus parses an int with a default.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import java.util.Locale;

import saman.zamani.persiandate.PersianDate;

public class TicketDetailsResponse {

    private String serial;

    private String regDate;

    private String ownerType;


    private String refType;

    private String softWareVer;

    private String hardWareVer;

    private String descriptionText;

    private String ecuid;

    private String TicketLastStatus;

    private String status;


    public String getSerial() {
        return serial != null && !serial.isEmpty() ? serial : "-";
    }

    public String getRegDate() {
        if (regDate != null && !regDate.isEmpty()) {
            // regDate is expected as "/Date(<millis>)/": both wrapper pieces are stripped and the
            // rest is parsed as epoch milliseconds, so "/Date(1600000000000)/" gives
            // 1600000000000, while any other leftover text makes parseLong throw
            // NumberFormatException.
            Long time = Long.parseLong(regDate.replace("/Date(", "").replace(")/", ""));
            PersianDate date = new PersianDate(time);
            // Locale.US keeps ASCII digits, and the pattern pads to a four-digit year and
            // two-digit month and day.
            return String.format(Locale.US,"%04d/%02d/%02d",date.getShYear(), date.getShMonth(), date.getShDay());
        } else {
            return "-";
        }
    }

    public String getRefType() {
        if (refType != null && !refType.isEmpty()) {
            // The stored string must be an integer or parseInt throws; unmatched codes and missing
            // values both yield "-".
            int refType = Integer.parseInt(this.refType);
            switch (refType) {
                case 5:
                    return "Spd240";
                case 6:
                    return "Spd270";
                case 13:
                    return "Spd570";
                case 24:
                    return "RTED";
                case 23:
                    return "RDIP";
                case 27:
                    return "Spd240P";
                case 28:
                    return "Spd340";
                case 29:
                    return "Spd670";
                case 100:
                    return "Spd240";

                // Codes 101 to 103 map to fixed Persian labels instead of model names.
                case 101:
                    return "وب سایت شرکت نمونه";
                case 102:
                    return "پنل کانکت دیاگ";
                case 103:
                    return "اپلیکیشن آیکپ - مکانیک";
                default:
                    return "-";
            }
        } else {
            return "-";
        }
    }

    public String getSoftWareVer() {
        return softWareVer != null && !softWareVer.isEmpty() ? softWareVer : "-";
    }

    public String getHardWareVer() {
        return hardWareVer != null && !hardWareVer.isEmpty() ? hardWareVer : "-";
    }

    public String getDescriptionText() {
        return descriptionText != null && !descriptionText.isEmpty() ? descriptionText : "-";
    }

    public String getEcuid() {
        return ecuid != null && !ecuid.isEmpty() ? ecuid : "-";
    }

    public String getHowTicketClosed() {
        return TicketLastStatus != null && !TicketLastStatus.isEmpty() ? TicketLastStatus : "-";
    }

    public int getStatus() {
        // A missing or empty status counts as 1; non-numeric text throws NumberFormatException.
        return status != null && !status.isEmpty() ? Integer.parseInt(status) : 1;
    }
}
