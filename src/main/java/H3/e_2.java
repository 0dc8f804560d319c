package H3;

import app.remoteconfig.RemoteConfigHelper;
import app.util.AdLoader;

/**
 * The app's remote config as the Vidaa connection reads it: c() gives it, c(key) a value.
 */
public final class e_2 {
    private final RemoteConfigHelper config;

    private e_2(RemoteConfigHelper config) {
        this.config = config;
    }

    public static e_2 c() {
        return new e_2(AdLoader.INSTANCE.getInstance());
    }

    /** The string value of key. */
    public String c(String key) {
        return this.config.getString(key);
    }
}
