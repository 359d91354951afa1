/*
 * Carries one public boolean, isCanceled, set by the constructor and left writable.
 */
package com.welbevia.mechanic.bus;

public class ParameterViewCancelEvent {
    public boolean isCanceled;

    public ParameterViewCancelEvent(boolean isCanceled) {
        this.isCanceled = isCanceled;
    }
}
