package q2;

/**
 * The value a listener registry starts from: H, no value yet.
 */
public final class f_2 {
    public static final f_2 H = new f_2("none");

    public final String a;

    public f_2(String name) {
        this.a = name;
    }

    @Override
    public String toString() {
        return this.a;
    }
}
