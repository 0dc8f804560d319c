/*
 * Base payload pairing an integer type tag with an untyped value.
 */
package app.payload;

import h3.e_2;

public abstract class Payload extends e_2 {
    public final int typeID;
    public final Object value;

    public Payload(int typeID, Object value) {
        this.typeID = typeID;
        this.value = value;
    }

    /**
     * Every branch returns value cast to String, so typeID never changes the result. A null value
     * yields null, and a non-String value throws ClassCastException.
     */
    public final String J1() {
        switch (typeID) {
            case 1:
                return (String) value;
            case 2:
                return (String) value;
        }
        return (String) value;
    }
}
