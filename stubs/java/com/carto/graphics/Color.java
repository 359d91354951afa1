// Stand-in for the Carto mobile SDK (com.carto.graphics.Color): an RGBA colour, 0..255 a channel.
package com.carto.graphics;

public class Color {

    private final int argb;

    public Color(short r, short g, short b, short a) {
        argb = android.graphics.Color.argb(a, r, g, b);
    }

    public int getARGB() {
        return argb;
    }
}
