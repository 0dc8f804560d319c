package worker;

import java.util.concurrent.LinkedBlockingQueue;

/** Runs the items put on its queue, one after the other, on the thread that drains it. */
public class QueueWorker {
    public final LinkedBlockingQueue<WorkItem> queue = new LinkedBlockingQueue<>();

    public void process(WorkItem item) throws InterruptedException {
        item.run();
    }
}
