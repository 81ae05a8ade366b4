package com.norvirex.norvirex.api.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** A failed call: the server's error code and a message that can be shown to the user. */
public class ErrorResponse {
    private static final String DEFAULT_MESSAGE = "The server could not complete the request";

    private final int code;
    private final String message;

    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The error a body carries ("status": false or an "error"), or null when it carries none and
     * failed is false. The message and code come from "error", else from the body itself.
     */
    public static ErrorResponse of(JsonObject body, int httpCode, boolean failed) {
        JsonElement error = body.get("error");
        JsonElement status = body.get("status");
        failed |= error != null && !error.isJsonNull()
                || status != null && status.isJsonPrimitive() && status.getAsJsonPrimitive().isBoolean() && !status.getAsBoolean();
        if (!failed) return null;
        JsonObject holder = error != null && error.isJsonObject() ? error.getAsJsonObject() : body;
        String message = text(holder.get("message"));
        if (message == null) message = error != null && error.isJsonPrimitive() ? error.getAsString() : DEFAULT_MESSAGE + " (" + httpCode + ")";
        JsonElement code = holder.get("code");
        return new ErrorResponse(code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber() ? code.getAsInt() : httpCode, message);
    }

    private static String text(JsonElement e) {
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorResponse{code=" + code + ", message='" + message + "'}";
    }
}
