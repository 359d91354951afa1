// Stand-in for the Carto mobile SDK (com.carto.graphics.Bitmap): the image of a map marker.
package com.carto.graphics;

public class Bitmap {

    private final android.graphics.Bitmap androidBitmap;

    public Bitmap(android.graphics.Bitmap androidBitmap) {
        this.androidBitmap = androidBitmap;
    }

    public android.graphics.Bitmap getAndroidBitmap() {
        return androidBitmap;
    }
}
