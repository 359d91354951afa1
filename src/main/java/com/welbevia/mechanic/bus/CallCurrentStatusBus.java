/*
 * Empty marker type with no fields or methods; its class is its only content.
 */
package com.welbevia.mechanic.bus;

public class CallCurrentStatusBus {
}
