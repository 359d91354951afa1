// Stand-in for Neshan's map SDK (org.neshan.mapsdk.MapView): a plain map with no tiles. It keeps a
// camera (centre and zoom, Web Mercator with 256 dp tiles) and draws its markers and lines where
// they fall on a plain background. Camera moves take effect at once (the durations are not
// animated). enableUserMarkerRotation only records the marker: this drawing has no rotation.
package org.neshan.mapsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.carto.core.ScreenBounds;
import com.carto.styles.LineStyle;
import com.carto.styles.MarkerStyle;

import org.neshan.common.model.LatLng;
import org.neshan.common.model.LatLngBounds;
import org.neshan.mapsdk.model.Marker;
import org.neshan.mapsdk.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private static final int ARC_SEGMENTS = 24;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float density;

    private LatLng center = new LatLng(0, 0);
    private float zoom = 3f;
    private Marker userMarker;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void moveCamera(LatLng target, float durationSeconds) {
        center = target;
        invalidate();
    }

    public LatLng getCameraTargetPosition() {
        return center;
    }

    public void setZoom(float zoom, float durationSeconds) {
        this.zoom = zoom;
        invalidate();
    }

    /**
     * Centres and zooms the camera so that the bounds fill the screen rectangle, with an integer
     * zoom when integerZoom is set.
     */
    public void moveToCameraBounds(LatLngBounds bounds, ScreenBounds screenBounds, boolean integerZoom, float durationSeconds) {
        double x1 = worldX(bounds.getSouthWest()), x2 = worldX(bounds.getNorthEast());
        double y1 = worldY(bounds.getNorthEast()), y2 = worldY(bounds.getSouthWest());
        float boxWidth = Math.max(1, screenBounds.getMax().getX() - screenBounds.getMin().getX());
        float boxHeight = Math.max(1, screenBounds.getMax().getY() - screenBounds.getMin().getY());
        double tile = 256 * density;
        double zx = x2 > x1 ? Math.log(boxWidth / ((x2 - x1) * tile)) / Math.log(2) : 20;
        double zy = y2 > y1 ? Math.log(boxHeight / ((y2 - y1) * tile)) / Math.log(2) : 20;
        double z = Math.min(20, Math.min(zx, zy));
        if (integerZoom) z = Math.floor(z);
        zoom = (float) z;

        // the bounds' centre goes to the rectangle's centre, not the view's
        double scale = tile * Math.pow(2, zoom);
        double boxCenterX = (x1 + x2) / 2, boxCenterY = (y1 + y2) / 2;
        double shiftX = (getWidth() / 2.0 - (screenBounds.getMin().getX() + boxWidth / 2.0)) / scale;
        double shiftY = (getHeight() / 2.0 - (screenBounds.getMin().getY() + boxHeight / 2.0)) / scale;
        center = fromWorld(boxCenterX + shiftX, boxCenterY + shiftY);
        invalidate();
    }

    public void addMarker(Marker marker) {
        markers.add(marker);
        marker.setMap(this);
        invalidate();
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        marker.setMap(null);
        if (userMarker == marker) userMarker = null;
        invalidate();
    }

    /** Null stops it. */
    public void enableUserMarkerRotation(Marker marker) {
        userMarker = marker;
    }

    /** A curved line from one position to the other, bowed to the side by a quarter of its length. */
    public Polyline drawArc(LatLng from, LatLng to, LineStyle style) {
        double dLat = to.getLatitude() - from.getLatitude();
        double dLng = to.getLongitude() - from.getLongitude();
        double midLat = from.getLatitude() + dLat / 2 - dLng / 4;
        double midLng = from.getLongitude() + dLng / 2 + dLat / 4;
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i <= ARC_SEGMENTS; i++) {
            double t = (double) i / ARC_SEGMENTS;
            double a = (1 - t) * (1 - t), b = 2 * (1 - t) * t, c = t * t;
            points.add(new LatLng(a * from.getLatitude() + b * midLat + c * to.getLatitude(),
                    a * from.getLongitude() + b * midLng + c * to.getLongitude()));
        }
        Polyline polyline = new Polyline(points, style);
        polylines.add(polyline);
        invalidate();
        return polyline;
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
        invalidate();
    }

    // ---- projection: world coordinates run 0..1 on both axes ----

    private static double worldX(LatLng p) {
        return (p.getLongitude() + 180) / 360;
    }

    private static double worldY(LatLng p) {
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, p.getLatitude())));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    private static LatLng fromWorld(double x, double y) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, x * 360 - 180);
    }

    private float screenX(LatLng p) {
        return (float) (getWidth() / 2.0 + (worldX(p) - worldX(center)) * 256 * density * Math.pow(2, zoom));
    }

    private float screenY(LatLng p) {
        return (float) (getHeight() / 2.0 + (worldY(p) - worldY(center)) * 256 * density * Math.pow(2, zoom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFEDEAE2);
        for (Polyline polyline : polylines) {
            path.reset();
            List<LatLng> points = polyline.getPoints();
            for (int i = 0; i < points.size(); i++) {
                if (i == 0) path.moveTo(screenX(points.get(i)), screenY(points.get(i)));
                else path.lineTo(screenX(points.get(i)), screenY(points.get(i)));
            }
            linePaint.setColor(polyline.getStyle().getColor().getARGB());
            linePaint.setStrokeWidth(polyline.getStyle().getWidth() * density);
            canvas.drawPath(path, linePaint);
        }
        for (Marker marker : markers) {
            MarkerStyle style = marker.getStyle();
            if (style.getBitmap() == null || style.getBitmap().getAndroidBitmap() == null) continue;
            android.graphics.Bitmap bitmap = style.getBitmap().getAndroidBitmap();
            float width = style.getSize() * density;
            float height = width * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
            float x = screenX(marker.getLatLng()) - width / 2 * (1 + style.getAnchorPointX());
            float y = screenY(marker.getLatLng()) - height / 2 * (1 - style.getAnchorPointY());
            rect.set(x, y, x + width, y + height);
            canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
        }
    }
}
