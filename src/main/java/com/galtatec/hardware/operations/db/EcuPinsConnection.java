/*
 * Reads the pin assignments of an ECU from its database file. The setters are chained and then
 * execute is called. execute runs on the caller's thread: it opens the file, makes that database
 * EcuDb's current one, and passes the result of getEcuConnections straight to onSuccess.
 */
package com.galtatec.hardware.operations.db;

import android.content.Context;

import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.db.EcuDatabaseAccess;

public class EcuPinsConnection {

    private Context context;
    private int ecuId;
    private String ecuDbPath;

    public EcuPinsConnection context(Context context) {
        this.context = context;
        return this;
    }

    public EcuPinsConnection ecuId(int ecuId) {
        this.ecuId = ecuId;
        return this;
    }

    public EcuPinsConnection ecuDbPath(String ecuDbPath) {
        this.ecuDbPath = ecuDbPath;
        return this;
    }

    /**
     * No value is checked here; context and ecuDbPath are passed to open exactly as set, even if
     * they are null.
     */
    public void execute(GeneralCallback<EcuPinsConnectionResponse> callback) {
        EcuDatabaseAccess ecuDatabaseAccess = EcuDatabaseAccess.getInstance();
        ecuDatabaseAccess.open(context, ecuDbPath);
        EcuDb.getInstance().setEcuDb(ecuDatabaseAccess);

        callback.onSuccess(ecuDatabaseAccess.getEcuConnections());
    }
}
