package app.listing;

/**
 * An item of an indexed list.
 */
public final class IndexedEntry {
    public final Object value;

    public IndexedEntry(Object value) {
        this.value = value;
    }
}
