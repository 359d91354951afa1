package com.welbevia.mechanic.MqttConnection.MQTT.service;

/**
 * Receives trace output from the MQTT service, so logging can be sent wherever the app chooses.
 */
public interface MqttTraceHandler {
    /**
     *  Handle trace messages as notification that they have occurred.
     *
     * @param tag    The tag associated with the debug
     * @param message  The message to log for the debug.
     */
    public void traceDebug(String tag, String message);

    /**
     *  Handle trace messages as notification that errors have occurred.
     *
     * @param tag    The tag associated with the error
     * @param message  The message to log for the error.
     */
    public void traceError(String tag, String message);

    /**
     * Handle exceptions thrown in the trace methods
     *
     * @param tag      The tag associated with the trace where the exception occurred.
     * @param message    The message associated with the trace where an exception occurred.
     * @param e         The exception which occurred.
     */
    public void traceException(String tag, String message, Exception e);
}
