/*
 * Names the menu levels: manufacturers, cars, ECU types and ECUs.
 */
package com.welbevia.mechanic.rayanActivation.Menu;

public enum MENU {
    MANUFACTURER,CARS,ECU_TYPES,ECUS;
}
