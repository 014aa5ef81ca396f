/*
 * Signs a second user in over HTTP and then sends JSON requests as that user. The constructor
 * posts the email and password to /login and keeps the auth token from the response header. send
 * adds that token to each request and parses the reply body as one JSON object.
 */
package com.galvotor;

import com.galvotor.api.Galvotor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Another attendee of conference 6, changing data on the API stand-in over its HTTP API (the app then syncs it). */
public class Attendee {
    private static final String CONFERENCE = "https://zeristacon.eventhub.example";
    private final String token;

    public Attendee(String email, String password) throws Exception {
        try (Response response = call(null, "POST", "/login", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")) {
            // The token is whatever the header holds, or null if the reply has none; send then
            // goes out without the header.
            token = response.header("X-Galvotor-Auth-Token");
        }
    }

    public JsonObject send(String method, String path, String json) throws Exception {
        try (Response response = call(token, method, path, json)) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static Response call(String token, String method, String path, String json) throws Exception {
        // A null json gives a request with no body.
        Request.Builder request = new Request.Builder().url(CONFERENCE + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        return Galvotor.OK_CLIENT.newCall(token == null ? request.build() : request.header("X-Galvotor-Auth-Token", token).build()).execute();
    }
}
