package app.listing;

/**
 * Visits the items of an indexed list with their positions.
 */
public interface IndexVisitor {

    void appendItem(int i, IndexedEntry entry);
}
