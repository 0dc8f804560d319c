package firebase;

import java.util.HashMap;

/**
 * The app's registry of shared components: each one is created on first use and then reused.
 */
public final class FirebaseHolder {
    private static final FirebaseHolder INSTANCE = new FirebaseHolder();
    private final HashMap<Class<?>, Object> services = new HashMap<>();

    private FirebaseHolder() {
    }

    public static FirebaseHolder get() {
        return INSTANCE;
    }

    public synchronized <T> T getService(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) {
            try {
                service = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + cls.getName(), e);
            }
            services.put(cls, service);
        }
        return cls.cast(service);
    }
}
