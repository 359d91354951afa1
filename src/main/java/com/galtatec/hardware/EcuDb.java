package com.galtatec.hardware;

import com.galtatec.hardware.db.EcuDatabaseAccess;

/**
 * Holds the ECU databases the current session reads: the connected ECU's and the shared "56" one
 * (generic OBD and fault texts).
 */
public class EcuDb {
    /**
     * Created when the class loads, so getInstance() never returns null.
     */
    private static final EcuDb instance = new EcuDb();
    private EcuDatabaseAccess ecuDb;
    private EcuDatabaseAccess ecuDb56;

    private EcuDb() {
    }

    public static EcuDb getInstance() {
        return instance;
    }

    /**
     * Null until setEcuDb has been called for the session.
     */
    public EcuDatabaseAccess getEcuDb() {
        return ecuDb;
    }

    public void setEcuDb(EcuDatabaseAccess ecuDb) {
        this.ecuDb = ecuDb;
    }

    public void setEcuDb56(EcuDatabaseAccess ecuDb56) {
        this.ecuDb56 = ecuDb56;
    }
}
