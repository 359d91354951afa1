/*
 * Read-only pair of a numeric speciality id and its name text.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class SpetialityDataModel {
    int id;
    String speciality;

    public int getId() {
        return id;
    }

    public String getSpeciality() {
        return speciality;
    }
}
