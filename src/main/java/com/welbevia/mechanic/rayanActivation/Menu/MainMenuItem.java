/*
 * Names the entries offered by the app's main menu.
 */
package com.welbevia.mechanic.rayanActivation.Menu;

public enum MainMenuItem {
    BLUETOOTH,SR,SETTING,BARCODE,PROFILE,FAVORITE,INFO,REPORT,MAP,UPDATE;
}
