/*
 * One past service row: an int id plus vehicle tag and type, a name, a time stamp, defect text,
 * offer amount and client rank, all as strings. Offer amount and rank stay text, so callers must
 * parse them before arithmetic or sorting by value.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class HistoryServiceDatamodel {
    int id;
    String vehicle_tag;
    String vehicle_type;
    String name;
    String time_stmp;
    String car_defects_body;
    String offer_amount;
    String client_rank;

    public String getName() {
        return name;
    }

    public String getTime_stmp() {
        return time_stmp;
    }

    public String getVehicle_tag() {
        return vehicle_tag;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public String getCar_defects_body() {
        return car_defects_body;
    }

    public String getOffer_amount() {
        return offer_amount;
    }

    public int getId() {
        return id;
    }

    public String getClient_rank() {
        return client_rank;
    }
}
