/*
 * Response adding the list of cities, from the cities key, to the shared response fields. The
 * getter hands back the parsed list itself, which is null when the key is absent.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.google.gson.annotations.SerializedName;
import com.welbevia.mechanic.retrofit.models.datamodels.CityDataModel;

import java.util.ArrayList;

public class GetCitiesResponse extends EnhancedResponse {

    @SerializedName(value = "cities")
    private ArrayList<CityDataModel> cities;

    public GetCitiesResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    public ArrayList<CityDataModel> getCities() {
        return cities;
    }
}
