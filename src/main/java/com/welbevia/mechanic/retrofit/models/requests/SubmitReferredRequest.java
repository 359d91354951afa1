/*
 * Body sending the service id and paid value as ints with free-text service_details, keyed by the
 * package-private field names; the constructor takes the id first.
 */
package com.welbevia.mechanic.retrofit.models.requests;

public class SubmitReferredRequest {
    String service_details;
    int service_id;
    int payed_value;

    public SubmitReferredRequest(int service_id, String service_details, int payed_value) {
        this.service_details = service_details;
        this.service_id = service_id;
        this.payed_value = payed_value;
    }
}
