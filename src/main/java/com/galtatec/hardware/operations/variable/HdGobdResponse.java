/*
 * Carries one result for the generic OBD screens in one of three shapes, each chosen by a
 * constructor: a button list with hidden command ids, a menu of string ids and titles, or a full
 * command list. isCreateMenu is true only for the menu shape. The getters leave it to the caller
 * to read only the fields that shape fills, since the rest stay null or empty. Every field can be
 * replaced later through its setter.
 */
package com.galtatec.hardware.operations.variable;

import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.model.GeneralObdButtonModel;

import java.util.ArrayList;
import java.util.List;

public class HdGobdResponse {

    private List<Command> allCommands;
    /**
     * These start as empty lists, so the menu getters never return null unless a setter passes
     * null.
     */
    private ArrayList<Integer> gobdMenuStringIds = new ArrayList<>();
    private ArrayList<String> gobdCommandTitles = new ArrayList<>();
    private boolean isCreateMenu;
    private boolean isEcuConnected;
    /**
     * Every constructor leaves this false, so only the setter can raise it.
     */
    private boolean onlyExeOkWithoutParams = false;
    private ArrayList<GeneralObdButtonModel> hdObdButtons;
    private ArrayList<Integer> hiddenCommands;



    /**
     * Button shape: allCommands stays null and the menu lists stay empty.
     */
    public HdGobdResponse(ArrayList<GeneralObdButtonModel> hdObdButtons, ArrayList<Integer> hiddenCommands, boolean isEcuConnected) {
        this.hdObdButtons = hdObdButtons;
        this.hiddenCommands = hiddenCommands;
        this.isEcuConnected = isEcuConnected;
        isCreateMenu = false;
    }

    /**
     * Menu shape: the caller's lists are stored by reference, not copied, and the connection flag
     * is forced to false.
     */
    public HdGobdResponse(ArrayList<Integer> gobdMenuStringIds, ArrayList<String> gobdCommandTitles) {
        this.gobdMenuStringIds = gobdMenuStringIds;
        this.gobdCommandTitles = gobdCommandTitles;
        isCreateMenu = true;
        isEcuConnected = false;
    }

    /**
     * Command shape: hdObdButtons and hiddenCommands stay null.
     */
    public HdGobdResponse(List<Command> allCommands, boolean isEcuConnected) {
        this.isEcuConnected = isEcuConnected;
        this.allCommands = allCommands;
        isCreateMenu = false;
    }

    public ArrayList<Integer> getGobdMenuStringIds() {
        return gobdMenuStringIds;
    }

    public ArrayList<String> getGobdCommandTitles() {
        return gobdCommandTitles;
    }

    public boolean isEcuConnected() {
        return isEcuConnected;
    }

    public List<Command> getAllCommands() {
        return allCommands;
    }

    public boolean isCreateMenu() {
        return isCreateMenu;
    }

    public void setGobdMenuStringIds(ArrayList<Integer> gobdMenuStringIds) {
        this.gobdMenuStringIds = gobdMenuStringIds;
    }

    public void setGobdCommandTitles(ArrayList<String> gobdCommandTitles) {
        this.gobdCommandTitles = gobdCommandTitles;
    }

    public void setEcuConnected(boolean ecuConnected) {
        isEcuConnected = ecuConnected;
    }

    public void setAllCommands(List<Command> allCommands) {
        this.allCommands = allCommands;
    }

    public void setCreateMenu(boolean createMenu) {
        isCreateMenu = createMenu;
    }

    public ArrayList<GeneralObdButtonModel> getHdObdButtons() {
        return hdObdButtons;
    }

    public void setHdObdButtons(ArrayList<GeneralObdButtonModel> hdObdButtons) {
        this.hdObdButtons = hdObdButtons;
    }

    public ArrayList<Integer> getHiddenCommands() {
        return hiddenCommands;
    }

    public void setHiddenCommands(ArrayList<Integer> hiddenCommands) {
        this.hiddenCommands = hiddenCommands;
    }

    public boolean isOnlyExeOkWithoutParams() {
        return onlyExeOkWithoutParams;
    }

    public void setOnlyExeOkWithoutParams(boolean onlyExeOkWithoutParams) {
        this.onlyExeOkWithoutParams = onlyExeOkWithoutParams;
    }
}
