/*
 * Reads protocol buffer wire data from a slice of a byte array: varints, length-delimited bytes
 * and strings, tags, skipped fields and nested messages. bufferPos moves through the slice. While
 * a nested message is read, bufferEnd is pulled in to currentLimit and the hidden rest is kept in
 * bufferSizeAfterLimit so it can be restored. readTag records lastTag, and readMessage and
 * ProtoMessage.parseFrom require it to be zero afterwards, which readTag sets only when the slice
 * or limit is exhausted. Malformed input raises InvalidProtocolBufferNanoException, thrown
 * unchecked.
 */
package app.protobuf;

import app.proto.ItemMessage;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

public final class ByteReader {
    public final byte[] buffer;
    /**
     * Bytes between the active limit and the real slice end, hidden while a nested message is read
     * and added back when its limit is popped.
     */
    public int bufferSizeAfterLimit;
    /**
     * Absolute index no read may pass; MAX_VALUE means no nested limit is active.
     */
    public int currentLimit = Integer.MAX_VALUE;
    /**
     * Tag last returned by readTag; zero means the input ran out rather than a tag being read.
     */
    public int lastTag;
    public int recursionDepth;
    public int bufferEnd;
    public final int bufferStart;
    public int bufferPos;

    /**
     * Positions are absolute indices into data, so the slice runs from offset to offset plus
     * bufferSize.
     */
    public ByteReader(byte[] data, int offset, int bufferSize) {
        this.buffer = data;
        this.bufferStart = offset;
        this.bufferEnd = offset + bufferSize;
        this.bufferPos = offset;
    }

    public final byte readRawByte()
            throws InvalidProtocolBufferNanoException {
        int pos = this.bufferPos;
        // Reaching bufferEnd, which may be a nested limit, reports truncation instead of reading
        // past it.
        if (pos == this.bufferEnd) {
            throw truncatedMessage();
        }
        byte[] data = this.buffer;
        this.bufferPos = pos + 1;
        return data[pos];
    }

