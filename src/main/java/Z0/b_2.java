package Z0;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * A task step chosen by kind: 24 ends a worker's chain link, dropping the result so that a failure
 * doesn't stop the work queued after it.
 */
public final class b_2 implements Continuation {
    private final Object owner;
    private final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        if (this.kind == 24) {
            return null;
        }
        return task.getResult();
    }
}
