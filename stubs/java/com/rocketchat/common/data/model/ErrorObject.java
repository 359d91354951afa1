// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.common.data.model.ErrorObject): the error
// a call ends with, as the server's "error.message" or a connection failure.
package com.rocketchat.common.data.model;

public class ErrorObject {

    private final String message;

    public ErrorObject(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
