// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.common.listener.ConnectListener).
package com.rocketchat.common.listener;

public interface ConnectListener {
    void onConnect(String sessionId);

    void onDisconnect(boolean closedByServer);

    void onConnectError(Exception websocketException);
}
