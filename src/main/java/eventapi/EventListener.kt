package eventapi

import eventdata.EventData
import eventmodel.Event

/** Told about each event as it happens, and once when the events end. */
interface EventListener {
    fun onFinished()

    fun onEvent(eventName: Event, eventData: EventData): EventResult?
}
