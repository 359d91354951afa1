/*
 * Wraps a single int service id, which reads 0 when never set.
 */
package com.welbevia.mechanic.retrofit.models.datamodels;

public class CurrentServicesDataModel {
    int service_id;

    public int getService_id() {
        return service_id;
    }

}
