/*
 * Immutable holder for one ECU entry to display: its id, name and type, plus a flag for whether
 * the mechanic added it.
 */
package com.welbevia.mechanic.idiag.models;

public class EcuDisplayItem {

    private final int ecuId;
    private final String ecuName;
    private final int ecuType;
    private final boolean addedByMechanic;

    /**
     * The three-argument form delegates to the full constructor with addedByMechanic set to false.
     */
    public EcuDisplayItem(int ecuId, String ecuName, int ecuType) {
        this(ecuId, ecuName, ecuType, false);
    }

    public EcuDisplayItem(int ecuId, String ecuName, int ecuType, boolean addedByMechanic) {
        this.ecuId = ecuId;
        this.ecuName = ecuName;
        this.ecuType = ecuType;
        this.addedByMechanic = addedByMechanic;
    }

    public int getEcuId() {
        return ecuId;
    }

    public String getEcuName() {
        return ecuName;
    }

    public int getEcuType() {
        return ecuType;
    }

    public boolean isAddedByMechanic() {
        return addedByMechanic;
    }
}
