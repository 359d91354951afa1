/*
 * Holds a login token that the constructor sets and getToken returns.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

public class loginrespone {
    String token;

    public String getToken() {
        return token;
    }

    public loginrespone(String token) {
        this.token = token;

    }
}
