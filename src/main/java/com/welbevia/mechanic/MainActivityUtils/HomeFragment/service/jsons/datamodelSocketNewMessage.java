package com.welbevia.mechanic.MainActivityUtils.HomeFragment.service.jsons;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a message sent to a room, such as "accepted_mechanic_location": the join body (user and
 * room) plus the content, there "latitude@longitude@bearing".
 */
public class datamodelSocketNewMessage extends datamodelSocketJoin {

    /**
     * The inherited userName and roomName are written at the same JSON level as this key.
     */
    @SerializedName("messageContent")
    private String messageContent;

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        // No format is checked here; the caller builds the "@"-separated parts.
        this.messageContent = messageContent;
    }
}
