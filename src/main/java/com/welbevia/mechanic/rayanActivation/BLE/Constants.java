package com.welbevia.mechanic.rayanActivation.BLE;

class Constants {

    // values have to be globally unique
    static final String INTENT_ACTION_DISCONNECT = "com.welbevia.mechanic.Disconnect";
    static final String INTENT_CLASS_MAIN_ACTIVITY = "com.welbevia.mechanic.MainActivity";

    // values have to be unique within each app
    static final int NOTIFY_MANAGER_START_FOREGROUND_SERVICE = 1001;

    static final String NOTIFICATION_CHANNEL = "com.welbevia.mechanic.Channel";

    private Constants() {}
}
