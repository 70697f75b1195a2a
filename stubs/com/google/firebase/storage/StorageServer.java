// Stand-in for Firebase Storage (not served here): the uploaded objects, kept in memory for the run, and the
// small HTTP server on 127.0.0.1 that serves them at their download URLs. Not part of the real API.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.firebase.standin.FirebaseStandIns;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Objects are kept by bucket and path. Download URLs have the real service's shape,
 * http://127.0.0.1:PORT/v0/b/BUCKET/o/ENCODED_PATH?alt=media&token=TOKEN; the port is the system property
 * "firebase.storage.port" when set, otherwise a free one chosen when the first URL is asked for.
 */
final class StorageServer {

    static final class StoredObject {
        final byte[] bytes;
        final String contentType;
        final String token = UUID.randomUUID().toString();

        StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private static final Map<String, StoredObject> OBJECTS = new HashMap<>();
    private static HttpServer server;

    static {
        FirebaseStandIns.onReset(() -> {
            synchronized (OBJECTS) {
                OBJECTS.clear();
            }
        });
    }

    private StorageServer() {}

    static void put(String bucket, String path, byte[] bytes, String contentType) {
        if (contentType == null) {
            contentType = URLConnection.guessContentTypeFromName(path);
        }
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        synchronized (OBJECTS) {
            OBJECTS.put(bucket + "/" + path, new StoredObject(bytes, contentType));
        }
    }

    static StoredObject get(String bucket, String path) {
        synchronized (OBJECTS) {
            return OBJECTS.get(bucket + "/" + path);
        }
    }

    static boolean remove(String bucket, String path) {
        synchronized (OBJECTS) {
            return OBJECTS.remove(bucket + "/" + path) != null;
        }
    }

    static Uri downloadUrl(String bucket, String path, StoredObject object) throws IOException {
        return Uri.parse("http://127.0.0.1:" + port() + "/v0/b/" + Uri.encode(bucket) + "/o/" + Uri.encode(path)
                + "?alt=media&token=" + object.token);
    }

    private static synchronized int port() throws IOException {
        if (server == null) {
            int port = Integer.getInteger("firebase.storage.port", 0);
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/v0/b/", StorageServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "firebase-storage-standin");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        }
        return server.getAddress().getPort();
    }

    /** GET /v0/b/BUCKET/o/ENCODED_PATH: the object's bytes, or 404. */
    private static void serve(HttpExchange exchange) throws IOException {
        try {
            // The token and the alt=media query are never checked here, so any request whose path
            // names a stored object gets its bytes, where the real service checks the token or the
            // caller's security rules.
            String raw = exchange.getRequestURI().getRawPath().substring("/v0/b/".length());
            int split = raw.indexOf("/o/");
            StoredObject object = null;
            if (split > 0) {
                object = get(Uri.decode(raw.substring(0, split)), Uri.decode(raw.substring(split + 3)));
            }
            if (object == null) {
                byte[] body = "{\"error\":{\"code\":404,\"message\":\"Not Found.\"}}".getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(404, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", object.contentType);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(200, head ? -1 : object.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!head) {
                    out.write(object.bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }
}
