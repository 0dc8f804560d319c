package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a task of the ads code in the background; a failure is logged under the task's name. A
 * request that is not a Runnable (such as the ad-debug update, which would go to the ads service
 * that the stand-ins in stubs/ replace) is only logged.
 */
public final class zzces {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    private zzces() {
    }

    public static void zza(final Object task, final String name) {
        if (task instanceof Runnable) {
            BACKGROUND.execute(() -> {
                try {
                    ((Runnable) task).run();
                } catch (RuntimeException e) {
                    zzcec.zzk(name, e);
                }
            });
        } else {
            zzcec.zzi(name + ": " + task);
        }
    }
}
