/*
 * Holds package-private identifiers for a location service: a notification channel id, a service
 * id, start and stop action strings, and a request code.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.service;

public class Constants {
    static final String CHANNEL_ID = "location_notification_turkmenpeyk_driver";

    //service ids
    static final int LOCATION_SERVICE_ID = 175;
    static final String ACTION_START_LOCATION_SERVICE = "startLocationService";
    static final String ACTION_STOP_LOCATION_SERVICE = "stopLocationService";
    static final int SERVICE_LOCATION_REQUEST_CODE = 165;
}
