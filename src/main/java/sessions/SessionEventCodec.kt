package sessions

import org.json.JSONObject

/** Writes session events as JSON. */
object SessionEventCodec {
    @JvmField
    val EVENT_ENCODER = Encoder()

    class Encoder {
        fun encode(event: SessionEvent?): String =
            if (event == null) "null"
            else JSONObject().put("session_id", event.sessionId).put("event_type", event.eventType)
                .put("timestamp_ms", event.timestampMillis).toString()
    }
}