    /**
     * Fallback for sizes the fast paths reject. A negative size fails; a size crossing
     * currentLimit first skips up to the limit and then fails; otherwise the bytes are copied if
     * the slice still holds them.
     */
    public final byte[] readRawBytesSlow(int bufferSize) {
        try {
            if (bufferSize < 0) {
                throw new InvalidProtocolBufferNanoException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            }
            int pos = this.bufferPos;
            int limit = this.currentLimit;
            if (pos + bufferSize > limit) {
                skipRawBytes(limit - pos);
                throw truncatedMessage();
            } else if (bufferSize <= this.bufferEnd - pos) {
                byte[] bytes = new byte[bufferSize];
                System.arraycopy(this.buffer, pos, bytes, 0, bufferSize);
                this.bufferPos += bufferSize;
                return bytes;
            } else {
                throw truncatedMessage();
            }
        } catch (InvalidProtocolBufferNanoException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Decodes a base-128 varint, low groups first, with each byte's top bit meaning more follows;
     * bytes 0xAC 0x02 give 0x2C | (2 << 7) = 300.
     */
    public final int readRawVarint32() {
        try {
            byte byte1 = readRawByte();
            if (byte1 >= 0) {
                return byte1;
            }
            int low7 = byte1 & 127;
            byte byte2 = readRawByte();
            if (byte2 >= 0) {
                return low7 | (byte2 << 7);
            }
            int low14 = low7 | ((byte2 & 127) << 7);
            byte byte3 = readRawByte();
            if (byte3 >= 0) {
                return low14 | (byte3 << 14);
            }
            int low21 = low14 | ((byte3 & 127) << 14);
            byte byte4 = readRawByte();
            if (byte4 >= 0) {
                return low21 | (byte4 << 21);
            }
            int low28 = low21 | ((byte4 & 127) << 21);
            byte byte5 = readRawByte();
            // The fifth byte fills bits 28 to 31, and its higher bits fall off the int, so a value
            // written in ten bytes still yields its low 32 bits.
            int result = low28 | (byte5 << 28);
            if (byte5 >= 0) {
                return result;
            }
            // Up to five more continuation bytes are read and discarded, covering ten-byte
            // encodings of negative 64-bit values; a longer run is malformed.
            for (int extra = 0; extra < 5; extra++) {
                if (readRawByte() >= 0) {
                    return result;
                }
            }
            throw new InvalidProtocolBufferNanoException("CodedInputStream encountered a malformed varint.");
        } catch (InvalidProtocolBufferNanoException e) {
            throw sneakyThrow(e);
        }
    }

    public final void skipRawBytes(int bufferSize)
            throws InvalidProtocolBufferNanoException {
        if (bufferSize < 0) {
            throw new InvalidProtocolBufferNanoException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int pos = this.bufferPos;
        int newPos = pos + bufferSize;
        int limit = this.currentLimit;
        if (newPos > limit) {
            skipRawBytes(limit - pos);
            throw truncatedMessage();
        } else if (bufferSize <= this.bufferEnd - pos) {
            this.bufferPos = pos + bufferSize;
        } else {
            throw truncatedMessage();
        }
    }

    public final byte[] readBytes() {
        int size = readRawVarint32();
        int end = this.bufferEnd;
        int pos = this.bufferPos;
        // The fast path copies directly when the whole field lies before bufferEnd. Zero length
        // returns the shared EMPTY_BYTES, which callers must not write into, and negative or
        // overlong sizes go to readRawBytesSlow for the matching error.
        if (size <= end - pos && size > 0) {
            byte[] bytes = new byte[size];
            System.arraycopy(this.buffer, pos, bytes, 0, size);
            this.bufferPos += size;
            return bytes;
        } else if (size == 0) {
            return ProtoUtil.EMPTY_BYTES;
        } else {
            return readRawBytesSlow(size);
        }
    }

    /**
     * Pushes a limit at bufferPos plus the length prefix, merges the message up to it, then pops
     * the old limit. Example: bufferPos 10, length 5, bufferEnd 100 give currentLimit 15,
     * bufferEnd 15 and bufferSizeAfterLimit 85; afterwards bufferEnd returns to 100.
     */
    public final void readMessage(ItemMessage messageNano) {
        try {
            int length = readRawVarint32();
            int depth = this.recursionDepth;
            if (depth < 64) {
                if (length >= 0) {
                    int newLimit = this.bufferPos + length;
                    int oldLimit = this.currentLimit;
                    // A nested length reaching past the enclosing limit is reported as truncation
                    // before anything is read.
                    if (newLimit <= oldLimit) {
                        this.currentLimit = newLimit;
                        int end = this.bufferEnd + this.bufferSizeAfterLimit;
                        this.bufferEnd = end;
                        if (end > newLimit) {
                            this.bufferSizeAfterLimit = end - newLimit;
                            this.bufferEnd = end - this.bufferSizeAfterLimit;
                        } else {
                            this.bufferSizeAfterLimit = 0;
                        }
                        this.recursionDepth = depth + 1;
                        messageNano.mergeFrom(this);
                        // mergeFrom must stop with lastTag zero, meaning it consumed exactly up to
                        // the pushed limit; stopping at an end-group tag is rejected.
                        if (this.lastTag == 0) {
                            this.recursionDepth--;
                            this.currentLimit = oldLimit;
                            int restoredEnd = this.bufferEnd + this.bufferSizeAfterLimit;
                            this.bufferEnd = restoredEnd;
                            if (restoredEnd > oldLimit) {
                                this.bufferSizeAfterLimit = restoredEnd - oldLimit;
                                this.bufferEnd = restoredEnd - this.bufferSizeAfterLimit;
                                return;
                            }
                            this.bufferSizeAfterLimit = 0;
                            return;
                        }
                        throw new InvalidProtocolBufferNanoException("Protocol message end-group tag did not match expected tag.");
                    }
                    throw truncatedMessage();
                }
                throw new InvalidProtocolBufferNanoException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
            }
            throw new InvalidProtocolBufferNanoException("Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
        } catch (InvalidProtocolBufferNanoException e) {
            throw sneakyThrow(e);
        }
    }

    public final String readString() {
        int size = readRawVarint32();
        int end = this.bufferEnd;
        int pos = this.bufferPos;
        // Decodes with ProtoEncoding.CHARSET straight from the buffer when the field fits; zero,
        // negative or overlong sizes go through readRawBytesSlow, which gives an empty string for
        // zero.
        if (size <= end - pos && size > 0) {
            String str = new String(this.buffer, pos, size, ProtoEncoding.CHARSET);
            this.bufferPos += size;
            return str;
        }
        return new String(readRawBytesSlow(size), ProtoEncoding.CHARSET);
    }

    public final int readTag() {
        try {
            // End of the slice or of the pushed limit yields tag zero; a zero tag actually present
            // in the data is invalid.
            if (this.bufferPos == this.bufferEnd) {
                this.lastTag = 0;
                return 0;
            }
            int tag = readRawVarint32();
            this.lastTag = tag;
            if (tag != 0) {
                return tag;
            }
            throw new InvalidProtocolBufferNanoException("Protocol message contained an invalid tag (zero).");
        } catch (InvalidProtocolBufferNanoException e) {
            throw sneakyThrow(e);
        }
    }

    public final boolean skipField(int tag) {
        try {
            // The low three bits pick how much to skip: 0 a varint, 1 eight bytes, 2 a
            // length-prefixed block, 3 a whole group, 5 four bytes. Only wire type 4, an end-group
            // tag, returns false, telling the caller its enclosing group has ended.
            int wireType = tag & 7;
            if (wireType == 0) {
                readRawVarint32();
                return true;
            } else if (wireType == 1) {
                readRawByte();
                readRawByte();
                readRawByte();
                readRawByte();
                readRawByte();
                readRawByte();
                readRawByte();
                readRawByte();
                return true;
            } else if (wireType == 2) {
                skipRawBytes(readRawVarint32());
                return true;
            } else if (wireType == 3) {
                int nextTag;
                do {
                    nextTag = readTag();
                    // A zero tag here means the input ran out inside the group, so the end-tag
                    // check below then fails.
                    if (nextTag == 0) {
                        break;
                    }
                } while (skipField(nextTag));
                // The expected end tag keeps the field number with wire type 4; a start tag of 11
                // (field 1, type 3) expects 12.
                int endGroupTag = ((tag >>> 3) << 3) | 4;
                if (this.lastTag == endGroupTag) {
                    return true;
                }
                throw new InvalidProtocolBufferNanoException("Protocol message end-group tag did not match expected tag.");
            } else if (wireType == 4) {
                return false;
            } else {
                // Wire types 6 and 7 are not defined.
                if (wireType != 5) {
                    throw new InvalidProtocolBufferNanoException("Protocol message tag had invalid wire type.");
                }
                readRawByte();
                readRawByte();
                readRawByte();
                readRawByte();
                return true;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            throw sneakyThrow(e);
        }
    }

    private static InvalidProtocolBufferNanoException truncatedMessage() {
        return new InvalidProtocolBufferNanoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either than the input has been truncated or that an embedded message misreported its own length.");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
