package storagetask;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Removes a storage task's listener when the activity it was registered for is destroyed: each
 * registration keeps a runnable that unregisters the listener, run once on the activity's destroy.
 */
public final class ActivityRegistry {
    public static final ActivityRegistry instance = new ActivityRegistry();

    private final Map<Activity, List<Runnable>> cleanups = new HashMap<>();
    /** The runnable of each registration, by the listener it was made with. */
    private final Map<Object, Runnable> byListener = new HashMap<>();

    private ActivityRegistry() {
    }

    public void register(Activity activity, Object listener, Runnable onDestroy) {
        synchronized (cleanups) {
            List<Runnable> list = cleanups.get(activity);
            if (list == null) {
                list = new ArrayList<>();
                cleanups.put(activity, list);
                activity.getApplication().registerActivityLifecycleCallbacks(new Callbacks(activity));
            }
            list.add(onDestroy);
            byListener.put(listener, onDestroy);
        }
    }

    /** Forgets the registration made with listener: its runnable will not run. */
    public void removeCookie(Object listener) {
        synchronized (cleanups) {
            Runnable onDestroy = byListener.remove(listener);
            if (onDestroy == null) {
                return;
            }
            for (List<Runnable> list : cleanups.values()) {
                list.remove(onDestroy);
            }
        }
    }

    private final class Callbacks implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;

        Callbacks(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed != activity) {
                return;
            }
            List<Runnable> list;
            synchronized (cleanups) {
                list = cleanups.remove(activity);
                if (list != null) {
                    byListener.values().removeAll(list);
                }
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            if (list != null) {
                for (Runnable runnable : list) {
                    runnable.run();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
