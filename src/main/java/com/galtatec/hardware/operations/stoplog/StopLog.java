/*
 * Stops device logging through the shared Rdip.serialService. If the service is missing, execute
 * reports BLE_CONNECT_ERROR; otherwise it registers the callback under STOP_LOG and then calls
 * stopLog.
 */
package com.galtatec.hardware.operations.stoplog;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class StopLog {
    public StopLog execute(GeneralCallback<StopLogResponse> callback){
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        // Registering before stopLog means the callback is in place when the stop is issued.
        Rdip.serialService.setCallback(CallbackType.STOP_LOG, callback);
        Rdip.serialService.stopLog();

        return this;
    }
}
