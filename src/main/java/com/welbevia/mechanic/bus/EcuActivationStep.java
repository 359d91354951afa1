/*
 * Immutable holder for a single message string given to the constructor.
 */
package com.welbevia.mechanic.bus;

public class EcuActivationStep {

    public final String message ;

    public EcuActivationStep(String message){
        this.message = message ;
    }
}
