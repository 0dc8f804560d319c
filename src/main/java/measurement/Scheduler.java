package measurement;

/** Registers the app's triggers; SchedulerTask runs its work. */
public class Scheduler {
    public int registrations;

    public synchronized void register(int kind) {
        registrations++;
    }
}
