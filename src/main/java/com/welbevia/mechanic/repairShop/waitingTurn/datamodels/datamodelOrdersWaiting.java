/*
 * Holds one waiting-turn order as a flat set of text fields, each reached through a plain getter
 * and setter pair. No method reads or changes any field other than its own, so the object sets no
 * rule about which fields must be filled together or in what order.
 */
package com.welbevia.mechanic.repairShop.waitingTurn.datamodels;

/**
 * Every field is a String and stays null until its setter is called. Getters return exactly what
 * was last stored, with no trimming, parsing or default value, so any number or time kept here
 * must be converted by the caller.
 */
public class datamodelOrdersWaiting {
    private String reserve_id;
    private String speciality;
    private String user_id;
    private String service_id;
    private String day_of_week;
    /**
     * Both time fields are kept as text, like the id fields above. Nothing here checks their
     * format or compares them.
     */
    private String reserve_time_stmp;
    private String time_stmp;
    private String status;
    private String car_defects_body;
    /**
     * Defect attachments sit in three fixed image slots plus one voice slot rather than in a
     * collection. Code that fills them decides which slot each value goes to, and any unused slot
     * stays null.
     */
    private String car_defect_img1;
    private String car_defect_img2;
    private String car_defect_img3;
    private String car_defect_voice;
    private String mobile;
    private String name;
    private String vehicle_type;
    private String vehicle_tag;
    /**
     * This is free-form text, as status is. No set of allowed values is enforced here.
     */
    private String module_state;



    public String getReserve_id() {
        return reserve_id;
    }

    public void setReserve_id(String reserve_id) {
        this.reserve_id = reserve_id;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getDay_of_week() {
        return day_of_week;
    }

    public void setDay_of_week(String day_of_week) {
        this.day_of_week = day_of_week;
    }

    public String getReserve_time_stmp() {
        return reserve_time_stmp;
    }

    public void setReserve_time_stmp(String reserve_time_stmp) {
        this.reserve_time_stmp = reserve_time_stmp;
    }

    public String getTime_stmp() {
        return time_stmp;
    }

    public void setTime_stmp(String time_stmp) {
        this.time_stmp = time_stmp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCar_defects_body() {
        return car_defects_body;
    }

    public void setCar_defects_body(String car_defects_body) {
        this.car_defects_body = car_defects_body;
    }

    public String getCar_defect_img1() {
        return car_defect_img1;
    }

    public void setCar_defect_img1(String car_defect_img1) {
        this.car_defect_img1 = car_defect_img1;
    }

    public String getCar_defect_img2() {
        return car_defect_img2;
    }

    public void setCar_defect_img2(String car_defect_img2) {
        this.car_defect_img2 = car_defect_img2;
    }

    public String getCar_defect_img3() {
        return car_defect_img3;
    }

    public void setCar_defect_img3(String car_defect_img3) {
        this.car_defect_img3 = car_defect_img3;
    }

    public String getCar_defect_voice() {
        return car_defect_voice;
    }

    public void setCar_defect_voice(String car_defect_voice) {
        this.car_defect_voice = car_defect_voice;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getVehicle_tag() {
        return vehicle_tag;
    }

    public void setVehicle_tag(String vehicle_tag) {
        this.vehicle_tag = vehicle_tag;
    }

    public String getModule_state() {
        return module_state;
    }

    public void setModule_state(String module_state) {
        this.module_state = module_state;
    }
}
