/*
 * Reports a subscription state as one public boolean set at construction.
 */
package com.welbevia.mechanic.chat.eventbus;

public class SubscribeChatEvent {
    public boolean isSubscribed;
    public SubscribeChatEvent(boolean isSubscribed)
    {
        this.isSubscribed=isSubscribed;
    }
}
