package app.device.connect;

import platform.Platform;

public abstract class ModeSwitchMap {
    // maps Platform ordinals to switch case numbers
    public static final int[] platformSwitchMap;

    static {
        // Indexed by Platform ordinal, holding switch cases 1 to 3. Ordinals left at 0 fall to the
        // default case. Each entry has its own try, so a NoSuchFieldError skips only that entry.
        int[] is = new int[Platform.values().length];
        try {
            is[Platform.USER_PLATFORM_ANDROID_TV_POLO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Platform.USER_PLATFORM_GOOGLE_TV_1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Platform.USER_PLATFORM_VIDAA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        platformSwitchMap = is;
    }
}
