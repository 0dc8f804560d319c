package app.listing;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries by position.
 */
public final class IndexedList {
    public final List<IndexedEntry> entries = new ArrayList<>();

    /** Hands each entry to visitor with its position. */
    public void visit(IndexVisitor visitor) {
        for (int i = 0; i < this.entries.size(); i++) {
            visitor.appendItem(i, this.entries.get(i));
        }
    }
}
