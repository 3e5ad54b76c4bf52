// Stand-in for the app's backend (the real server can't be had here): a small HTTP server on
// 127.0.0.1 that answers the app's "*.ashx" form POSTs with the JSON envelope, working on the
// in-memory State. Tests start it in-process and point the app's base URL at getBaseUrl().
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    private final HttpServer http;
    private final ObjectMapper mapper = new ObjectMapper();
    private final State state = new State();
    private final Map<String, Handler> openRoutes = new HashMap<String, Handler>();
    private final Map<String, Handler> securedRoutes = new HashMap<String, Handler>();
    private final List<Request> received = new ArrayList<Request>();
    /** While down, every connection is dropped unanswered, as when the backend can't be reached. */
    private volatile boolean down;

    private BackendServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::exchange);
    }

    /** Starts a server on 127.0.0.1 and a free port, with every endpoint registered. */
    public static BackendServer start() {
        try {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            BackendServer server = new BackendServer(HttpServer.create(new InetSocketAddress(local, 0), 0));
            UserEndpoints.register(server);
            NotificationEndpoints.register(server);
            FeedEndpoints.register(server);
            ScheduleEndpoints.register(server);
            SpotPageEndpoints.register(server);
            CommentEndpoints.register(server);
            UserSearchEndpoints.register(server);
            PhotoEndpoints.register(server);
            SpotEditEndpoints.register(server);
            SpotMapEndpoints.register(server);
            FriendEndpoints.register(server);
            GiftEndpoints.register(server);
            VideoEndpoints.register(server);
            SpotPhotoEndpoints.register(server);
            FacebookEndpoints.register(server);
            server.state.baseUrl = server.getBaseUrl();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/"; endpoints are relative to it, e.g. "User/Login.ashx". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Takes the server down, or brings it back up with its state. */
    public void setDown(boolean down) {
        this.down = down;
    }

    public State state() {
        return state;
    }

    /** The calls received so far for one endpoint, oldest first. */
    public List<Request> requests(String endpoint) {
        synchronized (state) {
            List<Request> list = new ArrayList<Request>();
            for (Request request : received) {
                if (request.endpoint.equals(endpoint)) {
                    list.add(request);
                }
            }
            return list;
        }
    }

    /** An endpoint called without an access token (a valid one still sets Request.user). */
    public void open(String endpoint, Handler handler) {
        openRoutes.put(endpoint, handler);
    }

    /** An endpoint that answers INVALID_TOKEN unless the accesstoken field names a user. */
    public void secured(String endpoint, Handler handler) {
        securedRoutes.put(endpoint, handler);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            if (down) {
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String endpoint = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(exchange.getRequestMethod())) {
                servePhoto(exchange, endpoint);
                return;
            }
            byte[] bytes = answer(endpoint, exchange.getRequestHeaders().getFirst("Content-Type"), body);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** GET Photo/{PhotoId}/{IsThumbnail}: an uploaded photo file; Gift/{GiftId}.png: a gift's picture; else 404. */
    private void servePhoto(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        byte[] file = parts.length == 3 && parts[0].equals("Photo") ? state.photoFile(parts[1], parts[2]) : GiftEndpoints.picture(path);
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    /** The reply body; the payload is written out under the lock, as it may hold live state. */
    private byte[] answer(String endpoint, String contentType, byte[] body) throws IOException {
        try {
            Handler handler = securedRoutes.get(endpoint);
            boolean needsToken = handler != null;
            if (handler == null) {
                handler = openRoutes.get(endpoint);
            }
            if (handler == null) {
                throw new ApiError(ApiError.GENERIC_ERROR, "Unknown endpoint " + endpoint);
            }
            FormData form = FormData.parse(contentType, body);
            Object json = parseJson(form.fields.get("json"));
            synchronized (state) {
                Account user = state.userForToken(form.fields.get("accesstoken"));
                Request request = new Request(endpoint, state, form.fields, json, form.files, user);
                received.add(request);
                if (needsToken && user == null) {
                    throw new ApiError(ApiError.INVALID_TOKEN, "Invalid access token");
                }
                return mapper.writeValueAsBytes(envelope(0, "Success", handler.handle(request)));
            }
        } catch (ApiError e) {
            return mapper.writeValueAsBytes(envelope(e.code, e.getMessage(), null));
        } catch (RuntimeException | IOException e) {
            return mapper.writeValueAsBytes(envelope(ApiError.GENERIC_ERROR, "Server error: " + e, null));
        }
    }

    private Object parseJson(String text) throws ApiError {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return mapper.readValue(text, Object.class);
        } catch (IOException e) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Bad json field");
        }
    }

    private static Map<String, Object> envelope(int code, String message, Object results) {
        Map<String, Object> response = new LinkedHashMap<String, Object>();
        response.put("ResponseCode", code);
        response.put("ErrorLevel", code == 0 ? "NO_ERROR" : "ERROR");
        response.put("LanguageCode", "EN");
        response.put("Message", message);
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        envelope.put("RequestDate", System.currentTimeMillis());
        envelope.put("Response", Collections.singletonList(response));
        if (results != null) {
            envelope.put("Results", results);
        }
        return envelope;
    }
}
