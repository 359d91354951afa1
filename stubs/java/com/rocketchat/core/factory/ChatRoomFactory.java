// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.core.factory.ChatRoomFactory): keeps one
// RocketChatAPI.ChatRoom per subscribed room, looked up by room name.
package com.rocketchat.core.factory;

import com.rocketchat.core.RocketChatAPI;
import com.rocketchat.core.model.SubscriptionObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomFactory {

    private final RocketChatAPI api;
    private final Map<String, RocketChatAPI.ChatRoom> roomsByName = new LinkedHashMap<>();

    public ChatRoomFactory(RocketChatAPI api) {
        this.api = api;
    }

    public ChatRoomFactory createChatRooms(List<SubscriptionObject> subscriptions) {
        for (SubscriptionObject subscription : subscriptions) {
            roomsByName.put(subscription.getRoomName(), api.new ChatRoom(subscription));
        }
        return this;
    }

    /** Null when no room of that name was created. */
    public RocketChatAPI.ChatRoom getChatRoomByName(String roomName) {
        return roomsByName.get(roomName);
    }
}
