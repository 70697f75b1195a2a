// Stands in for the work of the app's own PHP server and its SQL database (see ZeroServer): users,
// e-mail and subdomain checks, OTPs, passwords, relationships, conversations, publications and
// comments, channels, stores, aisles, orders, checkout, withdrawals, job vacancies, music and video
// play logs, favourites, settings and app info, uploads, FCM tokens, the towns map, and the
// notifications and e-mails the app sends (kept, so a run can read them). Everything is kept in
// memory. Field names are the ones ZeroApi's payloads and the data package's *Response classes use.
package zero.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class ZeroBackend {

    /** OTPs stay valid for ten minutes. */
    public static final long OTP_LIFETIME_MS = 10 * 60 * 1000L;

    // Keys whose text holds JSON (sent as JSON text in the string payloads, answered as JSON).
    private static final Set<String> JSON_KEYS = new HashSet<>(Arrays.asList(
            "reactions", "comments", "itemImages", "orderedItems"));
    // Number and flag keys: a blank or "null" value is left out of an answer, so the app's model
    // keeps its default instead of failing to parse "".
    private static final Set<String> TYPED_KEYS = new HashSet<>(Arrays.asList(
            "likesCount", "dislikesCount", "sharesCount", "commentsCount", "views", "dailyBudget", "age",
            "purchaseDate", "rating", "totalVoters", "revenue", "commission", "amountPurchased",
            "availableStock", "jobThreshold", "publishDate", "grandTotal", "timestamp", "updatedAt",
            "storeRevenueBefore", "storeRevenueAfter", "isMyFriend", "sponsored", "isPinned",
            "isAccountEnabled", "isServerVerified", "pendingSync", "storeOwnerNotified", "isItemChecked",
            "itemChecked", "isLiked", "isDownloaded", "isFavorite", "isFollowing", "isPaid", "aFriend"));

    private final Object lock = new Object();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new SecureRandom();
    private volatile String baseUrl = "http://127.0.0.1";

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> deletedAccounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> otps = new LinkedHashMap<>();
    private final Map<String, JsonObject> followers = new LinkedHashMap<>();
    private final Map<String, JsonObject> conversations = new LinkedHashMap<>();
    private final Map<String, JsonObject> publications = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> comments = new LinkedHashMap<>();
    private final Map<String, JsonObject> stores = new LinkedHashMap<>();
    private final Map<String, JsonObject> aisleItems = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> withdrawals = new LinkedHashMap<>();
    private final Map<String, JsonObject> vacancies = new LinkedHashMap<>();
    private final Map<String, JsonObject> favorites = new LinkedHashMap<>();
    private final Map<String, JsonObject> settings = new LinkedHashMap<>();
    private final List<JsonObject> ratings = new ArrayList<>();
    private final List<JsonObject> accountUpgrades = new ArrayList<>();
    private final List<JsonObject> songPlays = new ArrayList<>();
    private final List<JsonObject> videoPlays = new ArrayList<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, String> towns = new LinkedHashMap<>();
    private final List<Map<String, String>> notifications = new ArrayList<>();
    private final List<Map<String, String>> emails = new ArrayList<>();
    private final JsonObject appInfo = new JsonObject();

    private static final class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public ZeroBackend() {
        for (String key : Arrays.asList("appName", "appVersion", "appDescription", "urlTerms", "urlPrivacy",
                "urlAudioVideo", "urlRefunds", "urlProducts", "adChannel1", "adChannel2", "adChannel3",
                "sponsoredContent1", "zeptoPublicKey", "emailGeneral", "emailComplaints", "emailCapital",
                "emailjsApiUrl", "emailjsPublicKey", "emailjsServiceId", "emailjsTemplateId", "fcmProjectId",
                "fcmSendUrl", "paystackPk", "paystackSkZar", "paystackSkUsd", "paystackSkNaira",
                "paystackSkCedi", "paystackSkShilling")) {
            appInfo.addProperty(key, "");
        }
        appInfo.addProperty("id", 1);
        appInfo.addProperty("mediaViewsConversionRate", 0.0);
        appInfo.addProperty("mediaViewsThresholdAmount", 0);
        appInfo.addProperty("jobVacancyBasicFee", 0.0);
        appInfo.addProperty("updatedAt", 0L);
    }

    void setBaseUrl(String url) {
        synchronized (lock) {
            baseUrl = url;
            // The FCM-send URL the app reads from its app info points at this server.
            if (appInfo.get("fcmSendUrl").getAsString().isEmpty()) {
                appInfo.addProperty("fcmSendUrl", fcmSendUrl());
            }
        }
    }

    // ---------------------------------------------------------------- for a run

    /** This server's FCM-send URL (also answered as fcmSendUrl by fetch_app_info.php). */
    public String fcmSendUrl() {
        return baseUrl + "/fcm_send.php";
    }

    /** Copies of the e-mails sent: keys from, to, subject, body, via. */
    public List<Map<String, String>> sentEmails() {
        synchronized (lock) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> mail : emails) {
                copy.add(new LinkedHashMap<>(mail));
            }
            return copy;
        }
    }

    /** Copies of the notifications sent: the fields posted, plus endpoint and fcm_token when known. */
    public List<Map<String, String>> sentNotifications() {
        synchronized (lock) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> notification : notifications) {
                copy.add(new LinkedHashMap<>(notification));
            }
            return copy;
        }
    }

    /** The last OTP issued for an e-mail address, or null. */
    public String otpFor(String email) {
        synchronized (lock) {
            JsonObject otp = otps.get(normalEmail(email));
            return otp == null ? null : otp.get("code").getAsString();
        }
    }

    /** The FCM token saved for a user, or null. */
    public String fcmToken(String userId) {
        synchronized (lock) {
            return tokens.get(userId);
        }
    }

    /** Adds or replaces an entry of the towns coordinates map. */
    public void putTown(String town, String coordinates) {
        synchronized (lock) {
            towns.put(town, coordinates);
        }
    }

    /** Sets one field of the app info fetch_app_info.php answers. */
    public void putAppInfo(String key, String value) {
        synchronized (lock) {
            appInfo.addProperty(key, value);
        }
    }

    /**
     * Copies of the rows of one table: users, deleted_accounts, followers, conversations,
     * publications, comments, stores, aisle_items, orders, withdrawals, job_vacancies,
     * music_favorites, settings, ratings, account_upgrades, song_plays, video_plays.
     */
    public List<JsonObject> rows(String table) {
        synchronized (lock) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject row : table(table)) {
                copy.add(row.deepCopy());
            }
            return copy;
        }
    }

    private List<JsonObject> table(String name) {
        switch (name) {
            case "users": return new ArrayList<>(users.values());
            case "deleted_accounts": return new ArrayList<>(deletedAccounts.values());
            case "followers": return new ArrayList<>(followers.values());
            case "conversations": return new ArrayList<>(conversations.values());
            case "publications": return new ArrayList<>(publications.values());
            case "comments": {
                List<JsonObject> all = new ArrayList<>();
                for (Map<String, JsonObject> byId : comments.values()) {
                    all.addAll(byId.values());
                }
                return all;
            }
            case "stores": return new ArrayList<>(stores.values());
            case "aisle_items": return new ArrayList<>(aisleItems.values());
            case "orders": return new ArrayList<>(orders.values());
            case "withdrawals": return new ArrayList<>(withdrawals.values());
            case "job_vacancies": return new ArrayList<>(vacancies.values());
            case "music_favorites": return new ArrayList<>(favorites.values());
            case "settings": return new ArrayList<>(settings.values());
            case "ratings": return new ArrayList<>(ratings);
            case "account_upgrades": return new ArrayList<>(accountUpgrades);
            case "song_plays": return new ArrayList<>(songPlays);
            case "video_plays": return new ArrayList<>(videoPlays);
            default: throw new IllegalArgumentException("no table " + name);
        }
    }

    // ---------------------------------------------------------------- routing

    ZeroServer.Answer dispatch(ZeroServer.Call call) {
        int uploadsAt = call.path.indexOf("/uploads/");
        if (uploadsAt >= 0 && "GET".equals(call.method)) {
            return serveUpload(call.path.substring(uploadsAt + "/uploads/".length()));
        }
        synchronized (lock) {
            JsonObject in = input(call);
            switch (call.endpoint) {
                case "check_subdomain.php": return checkSubdomain(in);
                case "check_email.php": return checkEmail(in);
                case "request_otp.php": return requestOtp(in);
                case "verify_otp.php": return verifyOtp(in);
                case "reset_password.php": return resetPassword(in);
                case "signup.php": return signup(in);
                case "login_fetch.php": return loginFetch(in);
                case "update_user.php": return updateUser(in);
                case "sync_account_upgrade.php": return syncAccountUpgrade(in);
                case "delete_account.php": return deleteAccount(in);
                case "fetch_users_by_ids.php": return fetchUsersByIds(in);
                case "search_users.php": return searchUsers(in);
                case "sync_channel.php": return syncChannel(in);
                case "fetch_relationships.php": return fetchRelationships(in);
                case "sync_follower.php": return syncFollower(in);
                case "sync_conversation.php": return syncConversation(in);
                case "fetch_conversations.php": return fetchConversations(in);
                case "sync_publication.php": return syncPublication(in);
                case "sync_comment.php": return syncComment(in);
                case "fetch_feeds.php": return fetchFeeds(in);
                case "fetch_publications.php": return fetchPublications(in);
                case "fetch_videos.php": return fetchVideos(in);
                case "fetch_music_songs.php": return fetchMusicSongs(in);
                case "react_video_publication.php": return reactVideoPublication(in);
                case "log_song_play.php": return logPlay(in, songPlays);
                case "log_video_play.php": return logPlay(in, videoPlays);
                case "sync_music_favorite.php": return syncMusicFavorite(in);
                case "fetch_music_favorites.php": return fetchMusicFavorites(in);
                case "sync_store.php": return syncStore(in);
                case "fetch_store.php": return fetchStore(in);
                case "fetch_all_stores.php": return fetchAllStores();
                case "sync_aisle_item.php": return syncAisleItem(in);
                case "fetch_aisle_items.php": return fetchAisleItems(in);
                case "process_checkout.php": return processCheckout(in);
                case "fetch_orders.php": return fetchOrders(in);
                case "sync_order.php": return syncOrder(in);
                case "rate_store.php": return rateStore(in);
                case "sync_withdrawal.php": return syncWithdrawal(in);
                case "sync_job_vacancies.php": return syncJobVacancy(in);
                case "fetch_job_vacancies.php": return fetchJobVacancies();
                case "upload_image.php": return upload(call, "user_id");
                case "upload_document.php": return upload(call, "document_id");
                case "upload_media.php": return upload(call, "media_id");
                case "fetch_app_info.php": return fetchAppInfo();
                case "sync_settings.php": return "GET".equals(call.method) ? fetchSettings(in) : saveSettings(in);
                case "save_fcm_token.php": return saveFcmToken(in);
                case "send_notification.php":
                case "fcm_send.php": return sendNotification(call, in);
                case "towns_coordinates_map.json": return townsMap();
                case "email": return sendEmail(call, in);
                default: return fail(404, "No endpoint " + call.path);
            }
        }
    }

    /** The query, the form fields and a JSON body, as one object. */
    private JsonObject input(ZeroServer.Call call) {
        JsonObject in = new JsonObject();
        call.query.forEach(in::addProperty);
        call.form.forEach(in::addProperty);
        String text = call.bodyText().trim();
        if (!text.isEmpty() && call.contentType.toLowerCase(Locale.ROOT).contains("json")) {
            JsonElement body = JsonParser.parseString(text);
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
                    in.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return in;
    }

    // ---------------------------------------------------------------- answers

    private ZeroServer.Answer ok() {
        return ok(new JsonObject());
    }

    private ZeroServer.Answer ok(JsonObject answer) {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        for (Map.Entry<String, JsonElement> entry : answer.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return ZeroServer.Answer.json(200, gson.toJson(body));
    }

    private ZeroServer.Answer fail(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("error", error);
        return ZeroServer.Answer.json(status, gson.toJson(body));
    }

    private static JsonObject with(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value == null ? JsonNull.INSTANCE : value);
        return object;
    }

    /** A stored row as answered: JSON text expanded, blank numbers and flags left out. */
    private static JsonObject out(JsonObject row) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : row.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                String text = value.getAsString();
                if (TYPED_KEYS.contains(key) && (text.trim().isEmpty() || text.equals("null"))) {
                    continue;
                }
                if (JSON_KEYS.contains(key)) {
                    JsonElement parsed = parseJson(text);
                    if (parsed != null && (parsed.isJsonArray() || parsed.isJsonObject())) {
                        value = parsed;
                    }
                }
            }
            copy.add(key, value.deepCopy());
        }
        return copy;
    }

    private static JsonElement parseJson(String text) {
        try {
            JsonElement parsed = JsonParser.parseString(text);
            // JSON text of JSON text (a list passed through toJson twice) is unwrapped once.
            if (parsed.isJsonPrimitive() && parsed.getAsJsonPrimitive().isString()) {
                JsonElement inner = JsonParser.parseString(parsed.getAsString());
                if (inner.isJsonArray() || inner.isJsonObject()) {
                    return inner;
                }
            }
            return parsed;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- value helpers

    /** The first of the keys that is present, as text ("" when none is). */
    private static String str(JsonObject in, String... keys) {
        for (String key : keys) {
            JsonElement value = in.get(key);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return "";
    }

    private static long num(JsonObject in, String... keys) {
        String text = str(in, keys).trim();
        try {
            return text.isEmpty() ? 0L : (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static double dbl(JsonObject in, String... keys) {
        String text = str(in, keys).trim();
        try {
            return text.isEmpty() ? 0.0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private static double round2(double value) {
        return Math.round(value * 100.0) / 100.0;
    }

    private static String normalEmail(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    /** Merges the fields of a payload into a row, leaving the "action" key out. */
    private static void merge(JsonObject row, JsonObject in) {
        for (Map.Entry<String, JsonElement> entry : in.entrySet()) {
            if (!entry.getKey().equals("action")) {
                row.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    /** Text from a string payload, given the type the field already has in the row. */
    private static JsonElement typedLike(JsonElement existing, String text) {
        if (existing != null && existing.isJsonPrimitive()) {
            JsonPrimitive primitive = existing.getAsJsonPrimitive();
            try {
                if (primitive.isBoolean()) {
                    return new JsonPrimitive(Boolean.parseBoolean(text.trim()));
                }
                if (primitive.isNumber()) {
                    String trimmed = text.trim();
                    return trimmed.contains(".") ? new JsonPrimitive(Double.parseDouble(trimmed)) : new JsonPrimitive(Long.parseLong(trimmed));
                }
            } catch (NumberFormatException e) {
                return new JsonPrimitive(text);
            }
        }
        return new JsonPrimitive(text);
    }

    private static boolean isDeleteAction(JsonObject in) {
        return str(in, "action").equalsIgnoreCase("delete");
    }

    /** A table's row kept under [id]: a delete action takes it out, else [in] is merged into it (see upsert). */
    private ZeroServer.Answer sync(Map<String, JsonObject> table, String idKey, String id, JsonObject in) {
        if (isDeleteAction(in)) {
            table.remove(id);
            return ok();
        }
        return upsert(table, idKey, id, in);
    }

    /** Merges [in] into the row under [id] (a new id where it is empty), which also holds its id under [idKey]. */
    private ZeroServer.Answer upsert(Map<String, JsonObject> table, String idKey, String id, JsonObject in) {
        String key = id.isEmpty() ? newId() : id;
        JsonObject row = table.computeIfAbsent(key, k -> new JsonObject());
        merge(row, in);
        row.addProperty(idKey, key);
        return ok();
    }

    // ---------------------------------------------------------------- users

    private JsonObject userByEmail(String email) {
        String wanted = normalEmail(email);
        JsonObject first = null;
        for (JsonObject user : users.values()) {
            if (normalEmail(str(user, "email")).equals(wanted) && !wanted.isEmpty()) {
                if (!str(user, "accountType").equalsIgnoreCase("channel")) {
                    return user;
                }
                if (first == null) {
                    first = user;
                }
            }
        }
        return first;
    }

    private boolean subDomainTaken(String subDomain) {
        String wanted = subDomain.trim();
        if (wanted.isEmpty()) {
            return false;
        }
        for (JsonObject user : users.values()) {
            if (str(user, "subDomain", "sub_domain").trim().equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    /** A user as the app's User reads it (passwordHash) and as FirebaseFriends reads it (password). */
    private static JsonObject userOut(JsonObject user) {
        JsonObject copy = out(user);
        String hash = str(user, "passwordHash", "password");
        copy.addProperty("passwordHash", hash);
        copy.addProperty("password", hash);
        return copy;
    }

    private ZeroServer.Answer checkSubdomain(JsonObject in) {
        JsonObject answer = new JsonObject();
        answer.addProperty("exists", subDomainTaken(str(in, "subDomain", "sub_domain")));
        return ZeroServer.Answer.json(200, gson.toJson(answer));
    }

    private ZeroServer.Answer checkEmail(JsonObject in) {
        JsonObject user = userByEmail(str(in, "email"));
        JsonObject answer = new JsonObject();
        answer.addProperty("exists", user != null && !str(user, "accountType").equalsIgnoreCase("channel"));
        return ZeroServer.Answer.json(200, gson.toJson(answer));
    }

    private ZeroServer.Answer requestOtp(JsonObject in) {
        String email = normalEmail(str(in, "email"));
        if (email.isEmpty()) {
            return fail(400, "E-mail required");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        long expiresAt = System.currentTimeMillis() + OTP_LIFETIME_MS;
        JsonObject otp = new JsonObject();
        otp.addProperty("email", email);
        otp.addProperty("code", code);
        otp.addProperty("expiresAt", expiresAt);
        otps.put(email, otp);
        Map<String, String> mail = new LinkedHashMap<>();
        mail.put("from", "no-reply@zero.server");
        mail.put("to", email);
        mail.put("subject", "Your verification code");
        mail.put("body", "Your verification code is " + code + ". It expires in 10 minutes.");
        mail.put("via", "request_otp.php");
        emails.add(mail);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "OTP sent");
        answer.addProperty("otp_code", code);
        answer.addProperty("expires_at", expiresAt);
        return ok(answer);
    }

    private ZeroServer.Answer verifyOtp(JsonObject in) {
        String email = normalEmail(str(in, "email"));
        JsonObject otp = otps.get(email);
        boolean valid = otp != null
                && str(otp, "code").equals(str(in, "code", "otp", "otp_code").trim())
                && System.currentTimeMillis() <= num(otp, "expiresAt");
        if (!valid) {
            return fail(400, "Invalid or expired code");
        }
        otps.remove(email);
        return ok();
    }

    private ZeroServer.Answer resetPassword(JsonObject in) {
        JsonObject user = userByEmail(str(in, "email"));
        if (user == null) {
            return fail(404, "User not found");
        }
        String hash = str(in, "passwordHash", "password", "new_password");
        user.addProperty("passwordHash", hash);
        if (user.has("password")) {
            user.addProperty("password", hash);
        }
        return ok();
    }

    private ZeroServer.Answer signup(JsonObject in) {
        JsonObject user = in.deepCopy();
        String email = normalEmail(str(user, "email"));
        boolean channel = str(user, "accountType").equalsIgnoreCase("channel");
        JsonObject sameEmail = userByEmail(email);
        if (!channel && sameEmail != null && !str(sameEmail, "accountType").equalsIgnoreCase("channel")) {
            return fail(409, "E-mail already registered");
        }
        if (subDomainTaken(str(user, "subDomain"))) {
            return fail(409, "Subdomain already taken");
        }
        String id = str(user, "id");
        if (id.trim().isEmpty()) {
            id = newId();
            user.addProperty("id", id);
        }
        user.addProperty("email", email);
        users.put(id, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        return ok(answer);
    }

    private ZeroServer.Answer loginFetch(JsonObject in) {
        JsonObject user = userByEmail(str(in, "email"));
        if (user == null) {
            return fail(404, "User not found");
        }
        return ok(with("user", userOut(user)));
    }

    // snake_case keys the app sends beside their camelCase columns
    private static final String[][] USER_ALIASES = {
            {"sub_domain", "subDomain"}, {"phone_number", "phoneNumber"}, {"preferred_language", "preferredLanguage"},
            {"account_type", "accountType"}, {"profile_image", "profileImage"}, {"password_hash", "passwordHash"},
            {"is_account_enabled", "isAccountEnabled"}};

    private ZeroServer.Answer updateUser(JsonObject in) {
        String id = str(in, "id", "user_id", "userId");
        JsonObject user = users.get(id);
        if (user == null) {
            return fail(404, "User not found");
        }
        JsonObject fields = in.deepCopy();
        for (String[] alias : USER_ALIASES) {
            JsonElement value = fields.remove(alias[0]);
            if (value != null && !fields.has(alias[1])) {
                fields.add(alias[1], value);
            }
        }
        fields.remove("user_id");
        fields.remove("userId");
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (key.equals("email")) {
                user.addProperty("email", normalEmail(value.getAsString()));
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                user.add(key, typedLike(user.get(key), value.getAsString()));
            } else {
                user.add(key, value.deepCopy());
            }
        }
        return ok();
    }

    private ZeroServer.Answer syncAccountUpgrade(JsonObject in) {
        accountUpgrades.add(in.deepCopy());
        JsonObject user = users.get(str(in, "id", "user_id", "userId", "userID", "uid"));
        String accountType = str(in, "accountType", "account_type", "newAccountType");
        if (user != null && !accountType.isEmpty()) {
            user.addProperty("accountType", accountType);
        }
        return ok();
    }

    private ZeroServer.Answer deleteAccount(JsonObject in) {
        String id = str(in, "id", "user_id", "userId");
        if (id.isEmpty()) {
            return fail(400, "User id required");
        }
        JsonObject user = users.remove(id);
        JsonObject archive = user == null ? new JsonObject() : user.deepCopy();
        merge(archive, in);
        archive.addProperty("id", id);
        archive.addProperty("deletedAt", System.currentTimeMillis());
        deletedAccounts.put(id, archive);
        removeWhere(publications, row -> str(row, "authorID").equals(id));
        removeWhere(conversations, row -> str(row, "authorID").equals(id) || str(row, "receiverID").equals(id));
        removeWhere(followers, row -> str(row, "user_id").equals(id) || str(row, "follower_id").equals(id));
        removeWhere(stores, row -> str(row, "storeOwnerID").equals(id));
        removeWhere(aisleItems, row -> str(row, "storeOwnerID").equals(id));
        removeWhere(vacancies, row -> str(row, "employerID").equals(id));
        removeWhere(favorites, row -> str(row, "userID", "userId").equals(id));
        settings.remove(id);
        tokens.remove(id);
        return ok();
    }

    private interface RowTest {
        boolean test(JsonObject row);
    }

    private static void removeWhere(Map<String, JsonObject> table, RowTest test) {
        table.values().removeIf(test::test);
    }

    private ZeroServer.Answer fetchUsersByIds(JsonObject in) {
        JsonArray found = new JsonArray();
        JsonElement ids = in.get("user_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject user = users.get(id.getAsString());
                if (user != null) {
                    found.add(userOut(user));
                }
            }
        }
        return ok(with("users", found));
    }

    private ZeroServer.Answer searchUsers(JsonObject in) {
        String query = str(in, "query").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject user : users.values()) {
            String haystack = (str(user, "subDomain") + " " + str(user, "firstname") + " " + str(user, "surname"))
                    .toLowerCase(Locale.ROOT);
            if (query.isEmpty() || haystack.contains(query)) {
                found.add(userOut(user));
            }
            if (found.size() >= 20) {
                break;
            }
        }
        return ok(with("users", found));
    }

    /** A channel is kept as an account of type "channel". */
    private ZeroServer.Answer syncChannel(JsonObject in) {
        String id = str(in, "id", "userId", "user_id");
        if (id.isEmpty()) {
            return fail(400, "Channel id required");
        }
        if (isDeleteAction(in)) {
            users.remove(id);
            return ok();
        }
        JsonObject channel = users.computeIfAbsent(id, key -> new JsonObject());
        merge(channel, in);
        channel.addProperty("id", id);
        if (!channel.has("accountType")) {
            channel.addProperty("accountType", "channel");
        }
        return ok();
    }

    // ---------------------------------------------------------------- relationships

    private ZeroServer.Answer fetchRelationships(JsonObject in) {
        String userId = str(in, "user_id").trim();
        Set<String> following = new LinkedHashSet<>();
        Set<String> followerIds = new LinkedHashSet<>();
        for (JsonObject row : followers.values()) {
            String followed = str(row, "user_id").trim();
            String follower = str(row, "follower_id").trim();
            if (follower.equals(userId) && !followed.isEmpty() && !followed.equals(userId)) {
                following.add(followed);
            }
            if (followed.equals(userId) && !follower.isEmpty() && !follower.equals(userId)) {
                followerIds.add(follower);
            }
        }
        JsonObject user = users.get(userId);
        boolean channel = user != null && str(user, "accountType").equalsIgnoreCase("channel");
        List<String> friends = new ArrayList<>();
        List<String> pending = new ArrayList<>();
        for (String follower : followerIds) {
            if (channel) {
                // A channel's members are its followers it does not follow back.
                if (!following.contains(follower)) {
                    friends.add(follower);
                }
            } else if (following.contains(follower)) {
                // Following each other makes two users friends.
                friends.add(follower);
            } else {
                // A follower not followed back is a pending request.
                pending.add(follower);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("friends", gson.toJsonTree(friends));
        answer.add("pending", gson.toJsonTree(pending));
        return ok(answer);
    }

    private ZeroServer.Answer syncFollower(JsonObject in) {
        String id = str(in, "id");
        if (isDeleteAction(in)) {
            if (!id.isEmpty()) {
                followers.remove(id);
            } else {
                String followed = str(in, "user_id");
                String follower = str(in, "follower_id");
                removeWhere(followers, row -> str(row, "user_id").equals(followed) && str(row, "follower_id").equals(follower));
            }
            return ok();
        }
        return upsert(followers, "id", id, in);
    }

    // ---------------------------------------------------------------- conversations

    private ZeroServer.Answer syncConversation(JsonObject in) {
        String id = str(in, "conversationID", "conversation_id", "id");
        if (id.isEmpty()) {
            id = newId();
        }
        JsonObject row = conversations.computeIfAbsent(id, key -> new JsonObject());
        merge(row, in);
        row.addProperty("conversationID", id);
        if (isDeleteAction(in)) {
            row.addProperty("action", "delete");
        }
        return ok();
    }

    private static String roomOf(String first, String second) {
        List<String> pair = new ArrayList<>(Arrays.asList(first, second));
        Collections.sort(pair);
        return String.join("_", pair);
    }

    private ZeroServer.Answer fetchConversations(JsonObject in) {
        String userId = str(in, "user_id");
        String recipientId = str(in, "recipient_id");
        boolean inbox = Boolean.parseBoolean(str(in, "is_channel"));
        String room = roomOf(userId, recipientId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : conversations.values()) {
            String author = str(row, "authorID");
            String receiver = str(row, "receiverID");
            boolean match;
            if (inbox) {
                match = author.equals(recipientId) || receiver.equals(recipientId);
            } else {
                String rowRoom = str(row, "chatRoomID");
                match = rowRoom.equals(room) || (rowRoom.isEmpty() && roomOf(author, receiver).equals(room));
            }
            if (match) {
                found.add(conversationOut(row));
            }
        }
        found.sort(Comparator.comparingLong(row -> num(row, "timestamp")));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return ok(with("conversations", list));
    }

    private static JsonObject conversationOut(JsonObject row) {
        JsonObject copy = out(row);
        String message = str(row, "message");
        String status = str(row, "status");
        String mediaDescription = str(row, "mediaDescription");
        boolean deleted = message.trim().equalsIgnoreCase("deleted") || message.equals("__DELETED__")
                || status.equalsIgnoreCase("Deleted") || str(row, "action").equalsIgnoreCase("delete")
                || mediaDescription.equalsIgnoreCase("deleted");
        if (status.isEmpty()) {
            copy.addProperty("status", "Unread");
        }
        if (deleted) {
            copy.addProperty("message", "deleted");
            copy.addProperty("type", "text");
            copy.addProperty("mediaDescription", "deleted");
        } else if (str(row, "type").isEmpty()) {
            copy.addProperty("type", "text");
        }
        return copy;
    }

    // ---------------------------------------------------------------- publications

    private ZeroServer.Answer syncPublication(JsonObject in) {
        String id = str(in, "publicationID", "publication_id", "id");
        if (id.isEmpty()) {
            return fail(400, "Publication id required");
        }
        if (isDeleteAction(in)) {
            publications.remove(id);
            comments.remove(id);
            return ok();
        }
        JsonObject row = publications.computeIfAbsent(id, key -> new JsonObject());
        for (Map.Entry<String, JsonElement> entry : in.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (key.equals("action")) {
                continue;
            }
            if (key.equals("reactions") || key.equals("comments")) {
                JsonElement parsed = value.isJsonPrimitive() ? parseJson(value.getAsString()) : value;
                if (parsed != null && parsed.isJsonObject() && key.equals("reactions")) {
                    JsonObject reactions = new JsonObject();
                    for (Map.Entry<String, JsonElement> reaction : parsed.getAsJsonObject().entrySet()) {
                        String name = reaction.getKey();
                        String text = reaction.getValue().isJsonPrimitive() ? reaction.getValue().getAsString() : reaction.getValue().toString();
                        if (name.equals("__modified__")) {
                            reactions.addProperty("is_modified", text);
                        } else if (!name.trim().isEmpty() && !name.startsWith("__")) {
                            reactions.addProperty(name, text);
                        }
                    }
                    row.add(key, reactions);
                    continue;
                }
                if (parsed != null && parsed.isJsonArray() && key.equals("comments")) {
                    row.add(key, parsed);
                    continue;
                }
            }
            row.add(key, value.deepCopy());
        }
        row.addProperty("publicationID", id);
        return ok();
    }

    private ZeroServer.Answer syncComment(JsonObject in) {
        String publicationId = str(in, "publicationID", "publication_id");
        if (publicationId.isEmpty()) {
            return fail(400, "Publication id required");
        }
        String commentId = str(in, "commentID", "comment_id");
        Map<String, JsonObject> byId = comments.computeIfAbsent(publicationId, key -> new LinkedHashMap<>());
        if (isDeleteAction(in)) {
            byId.remove(commentId);
            JsonObject publication = publications.get(publicationId);
            if (publication != null && publication.get("comments") != null && publication.get("comments").isJsonArray()) {
                Iterator<JsonElement> stored = publication.getAsJsonArray("comments").iterator();
                while (stored.hasNext()) {
                    JsonElement comment = stored.next();
                    if (comment.isJsonObject() && str(comment.getAsJsonObject(), "commentID", "comment_id").equals(commentId)) {
                        stored.remove();
                    }
                }
            }
            return ok();
        }
        if (commentId.isEmpty()) {
            commentId = newId();
        }
        JsonObject row = byId.computeIfAbsent(commentId, key -> new JsonObject());
        merge(row, in);
        row.addProperty("commentID", commentId);
        return ok();
    }

    /** A publication with its stored comments joined in and a count at least their number. */
    private JsonObject publicationOut(JsonObject row) {
        JsonObject copy = out(row);
        String id = str(row, "publicationID");
        Map<String, JsonObject> joined = new LinkedHashMap<>();
        JsonElement inline = copy.get("comments");
        if (inline != null && inline.isJsonArray()) {
            for (JsonElement comment : inline.getAsJsonArray()) {
                if (comment.isJsonObject()) {
                    String commentId = str(comment.getAsJsonObject(), "commentID", "comment_id");
                    joined.put(commentId.isEmpty() ? newId() : commentId, comment.getAsJsonObject());
                }
            }
        }
        Map<String, JsonObject> stored = comments.get(id);
        if (stored != null) {
            for (Map.Entry<String, JsonObject> entry : stored.entrySet()) {
                joined.put(entry.getKey(), out(entry.getValue()));
            }
        }
        if (!joined.isEmpty() || copy.has("comments")) {
            JsonArray list = new JsonArray();
            joined.values().forEach(list::add);
            copy.add("comments", list);
            copy.addProperty("commentsCount", Math.max(num(row, "commentsCount"), joined.size()));
        }
        return copy;
    }

    private static boolean isUserContent(JsonObject row) {
        String content = str(row, "content");
        return !str(row, "publicationType").equals("comment")
                && !str(row, "publicationID").startsWith("SystemPubID")
                && !str(row, "accountHandler").equals("@system")
                && !content.startsWith("LIVE_RADIO:")
                && !content.startsWith("android.resource://");
    }

    private static Comparator<JsonObject> newestFirst() {
        return (a, b) -> Long.compare(num(b, "timestamp"), num(a, "timestamp"));
    }

    private ZeroServer.Answer fetchFeeds(JsonObject in) {
        String country = str(in, "country").trim();
        long before = num(in, "last_timestamp");
        int limit = (int) (in.has("limit") ? num(in, "limit") : 10);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : publications.values()) {
            String area = str(row, "targetGeographicalArea").trim();
            boolean geo = country.isEmpty() || area.isEmpty() || area.equals(country);
            boolean time = before <= 0 || num(row, "timestamp") < before;
            if (geo && time && isUserContent(row) && !str(row, "content").isEmpty()) {
                found.add(row);
            }
        }
        found.sort(Comparator.<JsonObject>comparingInt(row -> Boolean.parseBoolean(str(row, "sponsored")) ? 0 : 1)
                .thenComparing(newestFirst()));
        JsonArray list = new JsonArray();
        for (JsonObject row : found.subList(0, Math.min(limit, found.size()))) {
            list.add(publicationOut(row));
        }
        return ok(with("publications", list));
    }

    private ZeroServer.Answer fetchPublications(JsonObject in) {
        String authorId = str(in, "author_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : publications.values()) {
            if (str(row, "authorID").equals(authorId) && !str(row, "publicationType").equals("comment")) {
                found.add(row);
            }
        }
        found.sort(newestFirst());
        JsonArray list = new JsonArray();
        for (JsonObject row : found.subList(0, Math.min(50, found.size()))) {
            list.add(publicationOut(row));
        }
        return ok(with("publications", list));
    }

    private ZeroServer.Answer fetchVideos(JsonObject in) {
        if (in.has("publication_id")) {
            JsonObject row = publications.get(str(in, "publication_id"));
            return ok(with("publication", row == null ? null : publicationOut(row)));
        }
        String category = str(in, "category").trim().toLowerCase(Locale.ROOT);
        String query = str(in, "query").trim().toLowerCase(Locale.ROOT);
        long before = num(in, "last_timestamp");
        int limit = (int) (in.has("limit") ? num(in, "limit") : 50);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : publications.values()) {
            if (!str(row, "publicationType").equals("video") || str(row, "content").isEmpty()) {
                continue;
            }
            if (before > 0 && num(row, "timestamp") >= before) {
                continue;
            }
            String rowCategory = str(row, "category").trim().toLowerCase(Locale.ROOT);
            if (rowCategory.isEmpty()) {
                rowCategory = "long";
            }
            if (!category.isEmpty() && !rowCategory.equals(category)) {
                continue;
            }
            String title = str(row, "title").isEmpty() ? "No title" : str(row, "title");
            String channel = str(row, "accountHandler").isEmpty() ? "Unknown" : str(row, "accountHandler");
            if (!query.isEmpty() && !title.toLowerCase(Locale.ROOT).contains(query)
                    && !str(row, "description").toLowerCase(Locale.ROOT).contains(query)
                    && !channel.toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            found.add(row);
        }
        found.sort(newestFirst());
        List<JsonObject> page = found.subList(0, Math.min(limit, found.size()));
        JsonArray list = new JsonArray();
        for (JsonObject row : page) {
            String id = str(row, "publicationID");
            String url = str(row, "content");
            String title = str(row, "title").isEmpty() ? "No title" : str(row, "title");
            String channel = str(row, "accountHandler").isEmpty() ? "Unknown" : str(row, "accountHandler");
            String authorId = str(row, "authorID").isEmpty() ? "Unknown" : str(row, "authorID");
            String rowCategory = str(row, "category").trim().toLowerCase(Locale.ROOT);
            JsonObject clip = new JsonObject();
            // Both spellings of each field, for the two shapes of the video clip model.
            clip.addProperty("publicationID", id);
            clip.addProperty("id", id);
            clip.addProperty("content", url);
            clip.addProperty("videoMP4URL", url);
            clip.addProperty("thumbnail", str(row, "thumbnail"));
            clip.addProperty("subtitles", str(row, "subtitles"));
            clip.addProperty("title", title);
            clip.addProperty("description", str(row, "description"));
            clip.addProperty("accountHandler", channel);
            clip.addProperty("artist", channel);
            clip.addProperty("authorID", authorId);
            clip.addProperty("artistID", authorId);
            clip.addProperty("category", rowCategory.isEmpty() ? "long" : rowCategory);
            clip.addProperty("timestamp", str(row, "timestamp"));
            clip.addProperty("isFollowing", false);
            clip.addProperty("isPaid", false);
            list.add(clip);
        }
        JsonObject answer = new JsonObject();
        answer.add("videos", list);
        answer.add("oldest_timestamp", page.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(String.valueOf(num(page.get(page.size() - 1), "timestamp"))));
        return ok(answer);
    }

    private ZeroServer.Answer fetchMusicSongs(JsonObject in) {
        String query = str(in, "query").trim().toLowerCase(Locale.ROOT);
        long before = num(in, "last_timestamp");
        int limit = (int) (in.has("limit") ? num(in, "limit") : 50);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : publications.values()) {
            if (!str(row, "publicationType").equals("audio")) {
                continue;
            }
            if (before > 0 && num(row, "timestamp") >= before) {
                continue;
            }
            String haystack = (songTitle(row) + " " + str(row, "artistName") + " " + str(row, "songGenre")).toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && !haystack.contains(query)) {
                continue;
            }
            found.add(row);
        }
        found.sort(newestFirst());
        List<JsonObject> page = found.subList(0, Math.min(limit, found.size()));
        JsonArray list = new JsonArray();
        for (JsonObject row : page) {
            String id = str(row, "publicationID");
            JsonObject song = new JsonObject();
            song.addProperty("id", id.hashCode());
            song.addProperty("songMP3URL", str(row, "content"));
            song.addProperty("lyrics", str(row, "songLyrics").trim().isEmpty() ? "No lyrics" : str(row, "songLyrics"));
            song.addProperty("title", songTitle(row));
            song.addProperty("artist", str(row, "artistName"));
            song.addProperty("genre", str(row, "songGenre"));
            song.addProperty("isFavorite", false);
            song.addProperty("isLiked", false);
            song.addProperty("albumArtUrl", str(row, "songAlbumArt"));
            song.addProperty("isDownloaded", false);
            song.addProperty("publicationID", id);
            list.add(song);
        }
        JsonObject answer = new JsonObject();
        answer.add("songs", list);
        answer.add("oldest_timestamp", page.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(String.valueOf(num(page.get(page.size() - 1), "timestamp"))));
        return ok(answer);
    }

    private static String songTitle(JsonObject row) {
        String title = str(row, "songTitle");
        return title.isEmpty() ? str(row, "title") : title;
    }

    private ZeroServer.Answer reactVideoPublication(JsonObject in) {
        JsonObject row = publications.get(str(in, "publicationID", "publication_id"));
        if (row == null) {
            return ok();
        }
        String userId = str(in, "userID", "user_id");
        String reaction = str(in, "reaction", "reaction_type");
        if (reaction.equals("share")) {
            row.addProperty("sharesCount", num(row, "sharesCount") + 1);
            return ok();
        }
        JsonObject reactions = row.get("reactions") != null && row.get("reactions").isJsonObject()
                ? row.getAsJsonObject("reactions") : new JsonObject();
        String previous = str(reactions, userId);
        if (previous.equals(reaction)) {
            return ok();
        }
        long likes = num(row, "likesCount");
        long dislikes = num(row, "dislikesCount");
        if (reaction.equals("like")) {
            likes++;
            if (previous.equals("dislike")) {
                dislikes = Math.max(0, dislikes - 1);
            }
            reactions.addProperty(userId, "like");
        } else if (reaction.equals("dislike")) {
            dislikes++;
            if (previous.equals("like")) {
                likes = Math.max(0, likes - 1);
            }
            reactions.addProperty(userId, "dislike");
        }
        row.addProperty("likesCount", likes);
        row.addProperty("dislikesCount", dislikes);
        row.add("reactions", reactions);
        return ok();
    }

    private ZeroServer.Answer logPlay(JsonObject in, List<JsonObject> log) {
        log.add(in.deepCopy());
        JsonObject row = publications.get(str(in, "publicationId", "publicationID"));
        if (row != null) {
            row.addProperty("numberOfPlays", String.valueOf(num(row, "numberOfPlays") + 1));
        }
        return ok();
    }

    // ---------------------------------------------------------------- music favourites

    private ZeroServer.Answer syncMusicFavorite(JsonObject in) {
        String userId = str(in, "userID", "userId", "user_id");
        String key = userId + "_" + str(in, "publicationID");
        if (isDeleteAction(in)) {
            favorites.remove(key);
            return ok();
        }
        JsonObject row = favorites.computeIfAbsent(key, k -> new JsonObject());
        merge(row, in);
        row.addProperty("userID", userId);
        row.addProperty("isLiked", true);
        row.addProperty("timestamp", System.currentTimeMillis());
        return ok();
    }

    private ZeroServer.Answer fetchMusicFavorites(JsonObject in) {
        String userId = str(in, "user_id");
        JsonArray list = new JsonArray();
        for (JsonObject row : favorites.values()) {
            if (str(row, "userID").equals(userId)) {
                JsonObject song = out(row);
                song.addProperty("isFavorite", true);
                list.add(song);
            }
        }
        return ok(with("favorites", list));
    }

    // ---------------------------------------------------------------- stores, aisles, orders

    private JsonObject storeOf(String storeId, String ownerId) {
        if (!storeId.isEmpty() && stores.containsKey(storeId)) {
            return stores.get(storeId);
        }
        for (JsonObject store : stores.values()) {
            if (!ownerId.isEmpty() && str(store, "storeOwnerID").equals(ownerId)) {
                return store;
            }
        }
        return null;
    }

    private ZeroServer.Answer syncStore(JsonObject in) {
        String id = str(in, "storeID", "store_id");
        if (id.isEmpty()) {
            JsonObject existing = storeOf("", str(in, "storeOwnerID"));
            id = existing != null ? str(existing, "storeID") : newId();
        }
        return sync(stores, "storeID", id, in);
    }

    private ZeroServer.Answer fetchStore(JsonObject in) {
        JsonObject store = storeOf("", str(in, "store_owner_id"));
        return ok(with("store", store == null ? null : out(store)));
    }

    private ZeroServer.Answer fetchAllStores() {
        JsonArray list = new JsonArray();
        for (JsonObject store : stores.values()) {
            if (list.size() >= 300) {
                break;
            }
            list.add(out(store));
        }
        return ok(with("stores", list));
    }

    private ZeroServer.Answer syncAisleItem(JsonObject in) {
        return sync(aisleItems, "itemID", str(in, "itemID", "item_id"), in);
    }

    private ZeroServer.Answer fetchAisleItems(JsonObject in) {
        boolean byStore = in.has("store_id");
        String wanted = byStore ? str(in, "store_id") : str(in, "store_owner_id");
        JsonArray list = new JsonArray();
        for (JsonObject item : aisleItems.values()) {
            if (str(item, byStore ? "storeID" : "storeOwnerID").equals(wanted)) {
                list.add(out(item));
            }
        }
        return ok(with("items", list));
    }

    private ZeroServer.Answer processCheckout(JsonObject in) {
        String orderKey = str(in, "orderKey");
        if (orderKey.isEmpty()) {
            orderKey = newId();
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderKey", orderKey);
        for (String key : Arrays.asList("storeID", "orderNumber", "customerID", "customerName", "customerSurname")) {
            order.addProperty(key, str(in, key));
        }
        order.addProperty("purchaseDate", in.has("purchaseDate") ? num(in, "purchaseDate") : System.currentTimeMillis());
        order.addProperty("netRevenue", dbl(in, "netRevenue"));
        JsonElement items = in.get("orderedItems");
        JsonElement parsed = items == null ? null : items.isJsonPrimitive() ? parseJson(items.getAsString()) : items;
        order.add("orderedItems", parsed != null && parsed.isJsonArray() ? parsed : new JsonArray());
        orders.put(orderKey, order);
        JsonObject store = stores.get(str(in, "storeID"));
        if (store != null) {
            store.addProperty("revenue", round2(dbl(store, "revenue") + dbl(in, "netRevenue")));
        }
        return ok();
    }

    private ZeroServer.Answer fetchOrders(JsonObject in) {
        String storeId = str(in, "store_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (str(order, "storeID").equals(storeId)) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(num(b, "purchaseDate"), num(a, "purchaseDate")));
        JsonArray list = new JsonArray();
        for (JsonObject order : found) {
            JsonObject dto = new JsonObject();
            for (String key : Arrays.asList("orderKey", "storeID", "orderNumber", "customerID", "customerName", "customerSurname")) {
                dto.addProperty(key, str(order, key));
            }
            dto.addProperty("purchaseDate", num(order, "purchaseDate"));
            dto.addProperty("orderedItemsString", order.get("orderedItems").toString());
            list.add(dto);
        }
        return ok(with("orders", list));
    }

    private ZeroServer.Answer syncOrder(JsonObject in) {
        String orderKey = str(in, "orderKey");
        JsonObject order = orders.get(orderKey);
        if (str(in, "action").equals("update_checked")) {
            if (order == null || !order.get("orderedItems").isJsonArray()) {
                return ok();
            }
            JsonArray items = order.getAsJsonArray("orderedItems");
            int position = (int) num(in, "position");
            if (position >= 0 && position < items.size() && items.get(position).isJsonObject()) {
                boolean checked = Boolean.parseBoolean(str(in, "isChecked"));
                items.get(position).getAsJsonObject().addProperty("itemChecked", checked);
                items.get(position).getAsJsonObject().addProperty("isItemChecked", checked);
            }
            return ok();
        }
        if (orderKey.isEmpty()) {
            return fail(400, "Order key required");
        }
        if (isDeleteAction(in)) {
            orders.remove(orderKey);
            return ok();
        }
        if (order == null) {
            order = new JsonObject();
            order.add("orderedItems", new JsonArray());
            orders.put(orderKey, order);
        }
        merge(order, in);
        JsonElement items = order.get("orderedItems");
        if (items.isJsonPrimitive()) {
            JsonElement parsed = parseJson(items.getAsString());
            order.add("orderedItems", parsed != null && parsed.isJsonArray() ? parsed : new JsonArray());
        }
        return ok();
    }

    private ZeroServer.Answer rateStore(JsonObject in) {
        JsonObject rating = in.deepCopy();
        if (str(rating, "commentID").isEmpty()) {
            rating.addProperty("commentID", newId());
        }
        ratings.add(rating);
        JsonObject store = stores.get(str(in, "storeID", "store_id"));
        if (store != null) {
            double current = dbl(store, "rating");
            long voters = num(store, "totalVoters");
            double average = Math.min(((current * voters) + dbl(in, "rating")) / (voters + 1), 5.0);
            store.addProperty("rating", round2(average));
            store.addProperty("totalVoters", voters + 1);
        }
        return ok();
    }

    private ZeroServer.Answer syncWithdrawal(JsonObject in) {
        JsonObject store = storeOf(str(in, "storeID", "store_id"), str(in, "storeOwnerID"));
        if (store == null) {
            return fail(404, "Store not found");
        }
        double amount = dbl(in, "withdrawalAmount", "amount");
        double revenue = store.has("revenue") ? dbl(store, "revenue") : dbl(in, "storeRevenueBefore");
        if (amount > revenue) {
            return fail(400, "Insufficient balance");
        }
        double newRevenue = round2(revenue - amount);
        store.addProperty("revenue", newRevenue);
        JsonObject withdrawal = in.deepCopy();
        String id = str(in, "withdrawalID");
        if (id.isEmpty()) {
            id = newId();
            withdrawal.addProperty("withdrawalID", id);
        }
        withdrawal.addProperty("storeID", str(store, "storeID"));
        withdrawals.put(id, withdrawal);
        JsonObject answer = new JsonObject();
        answer.addProperty("new_revenue", newRevenue);
        return ok(answer);
    }

    // ---------------------------------------------------------------- job vacancies

    private ZeroServer.Answer syncJobVacancy(JsonObject in) {
        return sync(vacancies, "vacancyID", str(in, "vacancyID", "vacancy_id", "id"), in);
    }

    private ZeroServer.Answer fetchJobVacancies() {
        JsonArray list = new JsonArray();
        for (JsonObject row : vacancies.values()) {
            list.add(vacancyOut(out(row)));
        }
        return ok(with("job_vacancies", list));
    }

    /**
     * A vacancy as the app reads it (FirebaseJobVacanciesData): the columns the app writes in snake case
     * ("job_title", "employer_id", "employer_gps_coordinates") under its field names ("jobTitle", "employerID",
     * "employerGPSCoordinates"); the id is vacancyID.
     */
    private static JsonObject vacancyOut(JsonObject row) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : row.entrySet()) {
            String key = entry.getKey();
            if (key.equals("id")) {
                key = "vacancyID";
            } else if (key.contains("_")) {
                StringBuilder name = new StringBuilder();
                for (String part : key.split("_")) {
                    if (name.length() == 0) {
                        name.append(part);
                    } else if (part.equals("id") || part.equals("gps")) {
                        name.append(part.toUpperCase(Locale.ROOT));
                    } else if (!part.isEmpty()) {
                        name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                    }
                }
                key = name.toString();
            }
            copy.add(key, entry.getValue());
        }
        return copy;
    }

    // ---------------------------------------------------------------- uploads

    private ZeroServer.Answer upload(ZeroServer.Call call, String idField) {
        String id = call.form.getOrDefault(idField, "").trim();
        if (call.fileBytes == null) {
            return fail(400, "No file");
        }
        if (id.isEmpty()) {
            id = newId();
        }
        String type = call.fileContentType == null ? "application/octet-stream" : call.fileContentType.toLowerCase(Locale.ROOT);
        String name;
        if (idField.equals("user_id")) {
            name = "images/" + id + ".jpg";
        } else if (idField.equals("document_id")) {
            name = "filesPDF/" + id + ".pdf";
        } else if (type.startsWith("image/gif")) {
            name = "gifs/" + id + ".gif";
        } else if (type.startsWith("image/")) {
            name = "images/" + id + ".jpg";
        } else if (type.startsWith("video/")) {
            name = "videos/" + id + ".mp4";
        } else if (type.startsWith("audio/")) {
            name = "songs/" + id + ".mp3";
        } else {
            String fileName = call.fileName == null ? "" : call.fileName;
            int dot = fileName.lastIndexOf('.');
            name = "media/" + id + (dot >= 0 ? fileName.substring(dot) : "");
        }
        uploads.put(name, new Upload(type, call.fileBytes));
        JsonObject answer = new JsonObject();
        answer.addProperty("downloadUrl", baseUrl + "/uploads/" + name);
        return ok(answer);
    }

    private ZeroServer.Answer serveUpload(String name) {
        Upload upload;
        synchronized (lock) {
            upload = uploads.get(name);
        }
        if (upload == null) {
            return fail(404, "No upload " + name);
        }
        return new ZeroServer.Answer(200, upload.contentType, upload.bytes);
    }

    // ---------------------------------------------------------------- settings and app info

    private ZeroServer.Answer fetchAppInfo() {
        return ok(with("app_info", appInfo.deepCopy()));
    }

    private static final List<String> SETTING_SWITCHES = Arrays.asList(
            "notifications", "backup_sync", "app_updates", "data_usage", "support_feedback");

    private ZeroServer.Answer fetchSettings(JsonObject in) {
        JsonObject row = settings.get(str(in, "user_id"));
        if (row == null) {
            return fail(404, "No settings");
        }
        return ok(with("settings", row.deepCopy()));
    }

    private ZeroServer.Answer saveSettings(JsonObject in) {
        String userId = str(in, "user_id");
        if (userId.isEmpty()) {
            return fail(400, "User id required");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        for (String key : SETTING_SWITCHES) {
            row.addProperty(key, num(in, key) == 1 ? 1 : 0);
        }
        row.addProperty("theme", str(in, "theme").isEmpty() ? "light" : str(in, "theme"));
        settings.put(userId, row);
        return ok();
    }

    // ---------------------------------------------------------------- tokens, notifications, e-mail, towns

    private ZeroServer.Answer saveFcmToken(JsonObject in) {
        String userId = str(in, "user_id");
        String token = str(in, "fcm_token", "token");
        if (userId.isEmpty() || token.isEmpty()) {
            return fail(400, "user_id and fcm_token required");
        }
        tokens.put(userId, token);
        return ok();
    }

    private ZeroServer.Answer sendNotification(ZeroServer.Call call, JsonObject in) {
        Map<String, String> notification = new LinkedHashMap<>();
        notification.put("endpoint", call.endpoint);
        for (Map.Entry<String, JsonElement> entry : in.entrySet()) {
            JsonElement value = entry.getValue();
            notification.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        String token = tokens.get(notification.getOrDefault("user_id", ""));
        if (token != null) {
            notification.put("fcm_token", token);
        }
        notifications.add(notification);
        return ok();
    }

    private ZeroServer.Answer sendEmail(ZeroServer.Call call, JsonObject in) {
        Map<String, String> mail = new LinkedHashMap<>();
        JsonElement from = in.get("from");
        mail.put("from", from != null && from.isJsonObject() ? str(from.getAsJsonObject(), "address") : "");
        List<String> to = new ArrayList<>();
        JsonElement recipients = in.get("to");
        if (recipients != null && recipients.isJsonArray()) {
            for (JsonElement recipient : recipients.getAsJsonArray()) {
                JsonElement address = recipient.isJsonObject() ? recipient.getAsJsonObject().get("email_address") : null;
                if (address != null && address.isJsonObject()) {
                    to.add(str(address.getAsJsonObject(), "address"));
                }
            }
        }
        mail.put("to", String.join(",", to));
        mail.put("subject", str(in, "subject"));
        mail.put("body", str(in, "htmlbody", "textbody"));
        mail.put("via", call.path);
        mail.put("authorization", call.headers.getOrDefault("authorization", ""));
        emails.add(mail);
        String requestId = newId();
        String json = "{\"data\":[{\"code\":\"EM_104\",\"additional_info\":[],\"message\":\"Email request received\"}],"
                + "\"message\":\"OK\",\"request_id\":\"" + requestId + "\",\"object\":\"email\"}";
        return new ZeroServer.Answer(201, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private ZeroServer.Answer townsMap() {
        return ZeroServer.Answer.json(200, gson.toJson(towns));
    }
}
