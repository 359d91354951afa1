/*
 * Asks the connected device to delete the file at a given path, reporting the outcome through a
 * callback registered under the DELETE_FILE type.
 */
package com.galtatec.hardware.operations.deletefile;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class DeleteFile {

   String Path;

   public DeleteFile Path(String path) {
      Path = path;
      return this;
   }


   /**
    * The callback is registered before the delete is sent, so the reply finds it; the path goes
    * out as it stands, null if never set.
    */
   public DeleteFile execute(GeneralCallback<DeleteFileResponse> callback) {
      if (Rdip.serialService == null) {
         callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
         return this;
      }

      Rdip.serialService.setCallback(CallbackType.DELETE_FILE, callback);
      Rdip.serialService.deleteRdipFile(Path);
      return this;
   }
}
