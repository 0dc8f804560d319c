package eventdata

/** The values that come with an event. */
class EventData(val values: Map<String, Any?>)
