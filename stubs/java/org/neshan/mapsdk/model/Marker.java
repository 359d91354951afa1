// Stand-in for Neshan's map SDK (org.neshan.mapsdk.model.Marker): a bitmap at a position on the
// MapView it was added to.
package org.neshan.mapsdk.model;

import android.view.View;

import com.carto.styles.MarkerStyle;

import org.neshan.common.model.LatLng;

public class Marker {

    private LatLng latLng;
    private final MarkerStyle style;
    private View map;

    public Marker(LatLng latLng, MarkerStyle style) {
        this.latLng = latLng;
        this.style = style;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
        if (map != null) map.invalidate();
    }

    public MarkerStyle getStyle() {
        return style;
    }

    /** Set by MapView.addMarker/removeMarker, so a move redraws the map. */
    public void setMap(View map) {
        this.map = map;
    }
}
