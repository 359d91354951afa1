/*
 * Mutable holder of four pin numbers named canH, canL, kLine and lLine.
 */
package com.galtatec.hardware.operations.db;

public class EcuPinsConnectionResponse {
    /**
     * Each pin stays 0 until its setter is called; the fields are filled in when getEcuConnections
     * builds this object.
     */
    private int canH;
    private int canL;
    private int kLine;
    private int lLine;

    public int getCanH() {
        return canH;
    }

    public int getCanL() {
        return canL;
    }

    public int getkLine() {
        return kLine;
    }

    public void setCanH(int canH) {
        this.canH = canH;
    }

    public void setCanL(int canL) {
        this.canL = canL;
    }

    public void setkLine(int kLine) {
        this.kLine = kLine;
    }

    public int getlLine() {
        return lLine;
    }

    public void setlLine(int lLine) {
        this.lLine = lLine;
    }
}
