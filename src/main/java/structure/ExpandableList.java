package structure;

import java.util.List;

import models.ExpandableGroup;
import models.ItemPosition;

/**
 * An expandable list: [items] holds its groups and [state] which of them are expanded (boolean[]).
 * The adapter's controller is an ExpandableList too, whose [state] is the list it expands and
 * collapses.
 */
public final class ExpandableList {
    public Object items;
    public Object state;

    public ExpandableList(Object items, Object state) {
        this.items = items;
        this.state = state;
    }

    /**
     * The rows group [group] shows: itself, and its children while expanded.
     */
    public int childCount(int group) {
        ExpandableGroup g = (ExpandableGroup) ((List) items).get(group);
        return ((boolean[]) state)[group] ? g.getItemCount() + 1 : 1;
    }

    public ItemPosition positionOf(int flatPosition) {
        int remaining = flatPosition;
        List groups = (List) items;
        for (int i = 0; i < groups.size(); i++) {
            int count = childCount(i);
            if (remaining == 0) {
                return new ItemPosition(i, -1, ItemPosition.GROUP);
            }
            if (remaining < count) {
                return new ItemPosition(i, remaining - 1, ItemPosition.CHILD);
            }
            remaining -= count;
        }
        throw new IllegalArgumentException("Unknown position " + flatPosition);
    }

    /**
     * The flat position of group [group]'s row.
     */
    public int flatPositionOf(int group) {
        int position = 0;
        for (int i = 0; i < group; i++) {
            position += childCount(i);
        }
        return position;
    }
}
