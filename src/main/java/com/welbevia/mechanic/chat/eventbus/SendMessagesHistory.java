/*
 * Carries a single count in a public field fixed at construction.
 */
package com.welbevia.mechanic.chat.eventbus;

public class SendMessagesHistory {
    public int count;

    public SendMessagesHistory(int count) {
        this.count = count;
    }
}
