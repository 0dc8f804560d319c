package app.remote.api;

/**
 * A result carrying a return code and a flag that tells error from success.
 */
public interface StatusResult {
    /**
     * The return code.
     */
    int code();

    /**
     * If true the return value is an error, otherwise it is a success result.
     */
    boolean isError();
}
