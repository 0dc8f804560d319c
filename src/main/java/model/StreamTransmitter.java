/*
 * Transmitter whose operations all do nothing: getAlgorithm returns null, isReady is always false,
 * and start, stop, setListener and setProvider are empty.
 */
package model;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import parcel.BaseSession;

import java.io.InputStream;

public final class StreamTransmitter extends Transmitter {
    /**
     * Type 0 with the context as provider; encoding 1 makes InputStream the data class and any
     * other value ParcelFileDescriptor, which build later uses as the target type.
     */
    public StreamTransmitter(Context context, int encoding) {
        super(
                0,
                context,
                encoding != 1
                        ? ParcelFileDescriptor.class
                        : InputStream.class);
    }

    public StreamTransmitter(int type, Object provider, Object data) {
        super(type, provider, data);
    }

    @Override
    public final void setListener(BaseSession session) {
    }

    @Override
    public final String getAlgorithm() {
        return null;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void setProvider(String str) {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }
}
