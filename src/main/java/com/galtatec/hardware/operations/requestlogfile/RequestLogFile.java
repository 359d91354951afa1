/*
 * Fetches the device log by calling the same service RequestFile method with the fixed name
 * "Logger". It differs from RequestFile only in that fixed name and in registering the callback
 * under REQUEST_LOG_FILE.
 */
package com.galtatec.hardware.operations.requestlogfile;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class RequestLogFile {
    public RequestLogFile execute(GeneralCallback<RequestLogFileResponse> callback) {
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }

        // The callback is registered before the request is sent.
        Rdip.serialService.setCallback(CallbackType.REQUEST_LOG_FILE, callback);
        Rdip.serialService.RequestFile("Logger");

        return this;
    }
}
