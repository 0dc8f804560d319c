/*
 * Firebase ObjectEncoder that writes an object's identifier string under the field "identifier".
 * The shared INSTANCE and field descriptor are reused for every encode.
 */
package app.codec;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder {

    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.of("identifier");

    @Override
    public final void encode(Object obj, Object encoderObj) throws IOException {
        Identifiable identifiable = (Identifiable) obj;
        ObjectEncoderContext encoder = (ObjectEncoderContext) encoderObj;
        // Casts down to Identifier to read value, so any other Identifiable implementation fails
        // with ClassCastException.
        String identifier = ((Identifier) identifiable).value;
        encoder.add(IDENTIFIER_KEY, identifier);
    }
}
