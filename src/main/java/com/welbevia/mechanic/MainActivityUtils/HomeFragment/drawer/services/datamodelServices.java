/*
 * Holds one service entry as ServicesFragment copies it from the response and adapterServices
 * reads it for display. Only id is numeric; every other field, including the offer amount and
 * timestamp, is kept as a string and parsed or formatted by the adapter.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.services;

public class datamodelServices
{
    private long id;
    /**
     * time_stmp is seconds since the epoch stored as text, and vehicle_tag is @-separated parts;
     * adapterServices parses both when binding, so each must keep that form.
     */
    private String offer_amount,car_defects_body,client_rank,time_stmp,name,vehicle_type,vehicle_tag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOffer_amount() {
        return offer_amount;
    }

    public void setOffer_amount(String offer_amount) {
        this.offer_amount = offer_amount;
    }

    public String getCar_defects_body() {
        return car_defects_body;
    }

    public void setCar_defects_body(String car_defects_body) {
        this.car_defects_body = car_defects_body;
    }

    public String getClient_rank() {
        return client_rank;
    }

    public void setClient_rank(String client_rank) {
        this.client_rank = client_rank;
    }

    public String getTime_stmp() {
        return time_stmp;
    }

    public void setTime_stmp(String time_stmp) {
        this.time_stmp = time_stmp;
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
}
