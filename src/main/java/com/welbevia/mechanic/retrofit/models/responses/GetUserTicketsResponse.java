/*
 * Describes one support ticket: ids, reference and owner types, software and hardware versions,
 * ECU id, serial, user name, title, text, priority, status and dates. It does not extend
 * EnhancedResponse, and under Gson's default naming its unannotated fields match JSON keys by
 * their exact names.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import java.util.Locale;

import saman.zamani.persiandate.PersianDate;

public class GetUserTicketsResponse {


    private int id;
    private String userId;
    private String refType;
    private String ownerType;
    private String softWareVer;
    private String hardWareVer;
    private String ecuid;
    private String serial;
    private String Username;
    private String ticketTitle;
    private String descriptionText;
    private int priority;
    private int status;
    private String regDate;
    private String updateDate;


    /**
     * Returns an empty string instead of null, so callers can show the name without a check.
     */
    public String getUserName(){

        if (Username==null){
            return "";
        }

        return Username;
    }

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getEcuid() {
        return ecuid;
    }

    public String getHardWareVer() {
        return hardWareVer;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public String getRefType() {
        return refType;
    }

    public String getRegDate() {
        // Strips the /Date( and )/ wrapper and parses the remaining digits as epoch milliseconds;
        // regDate must be non-null and numeric once stripped, or this throws.
        Long milliseconds = Long.parseLong(regDate.replace("/Date(", "").replace(")/", ""));
        PersianDate pdate = new PersianDate(milliseconds);
        // Formats the Solar Hijri date zero-padded, using Locale.US so the digits stay Latin; for
        // example, year 1402, month 8 and day 5 become 1402/08/05.
        return String.format(Locale.US, "%04d/%02d/%02d", pdate.getShYear(), pdate.getShMonth(), pdate.getShDay());
    }

    public String getSerial() {
        return serial;
    }

    public String getSoftWareVer() {
        return softWareVer;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public String getUpdateDate(){return updateDate;}

    public String getUserId(){return userId;}

    /**
     * The only setter; it changes the ticket status held in this object.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
