/*
 * Login request; the constructor takes userName, password, clientId in that order, which differs
 * from the field order.
 */
package com.welbevia.mechanic.RayanDiag.retrofit.model;

public class loginshakery {
    String userName;
    String clientId;
    String passWord;
    public loginshakery(String userName,String password,String clientId){
        this.userName=userName;
        this.passWord=password;
        this.clientId=clientId;
    }
}
