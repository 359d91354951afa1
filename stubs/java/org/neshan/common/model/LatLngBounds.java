// Stand-in for Neshan's map SDK (org.neshan.common.model.LatLngBounds): the smallest box holding
// two positions, given in any order.
package org.neshan.common.model;

public class LatLngBounds {

    private final LatLng southWest;
    private final LatLng northEast;

    public LatLngBounds(LatLng a, LatLng b) {
        southWest = new LatLng(Math.min(a.getLatitude(), b.getLatitude()), Math.min(a.getLongitude(), b.getLongitude()));
        northEast = new LatLng(Math.max(a.getLatitude(), b.getLatitude()), Math.max(a.getLongitude(), b.getLongitude()));
    }

    public LatLng getSouthWest() {
        return southWest;
    }

    public LatLng getNorthEast() {
        return northEast;
    }
}
