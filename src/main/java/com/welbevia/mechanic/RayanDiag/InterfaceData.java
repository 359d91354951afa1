/*
 * Holds one entry of the interface list with an owner flag; getModel returns ty and getSn returns
 * sn.
 */
package com.welbevia.mechanic.RayanDiag;

public class InterfaceData {

    String ty;
    String sn;

    boolean isOwner;

    /**
     * Takes sn before ty, the reverse of the field order.
     */
    public InterfaceData(String sn, String ty, boolean isOwner) {
        this.ty = ty;
        this.sn = sn;
        this.isOwner = isOwner;
    }

    public String getModel() {
        return ty;
    }

    public String getSn() {
        return sn;
    }

    public boolean isOwner() {
        return isOwner;
    }
}
