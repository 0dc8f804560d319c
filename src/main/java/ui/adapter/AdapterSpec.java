/*
 * Serializable holder for a list of entries, with a fixed name, a fixed layoutId set in the
 * constructor, and pending that is always null.
 */
package ui.adapter;

import java.io.Serializable;
import java.util.ArrayList;

public final class AdapterSpec implements Serializable {
    public final ArrayList entries;
    public final Integer layoutId;
    public final String name = "ToshibaAdapter";
    public final ArrayList pending = null;

    public AdapterSpec(ArrayList entries) {
        this.entries = entries;
        this.layoutId = Integer.valueOf(2131820550);
    }
}
