// Stand-in for the contents of the diag FTP server: builds the tree the app downloads (Version.txt,
// RDIP.zip, sys_RDM/RayanMenuDB.db, sys_RDM/<ecu>.zip with one ECU.db each) from the schema and
// data in stubs/data/ecu. Runs under Robolectric (Android's SQLite writes the database files).
package com.welbevia.stubs;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class EcuFiles {

    static final File DATA = new File("stubs/data/ecu");

    private EcuFiles() {
    }

    /**
     * version: "<database version>@<firmware>" as the device reports it; ecuIds: the ECU archives to
     * serve besides the generic "56" one.
     */
    public static void build(File root, String version, int... ecuIds) throws IOException {
        File sys = new File(root, "sys_RDM");
        sys.mkdirs();
        Files.write(new File(root, "Version.txt").toPath(), version.getBytes(StandardCharsets.US_ASCII));
        zip(new File(root, "RDIP.zip"), "RDIP.bin", ("RDIP firmware " + version).getBytes(StandardCharsets.US_ASCII));
        database(new File(sys, "RayanMenuDB.db"), "RayanMenuDB.sql");
        File tmp = new File(root, "tmp");
        tmp.mkdirs();
        File ecuDb = new File(tmp, "ECU.db");
        database(ecuDb, "ECU.sql");
        byte[] db = Files.readAllBytes(ecuDb.toPath());
        zip(new File(sys, "56.zip"), "ECU.db", db);
        for (int id : ecuIds) zip(new File(sys, id + ".zip"), "ECU.db", db);
        ecuDb.delete();
        tmp.delete();
    }

    private static void database(File file, String script) throws IOException {
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            String sql = new String(Files.readAllBytes(new File(DATA, script).toPath()), StandardCharsets.UTF_8);
            for (String statement : sql.split(";\\s*\\n")) {
                if (!statement.trim().isEmpty()) db.execSQL(statement);
            }
        } finally {
            db.close();
        }
    }

    private static void zip(File file, String entry, byte[] data) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(data);
            out.closeEntry();
        }
    }
}
