package com.galtatec.spd;

public final class R {

    private R() {
    }
}
