// Stand-in for the app's socket.io server (https://mechanic-socket.example/, reached by LocationService):
// a real socket.io server (netty-socketio) carrying the events the app uses. A connection is let in
// with the node token of a log-in (query "token"). From the app it takes "turnon" (the mechanic is
// online), "location_info" and "accepted_mechanic_location" (positions), "subscribe"/"unsubscribe"
// (the room of a service in hand) and "cancelServiceByMechanic". To the app it pushes what the back
// end raises (BackEnd.setEventListener): newService (to each online mechanic the request is offered
// to, as the ids of all requests offered to them), acceptService and cancelService (to every online
// mechanic), payedService (to the mechanic of the service).
package com.welbevia.stubs;

import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SocketIoServer {

    private final Store store;
    private final SocketIOServer server;
    /** Connection -> user id, for the connections that said "turnon". */
    private final Map<UUID, Integer> online = new HashMap<>();
    /** User id -> the service room it subscribed to. */
    private final Map<Integer, String> rooms = new HashMap<>();
    /** User id -> its last position "lat@lng". */
    private final Map<Integer, String> positions = new HashMap<>();
    /** Services whose cancel the mechanic announced ("cancelServiceByMechanic"). */
    private final List<String> cancelledByMechanic = new ArrayList<>();

    SocketIoServer(Store store, int port) {
        this.store = store;
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        // a poll left open while the client moves to its websocket ends at the next ping: a short interval
        // keeps that move within the server's upgrade timeout (10 s), past which the client stays on polling
        c.setPingInterval(3000);
        c.setAuthorizationListener(data -> {
            synchronized (store) {
                return new AuthorizationResult(store.nodeTokens.containsKey(data.getSingleUrlParam("token")));
            }
        });
        server = new SocketIOServer(c);
        server.addEventListener("turnon", String.class, (client, data, ack) -> {
            synchronized (store) {
                Integer id = userOf(client);
                if (id != null && String.valueOf(id).equals(field(data, "userName"))) {
                    online.put(client.getSessionId(), id);
                    Store.User u = store.users.get(id);
                    u.onlineStatus = 1;
                }
            }
        });
        server.addMultiTypeEventListener("location_info", (client, args, ack) -> {
            synchronized (store) {
                Integer id = online.get(client.getSessionId());
                if (id != null && args.size() >= 3) positions.put(id, args.get(1) + "@" + args.get(2));
            }
        }, Object.class, Object.class, Object.class, Object.class, Object.class);
        server.addEventListener("accepted_mechanic_location", String.class, (client, data, ack) -> {
            synchronized (store) {
                Integer id = online.get(client.getSessionId());
                String[] p = field(data, "messageContent") == null ? new String[0] : field(data, "messageContent").split("@");
                if (id != null && p.length >= 2) positions.put(id, p[0] + "@" + p[1]);
            }
        });
        server.addEventListener("subscribe", String.class, (client, data, ack) -> {
            synchronized (store) {
                Integer id = online.get(client.getSessionId());
                if (id != null) rooms.put(id, field(data, "roomName"));
            }
        });
        server.addEventListener("unsubscribe", String.class, (client, data, ack) -> {
            synchronized (store) {
                Integer id = online.get(client.getSessionId());
                if (id != null) rooms.remove(id, field(data, "roomName"));
            }
        });
        server.addEventListener("cancelServiceByMechanic", String.class, (client, data, ack) -> {
            synchronized (store) {
                if (online.containsKey(client.getSessionId())) cancelledByMechanic.add(field(data, "service_id"));
            }
        });
        server.addDisconnectListener(client -> {
            synchronized (store) {
                Integer id = online.remove(client.getSessionId());
                if (id != null && !online.containsValue(id)) {
                    rooms.remove(id);
                    store.users.get(id).onlineStatus = 0;
                }
            }
        });
        server.start();
    }

    void stop() {
        server.stop();
    }

    /** Pushes what the back end raised; the caller holds the store's lock. */
    void push(String event, String payload) {
        JsonObject e = JsonParser.parseString(payload).getAsJsonObject();
        for (SocketIOClient client : server.getAllClients()) {
            Integer id = online.get(client.getSessionId());
            if (id == null) continue;
            Store.User u = store.users.get(id);
            switch (event) {
                case "newService": {
                    JsonArray ids = new JsonArray();
                    boolean offered = false;
                    for (Store.Service s : store.offeredTo(u)) {
                        JsonObject one = new JsonObject();
                        one.addProperty("service_id", s.id);
                        ids.add(one);
                        offered |= String.valueOf(s.id).equals(e.get("service_id").getAsString());
                    }
                    if (!offered || store.activeService(u) != null) continue;
                    JsonObject o = new JsonObject();
                    o.add("current_services", ids);
                    client.sendEvent(event, o.toString());
                    break;
                }
                case "payedService": {
                    Store.Service s = store.services.get(Integer.parseInt(e.get("service_id").getAsString()));
                    if (s != null && s.mechanicId == u.id) client.sendEvent(event, payload);
                    break;
                }
                default:
                    client.sendEvent(event, payload);
            }
        }
    }

    /**
     * Whether the mechanic's app is connected, said "turnon", and its connection has moved from polling to its websocket:
     * an event pushed while it moves can wait in the server's queue until the next ping.
     */
    public boolean isUpgraded(int userId) {
        synchronized (store) {
            for (SocketIOClient client : server.getAllClients()) {
                if (Integer.valueOf(userId).equals(online.get(client.getSessionId())) && client.getTransport() == Transport.WEBSOCKET) return true;
            }
            return false;
        }
    }

    /** The service room ("service_<id>") the mechanic's app joined, or null. */
    public String roomOf(int userId) {
        synchronized (store) {
            return rooms.get(userId);
        }
    }

    /** The mechanic's last position "lat@lng" the app sent, or null. */
    public String positionOf(int userId) {
        synchronized (store) {
            return positions.get(userId);
        }
    }

    public boolean cancelAnnounced(int serviceId) {
        synchronized (store) {
            return cancelledByMechanic.contains(String.valueOf(serviceId));
        }
    }

    private Integer userOf(SocketIOClient client) {
        return store.nodeTokens.get(client.getHandshakeData().getSingleUrlParam("token"));
    }

    private static String field(String json, String name) {
        try {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
