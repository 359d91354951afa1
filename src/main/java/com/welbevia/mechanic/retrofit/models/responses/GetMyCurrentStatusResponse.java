/*
 * Snapshot of the user's current state on top of the shared response fields. It holds counters, a
 * balance and reserve numbers, a viral code, a service status and type, plus the current service
 * and a row bid. The fields are package-private, keyed by their names, and read only through
 * getters.
 */
package com.welbevia.mechanic.retrofit.models.responses;

import com.welbevia.mechanic.retrofit.models.datamodels.CurrentServiceDataModel;
import com.welbevia.mechanic.retrofit.models.datamodels.RowBidDataModel;

public class GetMyCurrentStatusResponse extends EnhancedResponse {

    String reserves_nums;
    String balance;
    int invited_count;
    int has_blue_tick;
    int service_status;
    int all_invite_counts;
    String viral_code;
    CurrentServiceDataModel current_service;
    RowBidDataModel row_bid;
    /**
     * This field is read through getMechanic_service_type, not through a getter named after the
     * field.
     */
    int service_type;

    public GetMyCurrentStatusResponse(boolean success, String message, int status) {
        super(success, message, status);
    }

    public String getViral_code() {
        return viral_code;
    }

    public String getReserves_nums() {
        return reserves_nums;
    }

    /**
     * These overrides only call the parent, returning the same status and message.
     */
    @Override
    public int getStatus() {
        return super.getStatus();
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public RowBidDataModel getRow_bid() {
        return row_bid;
    }

    public CurrentServiceDataModel getCurrent_service() {
        return current_service;
    }

    public int getAll_invite_counts() {
        return all_invite_counts;
    }

    public int getHas_blue_tick() {
        return has_blue_tick;
    }

    public int getInvited_count() {
        return invited_count;
    }

    public String getBalance() {
        return balance;
    }

    public int getMechanic_service_type() {
        return service_type;
    }

    public int getService_status() {
        return service_status;
    }
}
