package holder;

/** Four values held together; quaternary is a ThreadLocal flag. */
public class ValueHolder {
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public final Object quaternary = new ThreadLocal<Boolean>();
}
