package model;

/**
 * A part of an app.payload payload (its body): the value it holds.
 */
public final class BaseSession {
    public final Object value;

    public BaseSession(Object value) {
        this.value = value;
    }
}
