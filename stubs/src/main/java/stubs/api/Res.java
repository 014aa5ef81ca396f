// Part of the conference API stand-in (see ApiServer): one HTTP answer, and the error the handlers throw.
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class Res {
    final int status;
    final String type;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    Res(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Res json(int status, JsonElement body) {
        return new Res(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    Res header(String key, String value) {
        headers.put(key, value);
        return this;
    }
}

/** An error answer: {"name": reason, "error": message} with the given status (the app shows "error"). */
class Fail extends RuntimeException {
    final int status;

    Fail(int status, String message) {
        super(message);
        this.status = status;
    }

    Res toRes() {
        JsonObject body = new JsonObject();
        body.addProperty("name", status == 401 ? "unauthorized" : status == 403 ? "forbidden"
                : status == 404 ? "not_found" : "unprocessable_entity");
        body.addProperty("error", getMessage());
        return Res.json(status, body);
    }
}
