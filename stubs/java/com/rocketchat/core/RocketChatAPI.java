// Stand-in for the Rocket.Chat Java SDK client (com.rocketchat.core.RocketChatAPI). It talks to a
// server for real, over one WebSocket (okhttp3) opened to the chat URL exactly as given
// (ws://, wss://, http:// or https://), with a small JSON protocol of its own:
//
//   client -> server  {"id": "<n>", "method": "<name>", "params": {...}}
//   server -> client  {"id": "<n>", "result": {...}}            the answer to request <n>
//                     {"id": "<n>", "error": {"message": "..."}} or its failure
//   server -> client  {"push": "message", "roomId": "<rid>", "message": <message>}
//
//   method               params                                     result
//   connect              {}                                         {"session"}
//   login                {"username", "password"}                   {"userId", "username", "token"}
//   getSubscriptions     {}                                         {"rooms": [{"roomId", "name"}]}
//                        the rooms the logged-in user is a member of
//   createPrivateGroup   {"name", "members": [username, ...]}       {"roomId", "name"}
//   subscribeRoom        {"roomId"}                                 {"subId"}
//                        from then on every new message of the room is pushed to this socket,
//                        the ones this user sent included
//   loadHistory          {"roomId", "count", "before"?, "after"?}   {"messages": [...], "unreadNotLoaded"}
//                        at most count messages with before > ts > after (epoch ms; a bound that
//                        is absent does not apply), newest first
//   sendMessage          {"roomId", "text"}                         {"message": <message>}
//   logout               {}                                         {}
//
//   <message> = {"_id", "rid", "msg", "ts" (epoch ms), "u": {"_id", "username"}, "t"?}
//               "t" is absent for a user's text message.
//
// Every request but "connect" needs a login on the same socket first. The client sends "connect"
// as soon as the socket opens and reports the session to ConnectListener.onConnect. If the socket
// fails or the server closes it, the client opens it again as the ReconnectionStrategy allows
// (attempts, interval); it does not log in again by itself. Requests still waiting when the socket
// ends are answered with an ErrorObject. All listeners are called on the main thread.
package com.rocketchat.core;

import android.os.Handler;
import android.os.Looper;

