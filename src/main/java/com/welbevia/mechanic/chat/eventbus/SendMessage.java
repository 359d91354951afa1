/*
 * Holds one outgoing text in a public field set at construction.
 */
package com.welbevia.mechanic.chat.eventbus;

public class SendMessage {
    public String message;
    public SendMessage(String message)
    {
        this.message=message;
    }
}
