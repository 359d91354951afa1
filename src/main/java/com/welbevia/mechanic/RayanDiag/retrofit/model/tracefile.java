package com.welbevia.mechanic.RayanDiag.retrofit.model;

/**
 * Request body for one device's trace over a start to end time window, with other fields
 * defaulting to empty or zero.
 */
public class tracefile {
    String deviceSn;
    private long startTime, endTime;
    String vincode = "";
    int ownerId = 0;
    int carId = 0;
    int swversion = 0;
    int ecuid = 0;
    int userId = 0;
    int receptionCode = 0;
    int workshopCode = 0;

    public tracefile(String stringser,
                     long startTime,
                     long endTime) {
        this.deviceSn = stringser;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
