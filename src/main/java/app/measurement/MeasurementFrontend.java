package app.measurement;

/**
 * The app's side of the measurement service (runtime, a MeasurementRuntime): applies its data
 * collection setting.
 */
public final class MeasurementFrontend {
    public final Object runtime;
    public boolean collecting;

    public MeasurementFrontend(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    /** Starts or stops collecting as the runtime now says. */
    public void applyDataCollection() {
        this.collecting = ((MeasurementRuntime) this.runtime).isDataCollectionEnabled();
    }
}
