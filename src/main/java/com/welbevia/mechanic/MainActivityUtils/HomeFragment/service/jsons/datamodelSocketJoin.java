package com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.jsons;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the socket "turnon", "subscribe" and "unsubscribe" events: the user and, for a room,
 * the room's name.
 */
public class datamodelSocketJoin {

    /**
     * The keys here are camelCase, unlike the snake_case keys of the cancel body.
     */
    @SerializedName("userName")
    private String userName;
    /**
     * Left null when no room applies; Gson omits null fields by default.
     */
    @SerializedName("roomName")
    private String roomName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
