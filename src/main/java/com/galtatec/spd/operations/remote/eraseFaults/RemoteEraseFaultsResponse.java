/*
 * Holds the message text returned with an erase-faults result, stored as given.
 */
package com.galtatec.spd.operations.remote.eraseFaults;

public class RemoteEraseFaultsResponse {
    private String Message;

    public RemoteEraseFaultsResponse(String message) {
        Message = message;
    }

    public String getMessage() {
        return Message;
    }
}
