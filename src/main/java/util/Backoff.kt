package util

/** Spaces out retries; [lastAttemptTime] is when the last attempt started, in milliseconds since the epoch. */
class Backoff {
    @JvmField
    var lastAttemptTime = 0L
}
