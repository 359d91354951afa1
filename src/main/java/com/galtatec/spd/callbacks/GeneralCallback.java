/*
 * Defines how a caller receives a typed response, an error, or a message to display along with its
 * button, caption, progress and format values.
 */
package com.galtatec.spd.callbacks;

import com.galtatec.spd.error.Error;

public interface GeneralCallback<T>{
    void onResponse(T response);
    void onError(Error error);
    void onShowMessage(int buttonType, int captionType, int progressValue, boolean reDraw, int messageFormat, int messageLen, String message);
}
