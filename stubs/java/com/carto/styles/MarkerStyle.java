// Stand-in for the Carto mobile SDK (com.carto.styles.MarkerStyle): how a map marker is drawn.
// The anchor runs from -1 to 1 on each axis (0, 0 is the bitmap's centre; x -1 its left edge,
// y -1 its bottom edge) and is the point placed on the marker's location.
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class MarkerStyle {

    private final Bitmap bitmap;
    private final float size;
    private final float anchorPointX;
    private final float anchorPointY;

    MarkerStyle(Bitmap bitmap, float size, float anchorPointX, float anchorPointY) {
        this.bitmap = bitmap;
        this.size = size;
        this.anchorPointX = anchorPointX;
        this.anchorPointY = anchorPointY;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Width in dp. */
    public float getSize() {
        return size;
    }

    public float getAnchorPointX() {
        return anchorPointX;
    }

    public float getAnchorPointY() {
        return anchorPointY;
    }
}
