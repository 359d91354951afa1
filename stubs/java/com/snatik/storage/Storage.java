// Stand-in for snatik's Android storage library (com.snatik.storage.Storage): file and folder work
// on absolute paths, with java.io.File.
package com.snatik.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Storage {

    public Storage(Context context) {
    }

    public boolean isDirectoryExists(String path) {
        return new File(path).isDirectory();
    }

    /** Creates the folder and any missing parents; true if it exists afterwards. */
    public boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.mkdirs() || dir.isDirectory();
    }

    public boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /** Writes content (UTF-8) to the file, replacing it; false on an I/O error. */
    public boolean createFile(String path, String content) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
