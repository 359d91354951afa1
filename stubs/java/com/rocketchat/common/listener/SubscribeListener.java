// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.common.listener.SubscribeListener).
package com.rocketchat.common.listener;

public interface SubscribeListener {
    void onSubscribe(Boolean isSubscribed, String subId);
}
