package app.task2;

import android.os.Bundle;

/** Builds the log event of a connection change: event type, detail and outcome. */
public final class EventFactory {
    private EventFactory() {
    }

    public static Bundle create(int type, int detail, ResultCode result) {
        Bundle event = new Bundle();
        event.putInt("type", type);
        event.putInt("detail", detail);
        event.putInt("status", result.code);
        return event;
    }
}
