package storagetask;

import java.util.concurrent.Executor;

/** The executor a storage task's listener asked to be called on; null means the main thread. */
public final class ExecutorEntry {
    public final Executor executor;

    public ExecutorEntry(Executor executor) {
        this.executor = executor;
    }
}
