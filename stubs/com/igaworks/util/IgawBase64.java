// Stand-in for the IGAWorks SDK's IgawBase64: Base64 of a string's UTF-8 bytes.
package com.igaworks.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class IgawBase64 {

    private IgawBase64() {
    }

    public static String encodeString(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
