/*
 * Abstract expandable group whose subclasses each supply a display title.
 */
package app.help2;

import models.ExpandableGroup;

public abstract class HelpItem extends ExpandableGroup {

    public abstract String getItemTitle();
}
