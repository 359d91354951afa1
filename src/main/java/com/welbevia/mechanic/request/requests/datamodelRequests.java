/*
 * Holds one service request as the adapter shows it on a card, through plain getters and setters.
 * Two fields are card state rather than request data, the playing flag and the bid flag, which the
 * adapter sets during playback and binding.
 */
package com.welbevia.mechanic.request.requests;

public class datamodelRequests {
    /**
     * Whole toman amount, shown only for service type 4.
     */
    private int diagFixPriceInToman;
    /**
     * Stored as an int but read and written as a string: the setter parses, so a null or
     * non-numeric value throws NumberFormatException, and the getter turns 4 back into "4".
     */
    private int service_type;
    /**
     * Set by the adapter at bind time for service types other than 4.
     */
    private boolean bid_submitted;
    /**
     * An '@'-separated list of the ids of mechanics who have bid.
     */
    private String mechanic_php_id;
    private String name;
    private String mobile;
    private String car_defects_body;
    private String vehicle_type;
    private String vehicle_tag;
    private String service_id;
    private String client_point;
    /**
     * Image file names; null means no image, and the adapter shows them only in order.
     */
    private String car_defect_img1;
    private String car_defect_img2;
    private String car_defect_img3;
    private String car_defect_voice;
    /**
     * Compared with "1" to mark the module active; it must not be null when the item is bound.
     */
    private String module_state;
    /**
     * True while this item's voice clip is playing; it chooses between start and stop on a play
     * tap.
     */
    private boolean is_playing;

    public int getDiagFixPriceInToman() {
        return diagFixPriceInToman;
    }

    public void setDiagFixPriceInToman(int diagFixPriceInToman) {
        this.diagFixPriceInToman = diagFixPriceInToman;
    }

    public String getServiceType() {
        return String.valueOf(service_type);
    }

    public void setServiceType(String serviceType) {
        this.service_type = Integer.parseInt(serviceType);
    }

    public boolean isBid_submitted() {
        return bid_submitted;
    }

    public void setBid_submitted(boolean bid_submitted) {
        this.bid_submitted = bid_submitted;
    }

    public String getMechanic_php_id() {
        // Null reads as an empty string, so callers can split the result without a null check.
        return mechanic_php_id == null ? "" : mechanic_php_id;
    }

    public void setMechanic_php_id(String mechanic_php_id) {
        this.mechanic_php_id = mechanic_php_id;
    }

    public boolean isIs_playing() {
        return is_playing;
    }

    public void setIs_playing(boolean is_playing) {
        this.is_playing = is_playing;
    }

    public String getModule_state() {
        return module_state;
    }

    public void setModule_state(String module_state) {
        this.module_state = module_state;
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

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getClient_point() {
        return client_point;
    }

    public void setClient_point(String client_point) {
        this.client_point = client_point;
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

}
