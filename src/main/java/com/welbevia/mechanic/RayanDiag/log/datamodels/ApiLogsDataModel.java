/*
 * Holds one log file's summary (id, creation timestamp text, ECU name and user comment), readable
 * only through getters.
 */
package com.welbevia.mechanic.RayanDiag.log.datamodels;

public class ApiLogsDataModel {
    private int id;
    private String createdAt;
    private String ecuName;
    private String userComment;

    public int getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEcuName() {
        return ecuName;
    }

    public String getUserComment() {
        return userComment;
    }
}
