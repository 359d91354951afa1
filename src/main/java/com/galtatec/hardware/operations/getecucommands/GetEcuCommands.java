/*
 * Requests the ECU command list for a path from the shared serial service, delivering a
 * GetEcuCommandsResposne or a connection error through the callback.
 */
package com.galtatec.hardware.operations.getecucommands;

import android.content.Context;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class GetEcuCommands {

    private Context context;
    private String Path;

    /**
     * Stores the path and context that execute passes on to the request; call it before execute,
     * or both are sent as null.
     */
    public GetEcuCommands Path(String Path, Context context) {
        this.Path = Path;
        this.context = context;
        return this;
    }

    public GetEcuCommands execute(GeneralCallback<GetEcuCommandsResposne> callback) {
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }

        Rdip.serialService.setCallback(CallbackType.GET_ECU_COMMANDS, callback);
        Rdip.serialService.getEcuCommands(context, Path);
        return this;
    }
}
