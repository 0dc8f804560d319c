/*
 * Answers component requests from a ComponentContainer: kind 0 builds a LibraryVersion from a
 * device or app detail read through the container's Context, and other kinds run another
 * component's factory inside a trace section. The detail branch fills a string that starts empty
 * and pairs it with this.name. Fields are fixed at construction, so repeated create calls take the
 * same branch.
 */
package app.libversion;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Kind 0 reports a device or app detail as a LibraryVersion under this.name. Any other kind
 * delegates to the payload component's factory. The payload must be a BaseSession for kind 0 and a
 * Component otherwise, or the cast throws.
 */
public final class DeviceFeatureProvider implements ComponentFactory {
    /**
     * Only 0 is tested; every other value takes the delegating branch.
     */
    public final int kind;
    public final Object payload;
    /**
     * Serves as the libraryName of a kind 0 result, and as the trace section label for other
     * kinds.
     */
    public final String name;

    public DeviceFeatureProvider(String name, Object payload, int kind) {
        this.kind = kind;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object create(ComponentContainer lookup) {
        switch (this.kind) {
            case 0: {
                BaseSession session = (BaseSession) this.payload;
                Context context = (Context) lookup.get(Context.class);
                // Selects which device or app detail is reported as the version.
                int source = ((androidx.media3.extractor.mkv.b_2) session).a_2;
                // A branch that finds nothing leaves this empty string, which LibraryVersion
                // accepts because it rejects only null.
                String value = "";
                switch (source) {
                    case 26: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 27: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices
                        // report the empty string here.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    case 28: {
                        // The checks run in this order and stop at the first match, so a device
                        // that declares both the television and watch features reports "tv".
                        int sdk = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        // Automotive is checked only from API 23 and embedded only from API 26; a
                        // device that matches none of the four keeps the empty value.
                        if (sdk >= 23 && context.getPackageManager()
                                .hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        if (sdk >= 26 && context.getPackageManager()
                                .hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    }
                    default: {
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        // A null installer name leaves the version empty; any other name passes
                        // through safeValue first.
                        if (installerPackageName != null) {
                            value = safeValue(installerPackageName);
                        }
                        break;
                    }
                }
                return new LibraryVersion(this.name, value);
            }
            default: {
                Component component = (Component) this.payload;
                try {
                    // The finally block ends the section even when the delegate factory throws,
                    // which keeps begin and end calls paired on this thread.
                    Trace.beginSection(this.name);
                    return component.getFactory().create(lookup);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    // FirebaseCommonRegistrar's private safeValue: spaces and slashes become underscores.
    private static String safeValue(String value) {
        // For example, "store app/v1" becomes "store_app_v1".
        return value.replace(' ', '_').replace('/', '_');
    }
}
