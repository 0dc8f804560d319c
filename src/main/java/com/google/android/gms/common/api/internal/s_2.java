package com.google.android.gms.common.api.internal;

import android.media.AudioRecord;
import android.os.Handler;

/**
 * Voice input of the Android TV client: a holds the bytes read per buffer, b whether recording runs,
 * c the handler that packets are posted to, d the relay that sends them, e the AudioRecord, f the
 * lock that guards b and e, g the reader thread.
 */
public final class s_2 {

    public final int a;
    public boolean b;
    public final Object c;
    public Object d;
    public Object e;
    public final Object f = new Object();
    public Thread g;

    public s_2(Handler handler) {
        this(handler, 1024);
    }

    public s_2(Handler handler, int bufferSize) {
        this.c = handler;
        this.a = bufferSize;
    }

    /**
     * Stops recording and releases the AudioRecord; the reader loop ends on its next pass.
     */
    public final void a() {
        synchronized (this.f) {
            if (!this.b) {
                return;
            }
            this.b = false;
            AudioRecord record = (AudioRecord) this.e;
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
                this.e = null;
            }
        }
    }
}
