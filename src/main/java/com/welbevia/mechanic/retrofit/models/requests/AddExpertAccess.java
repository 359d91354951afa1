/*
 * Access grant: admin and expert mobiles, device serial numbers and an expiry date.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import java.util.List;

public class AddExpertAccess {

    String expertMobile;
    String adminMobile;
    List<String> deviceSNs;
    String expireDate;

    /**
     * Admin mobile precedes expert mobile; both are Strings, so swapped arguments still compile.
     */
    public AddExpertAccess(String adminMobile, String expertMobile, String expireDate,List<String> deviceSNs) {
        this.expertMobile = expertMobile;
        this.adminMobile = adminMobile;
        this.deviceSNs = deviceSNs;
        this.expireDate = expireDate;
    }
}
