package app.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of protobuf strings. */
final class ProtoEncoding {
    static final Charset CHARSET = StandardCharsets.UTF_8;

    private ProtoEncoding() {
    }
}
