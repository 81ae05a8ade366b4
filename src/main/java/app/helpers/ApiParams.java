package app.helpers;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the keys and values of the sign-in request bodies: each string is sent as the Base64 of
 * its UTF-8 bytes. A null value stays null.
 */
public final class ApiParams {
    private ApiParams() {
    }

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
