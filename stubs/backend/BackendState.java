/*
 * The backend stand-in's state (see BackendServer): organisations, hubs, riders, trips with their
 * tasks (consignments), pickup tasks, sessions, OTPs, uploads, the cash ledger and the records it
 * keeps (call logs, feedback, health checks, ...). Read from the seed file at start, then changed
 * only by requests; held in memory as the JSON the app's models read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class BackendState {

    /** An upload slot: its PUT URL carries the token and is good until expiresAt. */
    static final class Upload {
        String id;
        String token;
        String kind;
        String owner;
        String contentType;
        long expiresAt;
        Path file;
    }

    /** How long an issued upload URL accepts its PUT. */
    static final long UPLOAD_URL_TTL_MS = 60 * 60 * 1000L;
    /** How long an access token stays valid. */
    static final long TOKEN_TTL_MS = 7L * 24 * 60 * 60 * 1000L;

    final Path seedDir;
    final Path uploadDir;
    final JsonArray organisations;
    final JsonArray hubs;
    final JsonArray riders;
    final JsonArray trips;
    final JsonArray pickupTasks;
    final JsonArray feedbackReasons;
    final JsonArray vehicles;
    final JsonArray timeSlots;
    final JsonArray ledger = new JsonArray();
    final Map<String, JsonArray> records = new HashMap<>();
    final Map<String, String[]> sessions = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, JsonObject> payments = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    BackendState(Path seedFile, Path uploadDir) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        this.seedDir = seedFile.toAbsolutePath().getParent();
        this.uploadDir = uploadDir;
        Files.createDirectories(uploadDir);
        organisations = arr(seed, "organisations");
        hubs = arr(seed, "hubs");
        riders = arr(seed, "riders");
        trips = arr(seed, "trips");
        pickupTasks = arr(seed, "pickup_tasks");
        feedbackReasons = arr(seed, "feedback_reasons");
        vehicles = arr(seed, "vehicles");
        timeSlots = arr(seed, "pickup_time_slots");
        for (JsonElement r : riders) {
            JsonObject rider = r.getAsJsonObject();
            if (!rider.has("onduty")) rider.addProperty("onduty", false);
            if (!rider.has("worker_credits")) rider.addProperty("worker_credits", 0.0);
        }
        for (JsonElement t : trips) {
            JsonObject trip = t.getAsJsonObject();
            if (!trip.has("status")) trip.addProperty("status", "assigned");
            if (str(trip, "scheduled_at") != null) trip.addProperty("scheduled_at", relativeDate(str(trip, "scheduled_at")));
            for (JsonElement c : arr(trip, "tasks")) {
                prepareTask(trip, c.getAsJsonObject());
                epochSlot(c.getAsJsonObject(), "start_time", "end_time");
            }
        }
        for (JsonElement p : pickupTasks) {
            JsonObject task = p.getAsJsonObject();
            if (!task.has("status")) task.addProperty("status", "incomplete");
            epochSlot(task, "time_slot_start", "time_slot_end");
        }
    }

    /** Slot times may be seeded relative to today ("+0d 10:00"); the app reads them as epoch ms. */
    static void epochSlot(JsonObject task, String... keys) throws IOException {
        for (String key : keys) {
            String value = str(task, key);
            if (value == null || value.equals(relativeDate(value))) continue;
            try {
                task.addProperty(key, String.valueOf(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).parse(relativeDate(value)).getTime()));
            } catch (java.text.ParseException e) {
                throw new IOException("bad " + key + " " + value, e);
            }
        }
    }

    /** Fills what the seed may leave out of a task: its trip, task id, status, type and OTP. */
    void prepareTask(JsonObject trip, JsonObject task) {
        String ref = str(task, "reference_number");
        task.addProperty("trip_id", str(trip, "id"));
        if (str(task, "task_id") == null) task.addProperty("task_id", "task-" + ref);
        if (str(task, "task_reference_number") == null) task.addProperty("task_reference_number", str(task, "task_id"));
        if (str(task, "status") == null) task.addProperty("status", "incomplete");
        if (str(task, "task_type") == null) task.addProperty("task_type", "delivery");
        if (str(task, "otp") == null) task.addProperty("otp", digits(4));
        if (str(task, "attempt_count") == null) task.addProperty("attempt_count", "0");
        if (!task.has("is_active")) task.addProperty("is_active", true);
    }

    // ---- lookups ----

    JsonObject org(String id) {
        return find(organisations, "organisation_id", id);
    }

    JsonObject orgByPrettyName(String name) {
        for (JsonElement e : organisations) {
            JsonObject o = e.getAsJsonObject();
            if (name.equalsIgnoreCase(str(o, "pretty_name")) || name.equalsIgnoreCase(str(o, "organisation_name"))) return o;
        }
        return null;
    }

    JsonObject rider(String id) {
        return find(riders, "id", id);
    }

    /** The organisation a request names (organisation-id), else its rider's (user-id). */
    JsonObject orgOf(BackendServer.Request request) {
        JsonObject org = org(request.header("organisation-id"));
        return org != null ? org : org(str(rider(request.header("user-id")), "organisation_id"));
    }

    JsonObject riderByUsername(String orgId, String username) {
        for (JsonElement e : riders) {
            JsonObject r = e.getAsJsonObject();
            if (username.equalsIgnoreCase(str(r, "username")) && (orgId.isEmpty() || orgId.equals(str(r, "organisation_id")))) return r;
        }
        return null;
    }

    JsonObject hub(String id) {
        return id == null ? null : find(hubs, "id", id);
    }

    JsonObject trip(String id) {
        return id == null ? null : find(trips, "id", id);
    }

    List<JsonObject> tripsOf(String riderId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : trips) {
            if (riderId.equals(str(e.getAsJsonObject(), "worker_id"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The rider's trip in hand: the first of theirs, in seed order, that isn't completed. */
    JsonObject currentTrip(String riderId) {
        for (JsonObject trip : tripsOf(riderId)) {
            if (!"completed".equals(str(trip, "status"))) return trip;
        }
        return null;
    }

    /** The task with this reference number in the rider's trips (current trip first), or null. */
    JsonObject[] findTask(String riderId, String ref) {
        if (ref == null) return null;
        JsonObject current = currentTrip(riderId);
        List<JsonObject> order = new ArrayList<>();
        if (current != null) order.add(current);
        for (JsonObject trip : tripsOf(riderId)) if (trip != current) order.add(trip);
        for (JsonObject trip : order) {
            for (JsonElement c : arr(trip, "tasks")) {
                JsonObject task = c.getAsJsonObject();
                if (ref.equalsIgnoreCase(str(task, "reference_number"))) return new JsonObject[]{trip, task};
            }
        }
        return null;
    }

    /** The task with this reference number in any trip, or null. */
    JsonObject[] findTaskAnywhere(String ref) {
        if (ref == null) return null;
        for (JsonElement t : trips) {
            for (JsonElement c : arr(t.getAsJsonObject(), "tasks")) {
                if (ref.equalsIgnoreCase(str(c.getAsJsonObject(), "reference_number"))) return new JsonObject[]{t.getAsJsonObject(), c.getAsJsonObject()};
            }
        }
        return null;
    }

    JsonObject taskById(String riderId, String taskId) {
        if (taskId == null) return null;
        for (JsonObject trip : tripsOf(riderId)) {
            for (JsonElement c : arr(trip, "tasks")) {
                if (taskId.equals(str(c.getAsJsonObject(), "task_id"))) return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Number of pieces of a task: the seed's num_pieces, else its pieces_detail, else 1. */
    static int pieces(JsonObject task) {
        if (task.has("num_pieces")) return Math.max(1, task.get("num_pieces").getAsInt());
        if (task.has("pieces_detail") && task.get("pieces_detail").isJsonArray()) return Math.max(1, task.getAsJsonArray("pieces_detail").size());
        return 1;
    }

    /** The labels of a task's pieces (its handling units): REF.1 .. REF.n. */
    static List<String> childNumbers(JsonObject task) {
        List<String> list = new ArrayList<>();
        int n = pieces(task);
        for (int i = 1; i <= n; i++) list.add(str(task, "reference_number") + "." + i);
        return list;
    }

    // ---- sessions ----

    String newSession(String riderId) {
        String token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new String[]{riderId, String.valueOf(System.currentTimeMillis() + TOKEN_TTL_MS)});
        return token;
    }

    /** The rider whose user-id and access-token headers match a live session, else a 401. */
    String authenticate(BackendServer.Request request) throws BackendServer.ApiException {
        String token = request.header("access-token");
        String userId = request.header("user-id");
        String[] session = sessions.get(token);
        if (session == null || !session[0].equals(userId) || Long.parseLong(session[1]) < System.currentTimeMillis()) {
            throw new BackendServer.ApiException(401, "Access token is invalid or expired");
        }
        String orgId = request.header("organisation-id");
        JsonObject rider = rider(userId);
        if (rider == null || (!orgId.isEmpty() && !orgId.equals(str(rider, "organisation_id")))) {
            throw new BackendServer.ApiException(401, "Rider does not belong to this organisation");
        }
        request.riderId = userId;
        return userId;
    }

    void endSession(String token) {
        sessions.remove(token);
    }

    // ---- OTPs ----

    /** Generates an OTP for this purpose; it goes out by SMS in the real service, here to the log. */
    String newOtp(String key) {
        String otp = digits(6);
        otps.put(key, otp);
        BackendServer.log("OTP for " + key + ": " + otp);
        return otp;
    }

    /** True once for the OTP last generated for this purpose. */
    boolean useOtp(String key, String otp) {
        String expected = otps.get(key);
        if (expected == null || otp == null || !expected.equals(otp.trim())) return false;
        otps.remove(key);
        return true;
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append(1 + random.nextInt(9));
        for (int i = 1; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    synchronized String nextId(String prefix) {
        return prefix + "-" + (++sequence);
    }

    // ---- uploads ----

    /** Issues an upload slot; returns {signed PUT URL, URL of the stored file}. */
    String[] newUpload(BackendServer.Request request, String kind, String owner, String extension) {
        Upload upload = new Upload();
        upload.id = UUID.randomUUID().toString() + extension;
        upload.token = UUID.randomUUID().toString().replace("-", "");
        upload.kind = kind;
        upload.owner = owner;
        upload.expiresAt = System.currentTimeMillis() + UPLOAD_URL_TTL_MS;
        uploads.put(upload.id, upload);
        String url = request.origin() + "/uploads/" + upload.id;
        return new String[]{url + "?signature=" + upload.token + "&expires=" + upload.expiresAt, url};
    }

    /** Keeps a file the server writes itself (an address label, say); returns its URL. */
    String storeFile(BackendServer.Request request, String kind, String owner, String extension, byte[] data, String contentType) {
        String[] urls = newUpload(request, kind, owner, extension);
        Upload upload = uploads.get(urls[1].substring(urls[1].lastIndexOf('/') + 1));
        try {
            upload.file = uploadDir.resolve(upload.id);
            Files.write(upload.file, data);
            upload.contentType = contentType;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return urls[1];
    }

    /** The PUT on an issued URL: 200 and the file kept, 403 for a wrong or expired signature, 404 otherwise. */
    int acceptUpload(String id, String signature, String contentType, byte[] data) throws IOException {
        Upload upload = uploads.get(id);
        if (upload == null) return 404;
        if (signature == null || !signature.equals(upload.token) || upload.expiresAt < System.currentTimeMillis()) return 403;
        upload.file = uploadDir.resolve(id.replaceAll("[^A-Za-z0-9._-]", "_"));
        Files.write(upload.file, data);
        upload.contentType = contentType;
        return 200;
    }

    /** Whether the file behind a URL this server issued has arrived. */
    boolean uploaded(String url) {
        if (url == null) return false;
        int i = url.indexOf("/uploads/");
        if (i < 0) return false;
        String id = url.substring(i + "/uploads/".length());
        int q = id.indexOf('?');
        Upload upload = uploads.get(q < 0 ? id : id.substring(0, q));
        return upload != null && upload.file != null;
    }

    Path downloadFile(String name) {
        for (JsonElement e : organisations) {
            JsonObject update = obj(e.getAsJsonObject(), "app_update");
            if (update != null && name.equals(str(update, "apk_name")) && str(update, "apk_file") != null) {
                return seedDir.resolve(str(update, "apk_file"));
            }
        }
        return null;
    }

    // ---- records and cash ----

    JsonArray records(String kind) {
        return records.computeIfAbsent(kind, k -> new JsonArray());
    }

    void record(String kind, String riderId, JsonObject body) {
        JsonObject entry = body.deepCopy();
        entry.addProperty("_worker_id", riderId);
        entry.addProperty("_received_at", now());
        records(kind).add(entry);
    }

    /** Books a cash movement for the rider: a collection (credit) raises what they hold, a deposit lowers it. */
    JsonObject book(JsonObject rider, String creditType, double amount, String mode, String reference, String source) {
        double credits = rider.get("worker_credits").getAsDouble() + ("credit".equals(creditType) ? amount : -amount);
        rider.addProperty("worker_credits", Math.round(credits * 100) / 100.0);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextId("txn"));
        entry.addProperty("amount", String.format(Locale.ROOT, "%.2f", amount));
        entry.addProperty("cod_collection_mode", mode);
        entry.addProperty("cash_source_display_name", "credit".equals(creditType) ? "COD collection" : "Bank deposit");
        entry.addProperty("created_at", now());
        entry.addProperty("credit_type", creditType);
        entry.addProperty("currency", str(rider, "currency") == null ? "INR" : str(rider, "currency"));
        entry.addProperty("employee_code", str(rider, "worker_code"));
        entry.addProperty("employee_name", str(rider, "name"));
        entry.addProperty("reference_number", reference);
        entry.addProperty("source", source);
        entry.addProperty("worker_code", str(rider, "worker_code"));
        entry.addProperty("worker_name", str(rider, "name"));
        entry.addProperty("_worker_id", str(rider, "id"));
        entry.addProperty("_hub_id", str(rider, "hub_id"));
        ledger.add(entry);
        return entry;
    }

    // ---- JSON helpers ----

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** "+1d 09:30" (days from today, local time) becomes "yyyy-MM-ddTHH:mm:ss"; other values stay. */
    static String relativeDate(String value) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([+-]?\\d+)d(?:\\s+(\\d{1,2}):(\\d{2}))?").matcher(value.trim());
        if (!m.matches()) return value;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
        c.set(java.util.Calendar.HOUR_OF_DAY, m.group(2) == null ? 9 : Integer.parseInt(m.group(2)));
        c.set(java.util.Calendar.MINUTE, m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
        c.set(java.util.Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(c.getTime());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : array) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The first of these keys that holds a non-empty scalar, as a string. */
    static String str(JsonObject o, String... keys) {
        if (o == null) return null;
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
        }
        return null;
    }

    static double num(JsonObject o, String key, double fallback) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) return fallback;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    /** The array under key, created empty in o if absent. */
    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The strings of the first of these keys that holds an array (of strings or of {reference_number}). */
    static List<String> strings(JsonObject o, String... keys) {
        List<String> list = new ArrayList<>();
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e == null || !e.isJsonArray()) continue;
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) list.add(item.getAsString());
                else if (item.isJsonObject() && str(item.getAsJsonObject(), "reference_number") != null) list.add(str(item.getAsJsonObject(), "reference_number"));
            }
            return list;
        }
        return list;
    }

    static JsonArray toArray(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) a.add(new JsonPrimitive(s));
        return a;
    }
}
