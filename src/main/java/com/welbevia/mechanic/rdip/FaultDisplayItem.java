/*
 * Holds one row of a fault list, which is either a title row or a fault entry, told apart by type.
 */
package com.welbevia.mechanic.rdip;

import com.galtatec.hardware.rayan.FAULTS;

public class FaultDisplayItem {

    /**
     * These are the values for type; the constructor does not check the value or which of title
     * and faultItem is set.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    public int type;
    public String title;
    public FAULTS.Items faultItem;

    public FaultDisplayItem(int type, String title, FAULTS.Items faultItem) {
        this.type = type;
        this.title = title;
        this.faultItem = faultItem;
    }
}
