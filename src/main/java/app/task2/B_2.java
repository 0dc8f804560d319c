package app.task2;

import app.connection.TvSessionHelper;

/**
 * A worker step chosen by kind: 18 marks the worker's thread (the helper's ThreadLocal) as its own.
 */
public final class B_2 implements Runnable {
    private final TvSessionHelper helper;
    private final int kind;

    public B_2(TvSessionHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 18) {
            ((ThreadLocal<Boolean>) this.helper.quaternary).set(Boolean.TRUE);
        }
    }
}
