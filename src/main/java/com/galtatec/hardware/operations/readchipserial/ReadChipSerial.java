/*
 * Requests the chip serial from the device through the shared Rdip.serialService. execute reports
 * BLE_CONNECT_ERROR to the callback when no service exists; otherwise it registers the callback
 * and sends the read request.
 */
package com.galtatec.hardware.operations.readchipserial;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class ReadChipSerial {
    public ReadChipSerial execute(GeneralCallback<ReadChipSerialResponse> callback) {
        // A null service means nothing is sent, and only onError fires.
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        // The callback is stored under READ_CHIP_SERIAL before the request goes out, so it is
        // already in place when the read is issued.
        Rdip.serialService.setCallback(CallbackType.READ_CHIP_SERIAL, callback);
        Rdip.serialService.readChipSerial();

        return this;
    }
}
