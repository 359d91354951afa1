/*
 * Starts a password-protected local broker for each test and drives MqttAndroidClient under
 * Robolectric, checking which callbacks fire and that all of them run on the main thread. Every
 * callback and listener goes through record, which appends to events and sets a flag if it runs
 * off the main looper. The first test covers connect, subscribe, publish, receive, disconnect and
 * a refused login. The second repeats twenty times a QoS 0 publish followed at once by disconnect,
 * and checks that a separate subscriber gets every message in order.
 */
package com.welbevia.mechanic.MqttConnection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welbevia.mechanic.MqttConnection.MQTT.service.MqttAndroidClient;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MqttAndroidClient against a real broker: Debian's mosquitto on a free local port with password
 * auth, as the app's callers always send a user name and password.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttAndroidClientTest {

    private Process broker;
    private int port;
    private final List<String> events = new ArrayList<>();
    /**
     * Sticky: once any record call runs off the main looper it stays true; only the first test
     * checks it.
     */
    private boolean offMainThread;

    @Before
    public void startBroker() throws Exception {
        File dir = Files.createTempDirectory("mosquitto").toFile();
        File passwords = new File(dir, "passwd");
        // -c creates the password file and -b takes the password on the command line; checking
        // exit status 0 makes a missing tool fail here instead of later.
        assertEquals(0, new ProcessBuilder("/usr/bin/mosquitto_passwd", "-b", "-c", passwords.getPath(), "mech", "secret")
                .inheritIO().start().waitFor());
        // The OS picks a free port through bind to 0, and the socket is closed so that the broker
        // can bind to it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File conf = new File(dir, "mosquitto.conf");
        // Listens on loopback only, refuses anonymous clients so the password is required, and
        // runs as the current user.
        Files.write(conf.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous false\npassword_file "
                + passwords.getPath() + "\nuser " + System.getProperty("user.name") + "\n").getBytes());
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.getPath()).inheritIO().start();
        // Polls with a plain TCP connect every 50 ms for up to 10 s, and fails at once if the
        // broker process has exited.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                assertTrue("mosquitto did not start", broker.isAlive() && System.currentTimeMillis() < end);
                Thread.sleep(50);
            }
        }
    }

    @After
    public void stopBroker() throws Exception {
        // Waiting for exit ensures the broker process is gone before the next test starts its own.
        broker.destroy();
        broker.waitFor();
    }

    @Test
    public void connectSubscribePublishReceiveDisconnect() throws Exception {
        MqttAndroidClient client = new MqttAndroidClient(RuntimeEnvironment.getApplication(),
                "tcp://127.0.0.1:" + port, "mech");
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                record("connectComplete " + serverURI);
            }

            @Override
            public void connectionLost(Throwable cause) {
                record("connectionLost " + cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                record("messageArrived " + topic + " " + new String(message.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                try {
                    record("deliveryComplete " + new String(token.getMessage().getPayload()));
                } catch (MqttException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        // The connect listener's event is expected to be recorded by the time connectComplete is.
        client.connect(options("secret"), null, listener("connect"));
        await("connectComplete tcp://127.0.0.1:" + port);
        assertTrue(events.contains("connect ok"));
        assertTrue(client.isConnected());

        // Subscribing at QoS 2 to a wildcard that covers the publish topic makes the client
        // receive its own message.
        client.subscribe("mech/#", 2, null, listener("subscribe"));
        await("subscribe ok");
        MqttMessage message = new MqttMessage("00ff".getBytes());
        message.setQos(2);
        IMqttDeliveryToken token = client.publish("mech/na/ds/d", message, null, listener("publish"));
        await("messageArrived mech/na/ds/d 00ff");
        await("deliveryComplete 00ff");
        await("publish ok");
        // Reading the payload after delivery shows that the returned DeliveryToken kept the
        // message.
        assertArrayEquals("00ff".getBytes(), token.getMessage().getPayload());

        client.disconnect(null, listener("disconnect"));
        // The disconnect listener's success must precede connectionLost with a null cause.
        await("connectionLost null");
        assertTrue(events.contains("disconnect ok"));
        assertFalse(client.isConnected());

        // A wrong password is refused with the message ServicesFragment looks for.
        MqttAndroidClient refused = new MqttAndroidClient(RuntimeEnvironment.getApplication(),
                "tcp://127.0.0.1:" + port, "mech2");
        // The refusal must arrive through onFailure on the main thread, with paho's message text.
        refused.connect(options("wrong"), null, listener("refused"));
        await("refused failed Not authorized to connect");
        assertFalse(refused.isConnected());
        assertFalse("a callback ran off the main thread", offMainThread);
    }

    /** The iDiag service tells the driver the session has ended at QoS 0 and disconnects straight after. */
    @Test
    public void aQos0MessagePublishedJustBeforeDisconnectIsSent() throws Exception {
        List<String> arrived = new CopyOnWriteArrayList<>();
        // The receiving side uses paho's blocking client under its own ID, so it stays connected
        // through all twenty rounds.
        MqttClient driver = new MqttClient("tcp://127.0.0.1:" + port, "driver", new MemoryPersistence());
        driver.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
            }

            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                arrived.add(new String(message.getPayload()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        driver.connect(options("secret"));
        driver.subscribe("driver/#", 2);
        List<String> sent = new ArrayList<>();
        // Each round uses a fresh client with the same ID and no listener, waits on the connect
        // token, then disconnects without waiting for the publish; only disconnect's own wait can
        // get the message out.
        for (int i = 0; i < 20; i++) {
            MqttAndroidClient client = new MqttAndroidClient(RuntimeEnvironment.getApplication(),
                    "tcp://127.0.0.1:" + port, "mech");
            client.connect(options("secret"), null, null).waitForCompletion(10000);
            MqttMessage end = new MqttMessage(("end " + i).getBytes());
            end.setQos(0);
            client.publish("driver/na/ds/end", end);
            sent.add("end " + i);
            client.disconnect();
        }
        long until = System.currentTimeMillis() + 10000;
        while (arrived.size() < sent.size() && System.currentTimeMillis() < until) Thread.sleep(20);
        driver.disconnect();
        assertEquals(sent, arrived);
    }

    private static MqttConnectOptions options(String password) {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("mech");
        options.setPassword(password.toCharArray());
        // With cleanSession false, the broker keeps the session for an ID between connections.
        options.setCleanSession(false);
        return options;
    }

    private IMqttActionListener listener(String name) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                record(name + " ok");
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                record(name + " failed " + exception.getMessage());
            }
        };
    }

    private void record(String event) {
        offMainThread |= Looper.myLooper() != Looper.getMainLooper();
        events.add(event);
    }

    /** Runs the main looper until the event has been recorded. */
    private void await(String event) throws InterruptedException {
        // Under Robolectric, runnables posted to the main looper run only when the test idles it,
        // so each pass sleeps 20 ms for paho's threads and then idles the looper, for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains(event)) {
            assertTrue("no " + event + " in " + events, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
