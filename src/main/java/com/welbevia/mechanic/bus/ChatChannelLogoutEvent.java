/*
 * Carries one public boolean, isLogout, which the constructor sets and callers may later change.
 */
package com.welbevia.mechanic.bus;

public class ChatChannelLogoutEvent {
    public boolean isLogout;

    public ChatChannelLogoutEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }
}
