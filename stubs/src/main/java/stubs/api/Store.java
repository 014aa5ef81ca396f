// Part of the conference API stand-in (see ApiServer): the in-memory data, seeded from seed.json.
// Each collection is a list of JSON objects named as the API names the item type ("event", "user", ...).
// Keys starting with "_" are the server's own (conference "_conf", owner "_owner", a user's lists, ...);
// they and "password" never leave the server.
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    /** Collections shared by every conference (the rest belong to the conference in "_conf"; 0 = all). */
    static final Set<String> GLOBAL = new HashSet<>(Arrays.asList("conference", "user", "jalnoza_auth", "issue"));
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);

    private final SecureRandom random = new SecureRandom();
    private JsonObject seed;
    private Map<String, List<JsonObject>> data;
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Long, byte[]> files = new HashMap<>();
    final Map<Long, String> fileTypes = new HashMap<>();
    long appConferenceId;
    private long nextId;
    private long lastMicros;

    Store() {
        reset();
    }

    synchronized void reset() {
        seed = readSeed();
        data = new HashMap<>();
        tokens.clear();
        files.clear();
        fileTypes.clear();
        appConferenceId = seed.get("app_conference_id").getAsLong();
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            JsonObject file = f.getValue().getAsJsonObject();
            files.put(Long.parseLong(f.getKey()), Base64.getDecoder().decode(file.get("base64").getAsString()));
            fileTypes.put(Long.parseLong(f.getKey()), file.get("type").getAsString());
        }
        JsonArray shared = seed.getAsJsonArray("shared");
        nextId = 1;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("data").entrySet()) {
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                if (o.has("id")) nextId = Math.max(nextId, o.get("id").getAsLong() + 1);
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("data").entrySet()) {
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject().deepCopy();
                long conf = o.has("_conf") ? o.get("_conf").getAsLong()
                        : shared.contains(new JsonPrimitive(e.getKey())) ? 0 : appConferenceId;
                add(e.getKey(), o, conf);
            }
        }
    }

    private static JsonObject readSeed() {
        String path = System.getProperty("stub.seed");
        try (InputStream in = path != null ? new FileInputStream(path) : Store.class.getResourceAsStream("/seed.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the seed " + (path != null ? path : "seed.json"), e);
        }
    }

    List<JsonObject> all(String collection) {
        return data.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    JsonObject byId(String collection, long id) {
        for (JsonObject o : all(collection)) {
            if (o.has("id") && o.get("id").getAsLong() == id) return o;
        }
        return null;
    }

    /** Adds an item: the collection's seed defaults under it, an id, timestamps and its conference. */
    JsonObject add(String collection, JsonObject o, long conference) {
        JsonObject defaults = seed.getAsJsonObject("defaults").getAsJsonObject(collection);
        if (defaults != null) {
            for (Map.Entry<String, JsonElement> d : defaults.entrySet()) {
                if (!o.has(d.getKey())) o.add(d.getKey(), d.getValue().deepCopy());
            }
        }
        if (!o.has("id")) o.addProperty("id", nextId++);
        if (!GLOBAL.contains(collection)) o.addProperty("_conf", conference);
        touch(o);
        if (!o.has("created_on")) o.add("created_on", o.get("updated_on"));
        all(collection).add(o);
        return o;
    }

    /** Stamps the item as changed now; stamps are unique and rising, so "updated since" never misses one. */
    void touch(JsonObject o) {
        o.addProperty("updated_on", now());
    }

    String now() {
        long micros = Math.max(System.currentTimeMillis() * 1000, lastMicros + 1);
        lastMicros = micros;
        return TIME.format(Instant.ofEpochSecond(micros / 1000000, (micros % 1000000) * 1000));
    }

    String newToken(long userId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, userId);
        return token;
    }

    long storeFile(byte[] bytes, String type) {
        long id = nextId++;
        files.put(id, bytes);
        fileTypes.put(id, type == null ? "application/octet-stream" : type);
        return id;
    }

    /** The conference a host names by its first label (its subdomain) or its host; otherwise the app's. */
    JsonObject conferenceFor(String host) {
        String sub = host.split("\\.")[0];
        for (JsonObject c : all("conference")) {
            if (sub.equals(str(c, "subdomain")) || host.equals(str(c, "host"))) return c;
        }
        return byId("conference", appConferenceId);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    /** Reads the time formats the app sends ("2001-01-01T00:00:00.000000Z", offsets, plain dates); null if none. */
    static Instant time(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return Instant.parse(s);
        } catch (Exception e1) {
            try {
                return OffsetDateTime.parse(s).toInstant();
            } catch (Exception e2) {
                try {
                    return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s).atStartOfDay().toInstant(ZoneOffset.UTC);
                } catch (Exception e3) {
                    return null;
                }
            }
        }
    }
}
