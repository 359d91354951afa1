/*
 * Carries the values that describe one log file: file name, an ECU name string, a time string, an
 * int type code, the names of its logged parameters and a comment. Everything is set in the
 * constructor, and the comment is the only value with a setter.
 */
package com.welbevia.mechanic.schedule.datamodels;

import java.util.List;

public class LogAdapterDataModel {
    private String FileName;
    private String EcuName;
    private String Time;
    private List<String> ParametersName;
    private  int EcuType;
    private String Comment;

    /**
     * The int type code is the fourth argument, between the time string and the parameter name
     * list.
     */
    public LogAdapterDataModel(String FileName,String EcuName,String Time,int EcuType,List<String> ParametersName,String Comment){
        this.EcuType = EcuType;
        this.FileName = FileName;
        this.EcuName = EcuName;
        this.Time = Time;
        this.ParametersName = ParametersName;
        this.Comment = Comment;
    }

    public String getEcuName() {
        return EcuName;
    }

    public String getTime() {
        return Time;
    }

    public List<String> getParametersName() {
        return ParametersName;
    }

    public String getFileName() {
        return FileName;
    }

    public int getEcuType() {
        return EcuType;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
