package androidx.media3.extractor.mkv;

import app.libversion.BaseSession;

/**
 * Names the device or app detail that app.libversion.DeviceFeatureProvider reports: 26 the target
 * SDK, 27 the minimum SDK, 28 the device form, any other value the installer package.
 */
public final class b_2 implements BaseSession {
    public final int a_2;

    public b_2(int a_2) {
        this.a_2 = a_2;
    }
}
