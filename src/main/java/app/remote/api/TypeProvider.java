package app.remote.api;

/**
 * Implementations expose their type as a PlaceholderSource through getType.
 */
public interface TypeProvider {
    PlaceholderSource getType();
}
