package models;

/**
 * Where a flat position of an expandable list falls: its group, its child in the group (-1 for the
 * group row itself) and its view type (1 child, 2 group).
 */
public final class ItemPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    public final int groupIndex;
    public final int itemIndex;
    public final int viewType;

    public ItemPosition(int groupIndex, int itemIndex, int viewType) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
        this.viewType = viewType;
    }
}
