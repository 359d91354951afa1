/*
 * Decodes a stored remote response locally, without sending anything to the device. It opens both
 * ECU databases on the shared EcuDatabaseAccess instance, publishes that instance through EcuDb,
 * and passes it with the payload, fault ids and published command id to
 * SerialService.analyzeRemoteResponse, which reports to the given callback.
 */
package com.galtatec.hardware.operations.mqtt;

import android.content.Context;

import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.callbacks.RemoteDataCallback;
import com.galtatec.hardware.db.EcuDatabaseAccess;
import com.galtatec.hardware.service.SerialService;

import java.util.List;

public class ShowRemoteData {

    private Context context;
    private byte[] remoteData;
    private List<Integer> allFaultIds;
    /**
     * Stays 0 when publishedCommandId is never called, and that 0 is what gets passed on.
     */
    private int publishedCommandId;
    private String ecuDbPath;
    private String ecuDb56Path;

    public ShowRemoteData context(Context context) {
        this.context = context;
        return this;
    }

    public ShowRemoteData remoteData(byte[] remoteData) {
        this.remoteData = remoteData;
        return this;
    }

    public ShowRemoteData allFaultIds(List<Integer> allFaultIds) {
        this.allFaultIds = allFaultIds;
        return this;
    }

    public ShowRemoteData publishedCommandId(int publishedCommandId) {
        this.publishedCommandId = publishedCommandId;
        return this;
    }

    public ShowRemoteData ecuDbPath(String ecuDbPath) {
        this.ecuDbPath = ecuDbPath;
        return this;
    }

    public ShowRemoteData ecuDb56Path(String ecuDb56Path) {
        this.ecuDb56Path = ecuDb56Path;
        return this;
    }

    /**
     * Unlike the other operations there is no serial service check here, because only the static
     * analyzeRemoteResponse is used.
     */
    public void showRemoteData(RemoteDataCallback remoteDataCallback) {
        EcuDatabaseAccess ecuDb = EcuDatabaseAccess.getInstance();
        ecuDb.open(context, ecuDbPath);
        ecuDb.open(context, ecuDb56Path);
        EcuDb.getInstance().setEcuDb(ecuDb);
        SerialService.analyzeRemoteResponse(ecuDb, 1, remoteData, allFaultIds, publishedCommandId, remoteDataCallback);
    }
}
