package listeners

import eventapi.EventListener
import eventapi.EventResult
import eventmodel.Event
import eventdata.EventData
import eventkinds.EventKinds
import kotlin.jvm.internal.Ref

/**
 * Listener that sets a boolean flag to `true` when an expected event occurs.
 */
class FlagSettingListener(
    val flag: Ref.BooleanRef,
) : EventListener {

    override fun onFinished() {}

    override fun onEvent(eventName: Event, eventData: EventData): EventResult? {
        // Any other event leaves the flag unchanged. Nothing here sets it back to false.
        if (eventName == EventKinds.EXPECTED_EVENT) {
            flag.element = true
        }
        return null
    }
}
