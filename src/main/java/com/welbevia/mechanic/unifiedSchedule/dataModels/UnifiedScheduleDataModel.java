/*
 * Holds one recording session for a control unit: a device serial, control-unit names and
 * identifiers, a timestamp, an editable comment and a list of parameter menus. Only the comment
 * can change after construction. deepCopy copies each menu, so changing the copy's menus leaves
 * the source untouched.
 */
package com.welbevia.mechanic.unifiedSchedule.dataModels;

import java.util.ArrayList;

public class UnifiedScheduleDataModel {

    private String deviceSN;
    private String ecuNameEN;
    private String ecuNameFA;
    private long timeStamp;
    private String comment;
    private int ecuId;
    private int ecuType;
    private ArrayList<UnifiedScheduleParameterMenuDataModel> unifiedScheduleParameterMenuDataModels;

    /**
     * Stores the given menu list by reference, not as a copy.
     */
    public UnifiedScheduleDataModel(String deviceSN, String ecuNameEN, String ecuNameFA, long timeStamp, String comment, int ecuId, int ecuType, ArrayList<UnifiedScheduleParameterMenuDataModel> unifiedScheduleParameterMenuDataModels) {
        this.deviceSN = deviceSN;
        this.ecuNameEN = ecuNameEN;
        this.ecuNameFA = ecuNameFA;
        this.timeStamp = timeStamp;
        this.ecuId = ecuId;
        this.unifiedScheduleParameterMenuDataModels = unifiedScheduleParameterMenuDataModels;
        this.ecuType = ecuType;
        this.comment = comment;
    }

    public int getEcuId() {
        return ecuId;
    }

    public String getEcuNameFA() {
        return ecuNameFA;
    }

    public String getEcuNameEN() {
        return ecuNameEN;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public ArrayList<UnifiedScheduleParameterMenuDataModel> getUnifiedScheduleParameterMenuDataModels() {
        return unifiedScheduleParameterMenuDataModels;
    }

    public String getComment() {
        return comment;
    }

    public int getEcuType() {
        return ecuType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Copies menus through their own deepCopy, which in turn copies parameters and values; strings
     * are shared because they are immutable. A null menu list throws NullPointerException here.
     */
    public UnifiedScheduleDataModel deepCopy() {

        ArrayList<UnifiedScheduleParameterMenuDataModel> copiedParameterMenuDataModels = new ArrayList<>();

        for (int i = 0; i < unifiedScheduleParameterMenuDataModels.size(); i++) {
            copiedParameterMenuDataModels.add(unifiedScheduleParameterMenuDataModels.get(i).deepCopy());
        }

        return new UnifiedScheduleDataModel(deviceSN, ecuNameEN, ecuNameFA, timeStamp, comment, ecuId, ecuType, copiedParameterMenuDataModels);

    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
