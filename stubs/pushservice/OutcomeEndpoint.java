package pushservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the push service's REST endpoint for outcomes, which can't be had here: an HTTP
 * server on loopback only (a free port) that takes posts on outcomes/measure and
 * outcomes/measure_sources, keeps each one, and answers as the service would: 200
 * {"success":true} for a body with app_id, device_type and id, 400 {"errors":[...]} for any other.
 */
public class OutcomeEndpoint {

    /** One post taken: its path and its body (null when it wasn't JSON). */
    public static class Post {
        public final String path;
        public final JSONObject body;

        Post(String path, JSONObject body) {
            this.path = path;
            this.body = body;
        }
    }

    public final List<Post> posts = Collections.synchronizedList(new ArrayList<Post>());
    public HttpServer server;

    /** Starts the server and gives its base address ("http://host:port/"), for AppUtils.serviceUrl. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod())
                || !(path.equals("/outcomes/measure") || path.equals("/outcomes/measure_sources"))) {
            status = 404;
            answer = "{\"errors\":[\"Not found\"]}";
        } else {
            JSONObject body = null;
            try {
                body = new JSONObject(text);
            } catch (JSONException e) {
                // kept as null: not a JSON object
            }
            posts.add(new Post(path, body));
            if (body != null && body.has("app_id") && body.has("device_type") && body.has("id")) {
                status = 200;
                answer = "{\"success\":true}";
            } else {
                status = 400;
                answer = "{\"errors\":[\"app_id, device_type and id are required\"]}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
