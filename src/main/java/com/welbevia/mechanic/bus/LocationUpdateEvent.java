package com.welbevia.mechanic.bus;

/**
 * Posted by LocationService for every new fix; the location is fixed once built.
 */
public class LocationUpdateEvent {
    /**
     * The reference is final, but the DTO's public fields can still be changed by any subscriber.
     */
    private final LocationDTO location;

    public LocationUpdateEvent(LocationDTO location) {
        this.location = location;
    }

    public LocationDTO getLocation() {
        return location;
    }
}
