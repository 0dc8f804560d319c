package settings;

/**
 * Remote-config settings: the fetch timeout and the minimum interval between fetches.
 */
public final class BaseConnection {
    public long fetchTimeoutSeconds = 60L;
    public long minimumFetchIntervalSeconds = 43200L;
}
