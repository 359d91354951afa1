/*
 * Looks up variables by their English names and returns each one's command id, local index, unit
 * and name. execute moves the lookup to a new background thread, so the caller never blocks. The
 * result or the error is then posted to the main looper, so the callback always runs on the UI
 * thread.
 */
package com.galtatec.hardware.operations.db;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.db.DatabaseModel.Variable;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.ErrorMessages;
import com.galtatec.hardware.error.RdipError;

import java.util.ArrayList;
import java.util.List;

/**
 * The lookup goes through the database EcuDb already holds, so one must have been opened, for
 * example by ConnectEcu or EcuPinsConnection, before execute.
 */
public class VariableInfo {

    private Context context;
    private List<String> variableStringsEng;
    private String ecuDbPath;

    public VariableInfo context(Context context) {
        this.context = context;
        return this;
    }

    public VariableInfo variableStringsEng(List<String> variableStringsEng) {
        this.variableStringsEng = variableStringsEng;
        return this;
    }

    public VariableInfo ecuDbPath(String ecuDbPath) {
        this.ecuDbPath = ecuDbPath;
        return this;
    }

    /**
     * Every call starts a new thread, so two calls may finish and call back in either order.
     */
    public void execute(GeneralCallback<List<VariableInfoResponse>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<VariableInfoResponse> variableInfoResponses = new ArrayList<>();

                try {
                    // A null name list is not an error: it skips the lookup, and onSuccess
                    // receives an empty list.
                    if (variableStringsEng != null) {
                        // Results follow the order of the list that getVariablesInfoByNames
                        // returns. A null current database throws here, so the catch block reports
                        // the error.
                        List<Variable> variableList = EcuDb.getInstance().getEcuDb().getVariablesInfoByNames(variableStringsEng);
                        for (Variable variable : variableList) {
                            variableInfoResponses.add(new VariableInfoResponse(variable.getCommandID(), variable.getLocalIndex(), variable.getUnit(), variable.getStringEng()));
                        }
                    }

                    // The list is complete before it is posted, and the background thread no
                    // longer changes it after this.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A null callback is allowed; the result is then dropped without
                            // error.
                            if (callback != null)
                                callback.onSuccess(variableInfoResponses);
                        }
                    });

                } catch (Exception e) {
                    // On failure the callback gets onError, on the UI thread too.
                    e.printStackTrace();
                    // Whatever the cause of the exception, the error sent is always the same
                    // exeCommandError message with EXE_ERROR.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onError(new RdipError(ErrorMessages.exeCommandError, ErrorEnum.EXE_ERROR));
                        }
                    });
                }
            }
        }).start();
    }
}
