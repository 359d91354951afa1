/*
 * Pairs a pin number with the kind of line on it, taken from ConnectionType. Both values can be
 * replaced through setters after construction.
 */
package com.galtatec.spd.diag;

public class Connection {

    private int pin;
    private ConnectionType connectionType;

    public Connection(int pin, ConnectionType connectionType) {
        this.pin = pin;
        this.connectionType = connectionType;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }
}
