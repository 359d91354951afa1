/*
 * Holds one RequestENUM value; the no-argument constructor leaves it null until setRequest is
 * called.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public class Request {

    private RequestENUM request;

    public Request(RequestENUM request) {
        this.request = request;
    }

    public Request() {

    }

    public RequestENUM getRequest() {
        return request;
    }

    public void setRequest(RequestENUM request) {
        this.request = request;
    }
}
