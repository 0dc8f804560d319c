package app.help2;

import items.BaseItem;

/**
 * Base for help entries; each subclass supplies its own title.
 */
public abstract class HelpItem extends BaseItem {

    public abstract String getItemTitle();
}
