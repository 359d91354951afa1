// Stand-in for ML Kit (com.google.mlkit.vision.common.InputImage): the image handed to a
// recogniser. The stand-in recogniser reads nothing from it, so it keeps nothing.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {

    private InputImage() {
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage();
    }
}
