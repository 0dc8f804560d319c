/*
 * Possible outcomes of a pairing attempt.
 */
package app.remote4;

public enum PairingResult {
    SUCCEEDED, FAILED_CONNECTION, FAILED_CANCELED, FAILED_NO_RESPONSE, FAILED_SECRET, ALREADY_PAIRING
}
