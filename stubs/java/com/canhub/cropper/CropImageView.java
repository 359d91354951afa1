// Stand-in for the Android Image Cropper (com.canhub.cropper.CropImageView): shows an image fitted
// in the view with a crop window over it (the whole image at first). The user drags a corner of
// the window to resize it or its inside to move it; getCroppedImage cuts that part out of the
// image, and rotateImage turns the image (and the window with it).
package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Extends View and draws the image and crop window itself, unlike the library's CropImageView,
 * which is a FrameLayout holding an image view and a crop overlay.
 */
public class CropImageView extends View {

    private static final int NONE = -1, MOVE = 4;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageToView = new Matrix();
    private final Matrix viewToImage = new Matrix();
    private final RectF crop = new RectF();      // in image pixels
    private final RectF viewCrop = new RectF();  // in view pixels
    private final Path dimPath = new Path();
    private final float touchRadius;
    private final float minSize;

    private Bitmap bitmap;
    private int dragging = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 32 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        updateMatrices();
        invalidate();
    }

    /** The part of the image inside the crop window; null when there is no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int right = Math.min(bitmap.getWidth(), Math.round(crop.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(crop.bottom));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    /** Turns the image clockwise by degrees (negative: anticlockwise); the crop window turns with it. */
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix rotation = new Matrix();
        rotation.setRotate(degrees);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        rotation.mapRect(bounds);
        rotation.mapRect(crop);
        crop.offset(-bounds.left, -bounds.top);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        updateMatrices();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrices();
    }

    private void updateMatrices() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        imageToView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()),
                Matrix.ScaleToFit.CENTER);
        imageToView.invert(viewToImage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, imageToView, bitmapPaint);
        imageToView.mapRect(viewCrop, crop);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageToView.mapRect(image);
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(image, Path.Direction.CW);
        dimPath.addRect(viewCrop, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        canvas.drawRect(viewCrop, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                imageToView.mapRect(viewCrop, crop);
                // Only the four corners and the inside of the window can be grabbed here, unlike
                // the library, where each edge of the crop window can also be dragged on its own.
                dragging = cornerAt(x, y);
                if (dragging == NONE && viewCrop.contains(x, y)) dragging = MOVE;
                lastX = x;
                lastY = y;
                return dragging != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragging == NONE) return false;
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = NONE;
                return true;
        }
        return false;
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, or NONE. */
    private int cornerAt(float x, float y) {
        float[][] corners = {{viewCrop.left, viewCrop.top}, {viewCrop.right, viewCrop.top},
                {viewCrop.right, viewCrop.bottom}, {viewCrop.left, viewCrop.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchRadius) return i;
        }
        return NONE;
    }

    private void drag(float dx, float dy) {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageToView.mapRect(image);
        RectF r = new RectF(viewCrop);
        if (dragging == MOVE) {
            dx = Math.max(image.left - r.left, Math.min(image.right - r.right, dx));
            dy = Math.max(image.top - r.top, Math.min(image.bottom - r.bottom, dy));
            r.offset(dx, dy);
        } else {
            if (dragging == 0 || dragging == 3) r.left = Math.max(image.left, Math.min(r.right - minSize, r.left + dx));
            if (dragging == 1 || dragging == 2) r.right = Math.min(image.right, Math.max(r.left + minSize, r.right + dx));
            if (dragging == 0 || dragging == 1) r.top = Math.max(image.top, Math.min(r.bottom - minSize, r.top + dy));
            if (dragging == 2 || dragging == 3) r.bottom = Math.min(image.bottom, Math.max(r.top + minSize, r.bottom + dy));
        }
        viewCrop.set(r);
        viewToImage.mapRect(crop, viewCrop);
    }
}
