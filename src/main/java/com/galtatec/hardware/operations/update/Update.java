/*
 * Starts a device update with a root path on the shared Rdip serial service. Because the
 * constructor is private, outside code reaches it through builder(). The builder's two interfaces
 * force the path to be given before execute can be called. Execute stores the path on the service,
 * registers the callback under UPDATE, and only then calls update(). If no service exists,
 * BLE_CONNECT_ERROR is reported instead.
 */
package com.galtatec.hardware.operations.update;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

public class Update {
    private String rootPath;

    public Update rootPath(String rootPath) {
        this.rootPath = rootPath;
        return this;
    }

    public Update execute(GeneralCallback<UpdateResponse> callback) {
        if (Rdip.serialService == null) {
            callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
            return this;
        }
        Rdip.serialService.setRootPath(rootPath);
        Rdip.serialService.setCallback(CallbackType.UPDATE, callback);
        Rdip.serialService.update();
        return this;
    }


    private Update() {
    }

    /**
     * Returns one Steps object typed only as RootPath, so its execute is reachable only through
     * the Execute that rootPath returns.
     */
    public static RootPath builder() {
        return new Steps();
    }


    public interface RootPath {
        Execute rootPath(String path);
    }

    public interface Execute {
        void execute(GeneralCallback<UpdateResponse> callback);
    }


    /**
     * Both step interfaces are implemented by this one object, which fills a private Update and
     * returns itself. A null path is stored as it is.
     */
    private static class Steps implements RootPath, Execute {
        private final Update update = new Update();

        @Override
        public Execute rootPath(String rootPath) {
            update.rootPath = rootPath;
            return this;
        }

        @Override
        public void execute(GeneralCallback<UpdateResponse> callback) {
            if (Rdip.serialService == null) {
                callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
                return;
            }
            Rdip.serialService.setRootPath(update.rootPath);
            Rdip.serialService.setCallback(CallbackType.UPDATE, callback);
            Rdip.serialService.update();
        }
    }
}
