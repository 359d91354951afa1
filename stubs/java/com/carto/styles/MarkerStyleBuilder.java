// Stand-in for the Carto mobile SDK (com.carto.styles.MarkerStyleBuilder).
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class MarkerStyleBuilder {

    private Bitmap bitmap;
    private float size = 20f;
    private float anchorPointX;
    private float anchorPointY;

    /** Width in dp. */
    public void setSize(float size) {
        this.size = size;
    }

    public void setAnchorPointX(float x) {
        anchorPointX = x;
    }

    public void setAnchorPointY(float y) {
        anchorPointY = y;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public MarkerStyle buildStyle() {
        return new MarkerStyle(bitmap, size, anchorPointX, anchorPointY);
    }
}
