/*
 * Base for protocol buffer messages. Subclasses implement mergeFrom to read fields from a
 * ByteReader and may override getSerializedSize and writeTo, which by default report size zero and
 * write nothing. parseFrom merges a byte slice into an existing message and rejects input that
 * stopped at an end-group tag. toString prints the fields through ResultUtils.printMessage and
 * turns reflection failures into an error string.
 */
package app.protobuf;

import app.util.ResultUtils;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import output.ByteWriter;

public abstract class ProtoMessage {
    public volatile int cachedSize = -1;

    public int getSerializedSize() {
        return 0;
    }

    public void writeTo(ByteWriter outputByteBufferNano)
            throws CodedOutputByteBufferNano.OutOfSpaceException {
    }

    public static final void parseFrom(ProtoMessage messageNano, byte[] data, int offset, int length) {
        try {
            try {
                ByteReader inputByteBufferNano = new ByteReader(data, offset, length);
                messageNano.mergeFrom(inputByteBufferNano);
                // lastTag must be zero, which readTag sets only once the whole slice has been
                // consumed.
                int tag = inputByteBufferNano.lastTag;
                if (tag != 0) {
                    throw new InvalidProtocolBufferNanoException("Protocol message end-group tag did not match expected tag.");
                }
            } catch (InvalidProtocolBufferNanoException e) {
                throw e;
            } catch (IOException e) {
                // The reader works on an in-memory array, so an IOException here is treated as an
                // impossible state.
                throw new RuntimeException("Reading from a byte array threw an IOException (should never happen).");
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public abstract ProtoMessage mergeFrom(ByteReader inputByteBufferNano);

    @Override
    public final Object clone()
            throws CloneNotSupportedException {
        // Subclasses must implement Cloneable, or super.clone throws CloneNotSupportedException.
        return (ProtoMessage) super.clone();
    }

    @Override
    public final String toString() {
        // Output collects in stringBuilder; reflective access failures become an error string
        // instead of propagating.
        StringBuffer stringBuilder = new StringBuffer();
        try {
            ResultUtils.printMessage(null, this, new StringBuffer(), stringBuilder);
            return stringBuilder.toString();
        } catch (IllegalAccessException e) {
            return "Error printing proto: " + e.getMessage();
        } catch (InvocationTargetException e2) {
            return "Error printing proto: " + e2.getMessage();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
