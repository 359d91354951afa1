/*
 * Wraps a Firebase token in a body whose single key is the field name, firebase_token.
 */
package com.welbevia.mechanic.retrofit.models.requests;

public class SendFirebaseTokenRequest {
    String firebase_token;

    public SendFirebaseTokenRequest(String firebase_token) {
        this.firebase_token = firebase_token;
    }
}
