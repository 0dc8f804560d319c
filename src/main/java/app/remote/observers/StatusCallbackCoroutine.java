package app.remote.observers;

import Kb.D_2;

import ja.n_2;

import connectionstate.ConnectionMonitor;

/**
 * Coroutine body that attaches a new tracking.Builder to the callback and starts the monitor.
 */
public final class StatusCallbackCoroutine extends oa.i_2 implements ua.c {
    public final RadioChangeListener callback;
    public final ConnectionMonitor monitor;

    public StatusCallbackCoroutine(RadioChangeListener callback, ConnectionMonitor monitor, ma.e_2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.monitor = monitor;
    }

    @Override
    public final ma.e_2 create(Object obj, ma.e_2 continuation) {
        return new StatusCallbackCoroutine(this.callback, this.monitor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StatusCallbackCoroutine coroutine = (StatusCallbackCoroutine) create((D_2) obj, (ma.e_2) obj2);
        n_2 unit = n_2.a;
        coroutine.invokeSuspend(unit);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H3.d_2.G(obj);
        RadioChangeListener callback = this.callback;
        u3.j_2.w(callback, "callback");
        tracking.Builder builder = new tracking.Builder();
        builder.callback = callback;
        // The builder is started only when not already ready. The monitor starts either way, and
        // the builder is stored on the callback after both starts.
        if (!builder.isReady()) {
            builder.start();
        }
        this.monitor.start();
        callback.builder = builder;
        return null;
    }
}
