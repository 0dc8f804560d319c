package eventmodel

/** A named event an EventListener is told about. */
open class Event(val name: String)
