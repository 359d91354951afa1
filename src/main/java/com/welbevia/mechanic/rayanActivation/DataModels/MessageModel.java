/*
 * Two private fields, a string id and its text, with no accessors.
 */
package com.welbevia.mechanic.rayanActivation.DataModels;

public class MessageModel {
    private int StringID;
    private String StringData;
}
