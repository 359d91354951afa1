/*
 * Empty type used as the result type of log deletion callbacks.
 */
package com.galtatec.hardware.operations.deletelogfile;

public class DeleteLogFileResponse {
}
