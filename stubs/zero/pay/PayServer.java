// Stands in for the payment gateway (Paystack's API), which can't be had here: the transaction
// initialise endpoint the app posts to (PaystackGateway.fetchAccessCode, at the URL in AppInfo's
// paystackSk* fields), the sheet's checkout endpoints (com.norbedor.android.core.api.services.
// transactions.TransactionApi) and its pushed events (PollingEventManager). A small HTTP server on
// 127.0.0.1. Billing stand-in: every charge answers unpaid (a card is declined after its PIN and
// OTP steps, a requery is not successful, other channels stay pending and push no success). Only a
// test's own call to answerPaid(true) makes charges succeed and success events be pushed.
// start() points the setting "zero.pay" (read by com.norbedor.android.core.api.ApiModule) at it.
package zero.pay;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class PayServer {

    /** The system property the sheet reads (ApiModule.PROPERTY). */
    public static final String PROPERTY = "zero.pay";

    private static volatile boolean paid = false;

    private final Object lock = new Object();
    private final Map<String, JsonObject> transactions = new LinkedHashMap<>();
    private final Map<String, List<String>> events = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final String encryptionKey;
    private java.security.PrivateKey decryptionKey;
    private HttpServer server;
    private ExecutorService executor;
    private String previousSetting;

    public PayServer() {
        String key;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            java.security.KeyPair pair = generator.generateKeyPair();
            key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
            decryptionKey = pair.getPrivate();
        } catch (Exception e) {
            key = "";
        }
        encryptionKey = key;
    }

    /** For tests only: whether charges are answered as paid. Unpaid is the default. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public static boolean answersPaid() {
        return paid;
    }

    /** Binds 127.0.0.1 on a free port, serves, and points "zero.pay" at this server. */
    public synchronized PayServer start() throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "zero-pay");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        previousSetting = System.getProperty(PROPERTY);
        System.setProperty(PROPERTY, baseUrl());
        return this;
    }

    public synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        if (previousSetting == null) {
            System.clearProperty(PROPERTY);
        } else {
            System.setProperty(PROPERTY, previousSetting);
        }
    }

    /** "http://127.0.0.1:port/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The URL the app posts an amount and e-mail to for an access code (AppInfo's paystackSk* fields). */
    public String initializeUrl() {
        return baseUrl() + "transaction/initialize";
    }

    /** Requests seen, as "METHOD path". */
    public List<String> requests() {
        synchronized (lock) {
            return new ArrayList<>(log);
        }
    }

    /**
     * Every request is answered whatever its Authorization header, whereas Paystack's API refuses
     * calls such as transaction/initialize that lack the merchant's secret key as a bearer token.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        synchronized (lock) {
            log.add(method + " " + path);
        }
        if ("GET".equals(method) && path.endsWith(".png")) {
            // The QR image a qr/generate or zap/mandate answer points at: a plain picture of the path's bits.
            byte[] png = qrPicture(path);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        int code = 200;
        String answer;
        try {
            answer = route(method, path, body, exchange.getRequestHeaders().getFirst("Content-Type"));
            if (answer == null) {
                code = 404;
                answer = error("Not found");
            }
        } catch (RuntimeException e) {
            code = 400;
            answer = error(String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String route(String method, String path, String body, String contentType) {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        String last = parts[parts.length - 1];
        if (path.endsWith("/initialize")) {
            return initialize(form(body));
        }
        if (path.contains("/verify_access_code/")) {
            JsonObject transaction = transaction(last);
            return transaction == null ? null : ok(transaction);
        }
        if (path.contains("/events/") && parts.length >= 2) {
            return drainEvents(parts[parts.length - 2]);
        }
        if (path.contains("/requery/") && path.contains("capitec_pay")) {
            JsonObject data = new JsonObject();
            data.addProperty("status", paid ? "success" : "failed");
            data.addProperty("message", paid ? "Approved" : "Declined");
            return ok(data);
        }
        if (path.contains("/requery/")) {
            JsonObject transaction = transaction(last);
            return transaction == null ? null : ok(charge(transaction, paid ? "success" : "failed"));
        }
        if (path.contains("/checkout/3ds/")) {
            return threeDsPage(method, last);
        }
        JsonObject json = contentType != null && contentType.contains("json") && !body.isEmpty()
                ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        Map<String, String> form = form(body);
        switch (path.replaceAll("^.*?/checkout/", "")) {
            case "card/charge": {
                JsonObject charge = charge(transaction(string(json, "access_code")), cardStep(string(json, "card")));
                if ("open_url".equals(charge.get("status").getAsString())) {
                    // The bank's 3DS page for this transaction (served below, over plain http here: this
                    // stand-in has no TLS; the sheet opens https pages only, so the URL says https).
                    charge.addProperty("url", baseUrl().replace("http:", "https:") + "checkout/3ds/" + transaction(string(json, "access_code")).get("id").getAsLong());
                }
                // The card's issuing country, whose states an address step lists.
                JsonObject authorization = new JsonObject();
                authorization.addProperty("country_code", "ZA");
                charge.add("authorization", authorization);
                return ok(charge);
            }
            case "card/submit_pin": {
                JsonObject charge = charge(transaction(string(json, "access_code")), "send_otp");
                charge.addProperty("display_text", "Enter the OTP sent to your phone");
                return ok(charge);
            }
            case "card/submit_otp":
            case "card/submit_phone":
            case "card/submit_birthday":
            case "card/submit_address":
                return ok(charge(transaction(string(json, "access_code")), paid ? "success" : "failed"));
            case "address_states":
            case "card/address_states": {
                JsonArray states = new JsonArray();
                for (String name : new String[] {"Gauteng", "Western Cape"}) {
                    JsonObject state = new JsonObject();
                    state.addProperty("name", name);
                    states.add(state);
                }
                return ok(states);
            }
            case "google_pay/charge": {
                JsonObject answer = new JsonObject();
                answer.addProperty("status", paid ? "success" : "failed");
                answer.addProperty("message", paid ? "Approved" : "Declined");
                return answer.toString();
            }
            case "mobile_money/charge": {
                String channel = "mm_" + UUID.randomUUID();
                JsonObject data = new JsonObject();
                if ("MPESA_OFF".equals(string(json, "provider"))) {
                    // M-Pesa offline: the paybill (business) number and the account number the buyer pays to.
                    data.addProperty("status", "pay_offline");
                    data.addProperty("paybill_number", "247247");
                    data.addProperty("account_number", "ZERO" + string(json, "transaction"));
                } else {
                    data.addProperty("status", "pay_with_phone");
                    data.addProperty("display_text", "Approve the payment on your phone");
                    data.addProperty("phone", string(json, "phone"));
                }
                data.addProperty("channel_name", channel);
                data.addProperty("requery_delay", 60);
                pushIfPaid(channel, "{\"status\":\"success\"}");
                return ok(data);
            }
            case "bank_transfer/charge": {
                String channel = "transfer_" + UUID.randomUUID();
                JsonObject bank = new JsonObject();
                bank.addProperty("slug", "test-bank");
                bank.addProperty("name", "Test Bank");
                bank.addProperty("id", 1);
                JsonObject data = new JsonObject();
                data.addProperty("account_name", "Zero Checkout");
                data.addProperty("account_number", "0123456789");
                data.add("bank", bank);
                data.addProperty("event_channel", channel);
                pushIfPaid(channel, "{\"status\":\"success\"}");
                return ok(data);
            }
            case "qr/generate": {
                String channel = "qr_" + UUID.randomUUID();
                JsonObject data = new JsonObject();
                data.addProperty("url", baseUrl() + "qr/" + string(json, "reference"));
                data.addProperty("qr_code", baseUrl() + "qr/" + string(json, "reference") + ".png");
                data.addProperty("channel", channel);
                JsonObject answer = new JsonObject();
                answer.addProperty("status", true);
                answer.add("data", data);
                pushIfPaid(channel, "{\"status\":\"success\"}");
                return answer.toString();
            }
            case "capitec_pay/authenticate": {
                String channel = "capitec_" + UUID.randomUUID();
                JsonObject data = new JsonObject();
                data.addProperty("status", "pending");
                data.addProperty("time_to_live", 120);
                data.addProperty("event_channel", channel);
                pushIfPaid(channel, "{\"status\":\"success\"}");
                return ok(data);
            }
            case "zap/mandate": {
                String channel = "zap_" + UUID.randomUUID();
                JsonObject data = new JsonObject();
                data.addProperty("payment_url", baseUrl() + "zap/" + form.get("transaction"));
                data.addProperty("qr_image", baseUrl() + "zap/" + form.get("transaction") + ".png");
                data.addProperty("event_channel", channel);
                JsonObject answer = new JsonObject();
                answer.addProperty("status", true);
                answer.add("data", data);
                pushIfPaid(channel, "{\"status\":\"success\"}");
                return answer.toString();
            }
            default:
                return null;
        }
    }

    /** A new transaction for the amount and e-mail posted; answers its access code. */
    private String initialize(Map<String, String> form) {
        String accessCode = "ac_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String reference = "ref_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        long id = ids.incrementAndGet();
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", id);
        transaction.addProperty("reference", reference);
        transaction.addProperty("access_code", accessCode);
        transaction.addProperty("amount", Long.parseLong(form.getOrDefault("amount", "0")));
        transaction.addProperty("currency", form.getOrDefault("currency", "ZAR"));
        transaction.addProperty("email", form.getOrDefault("email", ""));
        JsonArray channels = new JsonArray();
        for (String channel : new String[] {"card", "mobile_money", "bank_transfer", "qr", "capitec_pay"}) {
            channels.add(channel);
        }
        transaction.add("channels", channels);
        // Zap is offered through the bank list: the sheet adds it when a bank with the "zap" slug is there.
        JsonArray banks = new JsonArray();
        JsonObject zap = new JsonObject();
        zap.addProperty("slug", "zap");
        zap.addProperty("name", "Zap");
        zap.addProperty("id", 2);
        banks.add(zap);
        transaction.add("supported_banks", banks);
        // Google Pay is enabled for the merchant; whether it can pay is the wallet's answer (GooglePayStandIn).
        JsonObject parameters = new JsonObject();
        parameters.addProperty("gateway", "paystack");
        parameters.addProperty("gatewayMerchantId", "zero");
        JsonObject tokenization = new JsonObject();
        tokenization.addProperty("type", "PAYMENT_GATEWAY");
        tokenization.add("parameters", parameters);
        JsonObject googlePay = new JsonObject();
        googlePay.add("tokenization_specification", tokenization);
        JsonObject channelSettings = new JsonObject();
        channelSettings.add("google_pay", googlePay);
        transaction.add("channel_settings", channelSettings);
        transaction.addProperty("google_pay_enabled", true);
        JsonObject options = new JsonObject();
        JsonArray mobileMoney = new JsonArray();
        JsonObject mpesa = new JsonObject();
        mpesa.addProperty("value", "MPESA");
        mpesa.addProperty("name", "M-Pesa");
        mobileMoney.add(mpesa);
        options.add("mobile_money", mobileMoney);
        JsonArray qr = new JsonArray();
        qr.add("scan-to-pay");
        options.add("qr", qr);
        transaction.add("channel_options", options);
        transaction.addProperty("merchant_name", "Zero");
        transaction.addProperty("is_test_transaction", true);
        transaction.addProperty("encryption_key", encryptionKey);
        synchronized (lock) {
            transactions.put(accessCode, transaction);
        }
        JsonObject data = new JsonObject();
        data.addProperty("access_code", accessCode);
        data.addProperty("reference", reference);
        data.addProperty("authorization_url", baseUrl() + "checkout/" + accessCode);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", "Authorization URL created");
        answer.add("data", data);
        return answer.toString();
    }

    /**
     * The step the bank asks for first, by the card number inside the encrypted card (as the
     * gateway's test cards do): phone, birthday or address for those test cards, else the PIN.
     */
    private String cardStep(String encryptedCard) {
        String number;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, decryptionKey);
            String card = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedCard)), StandardCharsets.UTF_8);
            number = string(JsonParser.parseString(card).getAsJsonObject(), "number");
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid card data");
        }
        switch (number) {
            case "5555555555554444":
                return "send_phone";
            case "4111111111111111":
                return "send_birthday";
            case "4084080000000409":
                return "open_url";
            case "5105105105105100":
                return "send_address";
            default:
                return "send_pin";
        }
    }

    /**
     * The bank's 3DS page of transaction [id]: a GET shows its form; the buyer's POST of it ends the
     * authentication, and the bank's answer (declined while unpaid) is pushed on "3DS_<id>", the
     * channel the sheet listens on. The charge itself is then verified through requery.
     */
    private String threeDsPage(String method, String id) {
        JsonObject transaction;
        synchronized (lock) {
            transaction = transactions.values().stream().filter(t -> t.get("id").getAsString().equals(id)).findFirst().orElse(null);
        }
        if (transaction == null) {
            return null;
        }
        if ("POST".equals(method)) {
            synchronized (lock) {
                events.computeIfAbsent("3DS_" + id, key -> new ArrayList<>()).add("{\"status\":\"" + (paid ? "success" : "failed") + "\"}");
            }
            return ok(charge(transaction, paid ? "success" : "failed"));
        }
        // The 3DS page is answered as JSON naming its form, whereas a bank's 3DS page is an HTML
        // page the buyer fills in.
        JsonObject page = new JsonObject();
        page.addProperty("form", "POST " + "checkout/3ds/" + id);
        page.addProperty("amount", transaction.get("amount").getAsLong());
        page.addProperty("currency", transaction.get("currency").getAsString());
        return ok(page);
    }

    private JsonObject transaction(String accessCode) {
        synchronized (lock) {
            JsonObject transaction = transactions.get(accessCode);
            if (transaction == null) {
                throw new IllegalArgumentException("Unknown access code");
            }
            return transaction;
        }
    }

    private static JsonObject charge(JsonObject transaction, String status) {
        JsonObject charge = new JsonObject();
        charge.addProperty("status", status);
        charge.addProperty("amount", transaction.get("amount").getAsLong());
        charge.addProperty("currency", transaction.get("currency").getAsString());
        charge.addProperty("reference", transaction.get("reference").getAsString());
        // Every charge reports the card channel here, whereas Paystack reports the channel the
        // buyer actually used.
        charge.addProperty("channel", "card");
        charge.addProperty("domain", "test");
        // The date is the time of this answer, so it changes on each requery, whereas Paystack
        // gives the transaction's own date.
        charge.addProperty("transaction_date", java.time.Instant.now().toString());
        charge.addProperty("gateway_response", "success".equals(status) ? "Approved" : "failed".equals(status) ? "Declined" : "Pending");
        if ("failed".equals(status)) {
            charge.addProperty("message", "Declined");
        }
        return charge;
    }

    private void pushIfPaid(String channel, String payload) {
        synchronized (lock) {
            List<String> queue = events.computeIfAbsent(channel, key -> new ArrayList<>());
            if (paid) {
                queue.add(payload);
            }
        }
    }

    private String drainEvents(String channel) {
        JsonArray answer = new JsonArray();
        synchronized (lock) {
            List<String> queue = events.get(channel);
            if (queue != null) {
                for (String payload : queue) {
                    answer.add(payload);
                }
                queue.clear();
            }
        }
        return answer.toString();
    }

    /** A 21x21-module black-and-white picture (8 px a module) drawn from the bits of [text]'s hash. */
    private static byte[] qrPicture(String text) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(168, 168, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // The picture is seeded by the path's hash, so the same path always gives the same
        // picture. It has no finder patterns and encodes no data, so unlike a real QR code no
        // scanner can read it.
        java.util.Random bits = new java.util.Random(text.hashCode());
        for (int y = 0; y < 21; y++) {
            for (int x = 0; x < 21; x++) {
                int rgb = bits.nextBoolean() ? 0x000000 : 0xFFFFFF;
                for (int dy = 0; dy < 8; dy++) {
                    for (int dx = 0; dx < 8; dx++) {
                        image.setRGB(x * 8 + dx, y * 8 + dy, rgb);
                    }
                }
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String ok(com.google.gson.JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", "OK");
        answer.add("data", data);
        return answer.toString();
    }

    private static String error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return answer.toString();
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body.isEmpty() || body.trim().startsWith("{")) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.put(key, value);
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
