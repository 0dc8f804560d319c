package Q2;

/**
 * An ordering or filter rule of a query on field b: a its kind (1 ascending or descending order, 2 array contains).
 */
public final class x_2 {
    public final int a;
    public final String b;

    public x_2(int kind, String field) {
        this.a = kind;
        this.b = field;
    }
}
