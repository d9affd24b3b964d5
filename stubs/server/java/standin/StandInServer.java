// A stand-in for the app's cloud server (not the real one): HTTP and WebSocket on one port, HTTPS
// with a key made at start, and device messages published to the local RabbitMQ broker.
// Answers come from the in-memory state of Api, seeded from stubs/server/seed.json.
package standin;

import com.google.gson.JsonObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConnectionFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    static final String LOCAL = "127.0.0.1";
    private final String seed;
    Api api;
    private final ServerSocket front;
    private final HttpServer http;
    private final HttpsServer https;
    private final WebSocketServer ws;
    private Channel mq;
    /** open WebSockets by the telephone in their path */
    private final Map<String, Set<WebSocket>> sockets = new ConcurrentHashMap<>();

    /** Listens on 127.0.0.1: httpPort (HTTP and WebSocket) and httpsPort; 0 picks a free port. */
    public StandInServer(int httpPort, int httpsPort, File seed) throws Exception {
        connectBroker();
        this.seed = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        reseed();
        InetAddress lo = InetAddress.getByName(LOCAL);
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        http.createContext("/", this::handle);
        https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::handle);
        CountDownLatch wsUp = new CountDownLatch(1);
        ws = new WebSocketServer(new InetSocketAddress(lo, 0)) {
            public void onOpen(WebSocket c, ClientHandshake h) {
                String[] p = h.getResourceDescriptor().split("/");
                String phone = p.length > 2 ? p[p.length - 2] : "", uuid = h.getFieldValue("UUID");
                c.setAttachment(new String[]{phone, uuid});
                synchronized (api) {
                    if (api.find("users", "telephone", phone) == null) {
                        JsonObject m = new JsonObject();
                        m.addProperty("messageType", "invalidLogin");
                        m.addProperty("content", "账号无效，请重新登录");
                        c.send(m.toString());
                        return;
                    }
                }
                Set<WebSocket> same = sockets.computeIfAbsent(phone, k -> ConcurrentHashMap.newKeySet());
                for (WebSocket old : same)
                    if (!uuid.equals(((String[]) old.getAttachment())[1])) {
                        JsonObject m = new JsonObject();
                        m.addProperty("messageType", "repeatLogin");
                        m.addProperty("content", "账号已在其他设备登录");
                        old.send(m.toString());
                        same.remove(old);
                    }
                same.add(c);
            }
            public void onClose(WebSocket c, int code, String reason, boolean remote) {
                Set<WebSocket> s = c.getAttachment() == null ? null : sockets.get(((String[]) c.getAttachment())[0]);
                if (s != null) s.remove(c);
            }
            public void onMessage(WebSocket c, String message) {
                if (message.startsWith("ping")) c.send("pong");
            }
            public void onError(WebSocket c, Exception e) { }
            public void onStart() { wsUp.countDown(); }
        };
        ws.setReuseAddr(true);
        front = new ServerSocket(httpPort, 50, lo);
        http.start();
        https.start();
        ws.start();
        wsUp.await();
        daemon(this::accept);
    }

    /** Drops all changes: the state is the seed file's again. */
    public void reseed() { api = new Api(this, seed); }

    public int httpPort() { return front.getLocalPort(); }

    public int httpsPort() { return https.getAddress().getPort(); }

    /** A device reports under a routing-key kind (eventData.happen, eventReport, onOfflineReport, ...; null: WebSocket only). */
    public void report(String kind, JsonObject message) { api.report(kind, message); }

    /** Whether the app of that telephone holds an open WebSocket. */
    public boolean online(String telephone) {
        Set<WebSocket> s = sockets.get(telephone);
        return s != null && s.stream().anyMatch(WebSocket::isOpen);
    }

    public void stop() {
        try { front.close(); } catch (Exception ignored) { }
        http.stop(0);
        https.stop(0);
        try { ws.stop(500); } catch (Exception ignored) { }
        try { if (mq != null) mq.getConnection().close(); } catch (Exception ignored) { }
    }

    /** Broker user, password and port: system properties standin.mq.* (default guest/guest/5672). */
    private void connectBroker() {
        ConnectionFactory f = new ConnectionFactory();
        f.setHost(LOCAL);
        f.setPort(Integer.getInteger("standin.mq.port", 5672));
        f.setUsername(System.getProperty("standin.mq.user", "guest"));
        f.setPassword(System.getProperty("standin.mq.password", "guest"));
        try {
            mq = f.newConnection().createChannel();
        } catch (Exception e) {
            System.err.println("stand-in server: no RabbitMQ broker on " + LOCAL + ":" + f.getPort() + ": " + e);
        }
    }

    /** Declares the queue (bound to amq.topic by its own name) and publishes the message to it. */
    synchronized void publish(String queue, String kind, JsonObject message) {
        if (mq == null) return;
        try {
            declare(queue);
            mq.basicPublish("amq.topic", queue + "." + kind, null, message.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.err.println("stand-in server: publish to " + queue + " failed: " + e);
        }
    }

    synchronized boolean declare(String queue) {
        if (mq == null) return false;
        try {
            mq.queueDeclare(queue, false, false, false, null);
            mq.queueBind(queue, "amq.topic", queue + ".#");
            return true;
        } catch (Exception e) {
            try { if (!mq.isOpen()) mq = mq.getConnection().createChannel(); } catch (Exception ignored) { }
            return false;
        }
    }

    synchronized void purge(String queue) {
        try { mq.queuePurge(queue); } catch (Exception ignored) { }
    }

    void push(String telephone, JsonObject message) {
        Set<WebSocket> s = sockets.get(telephone);
        if (s != null) for (WebSocket c : s) if (c.isOpen()) c.send(message.toString());
    }

    private void handle(HttpExchange x) {
        try (x) {
            byte[] in = x.getRequestBody().readAllBytes();
            Api.Reply r = api.answer(x.getRequestMethod(), x.getRequestURI(), x.getRequestHeaders().getFirst("userId"),
                    x.getRequestHeaders().getFirst("mobileDeviceId"), new String(in, StandardCharsets.UTF_8));
            byte[] out = r.body.getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            x.sendResponseHeaders(r.status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) x.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Hands each connection on the public port to the WebSocket server (upgrades) or the HTTP server. */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket s = front.accept();
                daemon(() -> relay(s));
            } catch (Exception e) {
                return;
            }
        }
    }

    private void relay(Socket s) {
        try {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, n = 0;
            while (n < 4 && (b = in.read()) >= 0) {
                head.write(b);
                n = (b == '\r' || b == '\n') ? n + 1 : 0;
            }
            boolean upgrade = head.toString(StandardCharsets.ISO_8859_1).toLowerCase(Locale.ROOT).contains("upgrade: websocket");
            Socket t = new Socket(LOCAL, upgrade ? ws.getPort() : http.getAddress().getPort());
            t.getOutputStream().write(head.toByteArray());
            daemon(() -> pipe(t, s));
            pipe(s, t);
        } catch (Exception e) {
            try { s.close(); } catch (Exception ignored) { }
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in server");
        t.setDaemon(true);
        t.start();
    }

    private static void pipe(Socket from, Socket to) {
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (Exception ignored) {
        } finally {
            try { from.close(); to.close(); } catch (Exception ignored) { }
        }
    }

    private static SSLContext tls;

    /** A new key pair and self-signed certificate, made with the JDK's keytool (once per process). */
    private static synchronized SSLContext sslContext() throws Exception {
        if (tls != null) return tls;
        File dir = Files.createTempDirectory("standin").toFile();
        File ks = new File(dir, "key.p12");
        char[] pass = "standin".toCharArray();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", ks.getPath(), "-storepass", "standin", "-keypass", "standin")
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) { store.load(in, pass); }
        ks.delete();
        // the device trusts this server's certificate, as a phone trusts its server's
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", store.getCertificate("standin"));
        File trusted = new File(dir, "trust.p12");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(trusted)) { trust.store(out, pass); }
        dir.deleteOnExit();
        trusted.deleteOnExit();
        System.setProperty("javax.net.ssl.trustStore", trusted.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return tls = ctx;
    }

    /** java standin.StandInServer HTTP_PORT HTTPS_PORT [SEED_FILE]: runs until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
                new File(args.length > 2 ? args[2] : "stubs/server/seed.json"));
        System.out.println("stand-in server: http/ws " + s.httpPort() + ", https " + s.httpsPort());
        Thread.currentThread().join();
    }
}
