// Stand-in for the Rocket.Chat Java SDK: the sender of a message ("u" of a message frame).
package com.rocketchat.common.data.model;

public class UserObject {

    private final String userName;

    public UserObject(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
