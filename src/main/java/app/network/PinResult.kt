package app.network

/**
 * The TV's answer to a PIN, read from its JSON reply.
 */
enum class PinResult {
    PIN_CORRECT,
    PIN_INCORRECT,
    JSON_PARSE_FAILURE,
}
