package model;

/**
 * A part of an app.payload payload (its header): the value it holds.
 */
public final class PlaceholderSource {
    public final Object value;

    public PlaceholderSource(Object value) {
        this.value = value;
    }
}
