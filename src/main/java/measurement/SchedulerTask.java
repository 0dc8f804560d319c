package measurement;

/** Runs a Scheduler registration of the given kind on its own thread. */
public final class SchedulerTask implements Runnable {
    private final Scheduler scheduler;
    private final int kind;

    public SchedulerTask(Scheduler scheduler, int kind) {
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public void run() {
        scheduler.register(kind);
    }
}
