package app.voice

/**
 * Whether the mic of the voice dialog is taking speech.
 */
enum class ListeningState {
    LISTENING,
    STOPPED,
}
