package com.melrivik.sdk.httplibrary.http;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The payload encoding of the http protocol: a request's {@code data} form field, its encoded
 * inner fields are Base64 (standard alphabet, no line wraps) of the UTF-8 text, and the server
 * decodes them.
 */
public class ReCodeUtils {

    public static String httpParmsEncode(String text) {
        // NO_WRAP keeps the whole value on one line. Example: "hi" becomes "aGk=".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
