package app.ads;

import android.content.Context;

/**
 * Collects the ad request signals of the app's ads SDK (app.ads.zzavb): versionInfo.zza names what
 * is collected, errorReporter hears a collection that failed.
 */
public final class AdSignalTask {
    public final VersionInfo versionInfo;
    public final Context context;
    public final Object options;
    public final ErrorReporter errorReporter;

    public AdSignalTask(VersionInfo versionInfo, Context context, Object options, ErrorReporter errorReporter) {
        this.versionInfo = versionInfo;
        this.context = context;
        this.options = options;
        this.errorReporter = errorReporter;
    }

    /** The SDK's version, and the action its signals go out under (zza). */
    public static final class VersionInfo {
        public final String zza;

        public VersionInfo(String action) {
            this.zza = action;
        }
    }

    /** Hears failures by code, with the time they took in milliseconds. */
    public interface ErrorReporter {
        void zzc(int code, long millis, Throwable error);
    }
}
