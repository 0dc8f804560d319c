package taskevents;

import java.util.concurrent.Executor;

/**
 * Executors of the token providers' task continuations.
 */
public final class TaskExecutors {
    /** Runs each command at once on the calling thread. */
    public static final Executor executor = Runnable::run;

    private TaskExecutors() {
    }
}
