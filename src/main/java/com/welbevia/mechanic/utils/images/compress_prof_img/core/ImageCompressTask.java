package com.welbevia.mechanic.utils.images.compress_prof_img.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welbevia.mechanic.utils.images.compress_prof_img.listeners.IImageCompressTaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks one image file to at most MAX_SIZE pixels on its longer side and writes it as a JPEG
 * into the app's cache folder. Meant for an executor; the listener is called on the worker thread
 * with the written file, or with the error.
 */
public class ImageCompressTask implements Runnable {

    /**
     * Cap on the longer side, in pixels.
     */
    private static final int MAX_SIZE = 1280;
    /**
     * JPEG quality, 0 to 100.
     */
    private static final int QUALITY = 80;

    private final Context context;
    private final String path;
    private final IImageCompressTaskListener listener;

    public ImageCompressTask(Context context, String path, IImageCompressTaskListener listener) {
        // The application context is kept so the worker does not hold an Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<File> result = new ArrayList<>();
        try {
            result.add(compress(path));
        } catch (Throwable error) {
            if (listener != null) listener.onError(error);
            return;
        }
        // The list always holds exactly one file.
        if (listener != null) listener.onComplete(result);
    }

    private File compress(String imagePath) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without allocating pixels.
        BitmapFactory.decodeFile(imagePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode image: " + imagePath);
        }

        // Decode at the largest power-of-two reduction that still keeps the longer side at or
        // above MAX_SIZE, then scale the rest of the way exactly.
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        // Example: a 4000 px side gives sampleSize 2, since 4000 / 4 = 1000 is under 1280. It
        // decodes at 2000 and is then scaled by 0.64 to 1280.
        while (longer / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + imagePath);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Capped at 1, so images at or under MAX_SIZE are not enlarged.
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(width, height));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            // createScaledBitmap can return the same object; recycling it then would break the
            // result.
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }

        File dir = new File(context.getCacheDir(), "compressed");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // The time prefix keeps repeat runs on the same file apart. The extension is replaced,
        // e.g. "IMG_1.png" becomes "compressed_<ms>_IMG_1.jpg".
        File out = new File(dir, "compressed_" + System.currentTimeMillis() + "_" + new File(imagePath).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                throw new IOException("Cannot write " + out);
            }
        } finally {
            // The bitmap is freed whether or not writing succeeded.
            bitmap.recycle();
        }
        return out;
    }
}
