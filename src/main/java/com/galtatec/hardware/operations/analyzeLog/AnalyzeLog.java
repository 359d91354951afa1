/*
 * Staged builder that starts log-file analysis on the shared serial service. builder(context)
 * yields a LogFile step, file() stores the log file and ECU database path and yields an Execute
 * step, and execute() starts the work, so the interfaces enforce that call order. A single Steps
 * object carries one AnalyzeLog instance across all the steps.
 */
package com.galtatec.hardware.operations.analyzeLog;

import android.content.Context;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.RdipError;

import java.io.File;

public class AnalyzeLog {

    private File file;
    private Context context;
    private String ecuDb56Path;

    private AnalyzeLog() {
    }

    public static LogFile builder(Context context) {
        return new Steps(context);
    }

    private static class Steps implements LogFile, Execute {
        private AnalyzeLog analyzeLog = new AnalyzeLog();

        Steps(Context context) {
            analyzeLog = new AnalyzeLog();
            analyzeLog.context = context;
        }

        @Override
        public Execute file(File file, String ecuDb56Path) {
            analyzeLog.ecuDb56Path = ecuDb56Path;
            analyzeLog.file = file;
            return this;
        }

        @Override
        public void execute(GeneralCallback<AnalyzeLogResponse> analyzeLogResponseGeneralCallback) {
            if (Rdip.serialService == null) {
                analyzeLogResponseGeneralCallback.onError(new RdipError("خطا در برقراری ارتباط با دستگاه عیب یاب آیکپ" , ErrorEnum.BLE_CONNECT_ERROR));
                return;
            }
            // The callback is registered under ANALYZE_LOG before AnalyzeLog is called, so the
            // result has a target. With no service, the error is reported and the analysis never
            // starts.
            Rdip.serialService.setCallback(CallbackType.ANALYZE_LOG, analyzeLogResponseGeneralCallback);
            Rdip.serialService.AnalyzeLog(analyzeLog.file, analyzeLog.ecuDb56Path);
        }
    }

    public interface LogFile {
        Execute file(File file, String ecuDb56Path);
    }

    public interface Execute {
        void execute(GeneralCallback<AnalyzeLogResponse> analyzeLogResponseGeneralCallback);
    }
}
