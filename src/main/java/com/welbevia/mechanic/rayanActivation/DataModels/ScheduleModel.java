/*
 * Holds the id, type, name, duration and count of one scheduled command. Only the constructor sets
 * these values, and getters expose just the id, duration and count.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public class ScheduleModel {

    private int commandId;
    private long commandType;
    private String commandName;
    private int duration;
    private int count;

    public ScheduleModel(int commandId, long commandType, String commandName, int duration, int count) {
        this.commandId = commandId;
        this.commandType = commandType;
        this.commandName = commandName;
        this.duration = duration;
        this.count = count;
    }


    public int getCommandId() {
        return commandId;
    }

    public int getDuration() {
        return duration;
    }

    public int getCount() {
        return count;
    }
}
