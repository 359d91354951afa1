package com.welbevia.mechanic.rayanActivation.wzip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks the base archive (RDIP.zip) into a folder, keeping the paths stored in the archive. The
 * archive itself is left for the caller to delete. Blocking: callers run it on a worker thread.
 */
public class unZipFile {
    private final String zipFilePath;
    private final String destinationPath;
    private final WZipCallback callback;

    public unZipFile(String zipFilePath, String destinationPath, WZipCallback callback) {
        this.zipFilePath = zipFilePath;
        this.destinationPath = destinationPath;
        this.callback = callback;
    }

    /**
     * onStarted always comes first. An IOException, including a ZipException from a damaged
     * archive, ends in onError. Any other exception reaches the caller with neither onError nor
     * onUnzipCompleted.
     */
    public void unPackBaseZipFile() {
        callback.onStarted();
        try {
            extract(new File(zipFilePath), new File(destinationPath));
        } catch (IOException e) {
            callback.onError(e);
            return;
        }
        callback.onUnzipCompleted();
    }

    /**
     * Writes every entry of zip below destination; shared with EcuUnZipFile.
     */
    static void extract(File zip, File destination) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buffer = new byte[8192];
            // Canonical paths resolve ".." and links, so an entry such as "../x" is caught before
            // anything is written for it.
            String destinationRoot = destination.getCanonicalPath();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(destination, entry.getName());
                String targetPath = target.getCanonicalPath();
                // The separator keeps a sibling folder from passing. With root /data/out,
                // /data/outside starts with "/data/out" but not with "/data/out/". One bad entry
                // aborts the whole extract, and the files written before it stay.
                if (!targetPath.equals(destinationRoot)
                        && !targetPath.startsWith(destinationRoot + File.separator)) {
                    throw new IOException("Entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A folder that cannot be made shows up as the FileOutputStream's IOException.
                target.getParentFile().mkdirs();
                // An existing file at target is overwritten. The one buffer is reused for every
                // entry.
                try (InputStream in = zipFile.getInputStream(entry);
                     OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
