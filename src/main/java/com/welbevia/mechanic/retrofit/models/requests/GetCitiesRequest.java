/*
 * Holds one integer state id, fixed at construction.
 */
package com.welbevia.mechanic.retrofit.models.requests;

public class GetCitiesRequest {
    private int state;

    public GetCitiesRequest(int state) {
        this.state = state;
    }
}
