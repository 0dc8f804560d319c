package sessions

/** Sends encoded session events to the backend of the crash reporter. */
class SessionEventLogger
