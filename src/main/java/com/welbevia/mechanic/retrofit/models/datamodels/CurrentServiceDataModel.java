/*
 * Holds a service id, a channel name and a status, all as strings, so ids and states arrive as
 * text.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class CurrentServiceDataModel {
    String service_id;
    String channel_name;
    String status;

    public String getService_id() {
        return service_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getStatus() {
        return status;
    }
}
