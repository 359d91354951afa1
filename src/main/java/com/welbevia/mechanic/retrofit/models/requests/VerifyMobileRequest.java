/*
 * Body with a single mobile key; its getter and setter are named for a mobile number but read and
 * write that same field.
 */
package com.welbevia.mechanic.retrofit.models.requests;

public class VerifyMobileRequest {

    private String mobile;

    public VerifyMobileRequest(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileNumber() {
        return mobile;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobile = mobileNumber;
    }

}
