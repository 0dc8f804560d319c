package app.command

import connection.VoiceConnection

/**
 * A connection mode that can stream the mic to the TV; connection is null while there is none.
 */
interface VoiceSession {
    fun connection(): VoiceConnection?
}
