package app.measurement;

/**
 * A measurement feature flag: its name and its value when nothing overrides it.
 */
public final class MeasurementFlags {
    /** Trigger notifications from the measurement service are handled. */
    public static final MeasurementFlags TRIGGERS = new MeasurementFlags("measurement.rb.attribution.service", true);

    public final String name;
    public final boolean defaultValue;

    public MeasurementFlags(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
