package results

/**
 * Holds a one-shot callback that waits for a text result.
 */
interface PendingResultHolder {
    var callback: ((String) -> Unit)?
}
