/*
 * Parses the general-OBD menu reply into button models and a list of hidden command IDs. Each
 * title is a length-prefixed byte string decoded as windows-1256. The button at position i gets
 * the i-th entry of generalObdResponseCommands and the number i + 1. setData clears the lists and
 * reads a leading command byte first, while setRemoteData starts at the title count and appends to
 * what is already there.
 */
package com.galtatec.spd.analyzers;

import com.galtatec.spd.datamodels.GeneralObdButtonModel;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class GeneralObdAnalyzer {

    /**
     * Only four entries exist, so a reply with more than four titles throws
     * ArrayIndexOutOfBoundsException on the fifth.
     */
    private final int[] generalObdResponseCommands = {0x80, 0x81, 0x82, 0x83};
    private byte ricmd;
    private ArrayList<GeneralObdButtonModel> generalObds = new ArrayList<>();
    private ArrayList<Integer> hiddenCommands = new ArrayList<>();
    private ArrayList<Integer> commandsWithCustomMenu = new ArrayList<>();

    public void setData(ByteBuffer byteBuffer) {
        generalObds.clear();
        hiddenCommands.clear();
        commandsWithCustomMenu.clear();
        setRicmd(byteBuffer.get());

        byte generalObdCount = byteBuffer.get();
        for (int generalObdIndex = 0; generalObdIndex < generalObdCount; generalObdIndex++) {

            // The length is a signed byte, so titles can be at most 127 bytes; a larger value
            // turns negative and the allocation throws.
            byte[] title = new byte[byteBuffer.get()];
            byteBuffer.get(title);
            try {
                String titleString = new String(title, "windows-1256");
                generalObds.add(new GeneralObdButtonModel(titleString, generalObdResponseCommands[generalObdIndex], generalObdIndex + 1));

            } catch (UnsupportedEncodingException e) {
                // The title bytes are already consumed, so skipping the button keeps the following
                // reads aligned.
                e.printStackTrace();
            }
        }

        byte hiddenCommandsCount = byteBuffer.get();
        for (int hiddenCommandIndex = 0; hiddenCommandIndex < hiddenCommandsCount; hiddenCommandIndex++) {
            // Each ID is a signed short widened to int.
            hiddenCommands.add((int) byteBuffer.getShort());
        }
    }

    public void setRemoteData(ByteBuffer byteBuffer) {
        // Reads no ricmd and clears nothing, so repeated calls accumulate buttons and hidden IDs.
        byte generalObdCount = byteBuffer.get();
        for (int generalObdIndex = 0; generalObdIndex < generalObdCount; generalObdIndex++) {

            byte[] title = new byte[byteBuffer.get()];
            byteBuffer.get(title);
            try {
                String titleString = new String(title, "windows-1256");
                generalObds.add(new GeneralObdButtonModel(titleString, generalObdResponseCommands[generalObdIndex], generalObdIndex + 1));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        byte hiddenCommandsCount = byteBuffer.get();
        for (int hiddenCommandIndex = 0; hiddenCommandIndex < hiddenCommandsCount; hiddenCommandIndex++) {
            hiddenCommands.add((int) byteBuffer.getShort());
        }
    }

    public byte getRicmd() {
        return ricmd;
    }

    private void setRicmd(byte ricmd) {
        this.ricmd = ricmd;
    }

    public ArrayList<GeneralObdButtonModel> getGeneralObds() {
        return generalObds;
    }

    public ArrayList<Integer> getHiddenCommands() {
        return hiddenCommands;
    }

    public ArrayList<Integer> getCommandsWithCustomMenu() {
        return commandsWithCustomMenu;
    }
}
