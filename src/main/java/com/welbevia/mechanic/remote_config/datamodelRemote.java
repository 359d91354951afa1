/*
 * Plain bean for one remote-config row: a long id plus name, description, value, type and group
 * strings. Each field has a getter and setter with no checks, so unset strings stay null and the
 * id stays 0.
 */
package com.welbevia.mechanic.remote_config;

/**
 * One remote-config row of the legacy "command=remote_config" reply, as database_remote keeps it.
 */
public class datamodelRemote {
    /**
     * A long rather than an int, so ids beyond int range fit; it is 0 until setId is called.
     */
    private long id;
    private String name;
    private String description;
    private String value;
    private String type;
    private String group;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
