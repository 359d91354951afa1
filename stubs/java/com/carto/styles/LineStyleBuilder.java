// Stand-in for the Carto mobile SDK (com.carto.styles.LineStyleBuilder).
package com.carto.styles;

import com.carto.graphics.Color;

public class LineStyleBuilder {

    private Color color = new Color((short) 0, (short) 0, (short) 0, (short) 255);
    private float width = 1f;

    public void setColor(Color color) {
        this.color = color;
    }

    /** In dp. */
    public void setWidth(float width) {
        this.width = width;
    }

    public LineStyle buildStyle() {
        return new LineStyle(color, width);
    }
}
