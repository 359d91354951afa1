/*
 * Pairs a mechanic id with a channel name; unset values read as 0 and null.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class mechaniccurrentservicedatamodel {

    int mechanic_id;
    String channel_name;

    public String getChannel_name() {
        return channel_name;
    }

    public int getMechanic_id() {
        return mechanic_id;
    }
}
