/*
 * Empty type used as the result type of file deletion callbacks.
 */
package com.galtatec.hardware.operations.deletefile;

public class DeleteFileResponse {
}
