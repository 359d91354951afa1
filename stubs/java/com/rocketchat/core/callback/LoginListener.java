// Stand-in for the Rocket.Chat Java SDK (com.rocketchat.core.callback.LoginListener).
package com.rocketchat.core.callback;

import com.rocketchat.common.data.model.ErrorObject;
import com.rocketchat.core.model.TokenObject;

public interface LoginListener {
    void onLogin(TokenObject token, ErrorObject error);
}
