/*
 * Each execute calls Spd.serialService.OnlineScape and returns this.
 */
package com.galtatec.spd.operations.remote.scape;

import com.galtatec.spd.Spd;

public class OnlineScape {
    public OnlineScape() {

    }

    public OnlineScape execute() {
        Spd.serialService.OnlineScape();
        return this;
    }
}
