package output;

import app.protobuf.ProtoMessage;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/**
 * Writes protobuf wire format into buffer[offset, offset+length), the output side of
 * app.protobuf.ByteReader. Running out of space throws CodedOutputByteBufferNano.OutOfSpaceException.
 */
public final class ByteWriter {
    private final CodedOutputByteBufferNano out;

    public ByteWriter(byte[] buffer, int offset, int length) {
        this.out = CodedOutputByteBufferNano.newInstance(buffer, offset, length);
    }

    public static int computeRawVarint32Size(int value) {
        return CodedOutputByteBufferNano.computeRawVarint32Size(value);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return CodedOutputByteBufferNano.computeInt32Size(fieldNumber, value);
    }

    public static int computeMessageSize(int fieldNumber, ProtoMessage message) {
        int size = message.getSerializedSize();
        return CodedOutputByteBufferNano.computeTagSize(fieldNumber) + computeRawVarint32Size(size) + size;
    }

    /** The UTF-8 length of the string. */
    public static int encodedLength(String value) {
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x80) {
                length += 1;
            } else if (c < 0x800) {
                length += 2;
            } else if (Character.isHighSurrogate(c) && i + 1 < value.length() && Character.isLowSurrogate(value.charAt(i + 1))) {
                length += 4;
                i++;
            } else {
                length += 3;
            }
        }
        return length;
    }

    public final void writeRawVarint32(int value) {
        try {
            out.writeRawVarint32(value);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void writeInt32(int fieldNumber, int value) {
        try {
            out.writeInt32(fieldNumber, value);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void writeString(int fieldNumber, String value) {
        try {
            out.writeString(fieldNumber, value);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void writeBytes(int fieldNumber, byte[] value) {
        try {
            out.writeBytes(fieldNumber, value);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final void writeMessage(int fieldNumber, ProtoMessage message) {
        try {
            out.writeTag(fieldNumber, 2);
            out.writeRawVarint32(message.getSerializedSize());
            message.writeTo(this);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
