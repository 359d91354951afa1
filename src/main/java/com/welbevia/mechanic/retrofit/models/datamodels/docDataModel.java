/*
 * Holds a home address and national code, both null until set.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class docDataModel {

    String home_address;
    String national_code;

    public String getHome_address() {
        return home_address;
    }

    public String getNational_code() {
        return national_code;
    }
}
