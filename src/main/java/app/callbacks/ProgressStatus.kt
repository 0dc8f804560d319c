package app.callbacks

/**
 * A progress text and its progress, from 0 to 1.
 */
data class ProgressStatus(val text: String, val progress: Float)
