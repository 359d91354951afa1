/*
 * Body pairing a service_id with its new_status, both strings; the constructor takes the id first.
 */
package com.welbevia.mechanic.retrofit.models.requests;

public class UpdateServiceStatusRequest {

    String new_status;
    String service_id;

    public UpdateServiceStatusRequest( String service_id,String new_status) {
        this.new_status = new_status;
        this.service_id = service_id;
    }
}
