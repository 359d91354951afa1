// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.core.model.SubscriptionObject): a room the
// logged-in user belongs to.
package com.rocketchat.core.model;

public class SubscriptionObject {

    private final String roomId;
    private final String roomName;

    public SubscriptionObject(String roomId, String roomName) {
        this.roomId = roomId;
        this.roomName = roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }
}
