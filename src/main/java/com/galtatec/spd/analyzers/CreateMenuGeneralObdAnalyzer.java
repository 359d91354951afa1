/*
 * Turns a command-menu reply into parallel lists of string IDs and their titles, looking each
 * title up through EcuDatabaseAccess. setData expects a leading command byte and clears both lists
 * first. setOnlineData expects the count first and appends without clearing.
 */
package com.galtatec.spd.analyzers;

import com.galtatec.spd.diag.EcuDatabaseAccess;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class CreateMenuGeneralObdAnalyzer {

    private ArrayList<Integer> stringIds = new ArrayList<>();
    private ArrayList<String> commandTitles = new ArrayList<>();
    private byte ricmd;

    public void setData(ByteBuffer byteBuffer, EcuDatabaseAccess databaseAccess) {
        stringIds.clear();
        commandTitles.clear();
        setRicmd(byteBuffer.get());
        byte commandsCount = byteBuffer.get();
        for (int commandIndex = 0; commandIndex < commandsCount; commandIndex++) {
            short strId = byteBuffer.getShort();
            // The short is sign-extended, so 0xFFFF is stored as -1, and getEcuString receives the
            // same negative short.
            stringIds.add((int) strId);
            commandTitles.add(databaseAccess.getEcuString(1, strId));
        }
    }

    public void setOnlineData(ByteBuffer byteBuffer, EcuDatabaseAccess databaseAccess) {
        // No ricmd byte is read here, so ricmd keeps its previous value.
        byte commandsCount = byteBuffer.get();
        for (int commandIndex = 0; commandIndex < commandsCount; commandIndex++) {
            short strId = byteBuffer.getShort();
            stringIds.add((int) strId);
            commandTitles.add(databaseAccess.getEcuString(1, strId));
        }
    }

    public byte getRicmd() {
        return ricmd;
    }

    private void setRicmd(byte ricmd) {
        this.ricmd = ricmd;
    }

    public ArrayList<Integer> getStringIds() {
        return stringIds;
    }

    public ArrayList<String> getCommandTitles() {
        return commandTitles;
    }
}
