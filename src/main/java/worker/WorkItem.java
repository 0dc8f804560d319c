package worker;

/** One piece of work a QueueWorker runs. */
public interface WorkItem {
    void run() throws InterruptedException;
}
