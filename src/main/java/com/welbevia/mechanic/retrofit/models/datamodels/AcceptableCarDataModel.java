/*
 * Read-only pair of a numeric id and a car name, with no setters.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class AcceptableCarDataModel {
    int id;
    String car_name;


    public int getId() {
        return id;
    }

    public String getCar_name() {
        return car_name;
    }

}
