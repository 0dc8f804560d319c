package app.remote.discovery;

/**
 * State of one search adapter of a SearchController.
 */
public enum SearchState {
    IDLE,
    SEARCHING
}
