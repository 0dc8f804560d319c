package views;

import kotlin.jvm.functions.Function0;

/** A view action posted to run later. */
public class ActionView {
    public final Function0<?> onAction;

    public ActionView(Function0<?> onAction) {
        this.onAction = onAction;
    }
}
