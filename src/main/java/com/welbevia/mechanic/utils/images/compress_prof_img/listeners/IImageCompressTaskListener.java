package com.welbevia.mechanic.utils.images.compress_prof_img.listeners;

import java.io.File;
import java.util.List;

/**
 * Result of an ImageCompressTask; called on the thread that ran the task.
 */
public interface IImageCompressTaskListener {

    /**
     * Holds the one compressed JPEG.
     */
    void onComplete(List<File> compressed);

    /**
     * Covers decode and write failures and errors such as OutOfMemoryError.
     */
    void onError(Throwable error);
}
