// Stand-in for Neshan's map SDK (org.neshan.mapsdk.model.Polyline): a line through positions.
package org.neshan.mapsdk.model;

import com.carto.styles.LineStyle;

import org.neshan.common.model.LatLng;

import java.util.List;

public class Polyline {

    private final List<LatLng> points;
    private final LineStyle style;

    public Polyline(List<LatLng> points, LineStyle style) {
        this.points = points;
        this.style = style;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public LineStyle getStyle() {
        return style;
    }
}
