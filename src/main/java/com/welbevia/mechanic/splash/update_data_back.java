/*
 * Event object posted on EventBus to hand the service-status response on when the update prompt is
 * put off.
 */
package com.welbevia.mechanic.splash;

import com.welbevia.mechanic.retrofit.models.responses.GetServiceStatusResponse;

public class update_data_back {
    GetServiceStatusResponse response;

    public update_data_back(GetServiceStatusResponse response) {
        this.response = response;
    }
}
