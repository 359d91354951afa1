/*
 * Forwards a remote data payload to the serial service after preparing the ECU databases it is
 * read against. The setters only store values for execute, which registers the MQTT callback,
 * opens both database paths on the shared EcuDatabaseAccess instance, publishes that instance
 * through EcuDb and then sends the bytes.
 */
package com.galtatec.hardware.operations.mqtt;

import android.content.Context;
import android.util.Log;

import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.db.EcuDatabaseAccess;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class Mqtt {

    private byte[] remoteData;
    private Context context;
    private String ecuDbPath;
    private String ecuDb56Path;

    public Mqtt remoteData(byte[] remoteData) {
        this.remoteData = remoteData;
        return this;
    }

    public Mqtt context(Context context) {
        this.context = context;
        return this;
    }

    public Mqtt ecuDbPath(String ecuDbPath) {
        this.ecuDbPath = ecuDbPath;
        return this;
    }

    public Mqtt ecuDb56Path(String ecuDb56Path) {
        this.ecuDb56Path = ecuDb56Path;
        return this;
    }

    public void execute(GeneralCallback<MqttResponse> callback) {
        // The null check comes first, so when the service is missing no database is opened.
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return;
        }
        Rdip.serialService.setCallback(CallbackType.MQTT, callback);
        EcuDatabaseAccess ecuDb = EcuDatabaseAccess.getInstance();
        // Both paths are opened on the same singleton before it is handed to EcuDb, with
        // ecuDb56Path opened second.
        ecuDb.open(context, ecuDbPath);
        ecuDb.open(context, ecuDb56Path);
        EcuDb.getInstance().setEcuDb(ecuDb);
        Log.e("TAG", "MQTT ecuDbPath : " + ecuDbPath);
        Rdip.serialService.sendRemoteData(remoteData);
    }
}
