// Part of the conference API stand-in (see ApiServer): one request, with its body read the way Rails reads it
// (form fields "note[about][id]=5", "participants[][id]=1" become nested JSON; JSON and multipart bodies too).
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Req {
    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Headers headers;
    final String host;
    final byte[] body;
    JsonObject form = new JsonObject();
    String fileKey, fileName, fileType;
    byte[] fileBytes;
    List<String> params = new ArrayList<>();
    JsonObject user;       // the signed-in user (from X-Galvotor-Auth-Token), null when anonymous
    JsonObject conference; // the conference the Host names (its subdomain), else the app conference

    Req(String method, URI uri, Headers headers, byte[] body) {
        this.method = method;
        this.path = uri.getRawPath().replaceAll("/+$", "").isEmpty() ? "/" : uri.getRawPath().replaceAll("/+$", "");
        this.headers = headers;
        String h = headers.getFirst("Host");
        this.host = h == null ? "localhost" : h.replaceAll(":\\d+$", "").toLowerCase();
        this.body = body;
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                // Only the first value of a repeated query key is kept here, unlike Rails (Rack),
                // where a later value of a plain key replaces an earlier one.
                if (!query.containsKey(k)) query.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) put(form, decode(pair.substring(0, eq)), value(decode(pair.substring(eq + 1))));
            }
        } else if (type.startsWith("multipart/")) {
            readMultipart(headers.getFirst("Content-Type"));
        } else if (type.contains("json")) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) form = e.getAsJsonObject();
        } else {
            fileBytes = body;
            fileType = type;
        }
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    String q(String name) {
        return query.get(name);
    }

    /** The first value named key anywhere in the body ("email", "user[email]", "login[email]", ...). */
    String field(String key) {
        JsonElement e = find(form, key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    JsonElement fieldElement(String key) {
        return find(form, key);
    }

    /** The object a Rails form posts under "root[...]" (or the only nested object, or the body itself). */
    JsonObject obj(String root) {
        if (form.has(root) && form.get(root).isJsonObject()) return form.getAsJsonObject(root);
        if (form.size() == 1) {
            JsonElement only = form.entrySet().iterator().next().getValue();
            if (only.isJsonObject()) return only.getAsJsonObject();
        }
        return form;
    }

    private static JsonElement find(JsonObject o, String key) {
        if (o.has(key)) return o.get(key);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonObject()) {
                JsonElement found = find(e.getValue().getAsJsonObject(), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void readMultipart(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!m.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(m.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                fileKey = name.group(1);
                fileName = file.group(1);
                Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                fileType = ct.find() ? ct.group(1) : "application/octet-stream";
                fileBytes = data.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                String text = new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                put(form, name.group(1), value(text));
            }
        }
    }

    /** Form strings become numbers/booleans where they clearly are (ids, flags). */
    static JsonPrimitive value(String s) {
        // Form values are turned into booleans and longs here, so "5" arrives as the number 5 and
        // "true" as a boolean, unlike Rails, whose form and query params stay strings.
        if (s.equals("true") || s.equals("false")) return new JsonPrimitive(Boolean.parseBoolean(s));
        if (s.matches("-?(0|[1-9]\\d{0,17})")) return new JsonPrimitive(Long.parseLong(s));
        return new JsonPrimitive(s);
    }

    /** Puts a Rails-style key ("a[b][][c]") into a nested JSON object. */
    static void put(JsonObject root, String key, JsonElement val) {
        String[] ks = key.replace("]", "").split("\\[", -1);
        JsonElement cur = root;
        for (int i = 0; i < ks.length; i++) {
            boolean last = i == ks.length - 1;
            if (cur.isJsonObject()) {
                JsonObject o = cur.getAsJsonObject();
                if (last) {
                    o.add(ks[i], val);
                    return;
                }
                JsonElement child = o.get(ks[i]);
                if (child == null || child.isJsonPrimitive() || child.isJsonNull()) {
                    child = ks[i + 1].isEmpty() ? new JsonArray() : new JsonObject();
                    o.add(ks[i], child);
                }
                cur = child;
            } else {
                JsonArray a = cur.getAsJsonArray();
                if (last) {
                    a.add(val);
                    return;
                }
                JsonElement tail = a.size() == 0 ? null : a.get(a.size() - 1);
                if (tail == null || !tail.isJsonObject() || (i + 2 == ks.length && tail.getAsJsonObject().has(ks[i + 1]))) {
                    tail = new JsonObject();
                    a.add(tail);
                }
                cur = tail;
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
