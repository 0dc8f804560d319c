package app.util;

/**
 * One remote-config value and where it came from: 0 none (the static default), 1 the defaults, 2
 * the fetched config.
 */
public final class ConfigValue {
    public final int source;
    private final String value;

    public ConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return source == 0 ? "" : value;
    }
}
