// Stand-in for the Rocket.Chat Java SDK: the answer to RocketChatAPI.createPrivateGroup; room is
// null when the group was not created.
package com.rocketchat.core.callback;

import com.rocketchat.core.model.SubscriptionObject;

public interface CreateGroupListener {
    void onCreateGroup(Boolean created, SubscriptionObject room);
}
