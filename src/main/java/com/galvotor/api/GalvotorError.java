package com.galvotor.api;

import com.galvotor.api.dto.ClientError;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.api.utils.StringUtils;
import com.google.gson.JsonParseException;

import retrofit2.Response;

/** An API answer other than 2xx (thrown by ZCall); getErrorBody() is the message the server gave. */
public class GalvotorError extends RuntimeException {
    private final Response<?> response;
    private final String errorBody;

    public GalvotorError(Response<?> response) {
        // For example "HTTP 404 Not Found".
        super("HTTP " + response.code() + " " + response.message());
        this.response = response;
        // An error body can be read only once, so it is read here and kept.
        this.errorBody = readErrorBody(response);
    }

    public int getCode() {
        return response.code();
    }

    public String getErrorBody() {
        return errorBody;
    }

    public boolean isClientError() {
        // 400 to 499 only: 404 is a client error, 500 is not.
        return response.code() >= 400 && response.code() < 500;
    }

    public boolean isUnauthorizedError() {
        return ResponseUtils.isUnauthorized(response);
    }

    @Override
    public String toString() {
        return super.toString() + ": " + errorBody;
    }

    // {"name": ..., "error": "message"} gives the message, any other body is kept as it is
    private static String readErrorBody(Response<?> response) {
        String body = response.errorBody() == null ? null : ResponseUtils.getResponse(response.errorBody());
        if (StringUtils.isEmpty(body)) {
            // An empty or missing body falls back to the HTTP reason phrase.
            return response.message();
        }
        try {
            ClientError error = Galvotor.GSON.fromJson(body, ClientError.class);
            if (error != null && !StringUtils.isEmpty(error.error)) {
                return error.error;
            }
        } catch (JsonParseException | IllegalStateException e) {
            // not a JSON object
        }
        // JSON with no usable "error" is returned as it is: {"name":"x"} stays {"name":"x"}.
        return body;
    }
}
