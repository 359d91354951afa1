/*
 * A field-less marker type; receivers act only on its arrival.
 */
package com.welbevia.mechanic.chat.eventbus;

public class SupportChatChecked {
    public SupportChatChecked()
    {

    }
}
