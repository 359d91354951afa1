// Stand-in for the Carto mobile SDK inside Neshan's map SDK (com.carto.core.ScreenPos): a point in
// view pixels.
package com.carto.core;

public class ScreenPos {

    private final float x;
    private final float y;

    public ScreenPos(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
