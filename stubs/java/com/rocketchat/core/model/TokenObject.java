// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.core.model.TokenObject): what a login
// answers with.
package com.rocketchat.core.model;

public class TokenObject {

    private final String userId;
    private final String authToken;

    public TokenObject(String userId, String authToken) {
        this.userId = userId;
        this.authToken = authToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }
}
