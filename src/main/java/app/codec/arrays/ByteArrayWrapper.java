/*
 * Holds in a final field whatever CastHelper.copyBytes returns for the given bytes.
 */
package app.codec.arrays;

import casting.CastHelper;

public final class ByteArrayWrapper extends casting.CastHelper {
    public final byte[] bytes;

    public ByteArrayWrapper(byte[] bytes) {
        this.bytes = CastHelper.copyBytes(bytes);
    }
}
