/*
 * Read-only view of one defect report: its id, the reporting user_id and a user object,
 * coordinates as strings, defect text, three image strings and a voice string. It shares the
 * defect and coordinate field names with ClientServiceDataModel but stands alone and adds the
 * report id and user_id.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class DefetctsServiceDataModel {
    int id;
    String current_latitude;
    String current_longitude;
    String car_defect_voice;
    String car_defect_img3;
    String car_defect_img2;
    String car_defect_img1;
    String car_defects_body;
    int user_id;
 UserOfGetDefectsInfoDataModel user;

    public int getId() {
        return id;
    }

    public String getCurrent_latitude() {
        return current_latitude;
    }

    public String getCurrent_longitude() {
        return current_longitude;
    }

    public String getCar_defect_voice() {
        return car_defect_voice;
    }

    public String getCar_defect_img3() {
        return car_defect_img3;
    }

    public String getCar_defect_img2() {
        return car_defect_img2;
    }

    public String getCar_defect_img1() {
        return car_defect_img1;
    }

    public String getCar_defects_body() {
        return car_defects_body;
    }

    public int getUser_id() {
        return user_id;
    }

    public UserOfGetDefectsInfoDataModel getUser() {
        return user;
    }
}
