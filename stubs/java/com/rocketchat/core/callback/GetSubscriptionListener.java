// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.core.callback.GetSubscriptionListener).
package com.rocketchat.core.callback;

import com.rocketchat.common.data.model.ErrorObject;
import com.rocketchat.core.model.SubscriptionObject;

import java.util.List;

public interface GetSubscriptionListener {
    void onGetSubscriptions(List<SubscriptionObject> subscriptions, ErrorObject error);
}
