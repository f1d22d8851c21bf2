// Stand-in server support: starts an HTTPS server on this machine from stubs/standin-keystore.p12 (self-signed).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Shared helper for the https stand-in servers (not outside code itself): starts an HTTPS server on
 * an address of this machine with the self-signed certificate in stubs/standin-keystore.p12
 * (PKCS12, password "standin"; its names cover every host in stubs/hosts). Run from the project
 * root, or set -Dstandin.keystore=path.
 */
public final class HttpsStandIn {

    public static final String PASSWORD = "standin";

    private HttpsStandIn() {
    }

    public static HttpsServer start(String ip, int port) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystoreFile())) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        // Loads the JDK's TLS classes now, while its own providers come first: a server made before
        // Robolectric puts Conscrypt first (AppStart's @BeforeClass) would else fail every handshake.
        ssl.createSSLEngine();
        HttpsServer server = HttpsServer.create(new InetSocketAddress(ip, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return server;
    }

    /** Answers the exchange with a JSON body; every stand-in server replies through this. */
    public static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static File keystoreFile() {
        String path = System.getProperty("standin.keystore");
        if (path != null) {
            return new File(path);
        }
        File file = new File("stubs/standin-keystore.p12");
        return file.exists() ? file : new File("../stubs/standin-keystore.p12");
    }
}
