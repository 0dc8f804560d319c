package callback

/**
 * The voice dialog's controller as the recognisers see it; they report errors to it.
 */
interface RecognitionHost {
    fun showError(message: String)
}
