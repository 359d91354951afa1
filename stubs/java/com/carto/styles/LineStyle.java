// Stand-in for the Carto mobile SDK (com.carto.styles.LineStyle): how a map line is drawn.
package com.carto.styles;

import com.carto.graphics.Color;

public class LineStyle {

    private final Color color;
    private final float width;

    LineStyle(Color color, float width) {
        this.color = color;
        this.width = width;
    }

    public Color getColor() {
        return color;
    }

    /** In dp. */
    public float getWidth() {
        return width;
    }
}
