/*
 * Extends EnhancedResponse with a nested service object and flattens it: each getter reads one
 * value from service, turning numbers into strings.
 */
package com.welbevia.mechanic.retrofit.models.requests;

import com.welbevia.mechanic.retrofit.models.datamodels.DefetctsServiceDataModel;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;

public class GetDefectsInfoResponse extends EnhancedResponse {


    DefetctsServiceDataModel service;

    /**
     * Passes success, message and status straight to the superclass constructor; service is not
     * set here.
     */
    public GetDefectsInfoResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    /**
     * String.valueOf turns the id into text; a null service throws NullPointerException here and
     * in every getter below.
     */
    public String getId() {
        return String.valueOf(service.getId());
    }

    public String getCar_defect_img1() {
        return service.getCar_defect_img1();
    }

    public String getCar_defect_img2() {
        return service.getCar_defect_img2();
    }

    public String getCar_defect_img3() {
        return service.getCar_defect_img3();
    }

    public String getCar_defect_voice() {
        return service.getCar_defect_voice();
    }

    public String getCar_defects_body() {
        return service.getCar_defects_body();
    }

    /**
     * Goes two levels deep, so the service's user must also be non-null.
     */
    public String getModule_state() {
        return String.valueOf(service.getUser().getModule_state());
    }
}
