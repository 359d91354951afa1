/*
 * Carries one public boolean, isConnected, set by the constructor and still writable afterwards.
 */
package com.welbevia.mechanic.bus;

public class ChatConnectivityEvent {

    public boolean isConnected;

    public ChatConnectivityEvent(boolean isConnected){
        this.isConnected=isConnected;
    }
}
