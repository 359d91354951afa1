/*
 * Pairs a list of chat messages with a username in public fields that receivers read directly; the
 * constructor keeps the given list reference instead of copying it.
 */
package com.welbevia.mechanic.chat.eventbus;

import com.rocketchat.core.model.RocketChatMessage;

import java.util.List;

public class ListofMessageHistory {
    public List<RocketChatMessage> HistoryMessageslist;
    public String Username;

    public ListofMessageHistory(List<RocketChatMessage> HistoryMessageslist,String Username) {
        this.HistoryMessageslist = HistoryMessageslist;
        this.Username = Username;
    }
}
