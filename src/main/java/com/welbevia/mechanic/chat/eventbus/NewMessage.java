/*
 * Wraps one chat message with an unseen count and a flag for whether the current user sent it, all
 * in public fields.
 */
package com.welbevia.mechanic.chat.eventbus;

import com.rocketchat.core.model.RocketChatMessage;

public class NewMessage {
    public RocketChatMessage message;
    public int unseen_count;
    public boolean i_sent;

    public NewMessage(RocketChatMessage message, int unseen_count, boolean i_sent) {
        this.message = message;
        this.unseen_count = unseen_count;
        this.i_sent = i_sent;
    }
}
