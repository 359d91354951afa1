/*
 * Read-only pair of a numeric city id and its name, with no setters.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class CityDataModel {
    int id;
    String city_name;


    public int getId() {
        return id;
    }

    public String getCity_name() {
        return city_name;
    }

}
