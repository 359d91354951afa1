// Stand-in for the Carto mobile SDK (com.carto.utils.BitmapUtils).
package com.carto.utils;

import com.carto.graphics.Bitmap;

public class BitmapUtils {

    public static Bitmap createBitmapFromAndroidBitmap(android.graphics.Bitmap bitmap) {
        return new Bitmap(bitmap);
    }
}
