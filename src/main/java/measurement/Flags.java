package measurement;

/** Feature flags of the measurement tracker. */
public final class Flags {
    public static final String LOG_BACKGROUND_TIMESTAMP = "log_background_timestamp";

    private Flags() {
    }
}
