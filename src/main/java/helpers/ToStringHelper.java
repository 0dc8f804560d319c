package helpers;

/** Refers to the object a posted event belongs to. */
public class ToStringHelper {
    public final Object owner;

    public ToStringHelper(Object owner) {
        this.owner = owner;
    }
}
