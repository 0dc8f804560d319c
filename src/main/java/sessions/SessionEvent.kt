package sessions

/** An app-session event sent to the crash reporter's backend. */
class SessionEvent(@JvmField val sessionId: String, @JvmField val eventType: String, @JvmField val timestampMillis: Long)
