package adsupport;

/** A task that records the thread it runs on (zzc) before zza runs its work. */
public abstract class ThreadTask {
    public volatile Thread runner;

    public static void zzc(ThreadTask task, Thread thread) {
        task.runner = thread;
    }

    public abstract void zza();
}
