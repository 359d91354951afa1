package com.welbevia.mechanic.rayanActivation.downloader.database;

/**
 * A download as DbHelper keeps it: found and removed by id, its progress updated as the number of
 * bytes downloaded so far and the time of the last change.
 */
public class DownloadModel {

    /**
     * All fields start at 0 until the setters run, so a fresh model reports no bytes downloaded
     * and an id of 0.
     */
    private int id;
    private long downloadedBytes;
    private long lastModifiedAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getLastModifiedAt() {
        return lastModifiedAt;
    }

    public void setLastModifiedAt(long lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
    }
}
