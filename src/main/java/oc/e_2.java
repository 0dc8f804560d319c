package oc;

/**
 * The logger that recorded events (nc.a) belong to, by name.
 */
public final class e_2 {
    public final String a;

    public e_2(String name) {
        this.a = name;
    }

    @Override
    public String toString() {
        return this.a;
    }
}
