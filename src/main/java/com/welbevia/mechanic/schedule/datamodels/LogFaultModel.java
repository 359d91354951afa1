/*
 * One fault entry made of four strings: an extension, a name, a detail and a status. There are no
 * setters. Note that the constructor takes the extension first, ahead of name, detail and status.
 */
package com.welbevia.mechanic.schedule.datamodels;

public class LogFaultModel {
    private String Name;
    private String Detail;
    private String Status;
    private String Extenstion;


    public LogFaultModel(String Extenstion,String Name,String Detail,String Status){
        this.Detail = Detail;
        this.Name = Name;
        this.Status = Status;
        this.Extenstion = Extenstion;
    }

    public String getName() {
        return Name;
    }

    public String getStatus() {
        return Status;
    }

    public String getDetail() {
        return Detail;
    }

    public String getExtenstion() {
        return Extenstion;
    }
}
