// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.common.network.ReconnectionStrategy): how
// many times RocketChatAPI opens the socket again after it fails or the server closes it, and how
// long it waits before each attempt.
package com.rocketchat.common.network;

public class ReconnectionStrategy {

    private final int maxAttempts;
    private final int reconnectInterval;

    public ReconnectionStrategy(int maxAttempts, int reconnectIntervalMillis) {
        this.maxAttempts = maxAttempts;
        this.reconnectInterval = reconnectIntervalMillis;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public int getReconnectInterval() {
        return reconnectInterval;
    }
}
