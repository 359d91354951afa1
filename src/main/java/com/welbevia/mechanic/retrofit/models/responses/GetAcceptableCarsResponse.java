/*
 * Response that adds the list of acceptable cars, read from the cars key, to the shared response
 * fields; the list is null if the key is absent.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.AcceptableCarDataModel;

import java.util.ArrayList;

public class GetAcceptableCarsResponse extends EnhancedResponse {

    ArrayList<AcceptableCarDataModel> cars;

    public GetAcceptableCarsResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    public ArrayList<AcceptableCarDataModel> getCars() {
        return cars;
    }
}
