package k1;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A source of events; a takes the listeners (i2.c).
 */
public final class a {
    public final Listeners a = new Listeners();

    /** Tells every listener of the event name. */
    public void b(String name) {
        for (i2.c listener : this.a.listeners) {
            listener.a(name);
        }
    }

    public static final class Listeners {
        final CopyOnWriteArrayList<i2.c> listeners = new CopyOnWriteArrayList<>();

        public void zza(i2.c listener) {
            this.listeners.add(listener);
        }
    }
}
