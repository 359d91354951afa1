package com.galtatec.hardware.operations.db;

import com.galtatec.hardware.EcuDb;

/**
 * Deletes an ECU's data from the open ECU database.
 */
public class DbOperation {
    public void execute(int ecuId) {
        // Throws NullPointerException unless EcuDb.setEcuDb has been called first.
        EcuDb.getInstance().getEcuDb().deleteTable(ecuId);
    }
}
