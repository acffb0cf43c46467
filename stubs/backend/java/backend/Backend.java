// Stand-in for the app's server (sign-in, billing and the match platform; a server, not rebuilt): answers each request by its path from files under a data folder.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's hosts are placeholders; the JVM proxy setting (http.proxyHost/http.proxyPort) sends every
 * request here with its full URL, and it is answered by its PATH only:
 * <ol>
 * <li>a test's own answer for the path ({@link #answer}),</li>
 * <li>billing paths: unpaid, {"success":false,"msg":"未支付"},</li>
 * <li>data/&lt;path&gt;@&lt;param&gt;=&lt;value&gt;.json for a parameter of the request (e.g. game/findAll@state=7.json),</li>
 * <li>data/&lt;path&gt;.json,</li>
 * <li>data/&lt;path&gt; itself (images such as /game/viewLogo/logo1.png),</li>
 * <li>else 404 {"message":"no sample data for &lt;path&gt;"}.</li>
 * </ol>
 * Settings: -Dbackend.port (18080), -Dbackend.data (stubs/backend/data), -Dbackend.quiet=true (no print).
 * https hosts come through {@link TlsFront} when the JVM has https.proxyHost/https.proxyPort.
 */
public class Backend {

    /** One request as the stand-in got it. */
    public static class Req {
        public final String method, path, query, auth;
        /** query and form parameters, decoded; multipart: field values, files as "file:name (n bytes)" */
        public final Map<String, String> params;
        /** came over https, through {@link TlsFront} */
        public final boolean tls;

        Req(String method, String path, String query, String auth, Map<String, String> params, boolean tls) {
            this.method = method; this.path = path; this.query = query; this.auth = auth; this.params = params; this.tls = tls;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + " auth=" + auth + (tls ? " tls" : "");
        }
    }

    public static final List<String> BILLING = Arrays.asList("/api/v1.0/balancePay/pay",
            "/api/v1.0/chargeRecord/add", "/api/v1.0/chargeRecord/addByTel", "/api/v1.0/rsaSign/sign");
    public static final String UNPAID = "{\"success\":false,\"msg\":\"未支付\"}";

    private static final List<Req> requests = Collections.synchronizedList(new ArrayList<Req>());
    private static final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static TlsFront tls;

    public static File data() {
        return new File(System.getProperty("backend.data", "stubs/backend/data"));
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        InetSocketAddress at = new InetSocketAddress("127.0.0.1", Integer.getInteger("backend.port", 18080));
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpServer.create(at, 0);
            } catch (BindException e) { // port still held by a stand-in just stopped
                if (tries > 20) throw e;
                try { Thread.sleep(100); } catch (InterruptedException ignored) { }
            }
        }
        server.createContext("/", Backend::handle);
        Executor executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        try { // https hosts (billing.example): only with the JVM's https.proxyHost/https.proxyPort
            tls = TlsFront.start(new File(data().getParentFile(), "billing.p12"), Backend::handle, executor);
        } catch (Exception e) {
            throw new IOException("https front: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        if (tls != null) tls.stop();
        tls = null;
    }

    /** Every request since the last reset, oldest first (a copy). */
    public static List<Req> requests() {
        synchronized (requests) { return new ArrayList<>(requests); }
    }

    /** A test's own answer for a path (JSON body), in force until reset(). */
    public static void answer(String path, int status, String body) {
        answers.put(path, new Object[]{status, body});
    }

    public static void reset() {
        requests.clear();
        answers.clear();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        decodeForm(query, params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/")) {
            decodeMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        }
        Req req = new Req(ex.getRequestMethod(), path, query, ex.getRequestHeaders().getFirst("Authorization"), params,
                ex instanceof HttpsExchange);
        requests.add(req);

        int status = 200;
        boolean json = true;
        String from;
        byte[] out;
        Object[] own = answers.get(path);
        File file = null;
        for (Map.Entry<String, String> p : params.entrySet()) {
            File f = new File(data(), path + "@" + p.getKey() + "=" + p.getValue() + ".json");
            if (file == null && f.isFile()) file = f;
        }
        if (file == null) file = new File(data(), path + ".json");
        if (!file.isFile()) file = new File(data(), path);
        if (own != null) {
            status = (Integer) own[0];
            out = ((String) own[1]).getBytes(StandardCharsets.UTF_8);
            from = "test's answer";
        } else if (BILLING.contains(path)) {
            out = UNPAID.getBytes(StandardCharsets.UTF_8);
            from = "unpaid";
        } else if (file.isFile()) {
            out = Files.readAllBytes(file.toPath());
            from = data().toPath().relativize(file.toPath()).toString();
            json = from.endsWith(".json");
        } else {
            status = 404;
            out = ("{\"message\":\"no sample data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            from = "none";
        }
        String outType = json ? "application/json;charset=UTF-8"
                : URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out));
        ex.getResponseHeaders().set("Content-Type", outType == null ? "application/octet-stream" : outType);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        if (!Boolean.getBoolean("backend.quiet")) {
            System.out.println("[backend] " + req + " -> " + status + " " + from);
        }
    }

    private static void decodeForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) { // the app puts GET values in the URL unencoded
            return s;
        }
    }

    private static void decodeMultipart(byte[] body, String boundary, Map<String, String> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            int fn = part.indexOf("filename=\"");
            into.put(key, fn >= 0 && fn < end
                    ? "file:" + part.substring(fn + 10, part.indexOf('"', fn + 10)) + " (" + value.length() + " bytes)"
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
