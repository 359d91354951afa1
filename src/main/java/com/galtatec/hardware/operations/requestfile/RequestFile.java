/*
 * Asks the shared Rdip.serialService for a file by path. Path sets the name, and execute registers
 * the callback under REQUEST_FILE before passing the name to the service.
 */
package com.galtatec.hardware.operations.requestfile;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class RequestFile {
    /**
     * Null unless Path was called first, and execute forwards it unchanged.
     */
    String Path;
    public RequestFile Path(String path){
        Path = path;
        return this;
    }

    public RequestFile execute(GeneralCallback<RequestFileResponse> callback){
        // With no service, the error goes to the callback and no file is requested.
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        Rdip.serialService.setCallback(CallbackType.REQUEST_FILE, callback);
        Rdip.serialService.RequestFile(Path);
        return this;
    }
}
