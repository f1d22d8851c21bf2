package com.melrivik.sdk.httplibrary.http;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The payload encoding of the http protocol: a request's {@code data} form field, its encoded
 * inner fields are Base64 of the UTF-8 text, and the server decodes
 * them. Mode 0 is standard Base64, a negative mode the URL-safe alphabet; neither wraps lines.
 */
public class ReCodeUtils {

    public static String encode(String text, int mode) {
        int flags = Base64.NO_WRAP | (mode < 0 ? Base64.URL_SAFE : 0);
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }

    public static String httpParmsEncode(String text) {
        return encode(text, 0);
    }
}
