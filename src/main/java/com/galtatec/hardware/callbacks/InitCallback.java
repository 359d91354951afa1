package com.galtatec.hardware.callbacks;

/**
 * Reports when the SerialService binds or unbinds; the same contract as the SPD library's.
 */
public interface InitCallback extends com.galtatec.spd.callbacks.InitCallback {
}
