package taskevents;

/**
 * Told each new value, such as the current user or App Check token of a token provider.
 */
public interface ValueListener<T> {
    void onValue(T value);
}
