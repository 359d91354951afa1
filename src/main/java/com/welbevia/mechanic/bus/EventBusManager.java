/*
 * Lazily caches the greenrobot default EventBus in a static field and returns it; getInstance is
 * synchronized so concurrent first calls fetch it only once.
 */
package com.welbevia.mechanic.bus;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {
    private static EventBus eventBus;

    private EventBusManager() {
    }

    public static synchronized EventBus getInstance() {
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }

        return eventBus;
    }
}
