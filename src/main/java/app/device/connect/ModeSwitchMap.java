package app.device.connect;

import app.util.AppHelper;

import modes.Mode;

public abstract class ModeSwitchMap {
    // maps Mode ordinals to switch case numbers
    public static final int[] $SwitchMap$modes$Mode;

    static {
        // Indexed by Mode ordinal, holding switch cases 1 to 3. Ordinals left at 0 fall to the
        // default case. Each entry has its own try, so a NoSuchFieldError skips only that entry.
        // Writing index 5 needs at least six Mode constants.
        int[] is = new int[Mode.values().length];
        try {
            AppHelper helper = Mode.helper;
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AppHelper helper = Mode.helper;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AppHelper helper = Mode.helper;
            is[5] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$modes$Mode = is;
    }
}
