/*
 * Stand-in for the CRM backend that the app calls (the paths of com.sellavo.client.api.ApiService).
 * The real server can't be had; this small HTTP server listens on this machine only (127.0.0.1),
 * keeps sessions by cookie, answers the JSON that the app's beans parse (rspCode, msg, entity /
 * entities; 530 = not logged in) and works on what the app sends. Seed data: stubs/server/seed.json.
 * Run by hand: see README.md; tests start it through StubServer.shared().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
    public static final int DEFAULT_PORT = 18080;
    private static StubServer shared;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Data data;
    private final Routes routes;
    private final HttpServer http;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = new StubServer(port);
        System.out.println("stand-in backend listening on " + server.baseUrl());
    }

    /** One server per JVM for the tests, on a free port. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = new StubServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public StubServer(int port) throws IOException {
        data = Data.load();
        routes = new Routes(this);
        for (JsonElement element : data.array("attachments")) {
            JsonObject file = element.getAsJsonObject();
            routes.attachments.add(file.get("workId").getAsInt(), file.get("category").getAsString(),
                    file.get("moduleType").getAsString(), file.get("fileName").getAsString(),
                    file.get("text").getAsString().getBytes(StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The captcha code most recently drawn by common/dynamic/authcode (what the user reads off the image). */
    public String lastAuthCode() {
        Session latest = null;
        for (Session session : sessions.values()) {
            if (session.authCode != null && (latest == null || session.authCodeAt > latest.authCodeAt)) {
                latest = session;
            }
        }
        return latest == null ? null : latest.authCode;
    }

    /**
     * Publishes an app version as the back office does: newestappversioninfo.json answers it from
     * now on, and its APK is the attachment downloadFile gives by newestApkAttachId.
     */
    public void publishApp(String versionNo, int updateType, String newFunctionRemark, byte[] apk) {
        synchronized (routes) {
            JsonObject version = data.seed.getAsJsonObject("appVersion");
            version.addProperty("versionNo", versionNo);
            version.addProperty("updateType", updateType);
            version.addProperty("newFunctionRemark", newFunctionRemark);
            version.addProperty("repairBugRemark", "");
            version.addProperty("newestApkAttachId", routes.attachments.add(0, "appversion", "appversion",
                    "CRM-" + versionNo + ".apk", apk));
        }
    }

    /** Ends every session: the next call answers 530 (the app then logs in again). */
    public void expireSessions() {
        sessions.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        Request req;
        try {
            req = Request.parse(ex);
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String sid = req.cookie("JSESSIONID");
        Session session = sid == null ? null : sessions.get(sid);
        if (session == null) {
            session = new Session();
            sid = UUID.randomUUID().toString();
            sessions.put(sid, session);
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
        }
        req.session = session;
        Object reply;
        try {
            reply = routes.dispatch(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail(600, "系统错误: " + e.getMessage());
        }
        if (reply instanceof Reply.Bytes) {
            Reply.Bytes bytes = (Reply.Bytes) reply;
            send(ex, bytes.status, bytes.contentType, bytes.body);
        } else {
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** What the server keeps for one cookie. */
    static class Session {
        JsonObject user;
        String authCode;
        /** when authCode was drawn (System.nanoTime) */
        long authCodeAt;
    }
}
