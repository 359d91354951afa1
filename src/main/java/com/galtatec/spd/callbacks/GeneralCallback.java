package com.galtatec.spd.callbacks;

import com.galtatec.spd.error.Error;

/**
 * Delivers a result, an error, or a request to show a message to the caller.
 */
public interface GeneralCallback<T>{
    void onResponse(T response);
    void onError(Error error);
    /**
     * Title, message and button arguments are ints, apparently resource or code identifiers rather
     * than text.
     */
    void onShowMessage(int title, int msg, int yesTitle, boolean isTimeoutShow, int yesCommand, int timeOutSec, String timeoutParam);
}
