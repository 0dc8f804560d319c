package app.callbacks;

/**
 * Why the connection screen stopped a connection attempt.
 */
public enum StopReason {
    TIMEOUT,
    DEVICE_ADDRESS_CHANGED,
    APP_WENT_TO_BACKGROUND,
    USER_INITIATED
}
