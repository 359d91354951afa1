/*
 * Holds the log state passed to the CHECK_LOG callback: Running, Done or Off.
 */
package com.galtatec.hardware.operations.checklog;

public class CheckLogResponse {

    private LogState logState;

    public CheckLogResponse(LogState logState) {
        this.logState = logState;
    }

    public LogState getLogState() {
        return logState;
    }

    public enum LogState {
        Running,
        Done,
        Off,
    }
}
