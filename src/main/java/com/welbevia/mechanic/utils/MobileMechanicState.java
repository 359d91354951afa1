/*
 * Four mobile-service states, from no service through waiting to in service.
 */
package com.welbevia.mechanic.utils;

public enum MobileMechanicState {
    NoService, WaitingNoService, WaitingHaveService, InService
}
