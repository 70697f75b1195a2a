// Stands in for the app's own PHP server, which can't be had here: the ZeroApi endpoints
// (com.valdera.zero.data.ZeroApi), SettingsApi's fetch_app_info.php and sync_settings.php, the FCM
// token endpoint save_fcm_token.php, the notification senders send_notification.php and the
// FCM-send URL (fcm_send.php), the towns JSON (towns_coordinates_map.json) and the ZeptoMail e-mail
// API (/v1.1/email). A small HTTP server on 127.0.0.1; the endpoints' work is done by ZeroBackend
// on data kept in memory. The app reaches it through the setting "zero.server" (see
// com.valdera.zero.data.ServerConfig): each of the code's hosts is replaced by this server's
// address and keeps its path, so requests are routed on the last segment of the path.
package zero.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ZeroServer {

    /** The system property the app reads (com.valdera.zero.data.ServerConfig.PROPERTY). */
    public static final String PROPERTY = "zero.server";

    private final int requestedPort;
    private final ZeroBackend backend = new ZeroBackend();
    private HttpServer server;
    private ExecutorService executor;
    private String previousSetting;

    /** A server on a free port. */
    public ZeroServer() {
        this(0);
    }

    /** A server on the given port (0 = a free one). */
    public ZeroServer(int port) {
        this.requestedPort = port;
    }

    /**
     * Binds 127.0.0.1, starts serving and points the setting "zero.server" at this server, so the
     * app's hosts reach it. Returns this server.
     */
    public synchronized ZeroServer start() throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "zero-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        backend.setBaseUrl(baseUrl());
        previousSetting = System.getProperty(PROPERTY);
        System.setProperty(PROPERTY, baseUrl());
        return this;
    }

    /** Stops serving and gives the setting back its earlier value. */
    public synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
        if (previousSetting == null) {
            System.clearProperty(PROPERTY);
        } else {
            System.setProperty(PROPERTY, previousSetting);
        }
    }

    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    /** For example "http://127.0.0.1:41234" (no trailing slash): the value of the setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The data kept in memory, for a run to seed and to read. */
    public ZeroBackend backend() {
        return backend;
    }

    /** Every e-mail sent so far (OTP mails and the app's ZeptoMail calls), oldest first. */
    public List<Map<String, String>> sentEmails() {
        return backend.sentEmails();
    }

    /** Every notification sent so far (send_notification.php and the FCM-send URL), oldest first. */
    public List<Map<String, String>> sentNotifications() {
        return backend.sentNotifications();
    }

    /** Starts a server on args[0] (or a free port), prints its address and serves until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ZeroServer zeroServer = new ZeroServer(port).start();
        System.out.println(PROPERTY + "=" + zeroServer.baseUrl());
        System.out.flush();
        Object forever = new Object();
        synchronized (forever) {
            forever.wait();
        }
    }

    // ---------------------------------------------------------------- HTTP

    /** One request as the endpoints see it. */
    static final class Call {
        String method;
        String path;
        String endpoint;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        String contentType = "";
        byte[] body = new byte[0];
        /** Form fields, or the text parts of a multipart body. */
        final Map<String, String> form = new LinkedHashMap<>();
        /** The file part of a multipart body. */
        byte[] fileBytes;
        String fileName;
        String fileContentType;

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** One answer: a status, a content type and bytes. */
    static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer json(int status, String json) {
            return new Answer(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = backend.dispatch(read(exchange));
        } catch (Exception e) {
            answer = Answer.json(500, "{\"success\":false,\"error\":" + new com.google.gson.Gson().toJson(String.valueOf(e)) + "}");
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        if (answer.body.length == 0) {
            exchange.sendResponseHeaders(answer.status, -1);
        } else {
            exchange.sendResponseHeaders(answer.status, answer.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        }
        exchange.close();
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        call.path = exchange.getRequestURI().getPath();
        int slash = call.path.lastIndexOf('/');
        call.endpoint = slash < 0 ? call.path : call.path.substring(slash + 1);
        parseForm(exchange.getRequestURI().getRawQuery(), call.query);
        exchange.getRequestHeaders().forEach((name, values) -> {
            if (!values.isEmpty()) {
                call.headers.put(name.toLowerCase(Locale.ROOT), values.get(0));
            }
        });
        call.contentType = call.headers.getOrDefault("content-type", "");
        try (InputStream in = exchange.getRequestBody()) {
            call.body = readAll(in);
        }
        String type = call.contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(call.bodyText(), call.form);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(call);
        }
        return call;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts go to form, the part with a file name is the file. */
    private static void parseMultipart(Call call) {
        String boundary = null;
        for (String piece : call.contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                String name = headerParam(headers, "name");
                String fileName = headerParam(headers, "filename");
                if (fileName != null) {
                    call.fileBytes = content;
                    call.fileName = fileName;
                    call.fileContentType = "application/octet-stream";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                            call.fileContentType = line.substring("content-type:".length()).trim();
                        }
                    }
                } else if (name != null) {
                    call.form.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String headerParam(String headers, String param) {
        String lower = headers.toLowerCase(Locale.ROOT);
        int at = lower.indexOf("; " + param + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + param.length() + 4;
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
