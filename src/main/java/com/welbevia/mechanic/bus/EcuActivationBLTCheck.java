/*
 * Immutable holder for a single message string passed at construction.
 */
package com.welbevia.mechanic.bus;

public class EcuActivationBLTCheck {

    public final String message ;

    public EcuActivationBLTCheck(String message){
        this.message = message ;
    }
}
