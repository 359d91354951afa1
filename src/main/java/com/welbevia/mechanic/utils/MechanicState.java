/*
 * Service kinds offered: none, repair shop, mobile, or both.
 */
package com.welbevia.mechanic.utils;

public enum MechanicState {
    NoService, RepairShop, MobileMech, Both
}
