// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.core.model.RocketChatMessage): one chat
// message as the server sends it: {"_id", "rid", "msg", "ts" (epoch ms), "u": {"_id", "username"},
// "t" (absent for a user's text; any value marks a system message)}.
package com.rocketchat.core.model;

import com.rocketchat.common.data.model.UserObject;

import org.json.JSONObject;

import java.util.Date;

public class RocketChatMessage {

    public enum Type {
        TEXT,
        OTHER
    }

    private final String messageId;
    private final String message;
    private final Date msgTimestamp;
    private final UserObject sender;
    private final Type msgType;

    public RocketChatMessage(JSONObject json) {
        messageId = json.optString("_id");
        message = json.optString("msg");
        msgTimestamp = new Date(json.optLong("ts"));
        JSONObject u = json.optJSONObject("u");
        sender = new UserObject(u == null ? "" : u.optString("username"));
        msgType = json.optString("t").isEmpty() ? Type.TEXT : Type.OTHER;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessage() {
        return message;
    }

    public Date getMsgTimestamp() {
        return msgTimestamp;
    }

    public UserObject getSender() {
        return sender;
    }

    public Type getMsgType() {
        return msgType;
    }
}
