/*
 * Adds four values to AnalyzeLogResponse for one analyzed log: a display string, an int type code,
 * a long time stamp and a comment. All of them come from the constructor, and only the comment can
 * be replaced later, through setCommecnt.
 */
package com.welbevia.mechanic.schedule.datamodels;

import java.util.List;

public class AnalyzedLogDataModel extends AnalyzeLogResponse {
    private String Commecnt;
    private String EcuString;
    private int EcuType;
    private long TimeStamp;


    /**
     * The argument order differs from the field order: the string comes before the time stamp, and
     * the type code before the comment.
     */
    public AnalyzedLogDataModel(int ecuName, List<VariableItem> variableItemList,String EcuString,long TimeStamp,int EcuType,String Commect) {
        super(ecuName, variableItemList);
        this.Commecnt = Commect;
        this.EcuString = EcuString;
        this.TimeStamp = TimeStamp;
        this.EcuType = EcuType;
    }

    public String getCommecnt() {
        return Commecnt;
    }

    public String getEcuString() {
        return EcuString;
    }

    public int getEcuType() {
        return EcuType;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    public void setCommecnt(String commecnt) {
        Commecnt = commecnt;
    }
}
