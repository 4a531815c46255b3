// Starts the stand-in servers once per JVM: HTTP on 127.0.0.1:80 and :8081 (YD's ad server) and HTTPS on 127.0.0.1:443
// (the certificate that tools/make-certs.sh makes), routed by the Host header: api.example to the app's backend
// replacement (AppBackend), every other host (the ad hosts) to the ad stand-in (AdServer). The names reach 127.0.0.1 through
// -Djdk.net.hosts.file (src/test/net/hosts); nothing in the app's code is edited.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Security;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServers implements HttpHandler {
    public static final AppBackend APP = new AppBackend();
    public static final AdServer ADS = new AdServer();
    private static HttpServer http;
    private static HttpServer yd;
    private static HttpsServer https;

    public static synchronized void start() {
        if (http != null) return;
        try {
            StubServers router = new StubServers();
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            http.createContext("/", router);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            yd = HttpServer.create(new InetSocketAddress("127.0.0.1", 8081), 0);
            yd.createContext("/", router);
            yd.setExecutor(Executors.newCachedThreadPool());
            yd.start();
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.createContext("/", router);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers could not start", e);
        }
    }

    /** Under Robolectric's Conscrypt the server's TLS is Conscrypt's too; without it, the JDK's. */
    private static SSLContext tls() throws Exception {
        String store = System.getProperty("stub.keyStore", "target/certs/server.p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        (host.equals("api.example") ? (HttpHandler) APP : ADS).handle(exchange);
    }
}
