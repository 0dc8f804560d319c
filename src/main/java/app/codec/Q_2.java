package app.codec;

/**
 * A binary image of a crash report: where it is loaded, its size, name and build id.
 */
public final class Q_2 {
    public final long a;
    public final long b;
    public final String c;
    public final String d;

    public Q_2(long baseAddress, long size, String name, String uuid) {
        this.a = baseAddress;
        this.b = size;
        this.c = name;
        this.d = uuid;
    }

    @Override
    public String toString() {
        return "BinaryImage{baseAddress=" + this.a + ", size=" + this.b + ", name=" + this.c + ", uuid=" + this.d + "}";
    }
}
