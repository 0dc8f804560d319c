package models;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of an expandable list: its title and its child items.
 */
public class ExpandableGroup {
    private String title;
    private List items = new ArrayList();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
