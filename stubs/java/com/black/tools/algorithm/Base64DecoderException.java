/*
 * Replacement for an outside utility library (com.black.tools): text that is not Base64.
 */
package com.black.tools.algorithm;

public class Base64DecoderException extends Exception {
    public Base64DecoderException(String message) {
        super(message);
    }
}
