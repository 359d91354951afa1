/*
 * Wraps a PdfRenderer over a read-only file descriptor and answers page-count, page-size and
 * bitmap-render requests from any thread. A private lock guards the renderer and descriptor. Each
 * query opens a page, uses it and closes it inside that lock, so no two pages are open at once and
 * close cannot run mid-render. Until openPdf succeeds, or after close, queries return 0, {0, 0} or
 * null instead of throwing. Render sizes are scaled down to fit a fixed byte budget.
 */
package com.welbevia.mechanic.academy.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class PdfViewer implements AutoCloseable {

    /**
     * Caps one ARGB_8888 bitmap at 62,914,560 bytes.
     */
    private static final long MAX_BITMAP_BYTES = 60L * 1024 * 1024; // 60 MB
    private static final String TAG = "PdfViewer";

    private final Object lock = new Object();
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer pdfRenderer;
    /**
     * Volatile so isOpen() can be read without the lock; every write happens under it.
     */
    private volatile boolean isOpen = false;

    public synchronized void openPdf(File pdfFile) throws IOException {
        if (pdfFile == null) {
            throw new IllegalArgumentException("pdfFile is null");
        }
        if (!pdfFile.exists()) {
            throw new IOException("File does not exist: " + pdfFile.getAbsolutePath());
        }
        if (!pdfFile.canRead()) {
            throw new IOException("File is not readable: " + pdfFile.getAbsolutePath());
        }

        synchronized (lock) {
            // Releases any previous document first; if opening the new file then throws, the
            // object is left closed with no document.
            closeInternal();
            fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            isOpen = true;
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public int getPageCount() {
        synchronized (lock) {
            return (pdfRenderer != null && isOpen) ? pdfRenderer.getPageCount() : 0;
        }
    }

    public int[] getPageSize(int pageIndex) {
        synchronized (lock) {
            // Any index when no document is open, or an index out of range, yields {0, 0}, which
            // callers treat as an unknown size.
            if (!isOpen || pageIndex < 0 || pageIndex >= getPageCountLocked()) {
                return new int[]{0, 0};
            }

            PdfRenderer.Page page = null;
            try {
                page = pdfRenderer.openPage(pageIndex);
                return new int[]{page.getWidth(), page.getHeight()};
            } catch (Exception e) {
                Log.e(TAG, "getPageSize error", e);
                return new int[]{0, 0};
            } finally {
                if (page != null) page.close();
            }
        }
    }

    // safe only inside synchronized(lock)
    private int getPageCountLocked() {
        return pdfRenderer != null ? pdfRenderer.getPageCount() : 0;
    }

    public Bitmap renderPage(int pageIndex, int width, int height) {
        synchronized (lock) {
            if (!isOpen || pageIndex < 0 || pageIndex >= getPageCountLocked()) return null;
            if (width <= 0 || height <= 0) return null;

            // Four bytes per ARGB_8888 pixel; the long cast keeps large sizes from overflowing
            // int.
            long requiredBytes = (long) width * height * 4;
            if (requiredBytes > MAX_BITMAP_BYTES) {
                // Scaling both sides by the square root keeps the aspect ratio and brings the area
                // under the cap. Example: 4000 x 5000 needs 80,000,000 bytes; sqrt(62,914,560 /
                // 80,000,000) ≈ 0.8868 gives 3547 x 4434, about 62.9 MB.
                double scaleFactor = Math.sqrt((double) MAX_BITMAP_BYTES / requiredBytes);
                width = (int) (width * scaleFactor);
                height = (int) (height * scaleFactor);
            }

            PdfRenderer.Page page = null;
            Bitmap bitmap = null;
            try {
                page = pdfRenderer.openPage(pageIndex);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Fills with white first so areas the page leaves unpainted come out white rather
                // than transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } catch (OutOfMemoryError e) {
                Log.e(TAG, "OOM rendering page " + pageIndex + " @" + width + "x" + height, e);
                if (bitmap != null) bitmap.recycle();
                return null;
            } catch (Exception e) {
                Log.e(TAG, "render error page " + pageIndex, e);
                if (bitmap != null) bitmap.recycle();
                return null;
            } finally {
                if (page != null) page.close();
            }
        }
    }

    public Bitmap renderPageByWidth(int pageIndex, int targetWidth) {
        // getPageSize and renderPage each take the lock separately; if the document closes between
        // them, renderPage returns null.
        int[] size = getPageSize(pageIndex);
        int pageWidth = size[0];
        int pageHeight = size[1];
        if (pageWidth == 0) return null;

        // Height follows the page's aspect ratio: width 1080 on a 612 x 792 page gives 1397.
        return renderPage(pageIndex, targetWidth, (int) ((float) targetWidth * pageHeight / pageWidth));
    }

    @Override
    public void close() {
        synchronized (lock) {
            closeInternal();
        }
    }

    // safe only inside synchronized(lock)
    private void closeInternal() {
        // Cleared first so isOpen() reports closed even if a close below throws. Each resource is
        // closed in its own try, so a failure in one still releases the other.
        isOpen = false;
        try {
            if (pdfRenderer != null) {
                pdfRenderer.close();
                pdfRenderer = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "close renderer error", e);
        }
        try {
            if (fileDescriptor != null) {
                fileDescriptor.close();
                fileDescriptor = null;
            }
        } catch (IOException e) {
            Log.e(TAG, "close fd error", e);
        }
    }
}
