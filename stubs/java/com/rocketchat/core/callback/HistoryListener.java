// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.core.callback.HistoryListener). The list
// is newest first.
package com.rocketchat.core.callback;

import com.rocketchat.common.data.model.ErrorObject;
import com.rocketchat.core.model.RocketChatMessage;

import java.util.List;

public interface HistoryListener {
    void onLoadHistory(List<RocketChatMessage> list, int unreadNotLoaded, ErrorObject error);
}
