package app.codec;

import java.io.IOException;

public final class IdentifierEncoder implements J2.c {

    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final J2.b_2 IDENTIFIER_KEY = J2.b_2.b("identifier");

    @Override
    public final void a(Object obj, Object encoderObj) throws IOException {
        // Assumes obj is both Identifiable and Identifier; any other type throws
        // ClassCastException here.
        Identifiable identifiable = (Identifiable) obj;
        J2.d_2 encoder = (J2.d_2) encoderObj;
        String identifier = ((Identifier) identifiable).value;
        encoder.g(IDENTIFIER_KEY, identifier);
    }
}
