/*
 * Produces a blurred copy of a bitmap by shrinking it to 40% and running RenderScript's intrinsic
 * Gaussian blur on the smaller image. The result stays at the reduced size, so a 1000x500 source
 * yields a 400x200 bitmap.
 */
package com.welbevia.mechanic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder {

    private static final float BITMAP_SCALE = 0.4f;
    private static final float BLUR_RADIUS = 9.5f;

    public static Bitmap blur(Context context, Bitmap image) {

        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // A separate same-sized bitmap receives the output, because the intrinsic reads one
        // allocation and writes into another.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation input = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap);

        // The intrinsic accepts radii above 0 up to 25; 9.5 lies within that range.
        intrinsicBlur.setRadius(BLUR_RADIUS);
        intrinsicBlur.setInput(input);
        intrinsicBlur.forEach(output);
        output.copyTo(outputBitmap);
        return outputBitmap;
    }
}
