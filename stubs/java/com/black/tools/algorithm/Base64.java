/*
 * Replacement for an outside utility library (com.black.tools): standard Base64, handed on to
 * java.util.Base64.
 */
package com.black.tools.algorithm;

public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) throws Base64DecoderException {
        try {
            return java.util.Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
