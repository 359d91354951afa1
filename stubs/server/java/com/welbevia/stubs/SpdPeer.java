// Stand-in for a driver's SPD diagnostic device in a remote session (the far end of the app's
// com.galtatec.spd remote operations): it opens its session on the cdb back end (the key the driver
// reads out), joins the MQTT broker with the session's credentials and answers the frames the app
// publishes as the device would: the remote-diag request (0x70), command execution (FE 03: parameter
// reports 44, fault reports 45, "done" 35), with the 120-second freshness rule on what it receives.
// stop() sends the "Offline" notice and closes the session, so its key is refused from then on.
// Frames are built with the SDK's own Packet.makeOnline (remote frames: 00 | time32 LE | type | sub | data).
package com.welbevia.stubs;

import com.galtatec.spd.diag.Packet;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SpdPeer {

    static final byte[] OFFLINE = {79, 102, 102, 108, 105, 110, 101};

    /** One stored fault code: its text and state string ids in the ECU database, and the code. */
    public static final class Fault {
        final int stringId;
        final int stateId;
        final String code;

        public Fault(int stringId, int stateId, String code) {
            this.stringId = stringId;
            this.stateId = stateId;
            this.code = code;
        }
    }

    /** The ECU the device is plugged into, or -1 when the driver has not chosen one. */
    public volatile int ecuId = -1;
    /** Whether the driver accepts a mechanic's request. */
    public volatile boolean accepts = true;
    /** Parameter-reading commands: command id -> values in the command's variable order (Float, Integer or String). */
    public final Map<Integer, List<Object>> parameters = new ConcurrentHashMap<>();
    /** Fault-reading commands: command id -> the faults stored in the ECU. */
    public final Map<Integer, List<Fault>> faults = new ConcurrentHashMap<>();
    /** Fault-erasing commands. */
    public final Set<Integer> eraseCommands = ConcurrentHashMap.newKeySet();

    private final BackEnd backEnd;
    private final String key;
    private final String serial;
    private final MqttClient client;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile String mechanic;

    private SpdPeer(BackEnd backEnd, String key, String serial, MqttClient client) {
        this.backEnd = backEnd;
        this.key = key;
        this.serial = serial;
        this.client = client;
    }

    /**
     * Opens the session {@code key} on the back end (serial, MQTT user and password) and joins the
     * broker at {@code brokerUri} with those credentials, listening on its request topics.
     */
    public static SpdPeer start(BackEnd backEnd, String brokerUri, String key, String serial, String username,
                                String password) throws MqttException {
        String id = serial.toLowerCase();
        MqttClient c = new MqttClient(brokerUri, id, new MemoryPersistence());
        SpdPeer peer = new SpdPeer(backEnd, key, id, c);
        c.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                byte[] payload = message.getPayload();
                peer.worker.execute(() -> peer.onRequest(topic, payload));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions o = new MqttConnectOptions();
        o.setUserName(username);
        o.setPassword(password.toCharArray());
        o.setCleanSession(true);
        c.connect(o);
        // the connect screen publishes to <serial><mechanic> (one level), the diag screens to
        // <serial>/na/<mechanic>/na/na/ds/req
        c.subscribe(new String[]{"+", id + "/#"}, new int[]{1, 1});
        backEnd.openSpdSession(key, serial, username, password);
        return peer;
    }

    /** The device goes away: the mechanic gets the "Offline" notice and the session's key is closed. */
    public void stop() {
        synchronized (backEnd.store) {
            backEnd.store.spdSessions.remove(key);
        }
        worker.shutdownNow();
        try {
            if (mechanic != null) reply(OFFLINE);
            client.disconnect();
            client.close();
        } catch (MqttException ignored) {
        }
    }

    private void onRequest(String topic, byte[] p) {
        String sender;
        if (!topic.contains("/")) {
            if (!topic.startsWith(serial) || topic.length() == serial.length()) return;
            sender = topic.substring(serial.length());
        } else {
            String[] parts = topic.split("/");
            if (parts.length < 3 || !parts[0].equals(serial)) return;
            sender = parts[2];
        }
        if (p.length >= 7 && Arrays.equals(Arrays.copyOf(p, 7), OFFLINE)) {
            if (sender.equals(mechanic)) mechanic = null;
            return;
        }
        if (p.length < 7 || p[0] != 0) return;
        ByteBuffer in = ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN);
        in.get();
        int time = in.getInt();
        // the same freshness rule as the SDK's: a frame stamped 120 s or more ago is dropped
        if ((int) (System.currentTimeMillis() / 1000) - time >= 120) return;
        byte type = in.get();
        byte sub = in.get();
        if (type == (byte) 0xFE && sub == 112) {
            remoteDiag(sender, in);
        } else if (sender.equals(mechanic) && type == (byte) 0xFE && sub == 0x03 && in.remaining() >= 5) {
            execute(in.getShort() & 0xFFFF, in.getShort() & 0xFFFF);
        }
    }

    /** FE 70: 1 = a mechanic asks for the session (key, user data), 2 = the mechanic ends it. */
    private void remoteDiag(String sender, ByteBuffer in) {
        byte state = in.get();
        if (state == 1) {
            if (mechanic != null && !mechanic.equals(sender)) {
                send(sender, frame((byte) 112, (byte) 0, (byte) 1, (byte) 0));
            } else if (!accepts) {
                send(sender, frame((byte) 112, (byte) 0, (byte) 1, (byte) 0));
            } else {
                mechanic = sender;
                if (ecuId == -1) reply(frame((byte) 112, (byte) 0, (byte) 1, (byte) 1));
                else reply(frame((byte) 112, (byte) 0, (byte) 1, (byte) 2, (byte) ecuId, (byte) (ecuId >> 8)));
            }
        } else if (state == 2 && sender.equals(mechanic)) {
            reply(frame((byte) 112, (byte) 0, (byte) 2));
            mechanic = null;
        }
    }

    /** FE 03 ecu cmd mode: reads the command's parameters or faults, erases, or reports it done. */
    private void execute(int ecu, int cmd) {
        // with no ECU chosen on the device, the mechanic's first command connects the one chosen in the app
        if (ecuId == -1) ecuId = ecu;
        if (ecu != ecuId) {
            reply(frame((byte) 33, (byte) 0));
            return;
        }
        List<Object> values = parameters.get(cmd);
        List<Fault> stored = faults.get(cmd);
        if (values != null) {
            ByteArrayOutputStream items = new ByteArrayOutputStream();
            for (int i = 0; i < values.size(); i++) {
                Object v = values.get(i);
                byte kind;
                byte[] data;
                if (v instanceof Float) {
                    kind = 3;
                    data = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat((Float) v).array();
                } else if (v instanceof Integer) {
                    kind = 2;
                    data = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((Integer) v).array();
                } else {
                    kind = 4;
                    data = String.valueOf(v).getBytes(Charset.forName("windows-1256"));
                }
                items.write(i + 1);
                items.write(0);
                items.write(0);
                items.write(kind);
                items.write(data.length);
                items.write(data, 0, data.length);
            }
            // ecu16 cmd16 total16 index16 count8 items
            reply(frame(concat(new byte[]{44, 44, (byte) ecu, (byte) (ecu >> 8), (byte) cmd, (byte) (cmd >> 8),
                    (byte) values.size(), 0, 0, 0, (byte) values.size()}, items.toByteArray())));
        } else if (stored != null) {
            ByteArrayOutputStream items = new ByteArrayOutputStream();
            for (Fault f : stored) {
                byte[] code = f.code.getBytes(Charset.forName("windows-1256"));
                items.write(f.stringId);
                items.write(f.stringId >> 8);
                items.write(f.stateId);
                items.write(f.stateId >> 8);
                items.write(code.length);
                items.write(code, 0, code.length);
                items.write(0);
            }
            // cmd16 reserved8 count8 hasFreeze8 items
            reply(frame(concat(new byte[]{45, 45, (byte) cmd, (byte) (cmd >> 8), 0, (byte) stored.size(), 0},
                    items.toByteArray())));
        } else {
            if (eraseCommands.contains(cmd)) faults.values().forEach(List::clear);
            reply(frame((byte) 35, (byte) 3, (byte) ecu, (byte) (ecu >> 8), (byte) cmd, (byte) (cmd >> 8), (byte) 0));
        }
    }

    private static byte[] frame(byte... body) {
        synchronized (Packet.class) {
            return Packet.makeOnline(body);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private void reply(byte[] payload) {
        send(mechanic, payload);
    }

    /** Replies go to <mechanic>/na/<serial>/na/na/wm/res, which the app's screens subscribe to and check. */
    private void send(String to, byte[] payload) {
        if (to == null) return;
        try {
            MqttMessage m = new MqttMessage(payload);
            m.setQos(1);
            client.publish(to + "/na/" + serial + "/na/na/wm/res", m);
        } catch (MqttException ignored) {
        }
    }
}
