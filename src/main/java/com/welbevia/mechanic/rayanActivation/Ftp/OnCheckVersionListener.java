/*
 * Callbacks telling whether CheckVersionTask found an update or not.
 */
package com.welbevia.mechanic.rayanActivation.Ftp;

public interface OnCheckVersionListener {
    void onUpdateExist();
    void onUpdateNotExist();
}
