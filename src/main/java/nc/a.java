package nc;

/**
 * One recorded log call: a the logger it was made on, b its arguments.
 */
public final class a {
    public oc.e_2 a;
    public Object[] b;
}
