package com.welbevia.mechanic.rayanActivation.db.Room;

// a callback for returning data read from the db
public interface RoomDbCallback <T> {
    /**
     * onRead is called with the result of the read.
     */
    void onRead (T schedule);
}
