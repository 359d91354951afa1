// Stand-in for the Rocket.Chat server (R.string.chat_url): a WebSocket server (Netty) speaking the
// protocol written at the top of the client stand-in, stubs/java/com/rocketchat/core/RocketChatAPI.java
// (connect, login, getSubscriptions, createPrivateGroup, subscribeRoom, loadHistory, sendMessage,
// logout; pushes {"push": "message"} to the sockets subscribed to a room). Accounts: every mechanic
// of the back end as "m" + mobile without its first two digits, with the chat password the log-in
// gave the app; the support account "icapsupport"; and the drivers the back end adds when one of
// them accepts a mechanic (their service room "m...-c..." is opened then). Tests speak for the other
// side with say() and read a room with messages().
package com.welbevia.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;

/**
 * Keeps all accounts, rooms and messages in memory only, so they are gone once the server stops,
 * unlike a Rocket.Chat server, which keeps them in its database.
 */
public final class ChatServer {

    static final String SUPPORT = "icapsupport";

    private static final class Room {
        String id;
        String name;
        final List<String> members = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final List<Channel> subscribers = new ArrayList<>();
    }

    private final Store store;
    private final EventLoopGroup boss = new NioEventLoopGroup(1);
    private final EventLoopGroup workers = new NioEventLoopGroup(2);
    private final Channel listener;
    /** Accounts that are not mechanics: user name -> password. */
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Socket -> the user logged in on it. */
    private final Map<Channel, String> logins = new HashMap<>();

