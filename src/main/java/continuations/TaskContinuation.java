package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import realtime.RealtimeClient;

/**
 * Kind 7: once the installation id and token tasks are done, the connection is made with them
 * (the result of the continuation is the connection task); a failed id or token fails it.
 */
public final class TaskContinuation implements Continuation {
    private final RealtimeClient client;
    private final Task<?> idTask;
    private final Task<?> tokenTask;
    private final int kind;

    public TaskContinuation(RealtimeClient client, Task<?> idTask, Task<?> tokenTask, int kind) {
        this.client = client;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        if (!idTask.isSuccessful()) {
            return Tasks.forException(new Exception("Firebase Installations failed to get installation ID.", idTask.getException()));
        }
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(new Exception("Firebase Installations failed to get installation auth token.", tokenTask.getException()));
        }
        return Tasks.forResult(new Object[]{idTask.getResult(), tokenTask.getResult(), client});
    }
}
