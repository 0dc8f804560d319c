package eventkinds

import eventmodel.Event

/** The events a listener may wait for. */
object EventKinds {
    @JvmField
    val EXPECTED_EVENT = Event("expected_event")
}
