/*
 * Holds a user's profile, with docs, city and state kept as nested objects whose getters flatten
 * them into plain strings. The national code, home address, city name and state name are read
 * through those nested objects rather than stored here.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class UserInfoDataModel {

    int id;
    String name;
    String mobile;
    int module_state;
    int has_blue_tick;
    String description;
    String service_type;
    docDataModel docs;
    CityDataModel city;
    StateDataModel state;
    String phone;
    String profile_img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getModule_state() {
        return module_state;
    }

    public int getHas_blue_tick() {
        return has_blue_tick;
    }

    public String getDescription() {
        return description;
    }

    public String getService_type() {
        return service_type;
    }

    /**
     * Reads through docs, so docs must be non-null or this getter and getHome_address throw
     * NullPointerException.
     */
    public String getNational_code() {
        return docs.getNational_code();
    }

    public String getHome_address() {
        return docs.getHome_address();
    }

    /**
     * City and state names likewise need city and state set; a null nested object throws
     * NullPointerException.
     */
    public String getCity_name() {
        return city.getCity_name();
    }

    public String getState_name() {
        return state.getState_name();
    }

    public String getPhone() {
        return phone;
    }

    public String getProfile_img() {
        return profile_img;
    }
}
