/*
 * Mutable holder for a message's MIME type, headers, status code and body bytes; every field is
 * unset until assigned.
 */
package app.remote4;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public final class PendingMessage {

    public String mimeType;
    public Map<String, String> headers;
    public int statusCode;
    public ByteArrayOutputStream buffer;

    public PendingMessage() {
    }
}
