package moreapps;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Replacement for the more-apps server: serves the app list of a JSON data file (an object with a
 * "data" array) at GET /apps on this machine, which ApiClient's base URL setting points at.
 *
 * Usage: MoreAppsServer [port] [data file]; port 0 picks a free one.
 */
public final class MoreAppsServer {
    public static final String DEFAULT_DATA = "stubs/moreapps/apps.json";

    private final HttpServer server;

    public MoreAppsServer(int port, Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps", exchange -> {
            byte[] body;
            int status;
            if (!"GET".equals(exchange.getRequestMethod())) {
                status = 405;
                body = new byte[0];
            } else {
                status = 200;
                body = Files.readAllBytes(data);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        MoreAppsServer running = new MoreAppsServer(port, data);
        System.out.println("Serving " + data + " at http://127.0.0.1:" + running.port() + "/apps");
    }
}
