package com.welbevia.mechanic.db;

/**
 * A remote-config entry as kept in AppDatabase.
 */
public class RemoteConfigEntity {
    /**
     * Primary key in remote_config; value and info may be null.
     */
    public String name;
    public String value;
    public String info;

    public RemoteConfigEntity(String name, String value, String info) {
        this.name = name;
        this.value = value;
        this.info = info;
    }
}
