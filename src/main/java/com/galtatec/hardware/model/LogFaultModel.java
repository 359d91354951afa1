/*
 * Holds one logged fault as four strings: extension, name, detail and status. They are fixed at
 * construction and have no setters.
 */
package com.galtatec.hardware.model;

public class LogFaultModel {
    private String Detail;
    private String Name;
    private String Status;
    private String Extenstion;
    /**
     * The parameter order (extension, name, detail, status) differs from the field order, so
     * callers must pass the extension first.
     */
    public LogFaultModel(String extenstion , String name, String detail, String status) {
        this.Detail = detail;
        this.Name = name;
        this.Status = status;
        this.Extenstion = extenstion;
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
