/*
 * Marks which end of a range, start or end, a date or time picker is setting.
 */
package com.welbevia.mechanic.rayanActivation.MainFragments;

public enum DateTime {
    FROM,TO;
}
