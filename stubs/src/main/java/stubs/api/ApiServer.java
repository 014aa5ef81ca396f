// Stand-in for the conference REST API server (the one behind api.GalvotorService, api.Galvotor and
// api.NetworkModule) and for the Redmine issue endpoint used by "email debug info": it cannot be had here.
// A small HTTPS server (JDK HttpsServer) whose answers are computed from in-memory data seeded from seed.json.
// Start: java -cp <stubs classes>:<gson jar> -Dstub.keystore=<server.p12> stubs.api.ApiServer  (port 443,
// -Dstub.port=N, -Dstub.address=127.0.0.N to change them; keystore password "changeit"; stubs/make-cert.sh makes the keystore).
package stubs.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stub.port", 443);
        String keystore = System.getProperty("stub.keystore", "target/tls/server.p12");
        start(port, keystore);
        System.out.println("API stand-in listening on port " + port);
    }

    public static HttpsServer start(int port, String keystorePath) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        Api api = new Api(new Store());
        HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> serve(api, exchange));
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        return server;
    }

    private static void serve(Api api, HttpExchange ex) {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            Req req = new Req(ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders(), buf.toByteArray());
            Res res = api.handle(req);
            ex.getResponseHeaders().set("Content-Type", res.type);
            res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            System.out.println(req.method + " " + req.host + ex.getRequestURI() + " -> " + res.status);
            ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }
}
