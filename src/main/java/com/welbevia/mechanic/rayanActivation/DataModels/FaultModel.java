/*
 * Holds a fault's code, detail and status as text, all set by the constructor. The setters are
 * private, so outside code can only read the values.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public class FaultModel {

    private String FaultCode;
    private String FaultDetail;
    private String FaultStatus;

    public FaultModel(String faultCode, String faultDetail, String faultStatus) {
        FaultCode = faultCode;
        FaultDetail = faultDetail;
        FaultStatus = faultStatus;
    }

    public String getFaultCode() {
        return FaultCode;
    }

    private void setFaultCode(String faultName) {
        FaultCode = faultName;
    }

    public String getFaultDetail() {
        return FaultDetail;
    }

    private void setFaultDetail(String faultDetail) {
        FaultDetail = faultDetail;
    }

    public String getFaultStatus() {
        return FaultStatus;
    }

    private void setFaultStatus(String faultStatus) {
        FaultStatus = faultStatus;
    }


}
