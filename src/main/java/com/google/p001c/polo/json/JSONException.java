package com.google.p001c.polo.json;

/**
 * Malformed JSON or XML text in a pairing message.
 */
public class JSONException extends RuntimeException {

    public JSONException(String message) {
        super(message);
    }

    public JSONException(Throwable cause) {
        super(cause);
    }
}
