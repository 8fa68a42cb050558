// Stand-in for the promotion feed server, which is out of reach here: a small HTTP server on
// loopback that answers the feed path with a JSON data file (stubs/feed/feed.json unless another
// body is set) and serves the image files that the feed names from stubs/feed/img. "${base}" in the
// feed stands for this server's own address.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FeedServer {
    public static final String FEED_PATH = "/artwork_apps/api/AdvertiseNewApplications/17/";
    private static final File FEED_DIR = new File("stubs/feed");

    private final HttpServer server;
    private volatile String feed;

    public FeedServer() throws IOException {
        feed = new String(Files.readAllBytes(new File(FEED_DIR, "feed.json").toPath()), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The feed address that the app's feed.url setting takes; the package name follows it. */
    public String feedUrl() {
        return base() + FEED_PATH;
    }

    /** Replaces the feed body that the server answers with. */
    public void setFeed(String body) {
        feed = body;
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File image = new File(FEED_DIR, path);
        byte[] body = null;
        if (path.startsWith(FEED_PATH)) {
            body = feed.replace("${base}", base()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (path.startsWith("/img/") && !path.contains("..") && image.isFile()) {
            body = Files.readAllBytes(image.toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }
}
