/*
 * Describes a reserved service turn: the car's defect text, voice and three image fields, the
 * vehicle, the customer and the reservation time. Integer fields are exposed through
 * String.valueOf, so every getter returns text.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class WaitingTurnDataModel {

    String car_defects_body;
    String car_defect_voice;
    String car_defect_img1;
    String car_defect_img2;
    String car_defect_img3;

    String vehicle_types,vehicle_tag;
    /**
     * These ints have no null state: an unset value reads back as the string "0" through its
     * getter.
     */
    int module_state,service_id,reserve_id,status;
    String mobile,name,user_id,day_of_week,reserve_time_stmp,speciality_str,time_stmp;

    public String getCar_defects_body() {
        return car_defects_body;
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

    /**
     * The getter name is singular, but it reads the plural field vehicle_types.
     */
    public String getVehicle_type() {
        return vehicle_types;
    }

    public String getVehicle_tag() {
        return vehicle_tag;
    }

    public String getModule_state() {
        return String.valueOf(module_state);
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getService_id() {
        return String.valueOf(service_id);
    }

    public String getUser_id() {
        return user_id;
    }

    public String getDay_of_week() {
        return day_of_week;
    }

    /**
     * Example: a reserve_id of 42 becomes "42"; an unset id becomes "0", not null or empty.
     */
    public String getReserve_id() {
        return String.valueOf(reserve_id);
    }

    public String getReserve_time_stmp() {
        return reserve_time_stmp;
    }

    public String getSpeciality_str() {
        return speciality_str;
    }

    public String getTime_stmp() {
        return time_stmp;
    }

    public String getStatus() {
        return String.valueOf(status);
    }
}
