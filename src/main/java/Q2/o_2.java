package Q2;

/**
 * A field filter of a query: a its operator, c the field path, b the value.
 */
public final class o_2 {
    public final n_2 a;
    public final Object b;
    public final String c;

    public o_2(String field, n_2 operator, Object value) {
        this.c = field;
        this.a = operator;
        this.b = value;
    }
}
