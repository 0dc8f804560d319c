package app.storage.support;

/**
 * A change the TV reports about one of its objects; passed on to the listener as it came.
 */
public interface ChangeCallback {
}
