package com.welbevia.mechanic.bus;

/**
 * One location fix as LocationService hands it on: position, speed and bearing.
 */
public class LocationDTO {
    /**
     * Plain public fields with no checks; LocationService fills them before posting.
     */
    public double latitude;
    public double longitude;
    public float speed;
    public float bearing;
}
