package com.welbevia.mechanic.rayanActivation.downloader;

/**
 * Priority of a download request (RequestBuilder.setPriority).
 */
public enum Priority {
    /**
     * Declaration order is ordinal order, so compareTo ranks LOW below MEDIUM below HIGH.
     */
    LOW,
    MEDIUM,
    HIGH
}
