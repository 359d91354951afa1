/*
 * IOException that the callbacks test for to route lost-network failures to onConnectivityError.
 */
package com.welbevia.mechanic.retrofit;

import java.io.IOException;

public class NoConnectivityException extends IOException {
    public NoConnectivityException(String message) {
        super(message);
    }
}
