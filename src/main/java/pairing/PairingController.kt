package pairing

/**
 * The pairing of a TV by the code it shows: retry asks the TV for a new code.
 */
interface PairingController {
    fun retry()
}
