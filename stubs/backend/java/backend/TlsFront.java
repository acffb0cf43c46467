// Stand-in for the server's https side (a server, not rebuilt): a CONNECT proxy at https.proxyHost:https.proxyPort that tunnels each connection to an HttpsServer answering as Backend (certificate for the code's https hosts in stubs/backend/billing.p12).
package backend;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executor;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Runs only when the JVM has https.proxyHost/https.proxyPort; the test JVM trusts billing.p12 through javax.net.ssl.trustStore. */
class TlsFront {
    private static final char[] PASSWORD = "billing".toCharArray();

    private final ServerSocket front;
    private final HttpsServer server;

    private TlsFront(ServerSocket front, HttpsServer server) {
        this.front = front;
        this.server = server;
    }

    static TlsFront start(File keyStore, HttpHandler handler, Executor executor) throws Exception {
        String host = System.getProperty("https.proxyHost");
        Integer port = Integer.getInteger("https.proxyPort");
        if (host == null || port == null) return null;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", handler);
        server.setExecutor(executor);
        server.start();
        ServerSocket front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        TlsFront tls = new TlsFront(front, server);
        daemon(tls::accept);
        return tls;
    }

    void stop() {
        close(front);
        server.stop(0);
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                daemon(() -> tunnel(client));
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Reads "CONNECT host:port ..." and its headers, answers 200, then relays bytes both ways to the HttpsServer. */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) throw new IOException("closed before the request ended");
                head.append((char) b);
            }
            OutputStream out = client.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Only CONNECT\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                client.close();
                return;
            }
            Socket https = new Socket("127.0.0.1", server.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            relay(https.getInputStream(), out, client, https);
            relay(in, https.getOutputStream(), client, https);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void relay(InputStream from, OutputStream to, Socket a, Socket b) {
        daemon(() -> {
            byte[] buf = new byte[8192];
            try {
                for (int n; (n = from.read(buf)) > 0; ) {
                    to.write(buf, 0, n);
                    to.flush();
                }
            } catch (IOException ignored) {
            } finally {
                close(a);
                close(b);
            }
        });
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-tls");
        t.setDaemon(true);
        t.start();
    }
}
