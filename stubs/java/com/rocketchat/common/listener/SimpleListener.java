// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.common.listener.SimpleListener).
package com.rocketchat.common.listener;

import com.rocketchat.common.data.model.ErrorObject;

public interface SimpleListener {
    void callback(Boolean success, ErrorObject error);
}
