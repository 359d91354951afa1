/*
 * Callbacks for DownloadTask progress percentage, success and failure.
 */
package com.welbevia.mechanic.rayanActivation.Ftp;

public interface OnDownloadListener {
    void onDownloadProgress(int progress);
    void onDownloadSuccess();
    void onDownloadError();
}
