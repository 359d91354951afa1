// Stand-in for the app's servers that push (the socket.io server and the Rocket.Chat server) together
// with the HTTP back end, on the one address they share here. The app's `welbevia.server` setting maps
// every https host to 127.0.0.1:8088 with the same path: the API hosts, the socket.io host
// (https://mechanic-socket.example/) and the chat host (R.string.chat_url) alike. So one small TCP
// router listens on that port and hands each new connection, by its first request, to the server that
// owns it: a path under /socket.io/ to the socket.io server (SocketIoServer), any other WebSocket
// upgrade to the Rocket.Chat server (ChatServer), everything else to the HTTP back end (BackEnd). The
// three listen on free local ports behind it. What the back end raises goes out through socket.io, and
// a driver's accepting a mechanic opens their chat room.
package com.welbevia.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LiveBackEnd {

    private final BackEnd backEnd;
    private final SocketIoServer socketIo;
    private final ChatServer chat;
    private final int socketIoPort;
    private final int chatPort;
    private final ServerSocket front;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    private LiveBackEnd(int port) throws IOException, InterruptedException {
        backEnd = BackEnd.start(freePort());
        socketIoPort = freePort();
        socketIo = new SocketIoServer(backEnd.store, socketIoPort);
        chatPort = freePort();
        chat = new ChatServer(backEnd.store, chatPort);
        backEnd.setEventListener((event, payload) -> {
            // called under the store's lock
            if (event.equals("acceptService")) {
                Store.Service s = backEnd.store.services.get(Integer.parseInt(
                        com.google.gson.JsonParser.parseString(payload).getAsJsonObject().get("service_id").getAsString()));
                chat.openServiceRoom(s);
            }
            socketIo.push(event, payload);
        });
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        pool.execute(this::acceptLoop);
    }

    public static LiveBackEnd start(int port) throws IOException, InterruptedException {
        return new LiveBackEnd(port);
    }

    public BackEnd backEnd() {
        return backEnd;
    }

    public SocketIoServer socketIo() {
        return socketIo;
    }

    public ChatServer chat() {
        return chat;
    }

    /**
     * What the code check of a log-in gives the app for that mechanic: access token, refresh token,
     * node token (the socket's), chat password and user id.
     */
    public String[] logIn(String mobile) {
        synchronized (backEnd.store) {
            Store.User u = backEnd.store.userByMobile(mobile);
            String[] t = backEnd.store.issueTokens(u);
            return new String[]{t[0], t[1], t[2], u.chatPassword, String.valueOf(u.id)};
        }
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        for (Socket s : open) closeQuietly(s);
        pool.shutdownNow();
        socketIo.stop();
        chat.stop();
        backEnd.stop();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        start(port);
        System.out.println("Back end, socket.io and chat stand-ins listening on 127.0.0.1:" + port);
        new java.util.concurrent.CountDownLatch(1).await();
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                open.add(client);
                pool.execute(() -> route(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the first request's head, picks the server, then copies bytes both ways until either side ends. */
    private void route(Socket client) {
        Socket server = null;
        try {
            InputStream in = client.getInputStream();
            byte[] head = new byte[16384];
            int n = 0;
            while (n < head.length && !endOfHead(head, n)) {
                int r = in.read(head, n, head.length - n);
                if (r < 0) break;
                n += r;
            }
            String text = new String(head, 0, n, StandardCharsets.ISO_8859_1);
            int sp = text.indexOf(' ');
            String path = sp < 0 ? "" : text.substring(sp + 1);
            int port;
            if (path.startsWith("/socket.io/")) {
                port = socketIoPort;
            } else if (text.toLowerCase(Locale.ROOT).matches("(?s).*\r\nupgrade:\\s*websocket\\s*\r\n.*")) {
                port = chatPort;
            } else {
                port = backEnd.port();
            }
            server = new Socket(InetAddress.getLoopbackAddress(), port);
            open.add(server);
            server.getOutputStream().write(head, 0, n);
            Socket s = server;
            java.util.concurrent.atomic.AtomicInteger ended = new java.util.concurrent.atomic.AtomicInteger();
            pool.execute(() -> copy(s, client, ended));
            copy(client, s, ended);
        } catch (IOException e) {
            closeQuietly(client);
            if (server != null) closeQuietly(server);
        }
    }

    /** Copies one direction; at its end the other side is told (half close), and the second end closes both. */
    private void copy(Socket from, Socket to, java.util.concurrent.atomic.AtomicInteger ended) {
        byte[] b = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int r;
            while ((r = in.read(b)) >= 0) {
                out.write(b, 0, r);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            ended.incrementAndGet();
        }
        if (ended.incrementAndGet() >= 2) {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static boolean endOfHead(byte[] b, int n) {
        for (int i = 3; i < n; i++) {
            if (b[i - 3] == '\r' && b[i - 2] == '\n' && b[i - 1] == '\r' && b[i] == '\n') return true;
        }
        return false;
    }

    private void closeQuietly(Socket s) {
        open.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
