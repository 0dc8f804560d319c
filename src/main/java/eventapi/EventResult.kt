package eventapi

/** What a listener answers to an event; null lets the event go on unchanged. */
class EventResult(val handled: Boolean)
