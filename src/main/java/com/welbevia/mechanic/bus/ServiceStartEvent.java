/*
 * Immutable flag holder: the constructor's boolean is exposed only through isStarted.
 */
package com.welbevia.mechanic.bus;

public class ServiceStartEvent {
    private boolean isStarted;

    public boolean isStarted() {
        return isStarted;
    }

    public ServiceStartEvent(boolean isStarted){
        this.isStarted = isStarted;
    }
}