    ChatServer(Store store, int port) throws InterruptedException {
        this.store = store;
        accounts.put(SUPPORT, store.randomToken(8));
        listener = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(65536),
                                new WebSocketServerProtocolHandler("/", null, false, 65536, false, true),
                                new Frames());
                    }
                })
                .bind("127.0.0.1", port).sync().channel();
    }

    void stop() {
        listener.close();
        workers.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS);
        boss.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The chat name of a back-end user: "m" (mechanic) or "c" (driver) and the mobile without its first two digits. */
    static String chatName(char prefix, String mobile) {
        return prefix + mobile.substring(2);
    }

    /** Opens the room of an accepted service between the mechanic and the driver (the caller holds the store's lock). */
    void openServiceRoom(Store.Service s) {
        Store.User m = store.users.get(s.mechanicId);
        String mechanic = chatName('m', m.mobile), driver = chatName('c', s.clientMobile);
        accounts.putIfAbsent(driver, store.randomToken(8));
        String name = mechanic + "-" + driver;
        if (!rooms.containsKey(name)) newRoom(name, mechanic, driver);
    }

    /** The other side (a driver or support, by chat name) writes in the room. */
    public void say(String roomName, String user, String text) {
        synchronized (store) {
            Room r = rooms.get(roomName);
            if (r == null || !r.members.contains(user)) throw new IllegalStateException(user + " is not in " + roomName);
            post(r, user, text);
        }
    }

    /** The room's messages, oldest first, as "user: text". */
    public List<String> messages(String roomName) {
        synchronized (store) {
            List<String> l = new ArrayList<>();
            Room r = rooms.get(roomName);
            if (r != null) {
                for (JsonObject m : r.messages) {
                    l.add(m.getAsJsonObject("u").get("username").getAsString() + ": " + m.get("msg").getAsString());
                }
            }
            return l;
        }
    }

    private Room newRoom(String name, String... members) {
        Room r = new Room();
        r.id = UUID.randomUUID().toString();
        r.name = name;
        for (String m : members) if (!r.members.contains(m)) r.members.add(m);
        rooms.put(name, r);
        return r;
    }

    private JsonObject post(Room r, String user, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("_id", UUID.randomUUID().toString());
        m.addProperty("rid", r.id);
        m.addProperty("msg", text);
        m.addProperty("ts", store.now());
        JsonObject u = new JsonObject();
        u.addProperty("_id", user);
        u.addProperty("username", user);
        m.add("u", u);
        r.messages.add(m);
        JsonObject push = new JsonObject();
        push.addProperty("push", "message");
        push.addProperty("roomId", r.id);
        push.add("message", m);
        for (Channel c : r.subscribers) {
            if (c.isActive()) c.writeAndFlush(new TextWebSocketFrame(push.toString()));
        }
        return m;
    }

    private boolean exists(String user) {
        if (accounts.containsKey(user)) return true;
        for (Store.User u : store.users.values()) {
            if (user.equals(chatName('m', u.mobile))) return true;
        }
        return false;
    }

    private boolean passwordOk(String user, String password) {
        if (password == null) return false;
        if (accounts.containsKey(user)) return password.equals(accounts.get(user));
        for (Store.User u : store.users.values()) {
            if (user.equals(chatName('m', u.mobile))) return password.equals(u.chatPassword);
        }
        return false;
    }

    private Room roomById(String id, String user) {
        for (Room r : rooms.values()) {
            if (r.id.equals(id)) {
                if (!r.members.contains(user)) throw new Refusal("not a member of the room");
                return r;
            }
        }
        throw new Refusal("room not found");
    }

    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String message) {
            super(message, null, false, false);
        }
    }

    private JsonObject answer(Channel ch, String method, JsonObject p) {
        JsonObject o = new JsonObject();
        if (method.equals("connect")) {
            o.addProperty("session", UUID.randomUUID().toString());
            return o;
        }
        if (method.equals("login")) {
            String user = str(p, "username");
            if (user == null || !passwordOk(user, str(p, "password"))) throw new Refusal("Unauthorized");
            logins.put(ch, user);
            o.addProperty("userId", user);
            o.addProperty("username", user);
            // The token is random and no later request accepts it: a socket counts as logged in
            // only through the logins map, unlike Rocket.Chat, where a login token can resume the
            // session on a new connection.
            o.addProperty("token", store.randomToken(12));
            return o;
        }
        String me = logins.get(ch);
        if (me == null) throw new Refusal("You must be logged in to do this.");
        switch (method) {
            case "getSubscriptions": {
                JsonArray a = new JsonArray();
                for (Room r : rooms.values()) {
                    if (!r.members.contains(me)) continue;
                    JsonObject j = new JsonObject();
                    j.addProperty("roomId", r.id);
                    j.addProperty("name", r.name);
                    a.add(j);
                }
                o.add("rooms", a);
                return o;
            }
            case "createPrivateGroup": {
                String name = str(p, "name");
                if (name == null || name.isEmpty() || rooms.containsKey(name)) throw new Refusal("error-duplicate-channel-name");
                List<String> members = new ArrayList<>();
                members.add(me);
                JsonArray a = p.has("members") && p.get("members").isJsonArray() ? p.getAsJsonArray("members") : new JsonArray();
                for (JsonElement e : a) {
                    if (!exists(e.getAsString())) throw new Refusal("error-invalid-user " + e.getAsString());
                    members.add(e.getAsString());
                }
                Room r = newRoom(name, members.toArray(new String[0]));
                o.addProperty("roomId", r.id);
                o.addProperty("name", r.name);
                return o;
            }
            case "subscribeRoom": {
                Room r = roomById(str(p, "roomId"), me);
                if (!r.subscribers.contains(ch)) r.subscribers.add(ch);
                o.addProperty("subId", UUID.randomUUID().toString());
                return o;
            }
            case "loadHistory": {
                Room r = roomById(str(p, "roomId"), me);
                int count = p.has("count") ? p.get("count").getAsInt() : 50;
                Long before = p.has("before") ? p.get("before").getAsLong() : null;
                Long after = p.has("after") ? p.get("after").getAsLong() : null;
                JsonArray a = new JsonArray();
                int matching = 0;
                for (int i = r.messages.size() - 1; i >= 0; i--) {
                    JsonObject m = r.messages.get(i);
                    long ts = m.get("ts").getAsLong();
                    if ((before != null && ts >= before) || (after != null && ts <= after)) continue;
                    matching++;
                    if (a.size() < count) a.add(m);
                }
                o.add("messages", a);
                o.addProperty("unreadNotLoaded", matching - a.size());
                return o;
            }
            case "sendMessage": {
                Room r = roomById(str(p, "roomId"), me);
                String text = str(p, "text");
                if (text == null || text.isEmpty()) throw new Refusal("empty message");
                o.add("message", post(r, me, text));
                return o;
            }
            case "logout":
                logins.remove(ch);
                for (Room r : rooms.values()) r.subscribers.remove(ch);
                return o;
            default:
                throw new Refusal("unknown method " + method);
        }
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private final class Frames extends SimpleChannelInboundHandler<TextWebSocketFrame> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, TextWebSocketFrame frame) {
            JsonObject req;
            try {
                req = JsonParser.parseString(frame.text()).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", str(req, "id"));
            JsonObject params = req.has("params") && req.get("params").isJsonObject() ? req.getAsJsonObject("params") : new JsonObject();
            synchronized (store) {
                try {
                    reply.add("result", answer(ctx.channel(), String.valueOf(str(req, "method")), params));
                } catch (Refusal | IllegalStateException | UnsupportedOperationException | ClassCastException | NumberFormatException e) {
                    JsonObject error = new JsonObject();
                    error.addProperty("message", e.getMessage());
                    reply.add("error", error);
                }
            }
            ctx.writeAndFlush(new TextWebSocketFrame(reply.toString()));
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            synchronized (store) {
                logins.remove(ctx.channel());
                for (Room r : rooms.values()) r.subscribers.remove(ctx.channel());
            }
            super.channelInactive(ctx);
        }
    }
}
