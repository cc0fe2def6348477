// Stand-in for the wallpaper feed's server (a static host for the JSON list and its images), which
// can't be reached here. It serves, from this machine, the image files of one folder, and at
// /feed.json the list of them as the app reads it: [{"id": 1, "url": "http://HOST/01.png"}, ...],
// ids in file-name order, HOST as the request named this server.
// Run: java stubs/feed/FeedServer.java [folder, default stubs/feed/images] [port, default 8080]
// and start the app with -Dwallpaper.feed.url=http://127.0.0.1:8080/feed.json
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class FeedServer {

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/feed/images");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> serve(exchange, folder));
        server.start();
        System.out.println("Feed at http://127.0.0.1:" + port + "/feed.json from " + folder);
    }

    private static void serve(HttpExchange exchange, File folder) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(folder, name);
        if (name.equals("feed.json")) {
            reply(exchange, 200, "application/json", list(folder, exchange.getRequestHeaders().getFirst("Host")));
        } else if (!name.isEmpty() && !name.contains("/") && file.isFile()) {
            reply(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] list(File folder, String host) {
        String[] names = folder.list((dir, name) -> name.endsWith(".png"));
        Arrays.sort(names);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < names.length; i++) {
            if (i > 0) json.append(',');
            json.append("{\"id\":").append(i + 1).append(",\"url\":\"http://").append(host).append('/')
                    .append(names[i]).append("\"}");
        }
        return json.append(']').toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
