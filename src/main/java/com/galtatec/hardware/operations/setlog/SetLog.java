/*
 * Starts logging on the device through a staged builder. The builder forces the order ecuID, then
 * time, then items, and only then exposes execute. Each stage writes into one private SetLog held
 * by Steps. execute registers the callback under SET_LOG and hands the three values to
 * Rdip.serialService.SetLog.
 */
package com.galtatec.hardware.operations.setlog;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

import java.util.ArrayList;

public class SetLog {

    private int ecuID;
    private int time;
    /**
     * Stored by reference; caller edits to the list before execute are what gets sent.
     */
    private ArrayList<ItemDataModel> items;

    /**
     * Private, so a SetLog exists only inside Steps.
     */
    private SetLog() {
    }

    /**
     * The return type exposes only ecuID, so no other setter can be reached first.
     */
    public static SetLog.EcuId builder() {
        return new SetLog.Steps();
    }

    public interface EcuId {
        SetLog.Time ecuID(int id);
    }

    public interface Time {
        SetLog.Items time(int time);
    }

    public interface Items {
        SetLog.Execute items(ArrayList<ItemDataModel> items);
    }

    public interface Execute {
        void execute(GeneralCallback<SetLogResponse> callback);
    }

    /**
     * A single object serves as every stage, and each method returns this narrowed to the next
     * interface.
     */
    private static class Steps implements SetLog.EcuId, SetLog.Time, SetLog.Items, SetLog.Execute {
        private final SetLog setLog;

        Steps() {
            setLog = new SetLog();
        }

        @Override
        public SetLog.Time ecuID(int id) {
            setLog.ecuID = id;
            return this;
        }

        @Override
        public SetLog.Items time(int time) {
            setLog.time = time;
            return this;
        }

        @Override
        public SetLog.Execute items(ArrayList<ItemDataModel> items) {
            setLog.items = items;
            return this;
        }

        @Override
        public void execute(GeneralCallback<SetLogResponse> callback) {
            // A missing service ends the call after onError, and no log request is made.
            if (Rdip.serialService == null) {
                callback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ", ErrorEnum.BLE_CONNECT_ERROR));
                return;
            }

            // The callback is registered first so it is in place when SetLog is sent. A null items
            // list passes through unchecked.
            Rdip.serialService.setCallback(CallbackType.SET_LOG, callback);
            Rdip.serialService.SetLog(setLog.ecuID, setLog.time, setLog.items);
        }
    }
}
