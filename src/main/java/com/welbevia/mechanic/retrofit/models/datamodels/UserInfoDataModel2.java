/*
 * A flatter user profile than UserInfoDataModel: city and state are bare int ids rather than
 * nested objects, and there is no id or module_state field. Only the national code and home
 * address still go through a nested docs object.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class UserInfoDataModel2 {
    String name;
    String mobile;
    int has_blue_tick;
    String description;
    String service_type;
    docDataModel docs;
    int city;
    int state;
    String phone;
    String profile_img;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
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
     * Needs docs set, as getHome_address does; otherwise NullPointerException.
     */
    public String getNational_code() {
        return docs.getNational_code();
    }

    public String getHome_address() {
        return docs.getHome_address();
    }

    public int getCity() {
        return city;
    }

    public int getState() {
        return state;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfile_img() {
        return profile_img;
    }
}
