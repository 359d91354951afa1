package com.galtatec.spd.operations.remote.autoDetection;

import com.galtatec.spd.SerialService;
import com.galtatec.spd.Spd;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;

/**
 * Request to detect the car's ECUs remotely, using the general OBD ECU database at the given
 * directory. The reply comes through the AUTO_DETECTION callback.
 */
public class RemoteAutoDetection {

    /**
     * Null until setPath is called; execute passes whatever is set to AutoDetect.
     */
    private String path;

    public RemoteAutoDetection setPath(String ecuDatabasePath) {
        this.path = ecuDatabasePath;
        // Returns this so that setPath and execute can be chained.
        return this;
    }

    public void execute(GeneralCallback<RemoteAutoDetectionResponse> callback) {
        // The callback is registered before the request is sent.
        Spd.serialService.setOnlineCallback(OnlineCallbackType.AUTO_DETECTION, callback);
        SerialService.AutoDetect(path);
    }
}
