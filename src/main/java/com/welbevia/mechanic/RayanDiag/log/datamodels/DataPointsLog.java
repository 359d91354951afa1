/*
 * Holds one sample of a logged parameter: its value text and a timestamp. getElapsedMs and getTs
 * both return the same ts field.
 */
package com.welbevia.mechanic.RayanDiag.log.datamodels;

public class DataPointsLog {
    private String ve;
    private long ts;

    public long getElapsedMs() {
        return ts;
    }

    /**
     * A missing value reads as an empty string, so callers never get null.
     */
    public String getValue() {
        if(ve == null)
            return "";
        return ve;
    }

    public long getTs() {
        return ts;
    }

    public DataPointsLog deepCopy(){
        DataPointsLog dataPointsLog = new DataPointsLog();

        dataPointsLog.ts = this.ts;
        dataPointsLog.ve = this.ve == null ? null : new String(this.ve);

        return dataPointsLog;
    }
}