import com.rocketchat.common.data.model.ErrorObject;
import com.rocketchat.common.listener.ConnectListener;
import com.rocketchat.common.listener.SimpleListener;
import com.rocketchat.common.listener.SubscribeListener;
import com.rocketchat.common.network.ReconnectionStrategy;
import com.rocketchat.core.callback.CreateGroupListener;
import com.rocketchat.core.callback.GetSubscriptionListener;
import com.rocketchat.core.callback.HistoryListener;
import com.rocketchat.core.callback.LoginListener;
import com.rocketchat.core.callback.MessageListener;
import com.rocketchat.core.factory.ChatRoomFactory;
import com.rocketchat.core.model.RocketChatMessage;
import com.rocketchat.core.model.SubscriptionObject;
import com.rocketchat.core.model.TokenObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class RocketChatAPI {

    private interface Reply {
        void onReply(JSONObject result, ErrorObject error);
    }

    private final String serverUrl;
    private final OkHttpClient http = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Reply> pending = new ConcurrentHashMap<>();
    private final Map<String, MessageListener.SubscriptionListener> roomListeners = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();
    private final ChatRoomFactory chatRoomFactory = new ChatRoomFactory(this);
    private final Runnable reopen = this::open;

    private ReconnectionStrategy reconnectionStrategy;
    private ConnectListener connectListener;
    private volatile WebSocket socket;
    private volatile boolean opened;
    private volatile boolean closedByClient;
    private int attempts;
    private String myUserName;

    public RocketChatAPI(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setReconnectionStrategy(ReconnectionStrategy strategy) {
        this.reconnectionStrategy = strategy;
    }

    public void connect(ConnectListener listener) {
        connectListener = listener;
        closedByClient = false;
        attempts = 0;
        open();
    }

    public void login(String userName, String password, LoginListener listener) {
        call("login", json("username", userName, "password", password), (result, error) -> {
            if (error != null) {
                listener.onLogin(null, error);
                return;
            }
            myUserName = result.optString("username", userName);
            listener.onLogin(new TokenObject(result.optString("userId"), result.optString("token")), null);
        });
    }

    public String getMyUserName() {
        return myUserName;
    }

    public void getSubscriptions(GetSubscriptionListener listener) {
        call("getSubscriptions", new JSONObject(), (result, error) -> {
            List<SubscriptionObject> rooms = new ArrayList<>();
            if (error == null) {
                JSONArray array = result.optJSONArray("rooms");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject room = array.optJSONObject(i);
                    rooms.add(new SubscriptionObject(room.optString("roomId"), room.optString("name")));
                }
            }
            listener.onGetSubscriptions(rooms, error);
        });
    }

    public void createPrivateGroup(String name, String[] members, CreateGroupListener listener) {
        JSONArray memberArray = new JSONArray();
        for (String member : members) memberArray.put(member);
        call("createPrivateGroup", json("name", name, "members", memberArray), (result, error) ->
                listener.onCreateGroup(error == null,
                        error == null ? new SubscriptionObject(result.optString("roomId"), result.optString("name", name)) : null));
    }

    public ChatRoomFactory getChatRoomFactory() {
        return chatRoomFactory;
    }

    public void logout(SimpleListener listener) {
        call("logout", new JSONObject(), (result, error) -> {
            if (error == null) myUserName = null;
            listener.callback(error == null, error);
        });
    }

    public void disconnect() {
        closedByClient = true;
        main.removeCallbacks(reopen);
        WebSocket ws = socket;
        if (ws != null) ws.close(1000, "disconnect");
    }

    /** A room of the logged-in user, made by ChatRoomFactory from its subscription. */
    public class ChatRoom {

        private final SubscriptionObject subscription;

        public ChatRoom(SubscriptionObject subscription) {
            this.subscription = subscription;
        }

        /** Built from a subscription, so the user is a member of the room. */
        public boolean isSubscriptionObject() {
            return subscription != null;
        }

        public void sendMessage(String text) {
            sendMessage(text, null);
        }

        public void sendMessage(String text, MessageListener.MessageAckListener ackListener) {
            call("sendMessage", json("roomId", subscription.getRoomId(), "text", text), ackListener == null ? null
                    : (result, error) -> ackListener.onMessageAck(
                            error == null ? new RocketChatMessage(result.optJSONObject("message")) : null, error));
        }

        public void subscribeRoomMessageEvent(SubscribeListener subscribeListener,
                                              MessageListener.SubscriptionListener messageListener) {
            String roomId = subscription.getRoomId();
            roomListeners.put(roomId, messageListener);
            call("subscribeRoom", json("roomId", roomId), (result, error) -> {
                if (error != null) roomListeners.remove(roomId, messageListener);
                subscribeListener.onSubscribe(error == null, error == null ? result.optString("subId") : null);
            });
        }

        /** Up to count messages older than oldest and newer than latest (either may be null), newest first. */
        public void getChatHistory(int count, Date oldest, Date latest, HistoryListener listener) {
            JSONObject params = json("roomId", subscription.getRoomId(), "count", count);
            if (oldest != null) put(params, "before", oldest.getTime());
            if (latest != null) put(params, "after", latest.getTime());
            call("loadHistory", params, (result, error) -> {
                List<RocketChatMessage> messages = new ArrayList<>();
                int unreadNotLoaded = 0;
                if (error == null) {
                    JSONArray array = result.optJSONArray("messages");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        messages.add(new RocketChatMessage(array.optJSONObject(i)));
                    }
                    unreadNotLoaded = result.optInt("unreadNotLoaded");
                }
                listener.onLoadHistory(messages, unreadNotLoaded, error);
            });
        }
    }

    private void open() {
        socket = http.newWebSocket(new Request.Builder().url(serverUrl).build(), new SocketListener());
    }

    private void call(String method, JSONObject params, Reply reply) {
        String id = String.valueOf(lastId.incrementAndGet());
        if (reply != null) pending.put(id, reply);
        WebSocket ws = socket;
        if (ws == null || !ws.send(json("id", id, "method", method, "params", params).toString())) {
            Reply waiting = pending.remove(id);
            if (waiting != null) main.post(() -> waiting.onReply(null, new ErrorObject("not connected")));
        }
    }

    private class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (closedByClient) return;
            socket = webSocket;
            opened = true;
            call("connect", new JSONObject(), (result, error) -> {
                if (error != null) {
                    connectListener.onConnectError(new IOException(error.getMessage()));
                    return;
                }
                attempts = 0;
                connectListener.onConnect(result.optString("session"));
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JSONObject frame;
            try {
                frame = new JSONObject(text);
            } catch (JSONException e) {
                return;
            }
            if ("message".equals(frame.optString("push"))) {
                String roomId = frame.optString("roomId");
                MessageListener.SubscriptionListener listener = roomListeners.get(roomId);
                JSONObject message = frame.optJSONObject("message");
                if (listener != null && message != null) {
                    RocketChatMessage chatMessage = new RocketChatMessage(message);
                    main.post(() -> listener.onMessage(roomId, chatMessage));
                }
                return;
            }
            Reply reply = pending.remove(frame.optString("id"));
            if (reply == null) return;
            JSONObject error = frame.optJSONObject("error");
            JSONObject result = frame.optJSONObject("result");
            main.post(() -> reply.onReply(result == null ? new JSONObject() : result,
                    error == null ? null : new ErrorObject(error.optString("message", "error"))));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            ended(webSocket, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            ended(webSocket, t);
        }
    }

    private void ended(WebSocket webSocket, Throwable failure) {
        if (webSocket != socket) return;
        socket = null;
        boolean wasOpen = opened;
        opened = false;
        for (String id : pending.keySet()) {
            Reply reply = pending.remove(id);
            if (reply != null) main.post(() -> reply.onReply(null, new ErrorObject("connection closed")));
        }
        main.post(() -> {
            if (!wasOpen && failure != null) {
                connectListener.onConnectError(failure instanceof Exception ? (Exception) failure : new IOException(failure));
            } else {
                connectListener.onDisconnect(!closedByClient);
            }
            if (!closedByClient && reconnectionStrategy != null && attempts < reconnectionStrategy.getMaxAttempts()) {
                attempts++;
                main.postDelayed(reopen, reconnectionStrategy.getReconnectInterval());
            }
        });
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(object, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
