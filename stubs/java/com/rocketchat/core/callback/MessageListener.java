// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.core.callback.MessageListener): room
// message pushes and send acknowledgements.
package com.rocketchat.core.callback;

import com.rocketchat.common.data.model.ErrorObject;
import com.rocketchat.core.model.RocketChatMessage;

public interface MessageListener {

    interface SubscriptionListener {
        void onMessage(String roomId, RocketChatMessage message);
    }

    interface MessageAckListener {
        void onMessageAck(RocketChatMessage message, ErrorObject error);
    }
}
