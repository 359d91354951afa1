// Stand-in for the driver's side of a remote diagnosis (the driver's app with its RDIP dongle in the
// car) and for the MQTT broker both sides use. DriverPeer is a plain paho client on the broker: it
// answers the mechanic's remote frames with the RDIP device stand-in (RdipDevice: the frame is
// re-framed for the device, the device's reply frames go back as remote frames), answers an ECU
// select with "ecuready", and accepts, refuses, cancels or ends iDiag sessions at the back end
// (RemoteDiagApi) and on the topics, as the driver's app does. Broker runs Debian's mosquitto with
// password accounts that can be added while it runs.
package com.welbevia.stubs;

import com.galtatec.hardware.rayan.Packet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbevia.stubs.rdip.RdipDevice;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class DriverPeer implements AutoCloseable {

    private final RemoteDiagApi api;
    private final RdipDevice device;
    private final String driver;
    private final String serial;
    private final MqttClient client;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    /** Topics of the messages received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private volatile String mechanic;

    /**
     * Connects as the driver ("c" + mobile without "09") with that password, and listens on its
     * topics. device answers the frames, as the dongle in the car does with the deviceSerial.
     */
    public DriverPeer(RemoteDiagApi api, String brokerUri, String clientMobile, String deviceSerial, String password,
                      RdipDevice device) throws MqttException {
        this.api = api;
        this.device = device;
        this.driver = "c" + clientMobile.substring(2);
        this.serial = deviceSerial;
        device.connect(null, device.address, new com.galtatec.hardware.service.Transport.Listener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onReceived(byte[] data) {
                fromDevice(data);
            }

            @Override
            public void onDisconnected() {
            }
        });
        client = new MqttClient(brokerUri, driver, new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                byte[] payload = message.getPayload();
                worker.execute(() -> handle(topic, payload));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(driver);
        options.setPassword(password.toCharArray());
        options.setCleanSession(true);
        client.connect(options);
        client.subscribe(driver + "/#", 2);
    }

    /** The driver accepts the mechanic's request for that session. */
    public void accept(int sessionId) {
        api.driverAccept(sessionId);
        publish("accept", ("{\"session_id\":" + sessionId + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** The driver refuses or cancels (not yet active) or ends (active) the session. */
    public void close(int sessionId, boolean end) {
        api.driverClose(sessionId, end);
        publish(end ? "end" : "cancel", ("{\"session_id\":" + sessionId + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** The mechanic's MQTT user once the mechanic has published to this driver, or null. */
    public String mechanic() {
        return mechanic;
    }

    private void handle(String topic, byte[] payload) {
        received.add(topic);
        // <driver>/<serial>/<mechanic>/na/ds/<kind>
        String[] parts = topic.split("/");
        if (parts.length < 6) return;
        mechanic = parts[2];
        switch (parts[parts.length - 1]) {
            case "ecusel": {
                // the driver's app connects its dongle to the chosen ECU (if sold on it) and says so
                JsonObject sel = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                int ecu = sel.get("ecu_id").getAsInt();
                if (device.soldEcus.contains(ecu)) device.connectedEcu = ecu;
                publish("ecuready", ("{\"ecu_id\":" + ecu + "}").getBytes(StandardCharsets.UTF_8));
                break;
            }
            case "d": {
                JsonObject wrapped = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                byte[] remote = Base64.getDecoder().decode(wrapped.get("data").getAsString());
                device.write(Packet.makePacketFromRemoteData(remote));
                break;
            }
            // a service's remote diagnosis (ServicesFragment): the remote frames as they are
            case "dexe":
                // the driver's app connects its dongle to the command's ECU (if sold on it) first
                int ecu = (payload[7] & 0xFF) | (payload[8] & 0xFF) << 8;
                if (device.soldEcus.contains(ecu)) device.connectedEcu = ecu;
                device.write(Packet.makePacketFromRemoteData(payload));
                break;
            case "desc":
            case "dres":
            case "decudis":
                device.write(Packet.makePacketFromRemoteData(payload));
                break;
        }
    }

    /** Chunks from the device: each whole R K frame goes to the mechanic as a remote frame. */
    private void fromDevice(byte[] chunk) {
        pending.write(chunk, 0, chunk.length);
        byte[] b = pending.toByteArray();
        int at = 0;
        while (b.length - at >= 4) {
            if (b[at] != 'R' || b[at + 1] != 'K') {
                at++;
                continue;
            }
            int total = ((b[at + 2] & 0xFF) | (b[at + 3] & 0xFF) << 8) + 6;
            if (b.length - at < total) break;
            publish("d", Packet.makeRemotePacket(Arrays.copyOfRange(b, at, at + total)));
            at += total;
        }
        pending.reset();
        pending.write(b, at, b.length - at);
    }

    private void publish(String kind, byte[] payload) {
        try {
            client.publish(mechanic + "/na/" + driver + "/" + serial + "/ds/" + kind, payload, 2, false);
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() throws Exception {
        worker.shutdownNow();
        worker.awaitTermination(5, TimeUnit.SECONDS);
        if (client.isConnected()) client.disconnect();
        client.close();
    }

    /** mosquitto on 127.0.0.1 at the port, with password accounts only. */
    public static final class Broker implements AutoCloseable {
        private final Process process;
        private final File passwords;

        public Broker(int port) throws IOException, InterruptedException {
            File dir = Files.createTempDirectory("mosquitto").toFile();
            passwords = new File(dir, "passwd");
            Files.write(passwords.toPath(), new byte[0]);
            File conf = new File(dir, "mosquitto.conf");
            Files.write(conf.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous false\npassword_file "
                    + passwords.getPath() + "\nuser " + System.getProperty("user.name") + "\n").getBytes(StandardCharsets.UTF_8));
            process = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.getPath()).inheritIO().start();
            long end = System.currentTimeMillis() + 10000;
            while (true) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    return;
                } catch (IOException e) {
                    if (!process.isAlive() || System.currentTimeMillis() > end) {
                        process.destroy();
                        throw new IOException("mosquitto did not start on port " + port);
                    }
                    Thread.sleep(50);
                }
            }
        }

        /** Adds or changes an account; the running broker reloads its accounts. */
        public synchronized void allow(String user, String password) {
            try {
                if (new ProcessBuilder("/usr/bin/mosquitto_passwd", "-b", passwords.getPath(), user, password)
                        .inheritIO().start().waitFor() != 0) throw new IllegalStateException("mosquitto_passwd failed");
                if (new ProcessBuilder("kill", "-HUP", String.valueOf(process.pid())).inheritIO().start().waitFor() != 0) {
                    throw new IllegalStateException("mosquitto reload failed");
                }
                Thread.sleep(300);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void close() throws InterruptedException {
            process.destroy();
            process.waitFor();
        }
    }
}
