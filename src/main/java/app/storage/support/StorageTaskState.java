package app.storage.support;

import app.dispatch2.TaskRunnable;

import app.reflect.XmlParser;

import storagetask.ActivityRegistry;
import storagetask.ExecutorEntry;

import android.app.Activity;

import com.google.firebase.storage.o_2;
import com.google.firebase.storage.q_2;
import com.google.firebase.storage.r_2;
import com.google.firebase.storage.s_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/* Kind 0 holds build info strings; kind 1 tracks the listeners of a storage task. */
public final class StorageTaskState {

    public final int kind;

    public Serializable listeners;

    public int flags;

    public Serializable executors;

    public Object task;

    public Object config;

    public StorageTaskState() {

        this.kind = 0;

    }

    public StorageTaskState(o_2 task, int flags, s_2 config) {

        this.kind = 1;

        listeners = new ConcurrentLinkedQueue<Object>();

        executors = new HashMap<Object, ExecutorEntry>();

        this.task = task;

        this.flags = flags;

        this.config = config;

    }

    /* Registers a listener and notifies it at once if the task is already in one of the watched states. */
    public final void addListener(Activity activity, Executor executor, Object observer) {

        XmlParser.requireNonNull(observer);

        boolean dispatch;

        ExecutorEntry entry;

        synchronized (((o_2) task).a) {

            dispatch = ((((o_2) task).h & flags) != 0);

            ((Queue<Object>) listeners).add(observer);

            entry = new ExecutorEntry(executor);

            ((HashMap<Object, ExecutorEntry>) executors).put(observer, entry);

            if (activity != null) {

                XmlParser.check(!activity.isDestroyed(), "Activity is already destroyed!");

                ActivityRegistry.instance.register(activity, observer, new TaskRunnable(14, this, observer));

            }

        }

        if (dispatch) {

            com.google.firebase.storage.b_2 snapshot = ((o_2) task).e();

            Executor e = entry.executor;

            if (e != null) {

                e.execute(new r_2(this, observer, snapshot, 1));

            }
            else {

                q_2.c.execute(new r_2(this, observer, snapshot, 1));

            }

        }

    }

    public final void dispatchListeners() {

        if ((((o_2) task).h & flags) != 0) {

            com.google.firebase.storage.b_2 snapshot = ((o_2) task).e();

            for (Object observer : (Queue<?>) listeners) {

                ExecutorEntry entry = (ExecutorEntry) ((HashMap<?, ?>) executors).get(observer);

                if (entry != null) {

                    Executor e = entry.executor;

                    if (e != null) {

                        e.execute(new r_2(this, observer, snapshot, 0));

                    }
                    else {

                        q_2.c.execute(new r_2(this, observer, snapshot, 0));

                    }

                }

            }

        }

    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "BuildInfo{fingerprint='" + (String) listeners + "', id='" + (String) executors + "', manufacturer='" + (String) task + "', model='" + (String) config + "', sdk=" + flags + '}';
            default:
                return super.toString();
        }
    }

    /* The executors by listener, as the listener's removal reads them. */
    public final HashMap<Object, ExecutorEntry> getHandlers() {

        return (HashMap<Object, ExecutorEntry>) executors;

    }

    /* The listeners, as the listener's removal reads them. */
    public final Queue<Object> getQueue() {

        return (Queue<Object>) listeners;

    }
}
