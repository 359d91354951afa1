/*
 * Holds two usernames and a password for starting a chat in public fields, plus a status flag that
 * the constructor leaves false until setStatus changes it.
 */
package com.welbevia.mechanic.chat.eventbus;

public class StartChat {
    public String Username;
    public String Password;
    public String DriverUsername;
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
    public StartChat(String Username, String Password,String DriverUsername)
    {
        this.Password=Password;
        this.Username=Username;
        this.DriverUsername=DriverUsername;
    }
}
