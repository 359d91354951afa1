/*
 * Deletes the device file named "Logger" through the shared serial service, reporting through a
 * callback registered under DELETE_LOG_FILE.
 */
package com.galtatec.hardware.operations.deletelogfile;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class DeleteLogFile {



   /**
    * Without a serial service the callback gets a connection error at once; otherwise it is
    * registered before the delete is sent.
    */
   public DeleteLogFile execute(GeneralCallback<DeleteLogFileResponse> callback) {
      if (Rdip.serialService == null) {
         callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
         return this;
      }

      Rdip.serialService.setCallback(CallbackType.DELETE_LOG_FILE, callback);
      Rdip.serialService.deleteRdipFile("Logger");
      return this;
   }

}
