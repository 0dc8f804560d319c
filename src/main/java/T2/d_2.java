package T2;

/**
 * A segment of a field index: a_2 the field path, b its kind (1 ascending, 2 descending, 3 contains).
 */
public final class d_2 {
    public final String a_2;
    public final int b;

    public d_2(String field, int kind) {
        this.a_2 = field;
        this.b = kind;
    }
}
