/*
 * Immutable boolean holder: the constructor's isRunning argument is stored as location_is_running.
 */
package com.welbevia.mechanic.bus;

public class LocationServiceIsRunning {

    public final boolean location_is_running;


    public LocationServiceIsRunning(boolean isRunning){
        this.location_is_running = isRunning;
    }
}
