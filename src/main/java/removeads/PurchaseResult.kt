package removeads

/**
 * What the remove-ads screen shows; the screen's button acts on the position: buy, close, or
 * restart after an error.
 */
enum class PurchaseResult {
    DID_NOT_PURCHASE,
    PURCHASED,
    NO_INTERNET,
    SERVER_ERROR,
}
