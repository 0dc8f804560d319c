package E4;

import java.nio.ByteBuffer;

/**
 * A one-time signature hash address: a layer, b tree, e key pair, f chain, g hash step, d key-or-mask.
 */
public final class l_2 {
    public final int a;
    public final long b;
    public final int e;
    public final int f;
    public final int g;
    public final int d;

    public l_2(k_2 builder) {
        this.a = builder.c;
        this.b = builder.b;
        this.e = builder.e;
        this.f = builder.f;
        this.g = builder.g;
        this.d = builder.d;
    }

    /** The 32 address bytes the keyed hashes take (type 0, the one-time signature address). */
    public byte[] a() {
        return ByteBuffer.allocate(32).putInt(this.a).putLong(this.b).putInt(0).putInt(this.e).putInt(this.f)
                .putInt(this.g).putInt(this.d).array();
    }
}
