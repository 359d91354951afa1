/*
 * An empty event type with no fields, so receivers act on its type alone.
 */
package com.welbevia.mechanic.chat.eventbus;

public class ActivityCreatedEvent {
    public ActivityCreatedEvent() {
    }
}
