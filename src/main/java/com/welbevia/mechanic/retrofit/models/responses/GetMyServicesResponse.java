/*
 * Response adding the list of history services, read from the services key by field name, to the
 * shared response fields; the list is null when the key is absent.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.HistoryServiceDatamodel;

import java.util.ArrayList;

public class GetMyServicesResponse extends EnhancedResponse {

    ArrayList<HistoryServiceDatamodel> services;

    public GetMyServicesResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    public ArrayList<HistoryServiceDatamodel> getServices() {
        return services;
    }
}
